/*
 * Applies whichever entry the preset spinner selects to the activity's equalizer, sliders and
 * stored settings. Positions fall into three ranges set by the sizes of eqPreset and
 * arrayEqPresetsNames: built-in equalizer presets, one custom-slider entry, and presets saved in
 * the database. Each range records the spinner position and custom flag through
 * equalizerViewModel, sets band levels or slider progress, and enables or dims the custom-preset
 * button. All three ranges end by refreshing the equalizer and effect views.
 */
package app.equalizer.dialogs;

import android.database.Cursor;
import android.database.sqlite.SQLiteClosable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.frack.spotiq.MainActivity;

import java.util.ArrayList;

import logging.ExceptionLogger;

public final class PresetSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final MainActivity activity;

    public PresetSpinnerListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int i, long j) {
        // If the equalizer has lost control of the effect, the effects are restarted on the
        // activity's session before any preset is applied.
        if (!activity.equalizer.hasControl()) {
            activity.restartEffects(activity.audioSessionId);
            Log.d("Alex", "onResume FAILED has control");
        }
        Log.d("Alexlife", "++Spinner OnitemSelected++");
        Log.d("Alexcus", "i: " + i + "eqPreset.size(): " + activity.eqPreset.size() + "ArrayEqPresetsNames.size()" + activity.arrayEqPresetsNames.size());
        // With N entries in eqPreset and M saved names, positions below N-M-1 are built-in, N-M-1
        // is the custom entry, and the rest are saved. For example, N=14 and M=3 give built-in 0
        // to 9, custom 10 and saved 11 to 13.
        if (i < (activity.eqPreset.size() - (activity.arrayEqPresetsNames.size() + 1))) {
            // built-in equalizer preset
            Log.d("Alexcus", "1");

            try {
                // The spinner position is used directly as the built-in preset number.
                activity.equalizer.usePreset((short) i);
                activity.equalizerViewModel.setSpinnerPosition(i);
                activity.equalizerViewModel.setCustomSelected(false);

                for (int band = 0; band < 5; band++) {
                    // Maps a band level to 0..100 slider progress. For example, min -1500, max
                    // 1500 and level 300 give 1800*100/3000 = 60, with integer division
                    // truncating. Equal min and max raise an ArithmeticException, which the catch
                    // below handles.
                    int progress = (activity.equalizer.getBandLevel((short) band) - activity.minLevel) * 100 / (activity.maxLevel - activity.minLevel);
                    Log.d("Alexcus", "equalizer.getBandLevel " + band + " " + activity.equalizer.getBandLevel((short) band));
                    activity.sliders[band].setProgress(progress);
                    // The view model stores the raw band level, not the progress.
                    activity.equalizerViewModel.setSliderValue(activity.equalizer.getBandLevel((short) band), band);
                }

            } catch (Exception e) {
                ExceptionLogger.getInstance().record(e);
                // On any failure the equalizer container is hidden.
                activity.eqContainer.setVisibility(View.GONE);

            }

            // Runs whether or not applying the preset failed. Built-in presets leave the
            // custom-preset button dimmed and unclickable and clear any saved-preset name.
            activity.updatePresetState(1);
            activity.customPresetButton.setAlpha(0.2f);
            activity.customPresetButton.setClickable(false);
            activity.selectedPresetName = null;

        } else {
            if (i < activity.eqPreset.size() - activity.arrayEqPresetsNames.size()) {
                // custom slider settings
                Log.d("Alexcus", "2");

                // The custom entry hands the band values to loadCustomPreset, unlike the other two
                // ranges, which set them here.
                activity.equalizerViewModel.setCustomSelected(true);
                activity.equalizerViewModel.setSpinnerPosition(i);
                activity.loadCustomPreset();
                activity.updatePresetState(3);
                activity.customPresetButton.setAlpha(0.2f);
                activity.customPresetButton.setClickable(false);

            } else {
                // preset saved in the database
                Log.d("Alexcus", "3");

                Log.d("Alexcus", i + "-" + activity.eqPreset.size());

                activity.equalizerViewModel.setCustomSelected(true);
                activity.equalizerViewModel.setSpinnerPosition(i);

                // Saved names follow the custom entry, so index M+i-N picks them in order. With
                // N=14 and M=3, position 11 selects name 0.
                activity.selectedPresetName = activity.arrayEqPresetsNames.get(activity.arrayEqPresetsNames.size() + i - activity.eqPreset.size());
                Log.d("Alexcus", "E' stato selezionato il preset: " + activity.selectedPresetName);
                Log.d("Alexcus", "Id from name: " + activity.dbHelper.findPresetId(activity.selectedPresetName));

                EqDatabaseHelper database = activity.dbHelper;
                Integer presetId = database.findPresetId(activity.selectedPresetName);
                ArrayList<String> preset = new ArrayList<>();
                SQLiteClosable readableDatabase = database.getReadableDatabase();
                // Unboxing throws NullPointerException if findPresetId returns null. The id is an
                // int, so it is appended to the query unquoted.
                int id = presetId;
                Cursor cursor = database.getReadableDatabase().rawQuery("select * from eqpreset where id=" + id, null);
                // Assumes the row exists. With no row, the getString reads below throw, and this
                // branch has no catch.
                cursor.moveToFirst();
                // List order is: 0 name, 1 eqenable, 2 bbsenable, 3 bbsvalue, 4 bandsnumber, 5 to
                // 14 eq0 to eq9, 15 device. Only indices 1 to 3 and 5 to 9 are read below.
                preset.add(cursor.getString(cursor.getColumnIndex("presetname")));
                preset.add(cursor.getString(cursor.getColumnIndex("eqenable")));
                preset.add(cursor.getString(cursor.getColumnIndex("bbsenable")));
                preset.add(cursor.getString(cursor.getColumnIndex("bbsvalue")));
                preset.add(cursor.getString(cursor.getColumnIndex("bandsnumber")));
                preset.add(cursor.getString(cursor.getColumnIndex("eq0")));
                preset.add(cursor.getString(cursor.getColumnIndex("eq1")));
                preset.add(cursor.getString(cursor.getColumnIndex("eq2")));
                preset.add(cursor.getString(cursor.getColumnIndex("eq3")));
                preset.add(cursor.getString(cursor.getColumnIndex("eq4")));
                preset.add(cursor.getString(cursor.getColumnIndex("eq5")));
                preset.add(cursor.getString(cursor.getColumnIndex("eq6")));
                preset.add(cursor.getString(cursor.getColumnIndex("eq7")));
                preset.add(cursor.getString(cursor.getColumnIndex("eq8")));
                preset.add(cursor.getString(cursor.getColumnIndex("eq9")));
                preset.add(cursor.getString(cursor.getColumnIndex("device")));
                cursor.moveToNext();
                cursor.close();
                readableDatabase.close();

                // parseBoolean gives true only for "true" in any letter case, so any other stored
                // text turns the switch off.
                activity.eqSwitch.setChecked(Boolean.parseBoolean(preset.get(1)));

                for (int band = 0; band < 5; band++) {
                    int val = Integer.parseInt(preset.get(band + 5));
                    Log.d("Alexcus", "getlevel" + String.valueOf(val));
                    // Stored values are slider progress, and this reverses the built-in
                    // conversion. For example, 60 with min -1500 and max 1500 gives 60*3000/100 -
                    // 1500 = 300.
                    int prog = val * (activity.maxLevel - activity.minLevel) / 100 + activity.minLevel;
                    activity.equalizerViewModel.setSliderValue(prog, band);
                    activity.equalizer.setBandLevel((short) band, (short) prog);
                    activity.sliders[band].setProgress(val);

                }
                activity.equalizer.setEnabled(Boolean.parseBoolean(preset.get(1)));

                // The bass boost switch is set only when bass boost is supported, but its slider
                // progress is set either way.
                if (activity.bassBoostSupported) {

                    activity.bassBoostSwitch.setChecked(Boolean.parseBoolean(preset.get(2)));
                }

                activity.bassBoostSlider.setProgress(Integer.parseInt(preset.get(3)));

                // Only saved presets leave the custom-preset button fully visible and clickable.
                activity.customPresetButton.setAlpha(1);
                activity.customPresetButton.setClickable(true);
                activity.refreshState();

            }
        }

        Log.d("Alexlife", "--Spinner OnitemSelected--");

        // Reached after every branch, so the views show the new state whichever range was chosen.
        activity.updateEqualizerViews();
        activity.updateEffectViews();
    }

    /**
     * Clearing the selection leaves the current effects and sliders untouched.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
