/*
 * Closes the sports detail dialog when its back control is tapped, after reporting the click to
 * the GrowingIO agent.
 */
package app.decoration;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.SportsActivity.SportsActivity;

public class DismissClickListener implements View.OnClickListener {
    public final SportsDetailDialog owner;

    public DismissClickListener(SportsDetailDialog owner) {
        this.owner = owner;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Dismisses the dialog stored on the activity, which SportsItemClickListener replaces on
        // every item tap.
        SportsActivity.getDetailDialog(owner.host.activity).dismiss();
    }
}
