/*
 * Closes the dialog with dismiss for any button, so no cancel listener runs.
 */
package app.equalizer.dialogs;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.dismiss();
    }
}
