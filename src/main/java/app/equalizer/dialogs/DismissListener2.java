package app.equalizer.dialogs;

import android.content.DialogInterface;

/**
 * Dismisses the dialog without running its cancel listener.
 */
public final class DismissListener2 implements DialogInterface.OnClickListener {
		
    public DismissListener2() {
	}


	@Override
	public void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();
	}

}
