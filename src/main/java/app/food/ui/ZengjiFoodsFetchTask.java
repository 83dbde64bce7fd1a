/*
 * Requests the whole food list for addzengji1_activity on a background thread, through the client
 * from getHelper, and sends the raw body to the given Handler. A message is sent only for a
 * successful response read on KITKAT or later. An IOException, a non-success status or an older
 * SDK leaves the handler without any message.
 */
package app.food.ui;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.alvefen.system.FoodsActivity.addzengji1_activity;

import java.io.IOException;
import com.alvefen.system.Backend;

public class ZengjiFoodsFetchTask implements Runnable {
    public final addzengji1_activity activity;
    public final Handler handler;

    public ZengjiFoodsFetchTask(addzengji1_activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        builder.url(Backend.url("http://203.0.113.10:8080/foodapp/FoodsServlet?Foods"));
        okhttp3.Request request = builder.build();

        okhttp3.Call call = addzengji1_activity.getHelper(activity).newCall(request);
        try {
            // execute blocks until the server replies, so this Runnable has to run off the main
            // thread.
            okhttp3.Response response = call.execute();
            if (response.isSuccessful()) {
                Message msg = new Message();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    try {
                        // string() reads the whole body. A read failure is caught below, and then
                        // no message is sent.
                        msg.obj = response.body().string();
                        handler.sendMessage(msg);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
