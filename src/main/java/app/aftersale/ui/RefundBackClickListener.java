/*
 * Back handler for the refund screen: it reports the click to the GrowingIO agent, then finishes
 * TuiqianActivity without sending anything.
 */
package app.aftersale.ui;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.MeActivity.TuiqianActivity;

public class RefundBackClickListener implements View.OnClickListener {
    public final TuiqianActivity activity;

    public RefundBackClickListener(TuiqianActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.finish();
    }
}
