package app;

import android.util.Log;

/* Error reporter of the app's library code: logs what it is given and never throws. */
public class ErrorReporter {
    private static final ErrorReporter instance = new ErrorReporter();

    public static ErrorReporter get() {
        return instance;
    }

    public void report(Throwable th) {
        try {
            Log.w("ErrorReporter", th);
        } catch (Throwable e) {
        }
    }
}
