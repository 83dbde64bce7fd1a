/*
 * Opens addpost_activity from FoodsExtraActivity on a tap, but only when ClickState.canClick()
 * allows it. The new screen gets the activity's time as "Date" and the fixed value "6" as "Meal".
 */
package app.food.ui;

import android.content.Intent;
import android.view.View;

import app.state.ClickState;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.FoodsActivity.FoodsExtraActivity;
import com.alvefen.system.FoodsActivity.addpost_activity;

/**
 * 添加点击监听（FoodsExtraActivity）
 */
public class AddPostClickListener implements View.OnClickListener {

    public final FoodsExtraActivity activity;

    public AddPostClickListener(FoodsExtraActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The click is reported even when the canClick() gate then ignores the tap.
        VdsAgent.onClick(this, v);
        // The screen opens only when canClick() returns true; otherwise the tap is ignored.
        if (ClickState.canClick()) {
            Intent intent = new Intent(activity, addpost_activity.class);
            // activity.time is read when the tap happens, so a change to time before the tap is
            // picked up.
            intent.putExtra("Date", activity.time);
            intent.putExtra("Meal", "6");
            activity.startActivity(intent);
        }
    }
}
