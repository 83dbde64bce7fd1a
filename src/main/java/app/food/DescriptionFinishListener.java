/*
 * Click handler that passes the click to VdsAgent and then finishes the descriptionActivity it was
 * built with, so the view it is attached to closes that screen.
 */
package app.food;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.FoodFragmentActivity.descriptionActivity;

public class DescriptionFinishListener implements View.OnClickListener {
    public final descriptionActivity activity;

    public DescriptionFinishListener(descriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        activity.finish();
    }
}
