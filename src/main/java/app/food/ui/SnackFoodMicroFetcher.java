/*
 * Fetches the micro-elements of the snack at a tapped row for SnackItemClickListener and reports
 * to its handler. run reads the food name from addsnk_activity's list, URL-encodes it, runs a
 * blocking GET through the activity's client and sends the body text. A failed status and an
 * IOException also send a message, so the handler can restore the row listener then too.
 */
package app.food.ui;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.alvefen.system.FoodsActivity.addsnk_activity;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Call;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Objects;
import com.alvefen.system.Backend;

public class SnackFoodMicroFetcher implements Runnable {
    public final SnackItemClickListener outer;
    public final int position;
    public final Handler handler;

    public SnackFoodMicroFetcher(SnackItemClickListener outer, int position, Handler handler) {
        this.outer = outer;
        this.position = position;
        this.handler = handler;
    }

    @Override
    public void run() {
        // position indexes getFoods directly and must be in range; "green tea" is sent as
        // "green+tea".
        String foodName = URLEncoder.encode(addsnk_activity.getFoods(this.outer.activity).get(position).getFoodname());
        String url = Backend.url("http://203.0.113.10:8080/nutrition/MicroElementServlet?Foodname=") + foodName;
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        Request request = builder.build();
        Call call = addsnk_activity.getHelper(this.outer.activity).newCall(request);
        try {
            // This is a blocking call. On failure the exception is printed and the handler gets an
            // empty message.
            Response response = call.execute();
            if (response.isSuccessful()) {
                Message msg = new Message();
                // Below SDK 19 obj stays null, and the handler treats that like a failed reply.
                if (Build.VERSION.SDK_INT >= 19) {
                    ResponseBody body = response.body();
                    // A null body throws NullPointerException, which is not caught here, and no
                    // message is sent.
                    Objects.requireNonNull(body);
                    msg.obj = body.string();
                }
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(0); // no body (obj null): the handler gives the row listener back
            }
        } catch (IOException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(0);
        }
    }
}
