/*
 * Fetches the micro-element list for one addzengji1_activity food and hands the raw reply to a
 * Handler. It differs from ZengjiMicroFetchTask in taking the index from a Message5 string and in
 * sending nothing on a failed status or IOException.
 */
package app.food.ui;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.alvefen.system.Dao.Message5;
import com.alvefen.system.FoodsActivity.addzengji1_activity;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Objects;
import com.alvefen.system.Backend;

public class ZengjiMicroFetchRunnable implements Runnable {
    public final addzengji1_activity activity;
    public final Message5 message;
    public final Handler handler;

    public ZengjiMicroFetchRunnable(addzengji1_activity activity, Message5 message, Handler handler) {
        this.activity = activity;
        this.message = message;
        this.handler = handler;
    }

    @Override
    public void run() {
        // A position of "2" picks the third food, and a name such as "a b" is sent as "a+b". A
        // position that is not a number throws NumberFormatException before any request is made.
        String foodName = URLEncoder.encode(addzengji1_activity.getFoods(this.activity).get(Integer.parseInt(message.getPosition())).getFoodname());
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        builder.url(Backend.url("http://203.0.113.10:8080/foodapp/MicroElementServlet?Foodname=") + foodName);

        okhttp3.Request request = builder.build();
        okhttp3.Call call = addzengji1_activity.getHelper(this.activity).newCall(request);
        try {
            // execute() blocks, so run() has to run off the main thread.
            okhttp3.Response response = call.execute();
            if (response.isSuccessful()) {
                Message msg = new Message();

                try {
                    // Below API 19 the message still goes out, with obj null.
                    if (Build.VERSION.SDK_INT >= 19) {
                        okhttp3.ResponseBody body = response.body();
                        Objects.requireNonNull(body);
                        msg.obj = body.string();
                    }
                    this.handler.sendMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e2) {
            e2.printStackTrace();
        }
    }
}
