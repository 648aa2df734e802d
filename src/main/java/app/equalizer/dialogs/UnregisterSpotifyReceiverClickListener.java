/*
 * Unregisters the receiver held in MainActivity.spotifyReceiver from the application context,
 * clears the field, then dismisses the dialog.
 */
package app.equalizer.dialogs;

import android.content.DialogInterface;

import com.frack.spotiq.MainActivity;
import com.frack.spotiq.SpotifyBroadcastReceiver;

public final class UnregisterSpotifyReceiverClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public UnregisterSpotifyReceiverClickListener(MainActivity context) {
        this.activity = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        // The null check plus clearing the field make repeat clicks harmless; unregistering a
        // receiver twice throws IllegalArgumentException.
        if (MainActivity.spotifyReceiver != null) {
            this.activity.getApplicationContext().unregisterReceiver(MainActivity.spotifyReceiver);
        }
        MainActivity.spotifyReceiver = null;
        dialogInterface.dismiss();
    }
}
