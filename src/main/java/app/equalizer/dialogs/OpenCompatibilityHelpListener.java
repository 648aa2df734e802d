/*
 * Opens an audio-compatibility help web page in a viewer app when a settings preference is
 * clicked.
 */
package app.equalizer.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.preference.Preference;

import com.frack.spotiq.SettingsFragment;

import androidx.core.content.ContextCompat;

public final class OpenCompatibilityHelpListener implements Preference.OnPreferenceClickListener {

    public final SettingsFragment settingsFragment;

    public OpenCompatibilityHelpListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        try {
            Intent helpIntent = new Intent("android.intent.action.VIEW");
            helpIntent.setData(Uri.parse("https://www.vendor.example/eqapp/audio-compatibility-mode/"));
            // A detached fragment has no context. The exception thrown here is swallowed by the
            // catch below, exactly as a failure to start the viewer would be, so the click then
            // does nothing.
            Context context = this.settingsFragment.getContext();
            if (context == null) {
                throw new IllegalStateException("Fragment " + this.settingsFragment + " not attached to Activity");
            }
            ContextCompat.startActivity(context, helpIntent, null);
        } catch (Exception ignored) {
        }
        // Returning false leaves the preference's default click handling in place.
        return false;
    }
}
