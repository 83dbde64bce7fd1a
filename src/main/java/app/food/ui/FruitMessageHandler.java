package app.food.ui;

import android.os.Handler;
import android.os.Message;

import com.alvefen.system.FoodsActivity.addfruit_activity;

/**
 * 水果结果处理Handler（addfruit_activity）
 */
public class FruitMessageHandler extends Handler {

    public final addfruit_activity activity;

    public FruitMessageHandler(addfruit_activity activity) {
        this.activity = activity;
    }

    /**
     * Passes the raw response string to addfruit_activity.parseFoodsOf on the Handler's thread.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        addfruit_activity.parseFoodsOf(activity, (String) msg.obj);
    }
}
