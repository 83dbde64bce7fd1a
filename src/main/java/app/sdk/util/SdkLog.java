/*
 * One eagerly built logger writing to the Android log under the tag SdkLog.
 */
package app.sdk.util;

import android.util.Log;

/* Logger of the app's library code. */
public class SdkLog {
    private static final SdkLog instance = new SdkLog();

    public static SdkLog getInstance() {
        return instance;
    }

    public void error(Throwable th) {
        Log.e("SdkLog", "error", th);
    }

    public void debug(Object msg) {
        // A Throwable keeps its stack trace; anything else, null included, goes through
        // String.valueOf.
        if (msg instanceof Throwable) {
            Log.d("SdkLog", "debug", (Throwable) msg);
        } else {
            Log.d("SdkLog", String.valueOf(msg));
        }
    }
}
