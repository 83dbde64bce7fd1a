/*
 * Click listener for MainActivity that starts WebView_Privite with the "Tag" extra set to the
 * string "1", mirroring OpenWebViewListener, which passes "0". The extra is put as a String, so it
 * has to be read back as a String extra.
 */
package app;

import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.MainActivity;
import com.alvefen.system.WebView_Privite;

//点击后以Tag "1" 打开WebView_Privite页面的点击监听器
public class OpenWebViewTagListener implements View.OnClickListener {
    public final MainActivity activity;

    public OpenWebViewTagListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public @Instrumented
    void onClick(View v) {
        VdsAgent.onClick(this, v);
        Intent intent1 = new Intent(activity, WebView_Privite.class);
        intent1.putExtra("Tag", "1");
        activity.startActivity(intent1);
    }
}
