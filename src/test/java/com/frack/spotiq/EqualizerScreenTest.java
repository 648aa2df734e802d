/*
 * Drives MainActivity's equalizer screen through Launch and the DeviceEffects shadows. It checks
 * sliders, switches and the preset spinner against the values the effects store, and the saving,
 * overwriting and deleting of custom presets in the eqpreset table. It also covers rebuilding
 * effects after control is lost, and preset names that open developer dialogs instead of saving.
 * Dialogs are reached as the latest AlertDialog shown, and the main looper is idled so that posted
 * work, such as spinner selections, has run before each assertion.
 */
package com.frack.spotiq;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.frack.spotiq.Launch.clickLatest;
import static com.frack.spotiq.Launch.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.widget.EditText;

import app.equalizer.dialogs.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EqualizerScreenTest {
    /**
     * The dialog read here must be the one the button just opened, so no other dialog may appear
     * in between.
     */
    private static void savePreset(MainActivity activity, String name) {
        activity.findViewById(R.id.savePresetButton).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        clickLatest(BUTTON_POSITIVE);
    }

    /**
     * Counts rows through the activity's own database helper, so it sees exactly what saves and
     * deletes wrote.
     */
    private static long presetRows(MainActivity activity) {
        return DatabaseUtils.queryNumEntries(activity.dbHelper.getReadableDatabase(), "eqpreset");
    }

    @Test
    public void slidersAndSwitchesDriveTheEffects() {
        MainActivity activity = Launch.start();
        // The listener is called directly with fromUser true, because setProgress from code
        // reports false. Every pair asserted in this class fits level = progress × 30 − 1500; for
        // example, 75 gives 750.
        shadowOf(activity.sliders[2]).getOnSeekBarChangeListener().onProgressChanged(activity.sliders[2], 75, true);
        assertEquals(750, activity.equalizer.getBandLevel((short) 2));
        assertEquals(750, activity.equalizerViewModel.sliderValues[2]);
        // Switching the equalizer off is expected to disable both the effect and the sliders.
        activity.eqSwitch.setChecked(false);
        assertFalse(activity.equalizer.getEnabled());
        assertFalse(activity.sliders[0].isEnabled());
        activity.bassBoostSwitch.setChecked(true);
        assertTrue(activity.bassBoost.getEnabled());
        // The bass boost slider's progress is expected to become the rounded strength unchanged.
        activity.bassBoostSlider.setProgress(400);
        assertEquals(400, activity.bassBoost.getRoundedStrength());
    }

    @Test
    public void viewModelRestoresTheStoredState() {
        // Clearing the singleton makes getInstance build a fresh AppPreferences for this
        // application. commit writes synchronously, so the values are in place before the launch
        // reads them.
        AppPreferences.instance = null;
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).preferences.edit()
                .putInt("slider1", -600).putBoolean("eqswitch", false).putBoolean("bbswitch", true)
                .putInt("spinnerpos", 10).putBoolean("is_custom_selected", true).commit();
        // The stored -600 on the second band maps back to progress 30, and spinner position 10
        // with the custom flag shows Custom.
        MainActivity activity = Launch.start();
        assertEquals("Custom", activity.presetSpinner.getSelectedItem());
        assertEquals(30, activity.sliders[1].getProgress());
        assertEquals(-600, activity.equalizer.getBandLevel((short) 1));
        assertFalse(activity.eqSwitch.isChecked());
        assertTrue(activity.bassBoostSwitch.isChecked());
        assertEquals(3, activity.presetState);
    }

    @Test
    public void builtInPresetMovesTheSliders() {
        MainActivity activity = Launch.start();
        // Spinner selections are delivered through the looper, so idle is needed before the preset
        // applies.
        activity.presetSpinner.setSelection(9);
        idle();
        // Position 9 is Rock, and the shadow copies its row into the bands. Band 0 then reads 500,
        // and band 2's -100 lands on progress 46, since 1400 / 30 truncates to 46.
        assertEquals(9, activity.equalizer.getCurrentPreset());
        assertEquals(500, activity.equalizerViewModel.sliderValues[0]);
        assertEquals(46, activity.sliders[2].getProgress());
        assertFalse(activity.customPresetButton.isClickable());
    }

    @Test
    public void savedPresetIsWrittenSelectedOverwrittenAndApplied() {
        MainActivity activity = Launch.start();
        // An empty name is refused with a toast, and no row is written.
        savePreset(activity, "");
        assertEquals("Please enter a name for the preset", ShadowToast.getTextOfLatestToast());
        assertEquals(0, presetRows(activity));

        activity.presetSpinner.setSelection(10);
        idle();
        // The listener call stores the new level, and setProgress then moves the slider, which the
        // listener call alone does not do.
        shadowOf(activity.sliders[0]).getOnSeekBarChangeListener().onProgressChanged(activity.sliders[0], 90, true);
        activity.sliders[0].setProgress(90);
        // The apostrophe is saved as a space. The new preset becomes the selection, and the custom
        // button becomes clickable.
        savePreset(activity, "Rock'n");
        assertEquals("Rock n", activity.presetSpinner.getSelectedItem());
        assertEquals("New preset saved", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.customPresetButton.isClickable());

        savePreset(activity, "Mine");
        // Selecting Normal puts band 0 at progress 60 before the next save, so the overwrite
        // stores Normal's levels.
        activity.presetSpinner.setSelection(0);
        idle();
        assertEquals(60, activity.sliders[0].getProgress());
        // The name differs only in case from "Rock n", so it replaces that preset. The toast
        // changes, the spinner shows the new spelling, and the table keeps two rows, the other
        // being "Mine".
        savePreset(activity, "rock n");
        assertEquals("Preset saved", ShadowToast.getTextOfLatestToast());
        assertEquals("rock n", activity.presetSpinner.getSelectedItem());
        assertEquals(2, presetRows(activity));

        // Flat sets every band to 0 first, so only the stored values can bring band 0 back to 60.
        activity.presetSpinner.setSelection(3);
        idle();
        activity.presetSpinner.setSelection(11);
        idle();
        // The overwrite stored the Normal preset's sliders (60 on the first band) over Flat's 0.
        assertEquals(60, activity.sliders[0].getProgress());
        assertEquals(300, activity.equalizer.getBandLevel((short) 0));
        assertTrue(activity.statusText.getText().toString().contains("custom levels"));
    }

    @Test
    public void lostControlRecreatesTheEffectsBeforeAPreset() {
        MainActivity activity = Launch.start();
        android.media.audiofx.Equalizer before = activity.equalizer;
        // With control taken away, choosing a preset is expected to build new effects, and the
        // preset still reaches the new equalizer.
        DeviceEffects.hasControl = false;
        activity.presetSpinner.setSelection(9);
        idle();
        assertNotSame(before, activity.equalizer);
        assertEquals(9, activity.equalizer.getCurrentPreset());
    }

    @Test
    public void deletingTheSelectedPresetDropsItFromTheSpinner() {
        MainActivity activity = Launch.start();
        savePreset(activity, "Mine");
        // One save adds one entry to the eleven the spinner holds at start.
        assertEquals(12, activity.presetSpinner.getCount());
        // After confirmation, the custom button deletes the selected saved preset: its spinner
        // entry, its name in eqPreset and its row.
        activity.customPresetButton.performClick();
        clickLatest(BUTTON_POSITIVE);
        assertEquals(11, activity.presetSpinner.getCount());
        assertFalse(activity.eqPreset.contains("Mine"));
        assertEquals(0, presetRows(activity));
    }

    @Test
    public void reservedNamesOpenTheDeveloperDialogs() {
        MainActivity activity = Launch.start();
        // A reserved name is not saved; it opens a developer dialog whose message starts with the
        // session and equalizer state.
        savePreset(activity, "dev@example");
        AlertDialog developer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(developer).getMessage().toString().startsWith("TestMessage: session 0, equalizer true"));
        // The positive button is expected to leave MainActivity.spotifyReceiver null, so the
        // metadata broadcast that follows leaves trackName unset.
        clickLatest(BUTTON_POSITIVE);
        assertNull(MainActivity.spotifyReceiver);
        Intent metadata = new Intent(SpotifyBroadcastReceiver.METADATA_CHANGED).putExtra("id", "spotify:track:1");
        activity.sendBroadcast(metadata);
        idle();
        assertNull(activity.trackName);

        android.media.audiofx.Equalizer before = activity.equalizer;
        // The same dialog is shown again and reused. Negative and neutral each rebuild the
        // equalizer, and after neutral it is enabled.
        developer.show();
        clickLatest(BUTTON_NEGATIVE);
        assertNotSame(before, activity.equalizer);
        before = activity.equalizer;
        developer.show();
        clickLatest(BUTTON_NEUTRAL);
        assertNotSame(before, activity.equalizer);
        assertTrue(activity.equalizer.getEnabled());

        // Suffixes on the reserved name open other developer dialogs, and none of these names adds
        // a row.
        savePreset(activity, "dev@example_dev_bp");
        assertEquals("Developer Billing Option", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        savePreset(activity, "dev@example_consume");
        assertEquals(0, presetRows(activity));
    }
}
