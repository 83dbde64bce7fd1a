/*
 * Requests micro-element data for one addpro_activity food and posts the reply text to the Handler
 * as msg.obj. The food is chosen by the position string carried in a Message5. Its name is
 * URL-encoded and appended to the servlet address, and the call blocks in execute(), so this
 * Runnable belongs on a worker thread.
 */
package app.food.ui;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.alvefen.system.Dao.Message5;
import com.alvefen.system.FoodsActivity.addpro_activity;

import java.io.IOException;
import java.net.URLEncoder;
import com.alvefen.system.Backend;

/**
 * 网络请求：获取微量元素（addpro_activity）
 */
public class MicroElementFetchTask implements Runnable {

    public final addpro_activity activity;
    public final Message5 message;
    public final Handler handler;

    public MicroElementFetchTask(addpro_activity activity, Message5 message, Handler handler) {
        this.activity = activity;
        this.message = message;
        this.handler = handler;
    }

    @Override
    public void run() {
        // getPosition() must be a decimal index within the food list. For example, "2" selects the
        // third food, while text like "abc" throws NumberFormatException before any request is
        // made.
        String foodName = addpro_activity.getFoods(activity).get(Integer.parseInt(message.getPosition())).getFoodname();
        // The one-argument URLEncoder.encode uses the platform default charset and turns spaces
        // into '+', so "brown rice" is sent as brown+rice.
        String urlFoodName = URLEncoder.encode(foodName);
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        // The encoded name is appended after Backend.url returns, so only the base address passes
        // through it.
        String url = Backend.url("http://203.0.113.10:8080/nutrition/MicroElementServlet?Foodname=") + urlFoodName;
        builder.url(url);
        okhttp3.Request request = builder.build();
        okhttp3.Call call = addpro_activity.getHelper(activity).newCall(request);
        try {
            okhttp3.Response response = call.execute();
            if (response.isSuccessful()) {
                Message msg = new Message();
                try {
                    if (Build.VERSION.SDK_INT >= 19) {
                        msg.obj = response.body().string();
                    }
                    // Unlike the food-list tasks, this sends a message even below API 19, with obj
                    // left null in that case.
                    handler.sendMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
