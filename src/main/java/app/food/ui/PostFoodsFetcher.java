/*
 * Downloads the food list for addpost1_activity with one blocking GET and sends the body text to a
 * Handler. A message goes out only on a successful status with SDK 19 or higher, so its obj is
 * never null. A failed status, an older SDK or an IOException sends nothing, and the receiver is
 * not told.
 */
package app.food.ui;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.alvefen.system.FoodsActivity.addpost1_activity;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Call;

import java.io.IOException;
import java.util.Objects;
import com.alvefen.system.Backend;

public class PostFoodsFetcher implements Runnable {
    public final addpost1_activity activity;
    public final Handler handler;

    public PostFoodsFetcher(addpost1_activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        String url = Backend.url("http://203.0.113.10:8080/nutrition/FoodsServlet?Foods");
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        Request request = builder.build();
        // The call goes through the client that addpost1_activity.getHelper returns for this
        // activity.
        Call call = addpost1_activity.getHelper(activity).newCall(request);
        try {
            Response response = call.execute();
            if (response.isSuccessful()) {
                Message msg = new Message();
                if (Build.VERSION.SDK_INT >= 19) {
                    ResponseBody body = response.body();
                    Objects.requireNonNull(body);
                    msg.obj = body.string();
                    handler.sendMessage(msg);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
