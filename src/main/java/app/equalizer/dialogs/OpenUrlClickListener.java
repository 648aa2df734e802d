package app.equalizer.dialogs;

import android.content.DialogInterface;

import com.frack.spotiq.MainActivity;
import com.frack.spotiq.R;
import com.frack.spotiq.SpotifyBroadcastReceiver;

public final class OpenUrlClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public OpenUrlClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        MainActivity context = this.activity;
        // The URL is a string resource, so it can change without touching this class.
        String url = context.getString(R.string.compat_mode_url);
        SpotifyBroadcastReceiver receiver = MainActivity.spotifyReceiver;
        context.openUrl(url);
        // Dismisses after openUrl returns.
        dialogInterface.dismiss();
    }
}
