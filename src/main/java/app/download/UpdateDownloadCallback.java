/*
 * Connects download events to the update service's notification. Progress updates refresh it, and
 * completion or failure shows a final state and then stops the service.
 */
package app.download;

import android.util.Log;

import com.alvefen.system.R;
import com.alvefen.system.Update.UpdateDownService;

public class UpdateDownloadCallback implements DownloadCallback {
    public final UpdateDownService service;

    public UpdateDownloadCallback(UpdateDownService service) {
        this.service = service;
    }

    @Override
    public void onProgress(int progress, String msg) {
        Log.d("UpdateDownService", "onProgressChanged: " + progress);
        // The title and text are both the downloading string, and progress passes straight
        // through.
        UpdateDownService.showNotification(service, service.getString(R.string.update_downloading), service.getString(R.string.update_downloading), progress);
    }

    @Override
    public void onComplete(int progress, String msg) {
        // The int received here, named code in DownloadCallback, is only logged; the notification
        // is always shown at 100.
        Log.d("UpdateDownService", "onProgressChanged: " + progress);
        UpdateDownService.showNotification(service, service.getString(R.string.update_download_complete), service.getString(R.string.update_download_complete), 100);
        this.service.stopSelf();
    }

    @Override
    public void onError() {
        Log.d("UpdateDownService", "onProgressChanged: ");
        // Failure shows progress 0 with a reason text. Both final callbacks end the service with
        // stopSelf.
        UpdateDownService.showNotification(service, service.getString(R.string.update_download_failed), service.getString(R.string.update_download_failed_reason), 0);
        this.service.stopSelf();
    }
}
