/*
 * Opens the advice screen from the after-sale screen on click, reporting the click to the
 * analytics agent first.
 */
package app.aftersale.ui;

import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.MeActivity.AdviceActivity;
import com.alvefen.system.MeActivity.ShouhouActivity;

public class OpenAdviceClickListener implements View.OnClickListener {

    public final ShouhouActivity activity;

    public OpenAdviceClickListener(ShouhouActivity activity) {
        this.activity = activity;
    }
    @Override
    @Instrumented
    public void onClick(final View v) {
        VdsAgent.onClick(this, v);
        // The explicit intent carries no extras, so AdviceActivity starts with no data from this
        // screen.
        Intent intents = new Intent(activity.getBaseContext(), AdviceActivity.class);
        activity.startActivity(intents);
    }
}
