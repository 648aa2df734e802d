/*
 * Click listener that cancels the dialog it belongs to and does nothing else.
 */
package app.equalizer.dialogs;

import android.content.DialogInterface;

public final class BillingCancelListener implements DialogInterface.OnClickListener {
    public BillingCancelListener() {
	
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();        			
	}

}
