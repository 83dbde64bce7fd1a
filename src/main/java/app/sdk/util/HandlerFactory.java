package app.sdk.util;

import android.os.Handler;
import android.os.HandlerThread;

public class HandlerFactory {
    /* A handler on the looper of its own new thread named threadName. */
    public static Handler newHandler(String threadName, Handler.Callback callback) {
        HandlerThread thread = new HandlerThread(threadName);
        thread.start();
        return new Handler(thread.getLooper(), callback);
    }
}
