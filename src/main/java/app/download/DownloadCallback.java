/*
 * Receives download outcomes: progress updates, completion with a code and a message, or an error.
 */
package app.download;

public interface DownloadCallback {
    void onComplete(int code, String msg);

    void onProgress(int progress, String msg);

    void onError();
}
