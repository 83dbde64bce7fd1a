/*
 * Fetches the micro-elements of the snack at a Message5 position on a worker thread and sends the
 * body text to a Handler. The position string picks the food from addsnk_activity's list, and its
 * name is URL-encoded and requested with a blocking GET. A failed status or an IOException sends
 * nothing; below SDK 19 a message with null obj is still sent.
 */
package app.food.ui;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.alvefen.system.Dao.Message5;
import com.alvefen.system.FoodsActivity.addsnk_activity;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Call;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Objects;
import com.alvefen.system.Backend;

public class SnackPositionMicroFetcher implements Runnable {
    public final addsnk_activity activity;
    public final Message5 request;
    public final Handler handler;

    public SnackPositionMicroFetcher(addsnk_activity activity, Message5 request, Handler handler) {
        this.activity = activity;
        this.request = request;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Integer.parseInt runs before the local Request shadows the request field; "2" picks the
        // third food. A non-numeric position throws NumberFormatException here.
        String foodName = URLEncoder.encode(addsnk_activity.getFoods(activity).get(Integer.parseInt(request.getPosition())).getFoodname());
        String url = Backend.url("http://203.0.113.10:8080/nutrition/MicroElementServlet?Foodname=") + foodName;
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        // After this line, request is the OkHttp Request, not the Message5.
        Request request = builder.build();
        Call call = addsnk_activity.getHelper(activity).newCall(request);
        try {
            Response response = call.execute();
            if (response.isSuccessful()) {
                Message msg = new Message();
                if (Build.VERSION.SDK_INT >= 19) {
                    ResponseBody body = response.body();
                    Objects.requireNonNull(body);
                    msg.obj = body.string();
                }
                handler.sendMessage(msg);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
