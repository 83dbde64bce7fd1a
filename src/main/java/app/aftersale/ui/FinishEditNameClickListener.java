/*
 * Closes the edit-name screen when its view is clicked, after reporting the click to the analytics
 * agent.
 */
package app.aftersale.ui;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.MeActivity.EditNameActivity;

public class FinishEditNameClickListener implements View.OnClickListener {

    public final EditNameActivity activity;

    public FinishEditNameClickListener(EditNameActivity activity) {
        this.activity = activity;
    }
    @Override
    @Instrumented
    public void onClick(final View v) {
        VdsAgent.onClick(this, v);
        // finish() pops this activity without saving anything typed in the name fields.
        activity.finish();
    }
}
