/*
 * Fetches the micro-element list for one named food on a worker thread and hands the reply text to
 * a Handler. run builds a GET URL from Backend.url plus foodName, executes it through the client
 * from activity.getHelper(), and sends one Message whose obj is the body text. A failed status or
 * an IOException sends nothing.
 */
package app.food;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.alvefen.system.FoodFragmentActivity.description_foodActivity;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Call;

import java.io.IOException;
import java.util.Objects;
import com.alvefen.system.Backend;

public class MicroElementFetcher implements Runnable {
    public final description_foodActivity activity;
    public final String foodName;
    public final Handler handler;

    public MicroElementFetcher(description_foodActivity activity, String foodName, Handler handler) {
        this.activity = activity;
        this.foodName = foodName;
        this.handler = handler;
    }

    @Override
    public void run() {
        // foodName is appended exactly as given, with no encoding here, so a caller passing a name
        // with spaces or '&' must encode it first.
        String url = Backend.url("http://203.0.113.10:8080/nutrition/MicroElementServlet?Foodname=") + foodName;
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        Request request = builder.build();
        Call call = activity.getHelper().newCall(request);
        try {
            // execute blocks until the reply arrives, so run belongs on a worker thread.
            Response response = call.execute();
            if (response.isSuccessful()) {
                Message msg = new Message();
                // Below SDK 19 the message is still sent, with obj left null.
                if (Build.VERSION.SDK_INT >= 19) {
                    ResponseBody body = response.body();
                    // A null body throws NullPointerException here, and only IOException is
                    // caught, so no message follows.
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
