/*
 * Handler bound to a given Looper that forwards every message to the download task's listener.
 * Each message is therefore handled on that Looper's thread.
 */
package app.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class DownloadHandler extends Handler {
    public final DownloadTask.DownloadTaskListener callback;
    public final DownloadTask task;

    public DownloadHandler(DownloadTask.DownloadTaskListener callback, Looper looper, DownloadTask task) {
        super(looper);
        this.callback = callback;
        this.task = task;
    }

    @Override
    public void handleMessage(Message msg) {
        this.callback.onHandleMessage(msg);
    }
}
