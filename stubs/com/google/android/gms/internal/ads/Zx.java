// Stand-in for the ads SDK's log call: writes the message to the log under the given tag.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class Zx {
    public static void f(String tag, String message) {
        Log.d(tag, message);
    }
}
