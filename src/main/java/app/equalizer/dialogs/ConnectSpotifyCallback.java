/*
 * Callback for the first attempt to connect to the Spotify app. Both outcomes are stored through
 * ConnectSpotifyFallbackCallback.record. A failure also opens a dialog whose Try again button
 * starts another attempt through ConnectSpotifyFallbackListener, and Cancel closes it.
 */
package app.equalizer.dialogs;

import android.app.AlertDialog;

import com.frack.spotiq.MainActivity;

import connect.ConnectionFlow;

/**
 * Records the outcome of the connection to the Spotify app; on failure it offers the fallback.
 */
public final class ConnectSpotifyCallback implements ConnectionFlow.Callback {
    public final MainActivity activity;

    public ConnectSpotifyCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnected() {
        ConnectSpotifyFallbackCallback.record(activity, true);
    }

    @Override
    public void onFailure(Throwable error) {
        // The outcome is recorded before the dialog opens, so the stored state is already false
        // while the user decides.
        ConnectSpotifyFallbackCallback.record(activity, false);
        new AlertDialog.Builder(activity)
                .setTitle("Spotify")
                .setMessage("Could not connect to Spotify: " + error.getMessage())
                .setPositiveButton("Try again", new ConnectSpotifyFallbackListener(activity))
                .setNegativeButton(android.R.string.cancel, new CancelClickListener())
                .show();
    }
}
