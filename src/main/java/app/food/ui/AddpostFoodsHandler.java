/*
 * Receives the food list body from the fetch task and passes the raw string to
 * addpost_activity.parseFoodsOf. It runs on the Looper of the thread that built the handler.
 */
package app.food.ui;

import android.os.Handler;
import android.os.Message;

import com.alvefen.system.FoodsActivity.addpost_activity;

public class AddpostFoodsHandler extends Handler {
    public final addpost_activity activity;

    public AddpostFoodsHandler(addpost_activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        addpost_activity.parseFoodsOf(activity, (String) msg.obj);
    }
}
