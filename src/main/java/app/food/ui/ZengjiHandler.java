/*
 * Receives the food list body from the fetch task and passes the raw string to
 * addzengji1_activity.loadFoodsFor. It runs on the Looper of the thread that built the handler.
 */
package app.food.ui;

import android.os.Handler;
import android.os.Message;

import com.alvefen.system.FoodsActivity.addzengji1_activity;

public class ZengjiHandler extends Handler {
    public final addzengji1_activity activity;

    public ZengjiHandler(addzengji1_activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        addzengji1_activity.loadFoodsFor(activity, (String) msg.obj);
    }
}
