/*
 * Click listener holding one PriviteActivity; any click on the view it is attached to is reported
 * to VdsAgent and then closes that activity, whichever view was clicked.
 */
package app;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.PriviteActivity;

//点击后结束PriviteActivity的点击监听器
public class FinishActivityListener implements View.OnClickListener {
    public final PriviteActivity mActivity;

    public FinishActivityListener(PriviteActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public @Instrumented
    void onClick(View v) {
        VdsAgent.onClick(this, v);
        mActivity.finish();
    }
}
