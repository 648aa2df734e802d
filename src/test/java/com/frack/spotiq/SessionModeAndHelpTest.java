/*
 * Checks session mode, the help dialog and the bass boost offer. Session mode registers a static
 * receiver for effect-control broadcasts. Each open broadcast moves the equalizer to that session,
 * and each close broadcast returns it to session 0. Leaving the mode unregisters the receiver, so
 * later broadcasts change nothing. The help dialog's buttons lead to further dialogs, pages or
 * actions.
 */
package com.frack.spotiq;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.frack.spotiq.Launch.clickLatest;
import static com.frack.spotiq.Launch.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;
import android.view.View;

import app.equalizer.dialogs.AppPreferences;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SessionModeAndHelpTest {
    private static void session(MainActivity activity, String action, int sessionId) {
        // The broadcast carries the session id as the standard extra, and idling lets the receiver
        // run before any assertion.
        activity.sendBroadcast(new Intent(action).putExtra(AudioEffect.EXTRA_AUDIO_SESSION, sessionId));
        idle();
    }

    private static void help(MainActivity activity, int button) {
        activity.findViewById(R.id.helpButton).performClick();
        // These buttons live in the help dialog's custom layout and are found by id, not among the
        // dialog's standard buttons.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView().findViewById(button).performClick();
        idle();
    }

    private static String status(MainActivity activity) {
        return activity.statusText.getText().toString();
    }

    @Test
    public void sessionModeFollowsThePlayersSessions() {
        MainActivity activity = Launch.start();
        activity.findViewById(R.id.sessionModeButton).performClick();
        clickLatest(BUTTON_POSITIVE);
        assertNotNull(MainActivity.audioSessionsReceiver);
        Equalizer global = activity.equalizer;
        // Opening session 42 is expected to set audioSessionId and replace the global equalizer
        // with a new one.
        session(activity, AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION, 42);
        assertEquals(42, activity.audioSessionId);
        assertNotSame(global, activity.equalizer);
        assertTrue(status(activity).startsWith("Audio session mode, session 42"));
        // Closing the same session goes back to session 0.
        session(activity, AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION, 42);
        assertEquals(0, activity.audioSessionId);

        session(activity, AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION, 42);
        // Leaving session mode while session 42 is open resets the session to 0 and unregisters
        // the receiver. Session 7 then has no effect, and the status reports global mode.
        activity.findViewById(R.id.sessionModeButton).performClick();
        clickLatest(BUTTON_NEGATIVE);
        assertNull(MainActivity.audioSessionsReceiver);
        assertEquals(0, activity.audioSessionId);
        session(activity, AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION, 7);
        assertEquals(0, activity.audioSessionId);
        assertTrue(status(activity).startsWith("Global mode, session 0"));
    }

    @Test
    public void helpDialogButtonsAndTheirFollowUps() throws Exception {
        MainActivity activity = Launch.start();
        help(activity, R.id.compatModeButton);
        assertEquals("Audio compatibility mode", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // The negative button opens the page named by the compat_mode_url resource, and the
        // positive button, used next, turns on session mode.
        clickLatest(BUTTON_NEGATIVE);
        assertEquals(activity.getString(R.string.compat_mode_url), shadowOf(activity).getNextStartedActivity().getDataString());
        help(activity, R.id.compatModeButton);
        clickLatest(BUTTON_POSITIVE);
        assertNotNull(MainActivity.audioSessionsReceiver);

        help(activity, R.id.resetButton);
        assertEquals("Reset the app", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // Confirming clears the app's user data through ActivityManager, and the shadow records
        // that call.
        clickLatest(BUTTON_POSITIVE);
        assertTrue(shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).isApplicationUserDataCleared());

        // The cache file must be gone after the clear-cache button, and the help dialog is
        // expected to be dismissed.
        assertTrue(new File(activity.getCacheDir(), "a.tmp").createNewFile());
        help(activity, R.id.clearCacheButton);
        assertFalse(new File(activity.getCacheDir(), "a.tmp").exists());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        help(activity, R.id.troubleshootingButton);
        assertEquals("https://www.vendor.example/app/troubleshooting/", shadowOf(activity).getNextStartedActivity().getDataString());
        help(activity, R.id.appSettingsButton);
        assertEquals("package:com.frack.spotiq", shadowOf(activity).getNextStartedActivity().getDataString());
        // Reset state is expected to leave the status ending in inactive.
        help(activity, R.id.resetStateButton);
        assertTrue(status(activity).endsWith(", inactive"));
    }

    @Test
    public void missingBassBoostOffersToHideIt() {
        MainActivity activity = Launch.start();
        // startAgain does not reset the flag, so the relaunch reads bass boost as unsupported.
        DeviceEffects.bassBoostSupported = false;
        activity = Launch.startAgain();
        // The latest dialog on that launch is the bass boost offer. Accepting it hides the layout
        // and stores bbs_plugin as false, and the stored value keeps the layout hidden on the next
        // launch.
        AlertDialog offer = clickLatest(BUTTON_POSITIVE);
        assertEquals("Bass boost", shadowOf(offer).getTitle().toString());
        assertEquals(View.GONE, activity.bbsLayout.getVisibility());
        assertFalse(AppPreferences.getInstance(activity).preferences.getBoolean("bbs_plugin", true));
        assertEquals(View.GONE, Launch.startAgain().bbsLayout.getVisibility());
    }
}
