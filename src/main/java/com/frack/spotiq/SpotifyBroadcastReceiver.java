/*
 * MainActivity registers this receiver on the application context for METADATA_CHANGED. Each
 * broadcast overwrites the activity's track, album and artist fields, and the Remove EQ dialog
 * then names the track.
 */
package com.frack.spotiq;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Follows the Spotify app's metadata broadcasts and keeps the playing track on the activity.
 */
public final class SpotifyBroadcastReceiver extends BroadcastReceiver {
    public static final String METADATA_CHANGED = "com.spotify.music.metadatachanged";

    public final MainActivity activity;

    public SpotifyBroadcastReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (METADATA_CHANGED.equals(intent.getAction())) {
            // trackName takes the "id" extra. A missing extra leaves the field null.
            activity.trackName = intent.getStringExtra("id");
            activity.albumName = intent.getStringExtra("album");
            activity.artistName = intent.getStringExtra("artist");
        }
    }
}
