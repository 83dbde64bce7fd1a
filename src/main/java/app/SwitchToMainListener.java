/*
 * Click listener on the PriviteActivity screen. It starts MainActivity, writes "1" under PriTag in
 * the preferences returned by PriviteActivity.getSharedPrefs, and then finishes the current screen
 * so that Back does not return to it.
 */
package app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.MainActivity;
import com.alvefen.system.PriviteActivity;

//点击后打开MainActivity、记录PriTag并结束当前页面的点击监听器
public class SwitchToMainListener implements View.OnClickListener {
    public final PriviteActivity mActivity;

    public SwitchToMainListener(PriviteActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public @Instrumented
    void onClick(View v) {
        VdsAgent.onClick(this, v);
        Intent intent = new Intent(mActivity, MainActivity.class);
        mActivity.startActivity(intent);
        // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
        // the flag is already visible even though finish() follows immediately.
        SharedPreferences.Editor pri = PriviteActivity.getSharedPrefs(mActivity).edit();
        pri.putString("PriTag", "1");
        pri.apply();
        mActivity.finish();
    }
}
