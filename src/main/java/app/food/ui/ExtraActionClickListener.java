/*
 * Reports a tap to VdsAgent and forwards it to FoodsExtraActivity.exitOrConfirm.
 */
package app.food.ui;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.FoodsActivity.FoodsExtraActivity;

/**
 * 额外功能点击监听（FoodsExtraActivity）
 */
public class ExtraActionClickListener implements View.OnClickListener {

    public final FoodsExtraActivity activity;

    public ExtraActionClickListener(FoodsExtraActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // This class does not choose between exiting and asking for confirmation; that choice is
        // left to exitOrConfirm.
        activity.exitOrConfirm();
    }
}
