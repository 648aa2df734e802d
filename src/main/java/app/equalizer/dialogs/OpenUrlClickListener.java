/*
 * Looks up compat_mode_url from resources, hands it to the activity's openUrl, then dismisses the
 * dialog. ConfirmDialogClickListener uses it for its negative button.
 */
package app.equalizer.dialogs;

import android.content.DialogInterface;

import com.frack.spotiq.MainActivity;
import com.frack.spotiq.R;

public final class OpenUrlClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public OpenUrlClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        this.activity.openUrl(this.activity.getString(R.string.compat_mode_url));
        dialogInterface.dismiss();
    }
}
