/*
 * Holds one process-wide SharedPreferences handle, made lazily from the default preferences, plus
 * setters for two stored values.
 */
package app.equalizer.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class AppPreferences {
    public static AppPreferences instance;
    public SharedPreferences preferences;

    /**
     * Later calls ignore their context and return the first instance. Using the application
     * context keeps a passed activity from being held by the static field.
     */
    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            AppPreferences object = new AppPreferences();
            object.preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            instance = object;
        }
        return instance;
    }

    public final void setBbSwitch(boolean enabled) {
        AdEventCodec.putBooleanPref(this.preferences, "bbswitch", enabled);
    }

    public final void setZoomEq(float zoomValue) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putFloat("zoom_eq_val", zoomValue);
        editor.apply();
    }
}
