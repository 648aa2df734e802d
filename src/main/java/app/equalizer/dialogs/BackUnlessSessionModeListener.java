/*
 * Handles a settings preference click by going back, unless the stored AudioSessionIdMode flag is
 * on.
 */
package app.equalizer.dialogs;

import androidx.preference.Preference;

import com.frack.spotiq.SettingsFragment;

public final class BackUnlessSessionModeListener implements Preference.OnPreferenceClickListener {

    public final SettingsFragment settingsFragment;

    public BackUnlessSessionModeListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // A missing flag counts as off, so back is pressed. Returning false leaves the default
        // click handling in place.
        if (!AppPreferences.getInstance(this.settingsFragment.requireContext()).preferences.getBoolean("AudioSessionIdMode", false)) {
            this.settingsFragment.requireActivity().onBackPressed();
        }
        return false;
    }
}
