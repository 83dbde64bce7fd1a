/*
 * Closes addpost1_activity when the bound view is clicked, after passing the click to VdsAgent.
 */
package app.food.ui;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.FoodsActivity.addpost1_activity;

public class PostCloseClickListener implements View.OnClickListener {
    public final addpost1_activity activity;

    public PostCloseClickListener(addpost1_activity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // The VdsAgent call comes first, before the activity is asked to finish.
        VdsAgent.onClick(this, view);
        activity.finish();
    }
}
