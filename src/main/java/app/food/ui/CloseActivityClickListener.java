/*
 * Closes addpre_activity when the view it is attached to is clicked.
 */
package app.food.ui;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.FoodsActivity.addpre_activity;

public class CloseActivityClickListener implements View.OnClickListener {
    public final addpre_activity activity;

    public CloseActivityClickListener(addpre_activity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // The click is passed to VdsAgent before finish() ends the screen.
        VdsAgent.onClick(this, view);
        this.activity.finish();
    }
}
