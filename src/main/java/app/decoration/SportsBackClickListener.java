/*
 * Handles the back control of the sports screen. It returns an empty Intent with the back result
 * code, rather than the code used when saving, and closes the activity.
 */
package app.decoration;

import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.SportsActivity.SportsActivity;

public class SportsBackClickListener implements View.OnClickListener {
    public final SportsActivity activity;

    public SportsBackClickListener(SportsActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        Intent data=new Intent();
        // setResult runs before finish() so the caller sees this code.
        activity.setResult(SportsActivity.getBackResultCode(activity), data);
        activity.finish();
    }
}
