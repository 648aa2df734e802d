/*
 * Turns the bass-boost plugin off everywhere it is tracked. It unchecks the switch, clears the
 * activity flag, stores false under "bbs_plugin", hides the bass-boost layout and dismisses the
 * dialog.
 */
package app.equalizer.dialogs;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;

import com.frack.spotiq.MainActivity;

public final class DisableBbsListener implements DialogInterface.OnClickListener {

	public final MainActivity activity;
	
	public DisableBbsListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		activity.bassBoostSwitch.setChecked(false);
		activity.bbsPlugin = false;
		
		SharedPreferences preferences = AppPreferences.getInstance(activity.getApplicationContext()).preferences;
		// Persisting false keeps the plugin off after the activity is recreated, not just in this
		// session.
		AdEventCodec.putBooleanPref(preferences, "bbs_plugin", false);
		activity.bbsLayout.setVisibility(View.GONE);

		dialog.dismiss();
		
	}
}
