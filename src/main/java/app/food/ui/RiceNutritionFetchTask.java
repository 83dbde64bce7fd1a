/*
 * Requests micro-element data for the addrice_activity food chosen by a Message5 position string
 * and sends the reply body to the Handler as msg.obj. The call blocks in execute(), so it runs on
 * the thread that executes the Runnable. It builds the same request as RiceMicroElementFetchTask,
 * but takes the index as text and sends nothing when the status or the call fails.
 */
package app.food.ui;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.alvefen.system.Dao.Message5;
import com.alvefen.system.FoodsActivity.addrice_activity;

import java.io.IOException;
import java.net.URLEncoder;
import com.alvefen.system.Backend;

/**
 * 网络请求：获取微量元素（addrice_activity）
 */
public class RiceNutritionFetchTask implements Runnable {

    public final addrice_activity activity;
    public final Message5 message;
    public final Handler handler;

    public RiceNutritionFetchTask(addrice_activity activity, Message5 message, Handler handler) {
        this.activity = activity;
        this.message = message;
        this.handler = handler;
    }

    /**
     * Reads the food from addrice_activity by the position string.
     */
    @Override
    public void run() {
        // Integer.parseInt needs a plain decimal string. For example, "4" selects the fifth food,
        // while "4a" throws NumberFormatException before any request is made.
        String foodName = addrice_activity.getFoods(activity).get(Integer.parseInt(message.getPosition())).getFoodname();
        // The name is URL-encoded with the default charset, so spaces turn into '+' in the query.
        String urlFoodName = URLEncoder.encode(foodName);
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        String url = Backend.url("http://203.0.113.10:8080/nutrition/MicroElementServlet?Foodname=") + urlFoodName;
        builder.url(url);
        okhttp3.Request request = builder.build();
        okhttp3.Call call = addrice_activity.getHelper(activity).newCall(request);
        try {
            okhttp3.Response response = call.execute();
            if (response.isSuccessful()) {
                Message msg = new Message();
                try {
                    if (Build.VERSION.SDK_INT >= 19) {
                        msg.obj = response.body().string();
                    }
                    // Below API 19, the message is still sent, with obj left null.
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
