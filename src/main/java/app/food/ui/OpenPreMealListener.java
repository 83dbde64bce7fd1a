/*
 * Opens the pre-meal food picker from FoodsExtraActivity, passing the screen's time as "Date" and
 * a fixed "Meal" value. It acts only when ClickState.canClick() allows it.
 */
package app.food.ui;

import android.content.Intent;
import android.view.View;

import app.state.ClickState;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.FoodsActivity.FoodsExtraActivity;
import com.alvefen.system.FoodsActivity.addpre_activity;

public class OpenPreMealListener implements View.OnClickListener {
    public final FoodsExtraActivity activity;

    public OpenPreMealListener(FoodsExtraActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // When the shared ClickState check refuses the tap, only the analytics call runs.
        if (ClickState.canClick()) {
            Intent intent;
            intent = new Intent(activity, addpre_activity.class);
            // The date comes from the activity's time field, not from an intent extra.
            intent.putExtra("Date", activity.time);
            // The meal is always the string "5" here, whatever meal the current screen was opened
            // with.
            intent.putExtra("Meal", "5");
            activity.startActivity(intent);
        }
    }
}
