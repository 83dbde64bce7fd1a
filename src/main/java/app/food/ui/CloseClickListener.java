/*
 * Reports each click to VdsAgent and then finishes the given addsnk_activity, closing that screen
 * without returning a result.
 */
package app.food.ui;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.FoodsActivity.addsnk_activity;

public class CloseClickListener implements View.OnClickListener {
    public final addsnk_activity activity;

    public CloseClickListener(addsnk_activity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.finish();
    }
}
