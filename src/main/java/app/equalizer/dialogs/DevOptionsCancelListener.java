/*
 * Click listener that cancels its dialog; it holds no state.
 */
package app.equalizer.dialogs;

import android.content.DialogInterface;

public final class DevOptionsCancelListener implements DialogInterface.OnClickListener {
	
	
    public DevOptionsCancelListener() {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
