/*
 * Handler for the food-list download that passes the raw body string in obj to
 * addpro_activity.parseFoodsOf, on the thread this handler belongs to.
 */
package app.food.ui;

import android.os.Handler;
import android.os.Message;

import com.alvefen.system.FoodsActivity.addpro_activity;

public class ProteinResultHandler extends Handler {
    public final addpro_activity activity;

    public ProteinResultHandler(addpro_activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The cast expects a String; a message with a null obj passes null through to
        // parseFoodsOf.
        addpro_activity.parseFoodsOf(activity, (String) msg.obj);
    }
}
