/*
 * Runs the four-tab home screen and an update check. onCreate marks the login as kept, builds one
 * fragment per tab, wires each tab view to showTab, and starts an UpdateCheckRunnable on its own
 * thread. Its answer reaches checkVersion, which offers a dialog when the server's versionCode is
 * newer. A granted result for request code 111 starts UpdateDownService with the stored apkUrl.
 */
package com.alvefen.system.Main1Activity;

import androidx.appcompat.app.AppCompatActivity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.alvefen.system.R;
import com.alvefen.system.Update.UpdateDownService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.diet.ui.DismissDialogClickListener;
import app.diet.ui.MainMessageHandler;
import app.diet.ui.StoragePermissionClickListener;
import app.diet.ui.UpdateCheckRunnable;
import app.download.ProgressMessageDialog;
import okhttp3.OkHttpClient;

/**
 * @desc 主界面: the home screen after login, one tab per fragment (diary, order, progress, me) shown in main_frame.
 */
public class Main1Activity extends AppCompatActivity {

    /**
     * fragments and tabs are parallel, so index i of one belongs with index i of the other;
     * showTab relies on both holding four non-null entries.
     */
    public Fragment[] fragments = new Fragment[4];

    public View[] tabs = new View[4];

    // 版本更新: UpdateCheckRunnable hands the UpdateServlet answer to checkVersion through this handler
    public Handler handler = new MainMessageHandler(this);
    public OkHttpClient httpClient = new OkHttpClient();
    /**
     * updateDialog and apkUrl are set by checkVersion and read by startUpdateDownload; both stay
     * null until a newer version is found.
     */
    public ProgressMessageDialog updateDialog;
    public String apkUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);

        // 已登录: MainActivity skips the login screen while "Tag" is stored, until logout clears it
        SharedPreferences prefs = getSharedPreferences("username", Context.MODE_PRIVATE);
        String username = prefs.getString("username", "");
        // With an empty stored name, the Tag entry is left as it was.
        if (!username.equals("")) {
            prefs.edit().putString("Tag", username).apply();
        }

        // one line per tab: [0] diary, [1] order, [2] progress, [3] me
        fragments[0] = new MyfoodFragment();
        fragments[1] = new FoodFragment();
        fragments[2] = new ProgressFragment();
        fragments[3] = new MeFragment();

        tabs[0] = findViewById(R.id.tab_myfood);
        tabs[1] = findViewById(R.id.tab_food);
        tabs[2] = findViewById(R.id.tab_progress);
        tabs[3] = findViewById(R.id.tab_me);
        for (int i = 0; i < tabs.length; i++) {
            // A final copy per iteration, so each listener keeps its own tab index.
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
        }
        // Tab 0 is committed first. The next transaction, which adds the order tab hidden, is
        // queued after it, so the diary stays the visible tab.
        showTab(0);
        // the order tab hears the diary's day (String events) from the start: added at once, hidden
        getFragmentManager().beginTransaction().add(R.id.main_frame, fragments[1]).hide(fragments[1]).commit();
        new Thread(new UpdateCheckRunnable(this)).start();
    }

    // 切换标签
    public void showTab(int index) {
        // Hides every added fragment other than the chosen one, then shows the chosen one if it is
        // already added, or adds it on first use, all in one commit. Fragments are created once
        // and reused, never replaced.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != fragments[index] && fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.main_frame, fragments[index]);
        }
        transaction.commit();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
    }

    public static OkHttpClient getHttpClient(Main1Activity activity) {
        return activity.httpClient;
    }

    public static ProgressMessageDialog getUpdateDialog(Main1Activity activity) {
        return activity.updateDialog;
    }

    // 检查版本: the update is offered only when the server's versionCode is above the app's own
    public static void checkVersion(Main1Activity activity, String result) {
        JsonObject update = new Gson().fromJson(result, JsonObject.class);
        int versionCode;
        try {
            // If the app's own package info cannot be read, nothing is offered.
            versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return;
        }
        // Example: a server versionCode of 12 against an installed 11 opens the dialog, while 11
        // or lower returns with nothing shown.
        if (update.get("versionCode").getAsInt() <= versionCode) {
            return;
        }
        activity.apkUrl = update.get("apkUrl").getAsString();
        // Each newer answer builds a fresh dialog and replaces the reference held in updateDialog.
        activity.updateDialog = new ProgressMessageDialog(activity);
        activity.updateDialog.setTitleText("发现新版本 " + update.get("versionName").getAsString());
        activity.updateDialog.setMessage("是否下载并安装新版本？");
        activity.updateDialog.setNegativeButton("取消", new DismissDialogClickListener(activity));
        activity.updateDialog.setPositiveButton("下载", new StoragePermissionClickListener(activity));
        activity.updateDialog.show();
    }

    // 后台下载新版本
    public static void startUpdateDownload(Main1Activity activity) {
        // Needs checkVersion to have found a newer version first, since this reads apkUrl and
        // dismisses updateDialog.
        Intent intent = new Intent(activity, UpdateDownService.class);
        intent.putExtra("apkUrl", activity.apkUrl);
        activity.startService(intent);
        activity.updateDialog.dismiss();
    }

    // 存储权限请求(111)的结果: granted starts the download
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked; a denial or any other request code does nothing.
        if (requestCode == 111 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startUpdateDownload(this);
        }
    }
}
