// Stand-in for the connection to the Spotify app (a host app on the device): it connects only where
// the Spotify app is installed, as the package manager tells, and reports the outcome to its callback.
package connect;

import android.content.Context;
import android.content.pm.PackageManager;

import handlers.ActivityHandler;
import params.ConnectionParams;

public final class ConnectionFlow {
    public static final String SPOTIFY_PACKAGE = "com.spotify.music";

    public interface Callback {
        void onConnected();

        void onFailure(Throwable error);
    }

    private final Context context;

    public ConnectionFlow(ConnectionParams params, Context context, ActivityHandler handler) {
        this.context = context;
    }

    public ConnectionFlow(ConnectionParams params, Context context, ConnectionParams fallbackParams) {
        this.context = context;
    }

    public void start(Callback callback) {
        try {
            context.getPackageManager().getPackageInfo(SPOTIFY_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            callback.onFailure(new IllegalStateException("The Spotify app is not installed", e));
            return;
        }
        callback.onConnected();
    }
}
