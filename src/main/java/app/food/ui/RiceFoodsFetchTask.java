/*
 * Requests the full food list for addrice_activity and passes the reply body to the Handler as
 * msg.obj. The call goes through addrice_activity.getHelper(activity) and blocks in execute(), so
 * the Runnable must run on a worker thread.
 */
package app.food.ui;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.alvefen.system.FoodsActivity.addrice_activity;

import java.io.IOException;
import com.alvefen.system.Backend;

/**
 * 网络请求：获取全部食物（addrice_activity）
 */
public class RiceFoodsFetchTask implements Runnable {

    public final addrice_activity activity;
    public final Handler handler;

    public RiceFoodsFetchTask(addrice_activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        String url = Backend.url("http://203.0.113.10:8080/nutrition/FoodsServlet?Foods");
        builder.url(url);
        okhttp3.Request request = builder.build();
        okhttp3.Call call = addrice_activity.getHelper(activity).newCall(request);
        try {
            okhttp3.Response response = call.execute();
            // A failed status, or an IOException from execute(), results in no message at all.
            if (response.isSuccessful()) {
                Message msg = new Message();
                // Below API level 19, the body is neither read nor sent.
                if (Build.VERSION.SDK_INT >= 19) {
                    try {
                        msg.obj = response.body().string();
                        // sendMessage comes after string() inside the same try, so a failure while
                        // reading the body sends nothing.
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
