/*
 * Passes the String in a message's obj to addveg_activity.loadFoodsFor for this activity, on the
 * Looper of the thread that created the handler.
 */
package app.food.ui;

import android.os.Handler;
import android.os.Message;

import com.alvefen.system.FoodsActivity.addveg_activity;

public class VegTextHandler extends Handler {
    public final addveg_activity activity;

    public VegTextHandler(addveg_activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A non-String obj throws ClassCastException at this cast; a null obj passes through as
        // null.
        addveg_activity.loadFoodsFor(activity, (String) msg.obj);
    }
}
