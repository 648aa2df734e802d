/*
 * Leaves per-session mode: drops the static audio session receiver, moves the effects to session
 * 0, stores AudioSessionIdMode as false and refreshes the activity.
 */
package app.equalizer.dialogs;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.frack.spotiq.MainActivity;

public final class DisableAudioSessionClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public DisableAudioSessionClickListener(MainActivity context) {
        this.activity = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        // Checking for null and then clearing the field keeps a repeat click from unregistering
        // twice, which throws.
        if (MainActivity.audioSessionsReceiver != null) {
            this.activity.getApplicationContext().unregisterReceiver(MainActivity.audioSessionsReceiver);
        }
        MainActivity.audioSessionsReceiver = null;
        // The old session is released first; session 0 is the global output mix.
        this.activity.detachFromSession(this.activity.audioSessionId);
        this.activity.attachToSession(0);
        SharedPreferences.Editor editor = AppPreferences.getInstance(this.activity.getApplicationContext()).preferences.edit();
        editor.putBoolean("AudioSessionIdMode", false);
        editor.apply();
        this.activity.refreshSessionMode();
        dialogInterface.dismiss();
    }
}
