/*
 * Asks for confirmation before resetting the app from a settings preference. Yes calls
 * ActivityManager.clearApplicationUserData, which erases the app's own data such as its
 * preferences and databases. No only dismisses the dialog.
 */
package app.equalizer.dialogs;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import androidx.preference.Preference;

import com.frack.spotiq.R;
import com.frack.spotiq.SettingsFragment;

public final class ResetAppListener implements Preference.OnPreferenceClickListener {

    public final SettingsFragment settingsFragment;

    public ResetAppListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Log.d("AlexCache", "Reset App...");
        // requireContext throws if the fragment is detached, so the dialog can only be built while
        // the fragment is attached.
        new AlertDialog.Builder(this.settingsFragment.requireContext())
                .setTitle(R.string.reset_dialog_title)
                .setMessage(this.settingsFragment.getString(R.string.reset_preferences_message))
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        ((ActivityManager) ResetAppListener.this.settingsFragment.requireContext().getSystemService(Context.ACTIVITY_SERVICE)).clearApplicationUserData();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
        // Returning false leaves the preference's default click handling in place.
        return false;
    }
}
