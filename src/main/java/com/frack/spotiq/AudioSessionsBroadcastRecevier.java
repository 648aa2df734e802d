/*
 * MainActivity.refreshSessionMode registers this receiver while AudioSessionIdMode is on. It
 * receives the open and close session broadcasts of players and moves the activity's effects
 * through detachFromSession and attachToSession.
 */
package com.frack.spotiq;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.audiofx.AudioEffect;

/**
 * Follows the players' audio sessions: effects attach to an opened session and leave a closed one
 * for the global output mix.
 */
public final class AudioSessionsBroadcastRecevier extends BroadcastReceiver {
    public final MainActivity activity;

    public AudioSessionsBroadcastRecevier(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int sessionId = intent.getIntExtra(AudioEffect.EXTRA_AUDIO_SESSION, AudioEffect.ERROR);
        // Broadcasts without a session extra are ignored.
        if (sessionId == AudioEffect.ERROR) {
            return;
        }
        if (AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION.equals(intent.getAction())) {
            // The effects on the current session are released before new ones are created on the
            // opened session.
            activity.detachFromSession(activity.audioSessionId);
            activity.attachToSession(sessionId);
        } else if (AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION.equals(intent.getAction())
                && sessionId == activity.audioSessionId) {
            // A close for any other session is ignored. Closing the current session falls back to
            // session 0, the global output mix.
            activity.detachFromSession(sessionId);
            activity.attachToSession(0);
        }
    }
}
