/*
 * Saves the state of the dialog's don't-show-again checkbox under DontShowAgainWarningApps when
 * the button is pressed, then cancels the dialog.
 */
package app.equalizer.dialogs;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.frack.spotiq.MainActivity;

public final class DontShowAgainClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final CheckBox dontShowCheckBox;

    public DontShowAgainClickListener(MainActivity activity, CheckBox checkBox) {
        this.activity = activity;
        this.dontShowCheckBox = checkBox;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        // Both branches write the key, so the stored value always equals isChecked(), and an
        // unchecked box turns an earlier true back to false.
        if (dontShowCheckBox.isChecked()) {
            AdEventCodec.putBooleanPref(AppPreferences.getInstance(this.activity.getApplicationContext()).preferences, "DontShowAgainWarningApps", true);
        } else {
            AdEventCodec.putBooleanPref(AppPreferences.getInstance(this.activity.getApplicationContext()).preferences, "DontShowAgainWarningApps", false);
        }
        dialogInterface.cancel();
    }
}
