/*
 * Sets the activity's stateActive to FALSE and then calls refreshState, so the refresh runs after
 * the flag has changed.
 */
package app.equalizer.dialogs;

import android.view.View;

import com.frack.spotiq.MainActivity;

public final class ResetStateClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ResetStateClickListener(MainActivity context) {
        this.activity = context;
    }

    @Override
    public final void onClick(View view) {
        this.activity.stateActive = Boolean.FALSE;
        this.activity.refreshState();
    }
}
