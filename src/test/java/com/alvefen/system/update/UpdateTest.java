/*
 * Checks the app's update path against the backend started in setUp, with a registered user logged
 * in. newerVersionOnServer writes a temporary copy of the backend data that reports version 2 and,
 * when asked, an APK of a given size, and points the backend at it through a system property.
 * Opening home leads to a ProgressMessageDialog offer; accepting it asks for storage permission
 * with request code 111, and the grant leads to an UpdateDownService start carrying the APK URL.
 * The tests build and run that service themselves, wait until it stops itself, then check its
 * notification and the install intent. tearDown clears the property so later tests see the default
 * data.
 */
package com.alvefen.system.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.alvefen.system.MainActivity;
import com.alvefen.system.Main1Activity.Main1Activity;
import com.alvefen.system.R;
import com.alvefen.system.TestSupport;
import com.alvefen.system.Update.UpdateDownService;

import app.BaseActivity;
import app.diet.ui.UpdateCheckRunnable;
import app.download.ProgressMessageDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Issue 13, jobs 1-5: the update offer, its download, a failed download, no offer, push intents and the exit broadcast. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    /**
     * The application used for shadows, notifications and broadcasts.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The backend's base URL; the expected APK address is built from it.
     */
    private String base;

    @Before
    public void setUp() {
        base = TestSupport.startBackend();
        TestSupport.logIn(TestSupport.newRegisteredUser());
    }

    @After
    public void tearDown() {
        // Removes what newerVersionOnServer set, so a version-2 copy does not carry into the next
        // test in the same JVM.
        System.clearProperty("alvefen.backend.data");
    }

    /** Points the stand-in at a copy of its data with version 2 (an APK of apkSize bytes, none when 0). */
    private void newerVersionOnServer(int apkSize) throws Exception {
        Path dir = Files.createTempDirectory("update");
        Files.createDirectories(dir.resolve("image"));
        // The replace matches only that exact text; if data.json were formatted otherwise, the
        // copy would still say version 1 and no offer would appear.
        Files.writeString(dir.resolve("data.json"), Files.readString(Path.of("stubs/server/data.json"))
                .replace("\"versionCode\": 1, \"versionName\": \"1.0\"", "\"versionCode\": 2, \"versionName\": \"2.0\""));
        // With apkSize 0 no APK file is written, so a download of it fails;
        // failedDownloadShowsTheFailureAndStops relies on this.
        if (apkSize > 0) {
            Files.write(dir.resolve("image/alvefen.apk"), new byte[apkSize]);
        }
        System.setProperty("alvefen.backend.data", dir.toString());
    }

    private ProgressMessageDialog waitForOffer() {
        // The offer shows after a check in the background, so the test waits for it.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressMessageDialog);
        return (ProgressMessageDialog) ShadowDialog.getLatestDialog();
    }

    private Notification lastNotification() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the notification with id 0 from the shadow NotificationManager.
        return shadowOf(nm).getNotification(0);
    }

    @Test
    public void homeOffersTheNewVersionAndCancelClosesIt() throws Exception {
        newerVersionOnServer(40);
        Robolectric.buildActivity(Main1Activity.class).setup();
        Dialog offer = waitForOffer();
        assertTrue(offer.isShowing());
        // The offer's title must carry the new versionName.
        assertTrue(((TextView) offer.findViewById(R.id.dialog_title)).getText().toString().contains("2.0"));
        offer.findViewById(R.id.dialog_negative).performClick();
        assertFalse(offer.isShowing());
    }

    @Test
    public void downloadSavesTheApkAndSendsTheInstallIntent() throws Exception {
        newerVersionOnServer(100_000);
        Main1Activity home = Robolectric.buildActivity(Main1Activity.class).setup().get();
        waitForOffer().findViewById(R.id.dialog_positive).performClick();
        // Accepting first asks for storage permission with code 111 rather than starting the
        // download.
        assertEquals(111, shadowOf(home).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric does not call back after a permission request, so the test delivers the
        // grant itself.
        home.onRequestPermissionsResult(111, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});

        // The service start is only recorded on the application; the service is built from that
        // intent next.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(base + "/image/alvefen.apk", start.getStringExtra("apkUrl"));
        UpdateDownService service = Robolectric.buildService(UpdateDownService.class, start).create().startCommand(0, 1).get();
        // The download runs off the main thread; stopping itself marks its end.
        TestSupport.waitFor(() -> shadowOf(service).isStoppedBySelf());

        File apk = new File(service.apkPath);
        assertArrayEquals(new byte[100_000], Files.readAllBytes(apk.toPath()));
        assertTrue(ShadowLog.getLogsForTag("UpdateDownService").stream()
                .anyMatch(l -> l.msg.matches("onProgressChanged: [1-9][0-9]?")));
        assertEquals(app.getString(R.string.update_download_complete), lastNotification().tickerText.toString());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install intent must carry the FileProvider URI of the saved file under that
        // authority.
        assertEquals(FileProvider.getUriForFile(app, "com.alvefen.system.fileProvider", apk), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void failedDownloadShowsTheFailureAndStops() throws Exception {
        newerVersionOnServer(0);
        Intent start = new Intent(app, UpdateDownService.class).putExtra("apkUrl", base + "/image/alvefen.apk");
        // The service is started directly with a URL whose file does not exist.
        UpdateDownService service = Robolectric.buildService(UpdateDownService.class, start).create().startCommand(0, 1).get();
        TestSupport.waitFor(() -> shadowOf(service).isStoppedBySelf());
        assertEquals(app.getString(R.string.update_download_failed), lastNotification().tickerText.toString());

        // the failed download does not block the next one
        newerVersionOnServer(40);
        // The same start intent, now that the APK exists, gives a fresh service that must
        // complete.
        UpdateDownService again = Robolectric.buildService(UpdateDownService.class, start).create().startCommand(0, 1).get();
        TestSupport.waitFor(() -> shadowOf(again).isStoppedBySelf());
        assertEquals(app.getString(R.string.update_download_complete), lastNotification().tickerText.toString());
    }

    @Test
    public void sameVersionOffersNothing() {
        Main1Activity home = Robolectric.buildActivity(Main1Activity.class).setup().get();
        // Runs the check on the test thread with the unchanged data, then idles so any dialog it
        // posts would show.
        new UpdateCheckRunnable(home).run();
        shadowOf(Looper.getMainLooper()).idle();
        // Only an offer dialog fails the test; any other latest dialog, or none, passes.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressMessageDialog);
    }

    @Test
    public void pushIntentIsLoggedAndExitBroadcastClosesScreens() {
        // The receiver is reached through the app's package and a category equal to it; the custom
        // message must be logged under the JPush tag.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(app.getPackageName())
                .addCategory("com.alvefen.system").putExtra("cn.jpush.android.MESSAGE", "hello"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("JPush").stream()
                .anyMatch(l -> l.msg.equals("[MyReceiver] 接收到推送下来的自定义消息: hello")));
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .addCategory("com.alvefen.system"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("JPush").stream().anyMatch(l -> l.msg.equals("[MyReceiver] 用户点击打开了通知")));

        TestSupport.session().edit().remove("Tag").commit();
        MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
        BaseActivity other = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // One exit broadcast must finish both open activities.
        app.sendBroadcast(new Intent("net.example.exitapp"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.isFinishing());
        assertTrue(other.isFinishing());
    }
}
