package app.equalizer.dialogs;

import android.view.View;

import com.frack.spotiq.MainActivity;
import com.frack.spotiq.SpotifyBroadcastReceiver;

public final class TroubleshootingClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public TroubleshootingClickListener(MainActivity context) {
        this.activity = context;
    }

    @Override
    public final void onClick(View view) {
        SpotifyBroadcastReceiver receiver = MainActivity.spotifyReceiver;
        // Fixed troubleshooting page, opened through the activity's own openUrl helper.
        this.activity.openUrl("https://www.vendor.example/app/troubleshooting/");
    }
}
