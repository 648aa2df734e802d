/*
 * Tests the settings screen and the zoom dialog by clicking the real views of a started
 * MainActivity and checking what each action leaves behind: files, dialogs, started intents,
 * screen visibility, the stored "zoom_eq_val" float and the slider scale. Both tests change state
 * step by step on one activity, so each later step relies on what the earlier clicks left. Zoom is
 * read back two ways: as a stored preference through savedZoom, and as the scaleY that
 * MainActivity applies to its sliders.
 */
package com.frack.spotiq;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.frack.spotiq.Launch.clickLatest;
import static com.frack.spotiq.Launch.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceFragmentCompat;

import app.equalizer.dialogs.AppPreferences;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndZoomTest {
    /**
     * Returns the preference fragment inside settingsContainer. The lookup comes after idle()
     * because a fragment transaction started by the click is committed asynchronously, so an
     * earlier lookup could find no fragment.
     */
    private static PreferenceFragmentCompat openSettings(MainActivity activity) {
        activity.findViewById(R.id.settingsButton).performClick();
        idle();
        return (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.settingsContainer);
    }

    /**
     * The default of 0 only shows that nothing was ever stored. It is distinct from -1, which the
     * reset and the second test store to mean no zoom.
     */
    private static float savedZoom(MainActivity activity) {
        return AppPreferences.getInstance(activity).preferences.getFloat("zoom_eq_val", 0);
    }

    @Test
    public void settingsRunTheirListeners() throws Exception {
        MainActivity activity = Launch.start();
        PreferenceFragmentCompat settings = openSettings(activity);
        assertEquals(View.GONE, activity.findViewById(R.id.mainScreen).getVisibility());

        File cached = new File(new File(activity.getCacheDir(), "images"), "cover.jpg");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        // The cache file was created only so there is something to delete; the check below tests
        // the whole images folder, so the file alone being removed would not pass.
        settings.findPreference("delete_cache").performClick();
        assertFalse(cached.getParentFile().exists());
        assertFalse(settings.findPreference("delete_cache").isEnabled());

        settings.findPreference("reset_app").performClick();
        clickLatest(BUTTON_POSITIVE);
        // Robolectric's ActivityManager shadow only records that user data was cleared, so the
        // same activity and settings fragment stay usable for the steps below.
        assertTrue(shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).isApplicationUserDataCleared());

        settings.findPreference("compatibility_help").performClick();
        assertEquals("https://www.vendor.example/eqapp/audio-compatibility-mode/", shadowOf(activity).getNextStartedActivity().getDataString());

        settings.findPreference("licenses").performClick();
        idle();
        DialogFragment licences = (DialogFragment) settings.getParentFragmentManager().findFragmentByTag("licenses");
        // The licences dialog is an AlertDialog whose custom frame holds the WebView as its first
        // child; the test reads the URL the shadow WebView last loaded.
        WebView page = (WebView) ((ViewGroup) licences.getDialog().findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        assertEquals("file:///android_asset/open_source_licenses.html", shadowOf(page).getLastLoadedUrl());
        licences.dismiss();
        idle();

        // Turning the session mode on keeps the settings open; turning it off goes back.
        settings.findPreference("AudioSessionIdMode").performClick();
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.mainScreen).getVisibility());
        // The second click must turn the mode off, so this pair relies on the mode being off at
        // launch; if it started on, the visibility checks would flip.
        settings.findPreference("AudioSessionIdMode").performClick();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mainScreen).getVisibility());

        AppPreferences.getInstance(activity).setZoomEq(2.5f);
        activity.applyZoom(2.5);
        // The zoom is both stored and applied first, so the checks below show the reset undoes
        // both. The settings are reopened because turning the session mode off closed them.
        openSettings(activity).findPreference("reset_zoom").performClick();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mainScreen).getVisibility());
        assertEquals(-1f, savedZoom(activity), 0);
        assertEquals(1f, activity.sliders[2].getScaleY(), 0);
    }

    @Test
    public void zoomShowsAtOnceAndIsSavedOrDropped() {
        MainActivity activity = Launch.start();
        activity.findViewById(R.id.zoomButton).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View zoomView = shadowOf(dialog).getView();
        ((SeekBar) zoomView.findViewById(R.id.zoomSeekBar)).setProgress(37);
        // The label and the scale change while the dialog is still open, before any button is
        // clicked. The two asserted points fit 1 + 0.03 × progress: 37 gives 1 + 1.11 = 2.11, and
        // 100 gives 4.
        assertEquals("Zoom x2.11", ((TextView) zoomView.findViewById(R.id.zoomLabel)).getText().toString());
        assertEquals(2.11f, activity.sliders[3].getScaleY(), 1e-6);
        clickLatest(BUTTON_POSITIVE);
        assertEquals(2.11f, savedZoom(activity), 1e-6);

        activity.findViewById(R.id.zoomButton).performClick();
        ((SeekBar) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView().findViewById(R.id.zoomSeekBar)).setProgress(100);
        // Slider 0 is checked here and slider 3 above, so the zoom reaches more than one slider.
        assertEquals(4f, activity.sliders[0].getScaleY(), 0);
        clickLatest(BUTTON_NEGATIVE);
        // The negative button puts back the stored 2.11 and does not store 4.
        assertEquals(2.11f, activity.sliders[0].getScaleY(), 1e-6);

        // The saved zoom is applied at start; -1 means none.
        assertEquals(2.11f, Launch.startAgain().sliders[0].getScaleY(), 1e-6);
        // The earlier activity's context still reaches the same shared preferences that the
        // restarted activity reads.
        AppPreferences.getInstance(activity).setZoomEq(-1f);
        assertEquals(1f, Launch.startAgain().sliders[0].getScaleY(), 0);
    }
}
