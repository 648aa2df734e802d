/*
 * Holds static effect instances that outlive any single activity.
 */
package com.frack.spotiq;

import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.LoudnessEnhancer;
import android.media.audiofx.Virtualizer;

/**
 * The effect instances shared by the view model and the activity: each getter creates the effect
 * on the given session with the highest priority and keeps it here.
 */
public final class EffectInstance {
    public static Equalizer equalizer;
    public static Virtualizer virtualizer;
    public static BassBoost bassBoost;
    public static LoudnessEnhancer loudnessEnhancer;

    public static Equalizer getEqualizer(int audioSessionId) {
        // Each call creates a new instance and replaces the stored one. Integer.MAX_VALUE requests
        // the highest priority, so this effect takes control of the session.
        equalizer = new Equalizer(Integer.MAX_VALUE, audioSessionId);
        return equalizer;
    }

    public static Virtualizer getVirtualizer(int audioSessionId) {
        virtualizer = new Virtualizer(Integer.MAX_VALUE, audioSessionId);
        return virtualizer;
    }
}
