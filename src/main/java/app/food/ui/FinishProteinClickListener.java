/*
 * Click listener that reports the click to GrowingIO and then finishes the protein-picking screen,
 * which returns the user to the screen beneath it.
 */
package app.food.ui;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.FoodsActivity.addpro_activity;

public class FinishProteinClickListener implements View.OnClickListener {
    public final addpro_activity activity;

    public FinishProteinClickListener(addpro_activity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // The analytics hook runs on every click, before the screen is finished.
        VdsAgent.onClick(this, view);
        activity.finish();
    }
}
