// Stand-in for the Spotify app connection's activity handler: holds the activity it serves.
package handlers;

import android.app.Activity;

public final class ActivityHandler {
    public final Activity activity;

    public ActivityHandler(Activity activity) {
        this.activity = activity;
    }
}
