package app;

import android.util.Log;

/* Error reporter of the app's library code: logs what it is given and never throws. */
public class Log2 {
    private static final Log2 instance = new Log2();

    public static Log2 get() {
        return instance;
    }

    public void report(Throwable th) {
        try {
            Log.w("Log2", th);
        } catch (Throwable e) {
        }
    }
}
