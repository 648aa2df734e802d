/*
 * Asks the activity to open a fixed settings help web page when a dialog button is pressed. The
 * dialog itself is left as it is.
 */
package app.equalizer.dialogs;

import android.content.DialogInterface;

import com.frack.spotiq.MainActivity;

public final class OpenSpotifySettingsListener implements DialogInterface.OnClickListener {

    public final MainActivity mainActivity;

    public OpenSpotifySettingsListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        mainActivity.openUrl("https://www.vendor.example/eqapp/spotify-settings/");
    }
}
