/*
 * Stores AudioSessionIdMode as true when the button is pressed. Unlike the disabling listener, it
 * touches no receiver or session and does not close the dialog itself.
 */
package app.equalizer.dialogs;

import android.content.DialogInterface;

import com.frack.spotiq.MainActivity;

public final class EnableAudioSessionIdClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public EnableAudioSessionIdClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        AdEventCodec.putBooleanPref(AppPreferences.getInstance(this.activity.getApplicationContext()).preferences, "AudioSessionIdMode", true);
    }
}
