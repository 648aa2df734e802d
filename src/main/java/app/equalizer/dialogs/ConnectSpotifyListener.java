/*
 * Starts the connection flow from a dialog button. It builds a ConnectionFlow from fresh
 * ConnectionParams, the activity and an ActivityHandler, keeps the flow in
 * activity.connectionFlow, and starts it with a ConnectSpotifyCallback.
 */
package app.equalizer.dialogs;

import android.content.DialogInterface;

import com.frack.spotiq.MainActivity;

import connect.ConnectionFlow;
import handlers.ActivityHandler;
import params.ConnectionParams;

public final class ConnectSpotifyListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public ConnectSpotifyListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            // Dismissing first means the dialog closes even if building or starting the flow
            // throws.
            dialog.dismiss();
            ConnectionParams params = new ConnectionParams();
            // The handler is bound to this activity. The flow is assigned to
            // activity.connectionFlow before start runs, so that field refers to it while start
            // executes.
            ActivityHandler handler = new ActivityHandler(activity);
            (activity.connectionFlow = new ConnectionFlow(params, activity, handler)).start(new ConnectSpotifyCallback(activity));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any exception unchanged, checked ones included.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
