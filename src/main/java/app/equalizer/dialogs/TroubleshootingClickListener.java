/*
 * Opens a fixed troubleshooting web page through the activity's openUrl when the view is clicked;
 * nothing else changes.
 */
package app.equalizer.dialogs;

import android.view.View;

import com.frack.spotiq.MainActivity;

public final class TroubleshootingClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public TroubleshootingClickListener(MainActivity context) {
        this.activity = context;
    }

    @Override
    public final void onClick(View view) {
        this.activity.openUrl("https://www.vendor.example/app/troubleshooting/");
    }
}
