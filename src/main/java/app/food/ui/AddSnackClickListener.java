/*
 * Opens addzengji1_activity from FoodsExtraActivity on a tap that ClickState.canClick() allows.
 * The screen gets the activity's time as "Date" and "7" as "Meal".
 */
package app.food.ui;

import android.content.Intent;
import android.view.View;

import app.state.ClickState;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.FoodsActivity.FoodsExtraActivity;
import com.alvefen.system.FoodsActivity.addzengji1_activity;

/**
 * 添加加餐点击监听（FoodsExtraActivity）
 */
public class AddSnackClickListener implements View.OnClickListener {

    public final FoodsExtraActivity activity;

    public AddSnackClickListener(FoodsExtraActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The click is reported before the canClick() check, so ignored taps are counted too.
        VdsAgent.onClick(this, v);
        // Continues only when canClick() returns true.
        if (ClickState.canClick()) {
            Intent intent = new Intent(activity, addzengji1_activity.class);
            intent.putExtra("Date", activity.time);
            // The target screen and this "Meal" value are the only differences from
            // AddPostClickListener.
            intent.putExtra("Meal", "7");
            activity.startActivity(intent);
        }
    }
}
