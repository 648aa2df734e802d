package app.input.compat;

import R1.i_2;
import R1.j_2;

import android.util.Log;

/**
 * One object serves two callbacks, and target's type depends on which runs: j_2 for c, e2.b_2 for
 * a. Any other type throws ClassCastException.
 */
public final class CrashlyticsInitCallback implements y2.a_2.a_3, R1.a_2 {
    public final Object target;

    public CrashlyticsInitCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public Object c(i_2 initTask) {
        j_2 initResultHandler = (j_2) this.target;
        // When k() is true, h() goes to c. Otherwise a non-null g() goes to b, and a null one is
        // dropped.
        if (initTask.k()) {
            initResultHandler.c(initTask.h());
            return null;
        }
        if (initTask.g() == null) {
            return null;
        }
        initResultHandler.b(initTask.g());
        return null;
    }

    @Override
    public void a(y2.b_2 deferredResult) {
        e2.b_2 crashlyticsNativeComponent = (e2.b_2) this.target;
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        crashlyticsNativeComponent.b.set((e2.a_2) deferredResult.get());
    }
}
