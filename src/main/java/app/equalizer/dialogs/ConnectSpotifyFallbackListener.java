/*
 * Starts a fallback connection flow from a dialog button. It builds a ConnectionFlow from two
 * fresh ConnectionParams and the activity, stores the flow in activity.connectionFlow, and starts
 * it with a ConnectSpotifyFallbackCallback flagged true.
 */
package app.equalizer.dialogs;

import android.content.DialogInterface;

import com.frack.spotiq.MainActivity;

import connect.ConnectionFlow;
import params.ConnectionParams;

public final class ConnectSpotifyFallbackListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public ConnectSpotifyFallbackListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            // Dismissing first means the dialog closes even if building or starting the flow
            // throws.
            dialog.dismiss();
            // The flow is assigned to the activity field before start runs, so the field already
            // refers to it while start executes.
            ConnectionParams params = new ConnectionParams();
            ConnectionParams extraParams = new ConnectionParams();
            (activity.connectionFlow = new ConnectionFlow(params, activity, extraParams)).start(new ConnectSpotifyFallbackCallback(activity, true));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any exception unchanged, checked ones included.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
