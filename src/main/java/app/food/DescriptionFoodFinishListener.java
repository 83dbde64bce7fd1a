/*
 * Click handler that passes the click to VdsAgent and then finishes the description_foodActivity
 * it was built with, so the view it is attached to closes that screen.
 */
package app.food;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.FoodFragmentActivity.description_foodActivity;

public class DescriptionFoodFinishListener implements View.OnClickListener {
    public final description_foodActivity activity;

    public DescriptionFoodFinishListener(description_foodActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        activity.finish();
    }
}
