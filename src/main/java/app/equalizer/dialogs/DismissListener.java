/*
 * Dismisses the dialog whose button was pressed, whichever button it was.
 */
package app.equalizer.dialogs;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
