/*
 * Fetches the micro-element list for the fruit at the given position, for use off the main thread.
 * It URL-encodes the food name and appends it to the address returned by Backend.url. It then runs
 * the request synchronously on the activity's client and hands the body string to the handler. A
 * failed status or an IOException sends an empty message whose obj is null.
 */
package app.food.ui;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.alvefen.system.FoodsActivity.addfruit_activity;

import java.io.IOException;
import java.net.URLEncoder;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;
import com.alvefen.system.Backend;

public class FruitItemMicroFetcher implements Runnable {
    public final FruitItemClickListener owner;
    public final int position;
    public final Handler handler;

    public FruitItemMicroFetcher(FruitItemClickListener owner, int position, Handler handler) {
        this.owner = owner;
        this.position = position;
        this.handler = handler;
    }

    @Override
    public void run() {
        String name = addfruit_activity.getFoods(owner.activity).get(position).getFoodname();
        name = URLEncoder.encode(name);
        Request.Builder builder = new Request.Builder();
        builder.url(Backend.url("http://203.0.113.10:8080/dietapp/MicroElementServlet?Foodname=") + name);
        Request request = builder.build();
        Call call = addfruit_activity.getHelper(owner.activity).newCall(request);
        Response response = null;
        try {
            // execute blocks until the reply arrives, which is why this must run off the main
            // thread.
            response = call.execute();
            if (response.isSuccessful()) {
                Message message = new Message();
                // Below SDK 19 the message is still sent, but obj stays null, the same as in the
                // failure branches.
                if (Build.VERSION.SDK_INT >= 19) {
                    message.obj = response.body().string();
                }
                handler.sendMessage(message);
            } else {
                handler.sendEmptyMessage(0); // no body (obj null): the handler gives the row listener back
            }
        } catch (IOException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(0);
        }
    }
}
