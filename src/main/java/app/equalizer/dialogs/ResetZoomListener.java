/*
 * Handles a click on the reset_zoom preference. It leaves the settings screen, then stores zoom
 * -1.0. MainActivity's posted zoom read, which runs after the back stack change, treats any
 * negative value as the normal 1.0 scale.
 */
package app.equalizer.dialogs;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import com.frack.spotiq.SettingsFragment;

public final class ResetZoomListener implements Preference.OnPreferenceClickListener {

    public final SettingsFragment settingsFragment;

    public ResetZoomListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Fragment fragment = this.settingsFragment;
        // The context is taken before going back, which detaches the fragment.
        Context context = fragment.requireContext();
        // Back navigation comes first; the zoom is then set to -1.0 whatever its previous value.
        fragment.requireActivity().onBackPressed();
        AppPreferences.getInstance(context).setZoomEq(-1.0F);
        // Returning false leaves the preference's own click handling in place.
        return false;
    }
}
