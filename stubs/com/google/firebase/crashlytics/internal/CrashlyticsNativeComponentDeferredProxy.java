// Stand-in for the crash-reporting SDK's proxy of the native crash component, set once available.
package com.google.firebase.crashlytics.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class CrashlyticsNativeComponentDeferredProxy {
    /**
     * Nothing in this class sets it; the Crashlytics proxy sets it itself.
     */
    public final AtomicReference<CrashlyticsNativeComponent> availableNativeComponent = new AtomicReference<>();
}
