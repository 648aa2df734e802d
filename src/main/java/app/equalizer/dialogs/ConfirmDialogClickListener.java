/*
 * Swaps an open dialog for a compatibility-mode prompt when a view is clicked.
 */
package app.equalizer.dialogs;

import android.app.AlertDialog;
import android.view.View;

import com.frack.spotiq.MainActivity;
import com.frack.spotiq.R;

public final class ConfirmDialogClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;

    public ConfirmDialogClickListener(MainActivity mainActivity, AlertDialog alertDialog) {
        this.activity = mainActivity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        // The positive button runs MainActivity.handleConfirm through
        // MainActivityActionClickListener, and the negative one opens compat_mode_url through
        // OpenUrlClickListener. show returns at once, so the old dialog closes right after the new
        // one appears.
        new AlertDialog.Builder(this.activity).setTitle(R.string.compat_mode_title).setMessage(R.string.compat_mode_message).setPositiveButton(R.string.compat_mode_enable, new MainActivityActionClickListener(this.activity)).setNegativeButton(R.string.compat_mode_learn_more, new OpenUrlClickListener(this.activity)).show();
        this.dialog.dismiss();
    }
}
