package app.equalizer.dialogs;

import android.app.AlertDialog;
import android.view.View;

import com.frack.spotiq.MainActivity;
import com.frack.spotiq.SpotifyBroadcastReceiver;

public final class ResetConfirmClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;

    public ResetConfirmClickListener(MainActivity activity, AlertDialog alertDialog) {
        this.activity = activity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        // Closes the current dialog first so only the reset confirmation stays on screen.
        this.dialog.dismiss();
        SpotifyBroadcastReceiver receiver = MainActivity.spotifyReceiver;
        MainActivity mainActivity = this.activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
        builder.setTitle(2131755027);
        builder.setMessage(mainActivity.getString(2131755101));
        // Accepting wipes all app data; the negative button only dismisses.
        builder.setPositiveButton(17039379, new ClearAppDataClickListener(mainActivity));
        builder.setNegativeButton(17039369, new NoOpDismissClickListener());
        builder.show();
    }
}
