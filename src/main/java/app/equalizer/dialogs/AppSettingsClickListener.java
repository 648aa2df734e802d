/*
 * Shows the system app details page for the stored packageName when a view is clicked. The name is
 * sent as a package: URI. If the system has no activity for that screen, the generic
 * manage-applications settings list is started instead, so the click still lands somewhere in
 * settings.
 */
package app.equalizer.dialogs;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.frack.spotiq.MainActivity;

public final class AppSettingsClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final String packageName;

    public AppSettingsClickListener(MainActivity activity, String packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public final void onClick(View view) {
        try {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.parse("package:" + this.packageName));
            this.activity.startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            this.activity.startActivity(new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS"));
        }
    }
}
