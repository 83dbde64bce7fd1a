/*
 * Closes addzengji1_activity when the view is clicked. The click is passed to VdsAgent.onClick
 * first, then finish returns to the screen below it in the back stack.
 */
package app.food.ui;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.FoodsActivity.addzengji1_activity;

public class ZengjiFinishClickListener implements View.OnClickListener {
    public final addzengji1_activity activity;

    public ZengjiFinishClickListener(addzengji1_activity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.finish();
    }
}
