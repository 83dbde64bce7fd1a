/*
 * Closes the held addfruit_activity when the bound view is tapped, after the click has been
 * reported to VdsAgent.
 */
package app.food.ui;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.FoodsActivity.addfruit_activity;

/**
 * 完成按钮点击监听（addfruit_activity）
 */
public class AddFruitFinishClickListener implements View.OnClickListener {

    public final addfruit_activity activity;

    public AddFruitFinishClickListener(addfruit_activity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The tap is reported here, before finish() ends the screen.
        VdsAgent.onClick(this, v);
        activity.finish();
    }
}
