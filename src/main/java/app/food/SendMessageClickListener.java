/*
 * Click handler that passes the click to VdsAgent, posts a Message5 on the default EventBus, and
 * then finishes the activity. The Message5 is built from the activity intent's "position" extra. A
 * missing extra gives Message5 a null string.
 */
package app.food;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.Dao.Message5;
import com.alvefen.system.FoodFragmentActivity.description_foodActivity;

import org.greenrobot.eventbus.EventBus;

public class SendMessageClickListener implements View.OnClickListener {
    public final description_foodActivity activity;

    public SendMessageClickListener(description_foodActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        Message5 message5 = new Message5(activity.getIntent().getStringExtra("position"));
        EventBus.getDefault().post(message5);
        activity.finish();
    }
}
