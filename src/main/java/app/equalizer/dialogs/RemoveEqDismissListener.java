/*
 * Negative button of MainActivity's Remove EQ dialog: it only closes the dialog and leaves every
 * EQ untouched.
 */
package app.equalizer.dialogs;

import android.content.DialogInterface;

/**
 * Dismisses the dialog without running its cancel listener.
 */
public final class RemoveEqDismissListener implements DialogInterface.OnClickListener {
		
    public RemoveEqDismissListener() {
	}


	@Override
	public void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();
	}

}
