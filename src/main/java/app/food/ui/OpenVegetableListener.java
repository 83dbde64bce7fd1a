/*
 * Opens the vegetable picker from the meal screen, passing on the meal's date and the "Meal" extra
 * this screen received. It acts only when ClickState.canClick() allows it.
 */
package app.food.ui;

import android.content.Intent;
import android.view.View;

import app.state.ClickState;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.FoodsActivity.FoodsActivity;
import com.alvefen.system.FoodsActivity.addveg_activity;

public class OpenVegetableListener implements View.OnClickListener {
    public final FoodsActivity activity;

    public OpenVegetableListener(FoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // When the shared ClickState check refuses the tap, nothing happens beyond the analytics
        // call.
        if (ClickState.canClick()) {
            Intent intent;
            intent = new Intent(activity, addveg_activity.class);
            intent.putExtra("Date", activity.date);
            // The meal value is forwarded unchanged from this screen's own intent, so the picker
            // works on the same meal.
            intent.putExtra("Meal", activity.getIntent().getStringExtra("Meal"));
            activity.startActivity(intent);
        }
    }
}
