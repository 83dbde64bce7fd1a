/*
 * Click handler that passes the click to VdsAgent and then finishes the MyfoodFragment_Activity it
 * was built with, so the view it is attached to closes that screen.
 */
package app.food;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.FoodFragmentActivity.MyfoodFragment_Activity;

public class FinishClickListener implements View.OnClickListener {
    public final MyfoodFragment_Activity activity;

    public FinishClickListener(MyfoodFragment_Activity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        activity.finish();
    }
}
