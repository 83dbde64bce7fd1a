/*
 * Fetches the food list for addfruit_activity and hands the reply text to the given Handler as
 * msg.obj. The request goes through addfruit_activity.getHelper(activity).newCall and blocks in
 * execute(), so run() must be called off the main thread. The handler's thread then receives the
 * body.
 */
package app.food.ui;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.alvefen.system.FoodsActivity.addfruit_activity;

import java.io.IOException;
import com.alvefen.system.Backend;

/**
 * 网络请求：获取水果列表（addfruit_activity）
 */
public class FruitFoodsFetchTask implements Runnable {

    public final addfruit_activity activity;
    public final Handler handler;

    public FruitFoodsFetchTask(addfruit_activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    /**
     * Runs on a worker thread and requests the same food list as RiceFoodsFetchTask.
     */
    @Override
    public void run() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        String url = Backend.url("http://203.0.113.10:8080/nutrition/FoodsServlet?Foods");
        builder.url(url);
        okhttp3.Request request = builder.build();
        okhttp3.Call call = addfruit_activity.getHelper(activity).newCall(request);
        try {
            okhttp3.Response response = call.execute();
            // A non-success status sends no message.
            if (response.isSuccessful()) {
                Message msg = new Message();
                // On API levels below 19, the body is not read and no message is sent.
                if (Build.VERSION.SDK_INT >= 19) {
                    try {
                        // string() reads the whole body into one String. If it throws an
                        // IOException, sendMessage is skipped.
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
