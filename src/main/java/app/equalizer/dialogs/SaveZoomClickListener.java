/*
 * Persists the current zoom when the dialog button is pressed, then cancels the dialog.
 */
package app.equalizer.dialogs;

import android.content.DialogInterface;

import com.frack.spotiq.MainActivity;

public final class SaveZoomClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final double[] zoomHolder;

    public SaveZoomClickListener(MainActivity mainActivity, double[] zoomHolder) {
        this.activity = mainActivity;
        this.zoomHolder = zoomHolder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        // Reads element 0 of the holder, which ZoomSeekBarListener writes when given the same
        // array, narrows it to float and stores it via setZoomEq.
        AppPreferences.getInstance(this.activity.getApplicationContext()).setZoomEq((float)this.zoomHolder[0]);
        dialogInterface.cancel();
    }
}
