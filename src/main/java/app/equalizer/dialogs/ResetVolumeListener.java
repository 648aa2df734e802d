package app.equalizer.dialogs;

import android.content.Context;

import androidx.preference.Preference;

import com.frack.spotiq.SettingsFragment;

public final class ResetVolumeListener implements Preference.OnPreferenceClickListener {

    public final SettingsFragment settingsFragment;

    public ResetVolumeListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // The context is taken before going back, which detaches the fragment.
        Context context = this.settingsFragment.requireContext();
        // Back navigation comes first; the zoom is then set to -1.0 whatever its previous value.
        this.settingsFragment.requireActivity().onBackPressed();
        AppPreferences.getInstance(context).setZoomEq(-1.0F);
        return false;
    }
}
