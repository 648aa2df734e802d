/*
 * Only dismisses the dialog; dismiss, unlike cancel, does not fire a cancel listener.
 */
package app.equalizer.dialogs;

import android.content.DialogInterface;

public final class NoOpDismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.dismiss();
    }
}
