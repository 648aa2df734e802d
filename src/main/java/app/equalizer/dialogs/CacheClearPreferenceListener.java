/*
 * Clears the cache directory when the settings item is tapped, then disables the delete_cache
 * item.
 */
package app.equalizer.dialogs;

import android.content.Context;
import android.util.Log;

import androidx.preference.Preference;

import com.frack.spotiq.SettingsFragment;

public final class CacheClearPreferenceListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment settingsFragment;

    public CacheClearPreferenceListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference it) {
        Log.d("AppCache", "Deleting Cache...");
        Context context = this.settingsFragment.requireContext();

        // Errors are only printed, so the item is disabled even if deletion stopped partway.
        try {
            CacheCleaner.deleteRecursive(context.getCacheDir());
        } catch (Exception e) {
            e.printStackTrace();
        }
        settingsFragment.findPreference("delete_cache").setEnabled(false);
        // False reports the click as not handled, so the default preference handling still runs.
        return false;
    }
}
