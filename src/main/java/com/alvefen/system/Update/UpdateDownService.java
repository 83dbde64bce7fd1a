/*
 * Downloads an APK in a started service and reports it through one status-bar notification.
 * onCreate fixes the target file path and gets the notification manager; onStartCommand reads the
 * download URL from the intent, posts a start notice and hands URL, path and a callback holding
 * this service to the download manager. postNotification shows a progress bar between 0 and 100
 * and, at 100 or more, attaches an install action that also opens the system installer at once.
 * apkPath is set in onCreate, so that must run before any download or install.
 */
package com.alvefen.system.Update;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.alvefen.system.R;

import app.download.DownloadManager;
import app.download.UpdateDownloadCallback;

import java.io.File;

/**
 * 后台下载新版本服务
 */
public class UpdateDownService extends Service {
    // 存储APK 地址
    public String apkPath;
    /**
     * Overwritten by every start command; null when the intent carries no apkUrl extra.
     */
    public String apkUrl;
    //通知栏管理器
    public NotificationManager notificationManager;


    /**
     * 绑定方法
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is driven only through start
        // commands.
        return null;
    }

    @Override
    public void onCreate() {
        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // One fixed path under the external storage root, reused for every download and later
        // handed to the installer.
        apkPath = Environment.getExternalStorageDirectory() + "/testDownload/test.apk";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * 发送开始下载通知
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        VdsAgent.onServiceStartCommand(this, intent, flags, startId);
        // A null intent is treated as failure: a failure notice is posted, the service stops
        // itself and START_NOT_STICKY keeps the system from restarting it without a new command.
        if (intent == null) {
            postNotification("下载失败", "下载失败原因", 0);
            stopSelf();
            return START_NOT_STICKY;
        }
        // 获取下载地址
        apkUrl = intent.getStringExtra("apkUrl");
        Log.i("TAG", "下载地址: " + apkUrl);
        // Progress 0 gives a notification with no progress bar and a non-installing tap action.
        postNotification(getString(R.string.update_start_download), getString(R.string.update_start_download), 0);
        startDownload();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 在指定服务上推送通知
     */
    public static void showNotification(UpdateDownService service, String ticker, String text, int progress) {
        // Lets code that holds only the service reference post through the same notification path.
        service.postNotification(ticker, text, progress);
    }

    /**
     * 推送通知
     *
     * @param ticker   通知文案
     * @param text     通知内容描述信息
     * @param progress 通知进度 0～100
     */
    @SuppressLint("NewApi")
    public final void postNotification(String ticker, String text, int progress) {
        Notification.Builder builder = null;
        PendingIntent contentIntent;
        // Channels exist only from API 26; creating a channel whose id already exists keeps the
        // existing one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channelOne = new NotificationChannel("com.primedu.cn", "Channel One", NotificationManager.IMPORTANCE_HIGH);
            channelOne.enableLights(true);
            channelOne.setLightColor(Color.RED);
            channelOne.setShowBadge(true);
            channelOne.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(channelOne);
            }
        }
        // The builder is only made on API 26 and above, so below that every builder step is
        // skipped and the method returns before notifying.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(this).setChannelId("com.primedu.cn");
        }
        if (builder != null) {
            builder.setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(),
                            R.mipmap.ic_launcher))
                    .setContentTitle("新版本下载");
        }
        // Only values strictly between 0 and 100 get a determinate bar, e.g. 45 shows 45 of 100; 0
        // or 100 and above pass max 0, which removes the bar.
        if (progress > 0 && progress < 100) {
            if (builder != null) {
                builder.setProgress(100, progress, false);
            }
        } else {
            if (builder != null) {
                builder.setProgress(0, 0, false);
            }
        }
        if (builder != null) {
            builder.setAutoCancel(false);
        }
        if (builder != null) {
            builder.setWhen(System.currentTimeMillis());
        }
        if (builder != null) {
            builder.setTicker(ticker);
        }
        // 设置事件点击处理，当下载完成时 点击时进行apk安装
        if (builder != null) {
            // At 100 or above the tap action is the installer intent, and building it also
            // launches the installer; below that, the tap targets an empty intent.
            if (progress >= 100) {
                contentIntent = createInstallIntent();
            } else {
                Intent intent = new Intent();
                VdsAgent.onPendingIntentGetActivityShortBefore(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                contentIntent = PendingIntent.getActivity(UpdateDownService.this,
                        0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                VdsAgent.onPendingIntentGetActivityShortAfter(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT, contentIntent);
            }
            builder.setContentIntent(contentIntent);
        }
        // 低版本系统未创建通知
        if (builder == null) {
            return;
        }
        final Notification notification = builder.getNotification();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.flags |= Notification.FLAG_NO_CLEAR;  // 表明在点击了通知栏中的"清除通知"后，此通知不清除
        // Id 0 is used on every call, so each post replaces the one notification instead of
        // stacking new ones.
        notificationManager.notify(0, notification);
        VdsAgent.onNotify(notificationManager, 0, notification);
    }

    /**
     * 安装新版本
     */
    public PendingIntent createInstallIntent() {
        Uri uri = FileProvider.getUriForFile(this, "com.alvefen.system.fileProvider",
                new File(apkPath)); //从uri标记文件的存放地址
        Intent install = new Intent(Intent.ACTION_VIEW);
        // A service is not an activity, so starting one from here needs FLAG_ACTIVITY_NEW_TASK;
        // the read grant lets the installer open the content URI.
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(install);
        VdsAgent.onPendingIntentGetActivityShortBefore(this, 0, install, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, install, PendingIntent.FLAG_UPDATE_CURRENT);
        VdsAgent.onPendingIntentGetActivityShortAfter(this, 0, install, PendingIntent.FLAG_UPDATE_CURRENT, contentIntent);
        //设置点击通知时的响应事件
        return contentIntent;
    }

    /**
     * 下载、更新UI
     */
    public final void startDownload() {
        // The same apkPath goes to the download manager and to createInstallIntent, so the install
        // step points at the download's target path.
        DownloadManager.getInstance().startDownload(apkUrl, apkPath, new UpdateDownloadCallback(this));
    }
}
