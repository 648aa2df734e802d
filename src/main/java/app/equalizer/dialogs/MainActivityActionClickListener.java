/*
 * Passes the click to MainActivity's static handleConfirm with the held activity, then dismisses
 * the dialog. It serves as the positive button of the compat-mode prompt in
 * ConfirmDialogClickListener.
 */
package app.equalizer.dialogs;

import android.content.DialogInterface;

import com.frack.spotiq.MainActivity;

public final class MainActivityActionClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public MainActivityActionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        MainActivity.handleConfirm(this.activity);
        dialogInterface.dismiss();
    }
}
