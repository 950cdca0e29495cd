// Stand-in for the obfuscated AndEngine engine: keeps the scene graph, draws nothing.
package org.andengine.d.e;

import android.util.Log;

/** Log: writes to android.util.Log with tag "AndEngine". */
public final class a {
    private static final String TAG = "AndEngine";

    private a() {
    }

    public static void a(final Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }

    public static void b(final String message) {
        Log.d(TAG, message);
    }

    public static void b(final String message, final Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
