/*
 * Launches MainActivity through a Robolectric ActivityController and idles the main looper, so
 * that work posted during startup has finished before a test looks at the screen. start models a
 * first launch by resetting the statics, then delegates to startAgain. startAgain on its own
 * models a relaunch that keeps stored preferences and any flags a test changed. clickLatest always
 * acts on whichever dialog was shown last.
 */
package com.frack.spotiq;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import app.equalizer.dialogs.AppPreferences;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts MainActivity as the host starts it, on a fresh install: the static state that outlives
 * one Robolectric application is cleared first.
 */
public final class Launch {
    /**
     * Replaced on every launch, so it refers to the most recent activity only.
     */
    public static ActivityController<MainActivity> controller;

    public static MainActivity start() {
        // These fields are static, so without the reset a launch would inherit the previous
        // launch's preferences singleton, receivers and effect flags.
        AppPreferences.instance = null;
        MainActivity.spotifyReceiver = null;
        MainActivity.audioSessionsReceiver = null;
        DeviceEffects.bassBoostSupported = true;
        DeviceEffects.hasControl = true;
        return startAgain();
    }

    /** Starts MainActivity again in the same application, with what it stored. */
    public static MainActivity startAgain() {
        // setup moves the activity through create, start, postCreate, resume and visible before it
        // is returned.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a button of the dialog shown last and returns that dialog. */
    public static AlertDialog clickLatest(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        idle();
        return dialog;
    }
}
