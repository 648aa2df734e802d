/*
 * Handles the outcome of a connection attempt. The shared static record writes it to the view
 * model and to the spotify_connection preference, and notifyUser adds a short toast.
 * ConnectSpotifyCallback calls record too, so both callbacks keep the outcome in the same two
 * places.
 */
package app.equalizer.dialogs;

import android.widget.Toast;

import com.frack.spotiq.MainActivity;

import connect.ConnectionFlow;

/**
 * Records the outcome of the fallback connection; with notifyUser it also toasts it.
 */
public final class ConnectSpotifyFallbackCallback implements ConnectionFlow.Callback {
    public final MainActivity activity;
    public final boolean notifyUser;

    public ConnectSpotifyFallbackCallback(MainActivity activity, boolean notifyUser) {
        this.activity = activity;
        this.notifyUser = notifyUser;
    }

    /**
     * Keeps the outcome in the view model and in the spotify_connection preference.
     */
    static void record(MainActivity activity, boolean connected) {
        activity.equalizerViewModel.spotifyConnected.setValue(connected);
        // The preference keeps the outcome after the view model is gone.
        AdEventCodec.putBooleanPref(AppPreferences.getInstance(activity).preferences, "spotify_connection", connected);
    }

    @Override
    public void onConnected() {
        record(activity, true);
        // Without notifyUser the outcome is stored silently, with no toast.
        if (notifyUser) {
            Toast.makeText(activity, "Connected to Spotify", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Throwable error) {
        record(activity, false);
        if (notifyUser) {
            Toast.makeText(activity, "Spotify connection failed: " + error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
