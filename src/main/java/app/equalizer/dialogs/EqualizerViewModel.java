/*
 * Holds the audio effects and their saved slider and switch settings for the equalizer screen. The
 * constructor obtains the four effects and publishes the new bass boost and loudness enhancer
 * through static EffectInstance fields. It then loads each setting from the shared preferences
 * with its default. Each setter changes its field first and then writes the same key the
 * constructor reads, so a later instance starts from the last values set. Theme and connection
 * flags are exposed as LiveData for observers.
 */
package app.equalizer.dialogs;

import android.app.Application;
import android.content.SharedPreferences;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.LoudnessEnhancer;
import android.media.audiofx.Virtualizer;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.frack.spotiq.EffectInstance;

public final class EqualizerViewModel extends AndroidViewModel {
    public final Equalizer equalizer;
    public final BassBoost bassBoost;
    public final Virtualizer virtualizer;
    public final LoudnessEnhancer loudnessEnhancer;
    public final MutableLiveData<Boolean> darkTheme;
    public final MutableLiveData<Boolean> spotifyConnected;
    /**
     * Five equalizer band levels indexed by band 0 to 4, stored under keys slider0 to slider4.
     */
    public final int[] sliderValues;
    public Integer virtualizerStrength;
    public Integer bassBoostStrength;
    public Float loudnessGain;
    public Boolean virtualizerEnabled;
    public Boolean bassBoostEnabled;
    public Boolean equalizerEnabled;
    public Boolean customSelected;
    public int spinnerPosition;
    /**
     * This initializer runs before the constructor body, so every effect below is created on
     * session 0. The audio effect API treats session 0 as the global output mix.
     */
    public int audioSessionId = 0;
    public final AppPreferences preferenceStore;

    public EqualizerViewModel(Application app) {
        super(app);
        this.preferenceStore = AppPreferences.getInstance(app);
        Log.d("AlexSession", "EqualizerViewModel <> EffectInstance");
        this.equalizer = EffectInstance.getEqualizer(this.audioSessionId);
        // The first argument is the effect priority; Integer.MAX_VALUE asks for the highest. The
        // new instance replaces whatever EffectInstance.bassBoost held before.
        EffectInstance.bassBoost = new BassBoost(Integer.MAX_VALUE, this.audioSessionId);
        this.bassBoost = EffectInstance.bassBoost;
        this.virtualizer = EffectInstance.getVirtualizer(this.audioSessionId);
        EffectInstance.loudnessEnhancer = new LoudnessEnhancer(this.audioSessionId);
        this.loudnessEnhancer = EffectInstance.loudnessEnhancer;
        this.darkTheme = new MutableLiveData<>();
        this.spotifyConnected = new MutableLiveData<>();
        this.sliderValues = new int[5];
        // Each index reads its own key with default 0. The band levels written by setSliderValue
        // come back here.
        for (int i = 0; i < 5; i++) {
            SharedPreferences sp = this.preferenceStore.preferences;
            switch (i) {
                case 0:
                    sliderValues[i] = sp.getInt("slider0", 0);
                    break;
                case 1:
                    sliderValues[i] = sp.getInt("slider1", 0);
                    break;
                case 2:
                    sliderValues[i] = sp.getInt("slider2", 0);
                    break;
                case 3:
                    sliderValues[i] = sp.getInt("slider3", 0);
                    break;
                case 4:
                    sliderValues[i] = sp.getInt("slider4", 0);
                    break;
                default:
                    sliderValues[i] = 0;
                    break;
            }
        }
        this.virtualizerStrength = this.preferenceStore.preferences.getInt("virslider", 0);
        this.bassBoostStrength = this.preferenceStore.preferences.getInt("bbslider", 0);
        this.loudnessGain = this.preferenceStore.preferences.getFloat("loudslider", 0);
        this.spinnerPosition = this.preferenceStore.preferences.getInt("spinnerpos", 0);
        this.virtualizerEnabled = this.preferenceStore.preferences.getBoolean("virswitch", false);
        this.bassBoostEnabled = this.preferenceStore.preferences.getBoolean("bbswitch", false);
        this.preferenceStore.preferences.getBoolean("loudswitch", false);
        // Unlike the other switches, the equalizer switch defaults to on when it was never saved.
        // The theme and connection flags also default to true.
        this.equalizerEnabled = this.preferenceStore.preferences.getBoolean("eqswitch", true);
        this.customSelected = this.preferenceStore.preferences.getBoolean("is_custom_selected", false);
        this.darkTheme.setValue(this.preferenceStore.preferences.getBoolean("dark_theme", true));
        this.spotifyConnected.setValue(this.preferenceStore.preferences.getBoolean("spotify_connection", true));
    }

    /**
     * The field changes at once. The float is persisted under loudslider, which the constructor
     * reads back into loudnessGain.
     */
    public final void setLoudnessGain(float sliderValue) {
        Log.d("AlexEqModel", "setLoudSlider: " + sliderValue);
        loudnessGain = sliderValue;
        SharedPreferences.Editor editor = this.preferenceStore.preferences.edit();
        editor.putFloat("loudslider", sliderValue);
        editor.apply();
    }

    /**
     * Arguments are level, then band. For example, (-300, 2) sets sliderValues[2] and key slider2
     * to -300. A band outside 0 to 4 fails on the array write before any preference is touched.
     */
    public final void setSliderValue(int level, int band) {
        Log.d("AlexEqModel", "setSlider: " + level + "-" + band);
        sliderValues[band] = level;
        SharedPreferences.Editor editor = this.preferenceStore.preferences.edit();
        Log.d("AlexeditPreferenceUtil setEqSlider:", Integer.toString(level));
        switch (band) {
            case 0:
                editor.putInt("slider0", level);
                break;
            case 1:
                editor.putInt("slider1", level);
                break;
            case 2:
                editor.putInt("slider2", level);
                break;
            case 3:
                editor.putInt("slider3", level);
                break;
            case 4:
                editor.putInt("slider4", level);
                break;
        }

        editor.apply();
    }

    /**
     * Shares the key is_custom_selected with the constructor, which reads it back into
     * customSelected.
     */
    public final void setCustomSelected(boolean enabled) {
        this.customSelected = enabled;
        AdEventCodec.putBooleanPref(this.preferenceStore.preferences, "is_custom_selected", enabled);
    }

    /**
     * The position is saved under spinnerpos, which the constructor reads back with default 0.
     */
    public final void setSpinnerPosition(int i) {
        this.spinnerPosition = i;
        SharedPreferences.Editor editor = this.preferenceStore.preferences.edit();
        editor.putInt("spinnerpos", i);
        editor.apply();
    }
}
