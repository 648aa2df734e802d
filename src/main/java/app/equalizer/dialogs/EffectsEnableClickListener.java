/*
 * Replaces the activity's equalizer, bass boost and loudness enhancer with new effects on audio
 * session 0, the global output mix, then dismisses the dialog.
 */
package app.equalizer.dialogs;

import android.content.DialogInterface;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.LoudnessEnhancer;
import android.media.audiofx.Virtualizer;

import com.frack.spotiq.MainActivity;

public final class EffectsEnableClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public EffectsEnableClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        // Priority Integer.MAX_VALUE requests control ahead of other effects on that session. If a
        // constructor throws, the later fields keep their old objects.
        this.activity.equalizer = new Equalizer(Integer.MAX_VALUE, 0);
        this.activity.equalizer.setEnabled(true);
        this.activity.bassBoost = new BassBoost(Integer.MAX_VALUE, 0);
        this.activity.bassBoost.setEnabled(true);
        this.activity.loudnessEnhancer = new LoudnessEnhancer(0);
        if (this.activity.virtualizerEnabled) {
            this.activity.virtualizer = new Virtualizer(Integer.MAX_VALUE, 0);
        }
        dialogInterface.dismiss();
    }
}
