/*
 * Drives the audio effects from the main screen. onCreate takes the equalizer, bass boost,
 * virtualizer and loudness enhancer from EqualizerViewModel, and wires the sliders, switches and
 * buttons to this class's listener methods. It fills the preset spinner from the equalizer's
 * built-in presets and table eqpreset. Slider and switch changes go straight to the effects, the
 * view model and the preferences. In session mode, AudioSessionsBroadcastRecevier moves the
 * effects through detachFromSession then attachToSession, always as a pair, because attach
 * replaces the effect fields. Dialog buttons use listener classes that receive this activity and
 * call back into its public methods.
 */
package com.frack.spotiq;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.LoudnessEnhancer;
import android.media.audiofx.Virtualizer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.Arrays;

import app.equalizer.dialogs.*;
import connect.ConnectionFlow;

/**
 * The main screen: the equalizer's band sliders, the preset spinner, the equalizer and bass boost
 * switches, and the controls that open the app's dialogs and settings.
 */
public class MainActivity extends AppCompatActivity
        implements SeekBar.OnSeekBarChangeListener, CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    public static SpotifyBroadcastReceiver spotifyReceiver;
    /**
     * Static, so refreshSessionMode can test it against null and register the receiver on the
     * application context at most once.
     */
    public static AudioSessionsBroadcastRecevier audioSessionsReceiver;

    /**
     * The bass boost effect's state as refreshUi last read it.
     */
    public static final class EffectSettings {
        public boolean enabled;
    }

    public Equalizer equalizer;
    public BassBoost bassBoost;
    public Virtualizer virtualizer;
    public LoudnessEnhancer loudnessEnhancer;
    public boolean virtualizerEnabled;
    public boolean bassBoostSupported;
    /**
     * Session the current effects are attached to; 0 is the global output mix.
     */
    public int audioSessionId;
    /**
     * Band level bounds from getBandLevelRange. Slider progress 0..100 is mapped linearly onto
     * minLevel..maxLevel.
     */
    public int minLevel;
    public int maxLevel;
    public short bandsNumber;

    /**
     * Always five sliders. onCreate, loadCustomPreset and refreshUi handle exactly five, while
     * attachToSession also caps at bandsNumber.
     */
    public final SeekBar[] sliders = new SeekBar[5];
    public Spinner presetSpinner;
    public Switch eqSwitch;
    public View eqContainer;
    public Button customPresetButton;
    public Switch bassBoostSwitch;
    public SeekBar bassBoostSlider;
    public View bbsLayout;
    public TextView statusText;

    /** Slider progress 0..100 of each band, as refreshUi read it. */
    public final ArrayList<Integer> eqBands = new ArrayList<>();
    public boolean eqEnabled;
    public boolean bbsEnabled;
    public boolean bbsPlugin;
    public final EffectSettings eqSettings = new EffectSettings();
    public String presetName;
    public String selectedPresetName;
    /** The spinner's entries: built-in presets, the custom entry, then the saved presets. */
    public final ArrayList<String> eqPreset = new ArrayList<>();
    public final ArrayList<String> arrayEqPresetsNames = new ArrayList<>();
    /** One id per spinner entry: preset index, -1 for custom, then the saved rows' ids. */
    public final ArrayList<Integer> presetIds = new ArrayList<>();
    public String trackName;
    public String albumName;
    public String artistName;
    public Boolean stateActive = Boolean.TRUE;
    /** 1 after a built-in preset, 3 after the custom entry, as PresetSpinnerListener tells. */
    public int presetState;

    public EqDatabaseHelper dbHelper;
    public EqualizerViewModel equalizerViewModel;
    public ConnectionFlow connectionFlow;
    private SharedPreferences preferences;
    private ArrayAdapter<String> presetAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        preferences = AppPreferences.getInstance(this).preferences;
        dbHelper = new EqDatabaseHelper(this);
        equalizerViewModel = new ViewModelProvider(this).get(EqualizerViewModel.class);
        equalizer = equalizerViewModel.equalizer;
        bassBoost = equalizerViewModel.bassBoost;
        virtualizer = equalizerViewModel.virtualizer;
        loudnessEnhancer = equalizerViewModel.loudnessEnhancer;
        audioSessionId = equalizerViewModel.audioSessionId;
        virtualizerEnabled = equalizerViewModel.virtualizerEnabled;
        // getBandLevelRange returns {min, max}. Both must be known before any slider change can be
        // converted to a level.
        short[] levelRange = equalizer.getBandLevelRange();
        minLevel = levelRange[0];
        maxLevel = levelRange[1];
        bandsNumber = equalizer.getNumberOfBands();
        bassBoostSupported = bassBoost.getStrengthSupported();
        // bbs_plugin defaults to true, so the bass boost section is shown until it is turned off.
        bbsPlugin = preferences.getBoolean("bbs_plugin", true);

        // Slider index equals band index, which onProgressChanged relies on through indexOf.
        int[] sliderIds = {R.id.slider0, R.id.slider1, R.id.slider2, R.id.slider3, R.id.slider4};
        for (int band = 0; band < 5; band++) {
            sliders[band] = findViewById(sliderIds[band]);
            sliders[band].setOnSeekBarChangeListener(this);
        }
        statusText = findViewById(R.id.statusText);
        presetSpinner = findViewById(R.id.presetSpinner);
        eqContainer = findViewById(R.id.eqContainer);
        bbsLayout = findViewById(R.id.bbsLayout);
        eqSwitch = findViewById(R.id.eqSwitch);
        eqSwitch.setOnCheckedChangeListener(this);
        // The listener is set before setChecked, so a stored true state also reaches the equalizer
        // and the eqswitch preference. This needs the sliders already found, since
        // updateEqualizerViews reads them.
        eqSwitch.setChecked(equalizerViewModel.equalizerEnabled);
        bassBoostSwitch = findViewById(R.id.bassBoostSwitch);
        bassBoostSlider = findViewById(R.id.bassBoostSlider);
        bassBoostSwitch.setOnCheckedChangeListener(this);
        // Same order for bass boost: a change of checked state runs updateEffectViews, which reads
        // bassBoostSlider and bbsLayout, both found above.
        bassBoostSwitch.setChecked(equalizerViewModel.bassBoostEnabled);
        bassBoostSlider.setOnSeekBarChangeListener(this);
        // When the value differs from the current progress, onProgressChanged runs. Its bass boost
        // branch ignores fromUser, so it sets the strength and rewrites bbslider.
        bassBoostSlider.setProgress(equalizerViewModel.bassBoostStrength);
        customPresetButton = findViewById(R.id.customPresetButton);
        for (int id : new int[] {R.id.customPresetButton, R.id.savePresetButton, R.id.removeEqButton, R.id.zoomButton,
                R.id.sessionModeButton, R.id.helpButton, R.id.spotifyButton, R.id.settingsButton}) {
            findViewById(id).setOnClickListener(this);
        }
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            // An empty back stack means the settings fragment was popped. The main screen stays
            // hidden while settings are shown.
            boolean mainShown = getSupportFragmentManager().getBackStackEntryCount() == 0;
            findViewById(R.id.mainScreen).setVisibility(mainShown ? View.VISIBLE : View.GONE);
            if (mainShown) {
                // Settings may have changed AudioSessionIdMode, so the receiver registration is
                // brought in line with it.
                refreshSessionMode();
                // Posted, so that what a setting writes after going back (the zoom reset) is read.
                findViewById(R.id.mainScreen).post(this::applySavedZoom);
            }
        });

        // The adapter does not exist yet, so reloadPresets skips notifyDataSetChanged on this
        // first call.
        reloadPresets();
        presetAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, eqPreset);
        presetAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        presetSpinner.setAdapter(presetAdapter);
        // The stored position is clamped to the last entry, for the case where saved presets were
        // deleted. Example: with 8 entries, a stored 9 selects position 7.
        presetSpinner.setSelection(Math.min(equalizerViewModel.spinnerPosition, eqPreset.size() - 1));
        presetSpinner.setOnItemSelectedListener(new PresetSpinnerListener(this));
        updateEqualizerViews();
        updateEffectViews();
        applySavedZoom();

        // Registered on the application context for METADATA_CHANGED only, so track metadata keeps
        // arriving.
        spotifyReceiver = new SpotifyBroadcastReceiver(this);
        registerOnApplication(spotifyReceiver, SpotifyBroadcastReceiver.METADATA_CHANGED);
        refreshSessionMode();
        showStartPrompts();
    }

    /**
     * Puts every action into one filter. From Android 13 (TIRAMISU) a runtime receiver must
     * declare whether other apps may reach it. RECEIVER_EXPORTED is needed because these
     * broadcasts come from other apps.
     */
    private void registerOnApplication(BroadcastReceiver receiver, String... actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getApplicationContext().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            getApplicationContext().registerReceiver(receiver, filter);
        }
    }

    /**
     * Up to three dialogs can open one over another, each gated by its own preference. The rating
     * dialog's Rate and Never buttons share one editor.
     */
    private void showStartPrompts() {
        if (!preferences.getBoolean("dontshowagain", false)) {
            View ratingView = getLayoutInflater().inflate(R.layout.dialog_rating, null);
            SharedPreferences.Editor editor = preferences.edit();
            new AlertDialog.Builder(this).setTitle("Enjoying the equalizer?").setView(ratingView)
                    .setPositiveButton("Rate", new RatingClickListener(ratingView, editor, this, this))
                    .setNegativeButton("Never", new DontShowAgainEditorClickListener(editor))
                    .setNeutralButton("Later", new CancelButtonClickListener()).show();
        }
        if (!preferences.getBoolean("DontShowAgainWarningApps", false)) {
            CheckBox checkBox = new CheckBox(this);
            checkBox.setText("Don't show again");
            new AlertDialog.Builder(this).setTitle("Other equalizer apps")
                    .setMessage("Other equalizer apps can take over the audio effects. Close them if the equalizer has no effect.")
                    .setView(checkBox)
                    .setPositiveButton(android.R.string.ok, new DontShowAgainClickListener(this, checkBox)).show();
        }
        // Shown only while the bass boost section is visible and the device reports no strength
        // support.
        if (bbsPlugin && !bassBoostSupported) {
            new AlertDialog.Builder(this).setTitle("Bass boost").setMessage("This device has no bass boost.")
                    .setPositiveButton("Hide bass boost", new DisableBbsListener(this))
                    .setNegativeButton(android.R.string.cancel, new CloseDialogClickListener()).show();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.savePresetButton) {
            EditText nameInput = new EditText(this);
            nameInput.setHint("Preset name");
            new AlertDialog.Builder(this).setTitle("Save preset").setView(nameInput)
                    .setPositiveButton("Save", new PresetSaveListener(this, nameInput))
                    .setNegativeButton(android.R.string.cancel, new HideKeyboardListener(this, nameInput)).show();
        } else if (id == R.id.customPresetButton) {
            new AlertDialog.Builder(this).setTitle("Delete preset").setMessage(selectedPresetName)
                    .setPositiveButton("Delete", new DeletePresetListener(this))
                    .setNegativeButton(android.R.string.cancel, new DismissListener()).show();
        } else if (id == R.id.removeEqButton) {
            new AlertDialog.Builder(this).setTitle("Remove EQ")
                    .setMessage("Remove the EQ of " + trackName + ", else of its album or its artist?")
                    .setPositiveButton("Remove", new RemovePresetListener(this))
                    .setNegativeButton(android.R.string.cancel, new RemoveEqDismissListener()).show();
        } else if (id == R.id.zoomButton) {
            View zoomView = getLayoutInflater().inflate(R.layout.dialog_zoom, null);
            // A one-element array shared by ZoomSeekBarListener and SaveZoomClickListener, so Save
            // reads the latest value. It starts at 1.0, the normal scale.
            double[] zoomHolder = {1.0};
            SeekBar zoomSeekBar = zoomView.findViewById(R.id.zoomSeekBar);
            zoomSeekBar.setOnSeekBarChangeListener(new ZoomSeekBarListener(this, zoomHolder, zoomView.findViewById(R.id.zoomLabel)));
            // Cancelling by back or an outside touch runs applySavedZoom, which returns the
            // sliders to the stored zoom.
            new AlertDialog.Builder(this).setTitle("EQ zoom").setView(zoomView)
                    .setPositiveButton("Save", new SaveZoomClickListener(this, zoomHolder))
                    .setNegativeButton(android.R.string.cancel, new CancelDialogClickListener())
                    .setOnCancelListener(dialog -> applySavedZoom()).show();
        } else if (id == R.id.sessionModeButton) {
            // However the dialog closes, refreshSessionMode runs on dismiss and registers or drops
            // the session receiver to match AudioSessionIdMode.
            new AlertDialog.Builder(this).setTitle("Audio session mode")
                    .setMessage("Follow the players' own audio sessions instead of the global output mix.")
                    .setPositiveButton("On", new EnableAudioSessionIdClickListener(this))
                    .setNegativeButton("Off", new DisableAudioSessionClickListener(this))
                    .setOnDismissListener(dialog -> refreshSessionMode()).show();
        } else if (id == R.id.helpButton) {
            View helpView = getLayoutInflater().inflate(R.layout.dialog_help, null);
            // The dialog is created but not shown, so the help buttons' listeners can hold it. It
            // is shown after they are wired.
            AlertDialog dialog = new AlertDialog.Builder(this).setTitle("Help").setView(helpView).create();
            helpView.findViewById(R.id.compatModeButton).setOnClickListener(new ConfirmDialogClickListener(this, dialog));
            helpView.findViewById(R.id.resetButton).setOnClickListener(new ResetConfirmClickListener(this, dialog));
            helpView.findViewById(R.id.clearCacheButton).setOnClickListener(new ClearCacheDialogListener(this, dialog));
            helpView.findViewById(R.id.troubleshootingButton).setOnClickListener(new TroubleshootingClickListener(this));
            helpView.findViewById(R.id.appSettingsButton).setOnClickListener(new AppSettingsClickListener(this, getPackageName()));
            helpView.findViewById(R.id.resetStateButton).setOnClickListener(new ResetStateClickListener(this));
            dialog.show();
        } else if (id == R.id.spotifyButton) {
            new AlertDialog.Builder(this).setTitle("Spotify").setMessage("Connect to the Spotify app on this device.")
                    .setPositiveButton("Connect", new ConnectSpotifyListener(this))
                    .setNeutralButton("Spotify settings", new OpenSpotifySettingsListener(this))
                    .setNegativeButton(android.R.string.cancel, new CancelClickListener()).show();
        } else if (id == R.id.settingsButton) {
            // Added to the back stack so back pops it, and the back stack listener shows the main
            // screen again.
            getSupportFragmentManager().beginTransaction().replace(R.id.settingsContainer, new SettingsFragment())
                    .addToBackStack(null).commit();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This branch ignores fromUser, so a programmatic setProgress also stores bbslider and the
        // view model strength.
        if (seekBar == bassBoostSlider) {
            if (bassBoostSupported) {
                bassBoost.setStrength((short) progress);
            }
            equalizerViewModel.bassBoostStrength = progress;
            preferences.edit().putInt("bbslider", progress).apply();
        } else if (fromUser) {
            // Band sliders act only on user drags, so loadCustomPreset's setProgress does not
            // write levels back.
            int band = Arrays.asList(sliders).indexOf(seekBar);
            // Integer mapping of progress onto the level range. With -1500..1500, progress 50
            // gives 50*3000/100-1500 = 0, and progress 33 gives 990-1500 = -510.
            int level = progress * (maxLevel - minLevel) / 100 + minLevel;
            equalizer.setBandLevel((short) band, (short) level);
            // Stored as a level, not as progress, so attachToSession and loadCustomPreset can
            // apply it directly.
            equalizerViewModel.setSliderValue(level, band);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Any other button is taken as bassBoostSwitch, the only other compound button given this
        // listener.
        if (button == eqSwitch) {
            equalizer.setEnabled(checked);
            equalizerViewModel.equalizerEnabled = checked;
            AdEventCodec.putBooleanPref(preferences, "eqswitch", checked);
            updateEqualizerViews();
        } else {
            bassBoost.setEnabled(checked);
            equalizerViewModel.bassBoostEnabled = checked;
            equalizerViewModel.preferenceStore.setBbSwitch(checked);
            updateEffectViews();
        }
    }

    public String getDebugInfo() {
        return "session " + audioSessionId + ", equalizer " + equalizer.getEnabled() + ", control " + equalizer.hasControl()
                + ", bass boost " + bassBoost.getEnabled() + ", session mode " + preferences.getBoolean("AudioSessionIdMode", false);
    }

    /**
     * Reads the sliders' progress into eqBands and the switches' and bass boost's states.
     */
    public void refreshUi() {
        eqBands.clear();
        for (SeekBar slider : sliders) {
            eqBands.add(slider.getProgress());
        }
        eqEnabled = eqSwitch.isChecked();
        bbsEnabled = bassBoostSwitch.isChecked();
        // Read from the bass boost effect itself, not the switch, so it can differ from
        // bbsEnabled.
        eqSettings.enabled = bassBoost.getEnabled();
    }

    /**
     * Rebuilds the spinner's entries from the equalizer's presets and table eqpreset.
     */
    public void reloadPresets() {
        // The lists are cleared together so their positions stay aligned: spinner position i uses
        // presetIds.get(i).
        eqPreset.clear();
        presetIds.clear();
        arrayEqPresetsNames.clear();
        for (short preset = 0; preset < equalizer.getNumberOfPresets(); preset++) {
            eqPreset.add(equalizer.getPresetName(preset));
            presetIds.add((int) preset);
        }
        // Example: with 10 built-in presets, Custom sits at position 10 with id -1, and the first
        // saved row is at 11.
        eqPreset.add("Custom");
        presetIds.add(-1);
        // Rows come ordered by id, so names and ids are appended in matching order.
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery("select id, presetname from eqpreset order by id", null);
        while (cursor.moveToNext()) {
            presetIds.add(cursor.getInt(0));
            arrayEqPresetsNames.add(cursor.getString(1));
        }
        cursor.close();
        // arrayEqPresetsNames keeps only the saved names, which follow Custom in eqPreset.
        eqPreset.addAll(arrayEqPresetsNames);
        // Null only during the first call from onCreate.
        if (presetAdapter != null) {
            presetAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reloads the presets and applies the stored spinner entry again.
     */
    public void reloadEqualizer() {
        reloadPresets();
        // Clamped as in onCreate, since the reload may have removed entries.
        int position = Math.min(equalizerViewModel.spinnerPosition, eqPreset.size() - 1);
        presetSpinner.setSelection(position);
        // Called directly because setSelection on the position already selected does not notify
        // the listener, and the entry must be applied again after the reload.
        presetSpinner.getOnItemSelectedListener().onItemSelected(presetSpinner, null, position, position);
    }

    public void restartEffects(int sessionId) {
        // Releases and recreates the effects on the same session, picking up the current sliders
        // and switches.
        detachFromSession(sessionId);
        attachToSession(sessionId);
    }

    public void updatePresetState(int state) {
        presetState = state;
        refreshState();
    }

    /**
     * Applies the stored custom levels to the equalizer and the sliders.
     */
    public void loadCustomPreset() {
        for (int band = 0; band < 5; band++) {
            int level = equalizerViewModel.sliderValues[band];
            equalizer.setBandLevel((short) band, (short) level);
            // Inverse of onProgressChanged's mapping. With -1500..1500, level -510 gives
            // 990*100/3000 = 33.
            sliders[band].setProgress((level - minLevel) * 100 / (maxLevel - minLevel));
        }
    }

    public void updateEqualizerViews() {
        for (SeekBar slider : sliders) {
            slider.setEnabled(eqSwitch.isChecked());
        }
    }

    public void updateEffectViews() {
        // The slider is usable only when strength is supported and the switch is on. The whole
        // section hides when bbs_plugin is off.
        bassBoostSlider.setEnabled(bassBoostSupported && bassBoostSwitch.isChecked());
        bbsLayout.setVisibility(bbsPlugin ? View.VISIBLE : View.GONE);
    }

    public void refreshState() {
        // Builds for example "Global mode, session 0, custom levels, active".
        String preset = equalizerViewModel.customSelected ? "custom levels" : "built-in preset";
        statusText.setText((preferences.getBoolean("AudioSessionIdMode", false) ? "Audio session mode" : "Global mode")
                + ", session " + audioSessionId + ", " + preset + (stateActive ? ", active" : ", inactive"));
    }

    /**
     * Creates the effects on the given session with the current settings.
     */
    public void attachToSession(int sessionId) {
        // Set first so refreshState at the end shows the new session.
        audioSessionId = sessionId;
        // Integer.MAX_VALUE is the highest priority, so these effects take control of the session.
        equalizer = new Equalizer(Integer.MAX_VALUE, sessionId);
        // At most five bands are set, and none beyond the device's band count.
        for (int band = 0; band < Math.min(5, bandsNumber); band++) {
            equalizer.setBandLevel((short) band, (short) equalizerViewModel.sliderValues[band]);
        }
        // Enabled states come from the switches on screen, not from the view model.
        equalizer.setEnabled(eqSwitch.isChecked());
        bassBoost = new BassBoost(Integer.MAX_VALUE, sessionId);
        if (bassBoostSupported) {
            bassBoost.setStrength((short) bassBoostSlider.getProgress());
        }
        bassBoost.setEnabled(bassBoostSwitch.isChecked());
        loudnessEnhancer = new LoudnessEnhancer(sessionId);
        // virtualizerEnabled is read once in onCreate, and a virtualizer is only created when it
        // is set.
        if (virtualizerEnabled) {
            virtualizer = new Virtualizer(Integer.MAX_VALUE, sessionId);
        }
        refreshState();
    }

    /**
     * Releases the effects; every caller passes the session they are attached to.
     */
    public void detachFromSession(int sessionId) {
        // Releases the instances held in the fields. attachToSession must replace them before any
        // further use.
        equalizer.release();
        bassBoost.release();
        loudnessEnhancer.release();
        // The virtualizer is the only effect that may never have been created.
        if (virtualizer != null) {
            virtualizer.release();
        }
    }

    /**
     * Registers the audio session receiver while AudioSessionIdMode is on, and shows the mode.
     */
    public void refreshSessionMode() {
        boolean sessionMode = preferences.getBoolean("AudioSessionIdMode", false);
        // Registers at most once, because the static field stays non-null until the mode is turned
        // off.
        if (sessionMode && audioSessionsReceiver == null) {
            audioSessionsReceiver = new AudioSessionsBroadcastRecevier(this);
            registerOnApplication(audioSessionsReceiver, AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION,
                    AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION);
        } else if (!sessionMode && audioSessionsReceiver != null) {
            // Unregistered from the application context, the same context it was registered on.
            getApplicationContext().unregisterReceiver(audioSessionsReceiver);
            audioSessionsReceiver = null;
        }
        refreshState();
    }

    public void openUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Turns the audio session (compatibility) mode on.
     */
    public static void handleConfirm(MainActivity activity) {
        // Writes the mode first, because refreshSessionMode reads it back to register the
        // receiver.
        AdEventCodec.putBooleanPref(activity.preferences, "AudioSessionIdMode", true);
        activity.refreshSessionMode();
    }

    /**
     * Shows the equalizer's sliders at the given zoom.
     */
    public void applyZoom(double zoom) {
        for (SeekBar slider : sliders) {
            // setScaleY stretches each slider vertically; 1.0 is the normal size.
            slider.setScaleY((float) zoom);
        }
    }

    private void applySavedZoom() {
        // -1 marks no saved zoom, also the value ResetZoomListener stores. Any negative value is
        // shown at 1.0.
        float zoom = preferences.getFloat("zoom_eq_val", -1);
        applyZoom(zoom < 0 ? 1 : zoom);
    }
}
