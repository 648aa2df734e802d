/*
 * Turns a view click into a second confirmation before wiping app data: the first dialog is
 * dismissed, then a yes/no dialog opens.
 */
package app.equalizer.dialogs;

import android.app.AlertDialog;
import android.view.View;

import com.frack.spotiq.MainActivity;
import com.frack.spotiq.R;

public final class ResetConfirmClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;

    public ResetConfirmClickListener(MainActivity activity, AlertDialog alertDialog) {
        this.activity = activity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(R.string.reset_dialog_title);
        builder.setMessage(this.activity.getString(R.string.reset_preferences_message));
        // Yes runs ClearAppDataClickListener, which erases all stored app data; No only dismisses.
        builder.setPositiveButton(android.R.string.yes, new ClearAppDataClickListener(this.activity));
        builder.setNegativeButton(android.R.string.no, new NoOpDismissClickListener());
        builder.show();
    }
}
