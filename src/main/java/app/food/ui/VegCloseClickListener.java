/*
 * Closes addveg_activity when the bound view is clicked, first passing the click to VdsAgent.
 */
package app.food.ui;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.FoodsActivity.addveg_activity;

public class VegCloseClickListener implements View.OnClickListener {
    public final addveg_activity activity;

    public VegCloseClickListener(addveg_activity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // VdsAgent gets the click before finish is requested.
        VdsAgent.onClick(this, v);
        activity.finish();
    }
}
