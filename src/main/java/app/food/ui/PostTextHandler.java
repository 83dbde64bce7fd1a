/*
 * Hands the String in a message's obj to addpost1_activity.parseFoodsOf for this activity, on the
 * Looper of the thread that built the handler.
 */
package app.food.ui;

import android.os.Handler;
import android.os.Message;

import com.alvefen.system.FoodsActivity.addpost1_activity;

public class PostTextHandler extends Handler {
    public final addpost1_activity activity;

    public PostTextHandler(addpost1_activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Any obj that is not a String throws ClassCastException at this cast; null passes through
        // as null.
        addpost1_activity.parseFoodsOf(activity, (String) msg.obj);
    }
}
