/*
 * Fetches the micro-element list for one addpost_activity food and hands the raw reply to a
 * Handler. The food is picked by the index that message5 holds as a string. Its name is
 * URL-encoded and appended after the address returned by Backend.url, and the call goes through
 * the activity's OkHttp client.
 */
package app.food.ui;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.alvefen.system.Dao.Message5;
import com.alvefen.system.FoodsActivity.addpost_activity;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Objects;
import com.alvefen.system.Backend;

public class PostMicroFetchTask implements Runnable {
    public final addpost_activity activity;
    public final Message5 message5;
    public final Handler handler;

    public PostMicroFetchTask(addpost_activity activity, Message5 message5, Handler handler) {
        this.activity = activity;
        this.message5 = message5;
        this.handler = handler;
    }

    @Override
    public void run() {
        // A position of "3" picks the fourth food, and a name such as "red bean" is sent as
        // "red+bean".
        String foodName = URLEncoder.encode(addpost_activity.getFoods(this.activity).get(Integer.parseInt(message5.getPosition())).getFoodname());
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        builder.url(Backend.url("http://203.0.113.10:8080/foodapp/MicroElementServlet?Foodname=") + foodName);

        okhttp3.Request request = builder.build();
        okhttp3.Call call = addpost_activity.getHelper(this.activity).newCall(request);
        try {
            // execute() blocks until the reply arrives, so run() has to run on a worker thread,
            // not the main thread.
            okhttp3.Response response = call.execute();
            if (response.isSuccessful()) {
                Message msg = new Message();

                try {
                    // Below API 19 obj stays null, yet the message is still sent; a failed status
                    // or an IOException sends nothing.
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
