package app.download;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class DownloadManager {
    /**
     * Eager singleton. The cached pool creates threads as tasks need them.
     */
    public static DownloadManager instance = new DownloadManager();
    public ThreadPoolExecutor executor;
    public DownloadTask task;

    public DownloadManager() {
        executor = (ThreadPoolExecutor) Executors.newCachedThreadPool();
    }

    public static DownloadManager getInstance() {
        return instance;
    }

    public final void ensureFileExists(String filePath) {
        // The directory is everything up to and including the last "/"; mkdirs creates its missing parents too.
        String dirStr = filePath.substring(0, filePath.lastIndexOf("/")+1);
        File dirFile = new File(dirStr);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        File file = new File(filePath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void startDownload(String url, String filePath, DownloadCallback callback) {
        // One download at a time: a call returns at once while a task runs (the task clears
        // itself when it ends).
        if (this.task != null) {
            return;
        }
        ensureFileExists(filePath);
        this.task = new DownloadTask(url, filePath, callback);
        executor.submit(this.task);
    }
}
