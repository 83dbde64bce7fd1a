/*
 * Closes addpost_activity when the view is clicked. The click is first passed to VdsAgent.onClick,
 * then finish returns to the screen below it in the back stack.
 */
package app.food.ui;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.FoodsActivity.addpost_activity;

public class AddpostFinishClickListener implements View.OnClickListener {
    public final addpost_activity activity;

    public AddpostFinishClickListener(addpost_activity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.finish();
    }
}
