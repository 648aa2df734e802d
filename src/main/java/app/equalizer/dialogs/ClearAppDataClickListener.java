/*
 * Wipes the app's stored data through ActivityManager.clearApplicationUserData when the dialog is
 * accepted, then dismisses the dialog. That data includes the shared preferences and SQLite
 * database used elsewhere in the app.
 */
package app.equalizer.dialogs;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;

import com.frack.spotiq.MainActivity;

public final class ClearAppDataClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    // Limpa os dados do app quando o usuário aceita o diálogo.
    public ClearAppDataClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        ((ActivityManager)this.activity.getSystemService(Context.ACTIVITY_SERVICE)).clearApplicationUserData();
        dialogInterface.dismiss();
    }
}
