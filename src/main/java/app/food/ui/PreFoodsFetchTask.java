/*
 * Fetches the food list for addpre_activity with one blocking OkHttp call through the activity's
 * client. It passes the reply body, as a string, to a Handler.
 */
package app.food.ui;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.alvefen.system.FoodsActivity.addpre_activity;

import java.io.IOException;
import java.util.Objects;
import com.alvefen.system.Backend;

public class PreFoodsFetchTask implements Runnable {
    public final addpre_activity activity;
    public final Handler handler;

    public PreFoodsFetchTask(addpre_activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        builder.url(Backend.url("http://203.0.113.10:8080/foodapp/FoodsServlet?Foods"));

        okhttp3.Request request = builder.build();
        okhttp3.Call call = addpre_activity.getHelper(this.activity).newCall(request);
        try {
            okhttp3.Response response = call.execute();
            if (response.isSuccessful()) {
                Message message = new Message();
                // Unlike the micro-element fetches, no message is sent below API 19, and none on a
                // failed status or an IOException, so the handler then never runs.
                if (Build.VERSION.SDK_INT >= 19) {
                    try {
                        okhttp3.ResponseBody body = response.body();
                        Objects.requireNonNull(body);
                        // string() reads the whole body; the message is sent only after that read
                        // succeeds.
                        message.obj = body.string();
                        this.handler.sendMessage(message);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (IOException e2) {
            e2.printStackTrace();
        }
    }
}
