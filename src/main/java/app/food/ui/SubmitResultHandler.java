/*
 * Passes every message's obj, cast to String, to addsnk_activity.loadFoodsFor for the held
 * activity whatever its what code. A non-String obj throws ClassCastException.
 */
package app.food.ui;

import android.os.Handler;
import android.os.Message;

import com.alvefen.system.FoodsActivity.addsnk_activity;

public class SubmitResultHandler extends Handler {
    public final addsnk_activity activity;

    public SubmitResultHandler(addsnk_activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        addsnk_activity.loadFoodsFor(activity, (String) msg.obj);
    }
}
