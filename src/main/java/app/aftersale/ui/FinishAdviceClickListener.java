/*
 * Closes the advice screen when its view is clicked, after reporting the click to the analytics
 * agent.
 */
package app.aftersale.ui;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.MeActivity.AdviceActivity;

public class FinishAdviceClickListener implements View.OnClickListener {

    public final AdviceActivity activity;

    public FinishAdviceClickListener(AdviceActivity activity) {
        this.activity = activity;
    }
    @Override
    @Instrumented
    public void onClick(final View v) {
        VdsAgent.onClick(this, v);
        // finish() pops this activity, returning the user to the screen beneath it on the back
        // stack.
        activity.finish();
    }
}
