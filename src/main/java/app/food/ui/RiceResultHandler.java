package app.food.ui;

import android.os.Handler;
import android.os.Message;

import com.alvefen.system.FoodsActivity.addrice_activity;

/**
 * 主食结果处理Handler（addrice_activity）
 */
public class RiceResultHandler extends Handler {

    public final addrice_activity activity;

    public RiceResultHandler(addrice_activity activity) {
        this.activity = activity;
    }

    /**
     * Runs on the thread that owns this Handler and passes the raw response string to addrice_activity.loadFoodsFor.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        addrice_activity.loadFoodsFor(activity, (String) msg.obj);
    }
}
