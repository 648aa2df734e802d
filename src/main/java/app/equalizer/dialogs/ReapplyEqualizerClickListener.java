/*
 * Re-attaches the activity's effects to its current audioSessionId, then dismisses the dialog. The
 * field is read at click time, so a session change after construction is picked up.
 */
package app.equalizer.dialogs;

import android.content.DialogInterface;

import com.frack.spotiq.MainActivity;

public final class ReapplyEqualizerClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ReapplyEqualizerClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        this.activity.attachToSession(this.activity.audioSessionId);
        dialogInterface.dismiss();
    }
}
