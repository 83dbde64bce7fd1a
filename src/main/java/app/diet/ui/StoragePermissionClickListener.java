/*
 * Asks for external storage write permission when clicked, or starts the update download if it is
 * already granted. The click is first reported to VdsAgent.
 */
package app.diet.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.Main1Activity.Main1Activity;

public class StoragePermissionClickListener implements View.OnClickListener {

    public final Main1Activity activity;

    public StoragePermissionClickListener(Main1Activity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Activity.checkSelfPermission exists only from API 23, so this listener relies on running
        // at that level or higher.
        boolean result = activity.checkSelfPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED; //判断是否已经赋予权限
        if (!result) {//这里就是权限没打开情况
            // The grant result is delivered to the activity's onRequestPermissionsResult with
            // request code 111; the download is not started from here in that case.
            activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 111);
            activity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {//这就是权限打开的情况
            // Reached only when the permission is already granted at click time.
            Main1Activity.startUpdateDownload(activity);
        }
    }
}
