// Stand-in for the crash-reporting SDK's native crash component.
package com.google.firebase.crashlytics.internal;

/**
 * Empty, unlike the Crashlytics interface, which declares methods.
 */
public interface CrashlyticsNativeComponent {
}
