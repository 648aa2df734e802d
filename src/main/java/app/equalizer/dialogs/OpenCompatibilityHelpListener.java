package app.equalizer.dialogs;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentHostCallback;
import androidx.preference.Preference;

import com.frack.spotiq.SettingsFragment;

import compat.ActivityStarter;

public final class OpenCompatibilityHelpListener implements Preference.OnPreferenceClickListener {

    public final SettingsFragment settingsFragment;

    public OpenCompatibilityHelpListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Any failure, including a detached fragment or no app to view the page, is swallowed so
        // the settings click never crashes.
        try {
            Intent helpIntent = new Intent("android.intent.action.VIEW");
            helpIntent.setData(Uri.parse("https://www.vendor.example/eqapp/audio-compatibility-mode/"));
            Fragment fragment = this.settingsFragment;
            FragmentHostCallback<?> host = fragment.mHost;
            // Checked before the context is used, so a detached fragment ends in the catch below.
            if (host == null) {
                throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
            }
            ActivityStarter.startActivity(host.mContext, helpIntent, null);
        } catch (Exception ignored) {
        }
        return false;
    }
}
