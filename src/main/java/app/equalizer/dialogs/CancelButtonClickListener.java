/*
 * Cancels the dialog that sent the click, whatever the button; cancel also fires its cancel
 * listener.
 */
package app.equalizer.dialogs;

import android.content.DialogInterface;

public final class CancelButtonClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.cancel();
    }
}
