/*
 * Closes the held addrice_activity on a tap, after the click has been reported to VdsAgent.
 */
package app.food.ui;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.FoodsActivity.addrice_activity;

/**
 * 完成按钮点击监听（addrice_activity）
 */
public class FinishClickListener implements View.OnClickListener {

    /**
     * This is set once at construction, so an instance serves only the one screen it was built
     * for.
     */
    public final addrice_activity activity;

    public FinishClickListener(addrice_activity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.finish();
    }
}
