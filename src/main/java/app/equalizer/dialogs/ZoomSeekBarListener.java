/*
 * Turns seek bar movement into a zoom factor, stores it in a shared one-element array, applies it
 * to the activity and shows it in a label.
 */
package app.equalizer.dialogs;

import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

import com.frack.spotiq.MainActivity;
import com.frack.spotiq.R;

public final class ZoomSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final MainActivity activity;
    /**
     * A single-element array, so other code holding the same array, such as SaveZoomClickListener,
     * can read the latest zoom.
     */
    public final double[] zoomHolder;
    public final TextView zoomLabel;

    public ZoomSeekBarListener(MainActivity mainActivity, double[] zoomHolder, TextView zoomLabel) {
        this.activity = mainActivity;
        this.zoomHolder = zoomHolder;
        this.zoomLabel = zoomLabel;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Maps progress 0..100 to a zoom of 1.0..4.0, rounded to two decimals.
        this.zoomHolder[0] = progress / 100.0 * 3.0 + 1.0;
        Log.d("AppZoom", String.valueOf(this.zoomHolder[0]));
        // scale is 100: multiply, round, divide keeps two decimals. Example: progress 37 gives
        // 2.1100000000000003, then 211.00000000000003, 211, 2.11.
        int scale = (int)Math.pow(10.0, 2);
        this.zoomHolder[0] = (double) Math.round(this.zoomHolder[0] * scale) / scale;
        // The rounded value is what gets applied, stored and shown; progress 37 gives label text
        // ending in x2.11.
        this.activity.applyZoom(this.zoomHolder[0]);
        this.zoomLabel.setText(this.activity.getString(R.string.zoom_label) + " x" + this.zoomHolder[0]);
    }

    /**
     * Touch start and stop need no handling, since every change arrives through onProgressChanged.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
