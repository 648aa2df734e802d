/*
 * Opens the system settings screen for one installed package when a view is clicked. The stored
 * packageName becomes a package: URI on the app details intent, which the activity starts. If no
 * activity can handle that intent, the general manage-applications list opens instead.
 */
package app.equalizer.dialogs;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.frack.spotiq.MainActivity;

public final class AppDetailsClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final String packageName;

    public AppDetailsClickListener(MainActivity activity, String packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public final void onClick(View view) {
        try {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.parse("package:" + this.packageName));
            this.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            this.activity.startActivity(new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS"));
        }
    }
}
