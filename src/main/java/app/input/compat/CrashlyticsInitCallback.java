package app.input.compat;

import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

/**
 * One object serves two callbacks, and target's type depends on which runs: TaskCompletionSource for
 * then, CrashlyticsNativeComponentDeferredProxy for handle. Any other type throws ClassCastException.
 */
public final class CrashlyticsInitCallback implements Deferred.DeferredHandler<CrashlyticsNativeComponent>, Continuation<Object, Object> {
    public final Object target;

    public CrashlyticsInitCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public Object then(Task<Object> initTask) {
        TaskCompletionSource<Object> initResultHandler = (TaskCompletionSource<Object>) this.target;
        // A successful result goes to trySetResult. Otherwise a non-null exception goes to
        // trySetException, and a null one is dropped.
        if (initTask.isSuccessful()) {
            initResultHandler.trySetResult(initTask.getResult());
            return null;
        }
        if (initTask.getException() == null) {
            return null;
        }
        initResultHandler.trySetException(initTask.getException());
        return null;
    }

    @Override
    public void handle(Provider<CrashlyticsNativeComponent> deferredResult) {
        CrashlyticsNativeComponentDeferredProxy nativeComponentProxy = (CrashlyticsNativeComponentDeferredProxy) this.target;
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        nativeComponentProxy.availableNativeComponent.set(deferredResult.get());
    }
}
