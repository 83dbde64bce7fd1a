/*
 * Receives messages on the handler's looper and passes the String in msg.obj to
 * Main1Activity.checkVersion for the given activity.
 */
package app.diet.ui;

import android.os.Handler;
import android.os.Message;

import com.alvefen.system.Main1Activity.Main1Activity;

public class MainMessageHandler extends Handler {

    public final Main1Activity activity;

    public MainMessageHandler(Main1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // obj must be a String or null; any other type throws ClassCastException here.
        String result = (String) msg.obj;
        Main1Activity.checkVersion(activity, result);
    }
}
