/*
 * Passes the food-list reply string from the message to addpre_activity.parseFoodsOf for the held
 * activity.
 */
package app.food.ui;

import android.os.Handler;
import android.os.Message;

import com.alvefen.system.FoodsActivity.addpre_activity;

public class PreFoodsHandler extends Handler {
    public final addpre_activity activity;

    public PreFoodsHandler(addpre_activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        addpre_activity.parseFoodsOf(this.activity, (String) message.obj);
    }
}
