/*
 * Does nothing on click, for buttons that need a listener but no action.
 */
package app.equalizer.dialogs;

import android.content.DialogInterface;

public final class EmptyClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {}
}
