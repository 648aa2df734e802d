/*
 * Checks the dialogs shown at launch and the connection to the music app. These are the rating
 * prompt, the warning about other equalizer apps, and the connection dialog, whose result depends
 * on whether the player package is installed. Relaunches through startAgain keep the stored
 * preferences, so a flag such as dontshowagain carries from one launch to the next.
 */
package com.frack.spotiq;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.frack.spotiq.Launch.clickLatest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.widget.CheckBox;
import android.widget.RatingBar;

import app.equalizer.dialogs.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PromptsAndSpotifyTest {
    /** Rates in the rating prompt, the first dialog of the start, and returns the page it opened. */
    private static String rate(MainActivity activity, int stars) {
        // The rating prompt is expected to be second to last among the dialogs shown, because one
        // more dialog opens after it at start.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 2);
        ((RatingBar) prompt.findViewById(R.id.ratingBar)).setRating(stars);
        prompt.getButton(BUTTON_POSITIVE).performClick();
        Launch.idle();
        // The started activity depends on the rating: four stars open the store page and three
        // open the feedback page.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void ratingPromptOpensTheStoreOrFeedbackOnce() {
        MainActivity activity = Launch.start();
        SharedPreferences preferences = AppPreferences.getInstance(activity).preferences;
        assertEquals("market://details?id=com.frack.spotiq", rate(activity, 4));
        assertTrue(preferences.getBoolean("dontshowagain", false));
        int shown = ShadowDialog.getShownDialogs().size();
        Launch.startAgain();
        // Only one more dialog appears on relaunch, which shows that the rating prompt was
        // skipped.
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());

        // Clearing the flag brings the prompt back on the next launch.
        preferences.edit().putBoolean("dontshowagain", false).commit();
        activity = Launch.startAgain();
        assertEquals("https://www.vendor.example/eqapp/feedback/", rate(activity, 3));
        preferences.edit().putBoolean("dontshowagain", false).commit();
        Launch.startAgain();
        ((AlertDialog) ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 2)).getButton(BUTTON_NEGATIVE).performClick();
        Launch.idle();
        assertTrue(preferences.getBoolean("dontshowagain", false));
    }

    @Test
    public void otherAppsWarningShowsUntilSuppressed() {
        Launch.start();
        // Dismissing the first launch's latest dialog lets the warning appear as the latest dialog
        // on the relaunch.
        clickLatest(BUTTON_POSITIVE);
        Launch.startAgain();
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Other equalizer apps", shadowOf(warning).getTitle().toString());
        ((CheckBox) shadowOf(warning).getView()).setChecked(true);
        clickLatest(BUTTON_POSITIVE);
        Launch.startAgain();
        assertFalse("Other equalizer apps".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
    }

    @Test
    public void spotifyConnectsOnlyWhereItIsInstalled() {
        MainActivity activity = Launch.start();
        SharedPreferences preferences = AppPreferences.getInstance(activity).preferences;
        activity.findViewById(R.id.spotifyButton).performClick();
        // The neutral button opens the settings help page.
        clickLatest(BUTTON_NEUTRAL);
        assertEquals("https://www.vendor.example/eqapp/spotify-settings/", shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.spotifyButton).performClick();
        // Without the player package installed, the connection attempt fails. The LiveData and the
        // stored preference stay false, and the dialog offers to try again.
        clickLatest(BUTTON_POSITIVE);
        assertFalse(activity.equalizerViewModel.spotifyConnected.getValue());
        assertFalse(preferences.getBoolean("spotify_connection", true));
        assertEquals("Try again", ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).getText().toString());

        PackageInfo spotify = new PackageInfo();
        spotify.packageName = "com.spotify.music";
        // Installing the package in the shadow PackageManager makes the retry succeed, setting the
        // LiveData and the preference and showing a toast.
        shadowOf(activity.getPackageManager()).installPackage(spotify);
        clickLatest(BUTTON_POSITIVE);
        assertTrue(activity.equalizerViewModel.spotifyConnected.getValue());
        assertTrue(preferences.getBoolean("spotify_connection", false));
        assertEquals("Connected to Spotify", ShadowToast.getTextOfLatestToast());
    }
}
