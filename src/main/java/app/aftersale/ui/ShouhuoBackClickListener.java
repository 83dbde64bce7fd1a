/*
 * Back handler for the ShouhuoActivity screen: it reports the click to the GrowingIO agent, then
 * finishes the activity and returns to the previous screen.
 */
package app.aftersale.ui;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.MeActivity.ShouhuoActivity;

public class ShouhuoBackClickListener implements View.OnClickListener {
    public final ShouhuoActivity activity;

    public ShouhuoBackClickListener(ShouhuoActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.finish();
    }
}
