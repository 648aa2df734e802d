// Stand-in for the crash-reporting service's exception recorder: records to the log only.
package logging;

import android.util.Log;

public final class ExceptionLogger {
    private static final ExceptionLogger INSTANCE = new ExceptionLogger();

    public static ExceptionLogger getInstance() {
        return INSTANCE;
    }

    public void record(Throwable error) {
        Log.e("ExceptionLogger", "Recorded exception", error);
    }
}
