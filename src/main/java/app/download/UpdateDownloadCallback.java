package app.download;

import android.util.Log;

import com.alvefen.system.Update.UpdateDownService;

public class UpdateDownloadCallback implements DownloadCallback {
    public final UpdateDownService service;

    public UpdateDownloadCallback(UpdateDownService service) {
        this.service = service;
    }

    @Override
    public void onProgress(int progress, String msg) {
        Log.d("UpdateDownService", "onProgressChanged: " + progress);
        UpdateDownService.showNotification(service, service.getString(2131558684), service.getString(2131558684), progress);
    }

    @Override
    public void onComplete(int progress, String msg) {
        Log.d("UpdateDownService", "onProgressChanged: " + progress);
        UpdateDownService.showNotification(service, service.getString(2131558682), service.getString(2131558682), 100);
        this.service.stopSelf();
    }

    @Override
    public void onError() {
        Log.d("UpdateDownService", "onProgressChanged: ");
        UpdateDownService.showNotification(service, service.getString(2131558680), service.getString(2131558681), 0);
        this.service.stopSelf();
    }
}
