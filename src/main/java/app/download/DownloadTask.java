/*
 * The constructor builds a DownloadHandler on the main looper. Its listener forwards every message
 * to handleDownloadMessage, so run() only posts messages and the callback runs on the main looper.
 * run() streams the body into the file in 8192-byte chunks. It posts progress whenever the whole
 * percentage rises while still below 100, then one completion carrying 100. A non-200 reply or an
 * IOException posts an error instead. handleDownloadMessage clears DownloadManager's current task
 * on completion or error, then calls the matching callback method.
 */
package app.download;

import android.os.Looper;
import android.os.Message;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL to the given file path on the pool thread; progress, completion and errors reach the
 * callback on the main thread through a DownloadHandler.
 */
public class DownloadTask implements Runnable {
    public static final int MSG_PROGRESS = 1;
    public static final int MSG_COMPLETE = 2;
    public static final int MSG_ERROR = 3;

    public final String url;
    public final String path;
    public final DownloadCallback callback;
    public final DownloadHandler handler;

    public DownloadTask(String url, String path, DownloadCallback callback) {
        this.url = url;
        this.path = path;
        this.callback = callback;
        this.handler = new DownloadHandler(new DownloadTaskListener() {
            @Override
            public void onHandleMessage(Message msg) {
                handleDownloadMessage(msg);
            }
        }, Looper.getMainLooper(), this);
    }

    @Override
    public void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Both timeouts are 8000 ms; a longer stall surfaces as an IOException and an error
            // message.
            connection.setConnectTimeout(8000);
            connection.setReadTimeout(8000);
            // Any code other than 200 is an error, posted before the output file is opened.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                handler.sendEmptyMessage(MSG_ERROR);
                return;
            }
            // This is -1 when the reply has no length; progress then stays 0, and only the
            // completion message is sent.
            long length = connection.getContentLengthLong();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(path);
            byte[] buffer = new byte[8192];
            long done = 0;
            int last = 0;
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                done += len;
                // Example: 4096 of 10000 bytes gives 409600 / 10000 = 40; multiplying before
                // dividing keeps the whole percentage.
                int progress = length > 0 ? (int) (done * 100 / length) : 0;
                // Only rises are posted, so there are at most 99 progress messages; 100 is left
                // for the completion message.
                if (progress > last && progress < 100) {
                    last = progress;
                    handler.sendMessage(handler.obtainMessage(MSG_PROGRESS, progress, 0, path));
                }
            }
            out.close();
            in.close();
            // Completion carries the path as obj, like the progress messages, so onComplete gets
            // the file location.
            handler.sendMessage(handler.obtainMessage(MSG_COMPLETE, 100, 0, path));
        } catch (IOException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(MSG_ERROR);
        }
    }

    public void handleDownloadMessage(Message msg) {
        // done or failed, the manager is free for the next download
        if (msg.what != MSG_PROGRESS) {
            DownloadManager.getInstance().task = null;
        }
        switch (msg.what) {
            case MSG_PROGRESS:
                callback.onProgress(msg.arg1, (String) msg.obj);
                break;
            case MSG_COMPLETE:
                callback.onComplete(msg.arg1, (String) msg.obj);
                break;
            case MSG_ERROR:
                callback.onError();
                break;
        }
    }

    /**
     * Receives every message that DownloadHandler handles.
     */
    public interface DownloadTaskListener {
        void onHandleMessage(Message msg);
    }
}
