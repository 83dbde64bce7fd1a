/*
 * Fetches micro elements for the addrice_activity food at a given row index and reports back to a
 * Handler on success and on each caught failure. A successful read sends the body as msg.obj. A
 * failed status, an error while reading the body, or a failed call instead sends an empty message
 * with what 0 and a null obj.
 */
package app.food.ui;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.alvefen.system.FoodsActivity.addrice_activity;

import java.io.IOException;
import java.net.URLEncoder;
import com.alvefen.system.Backend;

/**
 * 网络请求：获取主食微量元素（addrice_activity）
 */
public class RiceMicroElementFetchTask implements Runnable {

    public final RiceItemClickListener listener;
    public final int position;
    public final Handler handler;

    public RiceMicroElementFetchTask(RiceItemClickListener listener, int position, Handler handler) {
        this.listener = listener;
        this.position = position;
        this.handler = handler;
    }

    @Override
    public void run() {
        // position is the adapter row index passed on by RiceItemClickListener. It must be valid
        // for the getFoods list, which is read here on the worker thread.
        String foodName = addrice_activity.getFoods(listener.activity).get(position).getFoodname();
        // The one-argument URLEncoder.encode uses the default charset, so a space in the name
        // becomes '+'.
        String urlFoodName = URLEncoder.encode(foodName);
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        String url = Backend.url("http://203.0.113.10:8080/nutrition/MicroElementServlet?Foodname=") + urlFoodName;
        builder.url(url);
        okhttp3.Request request = builder.build();
        okhttp3.Call call = addrice_activity.getHelper(listener.activity).newCall(request);
        try {
            okhttp3.Response response = call.execute();
            if (response.isSuccessful()) {
                Message msg = new Message();
                try {
                    if (Build.VERSION.SDK_INT >= 19) {
                        msg.obj = response.body().string();
                    }
                    // Below API 19, the message goes out with a null obj, which the handler treats
                    // the same as a failed reply.
                    handler.sendMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();
                    // Without this message, the row listener that RiceItemClickListener cleared
                    // would stay unset after a read error.
                    handler.sendEmptyMessage(0);
                }
            } else {
                handler.sendEmptyMessage(0); // no body (obj null): the handler gives the row listener back
            }
        } catch (IOException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(0);
        }
    }
}
