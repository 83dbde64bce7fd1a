/*
 * Reports a tap to VdsAgent and then calls FoodsExtraActivity.exitOrConfirm. Despite its name,
 * this class does not refresh anything itself.
 */
package app.food.ui;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.FoodsActivity.FoodsExtraActivity;

/**
 * 额外功能点击监听（FoodsExtraActivity）
 */
public class ExtraRefreshClickListener implements View.OnClickListener {

    /**
     * This is the activity on which each tap calls exitOrConfirm. It is fixed in the constructor.
     */
    public final FoodsExtraActivity activity;

    public ExtraRefreshClickListener(FoodsExtraActivity activity) {
        this.activity = activity;
    }

    /**
     * Same action as ExtraActionClickListener; both delegate to exitOrConfirm.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.exitOrConfirm();
    }
}
