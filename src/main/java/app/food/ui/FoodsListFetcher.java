/*
 * Background task that downloads the food list for the protein screen with the activity's OkHttp
 * client and hands the body text to a handler. A message is sent only when the request succeeds,
 * the body can be read and the device runs KitKat or later. In every other case nothing reaches
 * the handler.
 */
package app.food.ui;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.alvefen.system.FoodsActivity.addpro_activity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import com.alvefen.system.Backend;

public class FoodsListFetcher implements Runnable {
    public final addpro_activity activity;
    public final Handler handler;

    public FoodsListFetcher(addpro_activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        Request.Builder builder = new Request.Builder();
        builder.url(Backend.url("http://203.0.113.10:8080/mealapp/FoodsServlet?Foods"));
        Request request = builder.build();
        // execute() blocks until the server answers, which is why this runs on its own thread
        // rather than the UI thread.
        Call call = addpro_activity.getHelper(activity).newCall(request);
        try {
            Response response = call.execute();
            // Non-2xx responses are dropped without notifying the handler.
            if (response.isSuccessful()) {
                Message message = new Message();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    try {
                        assert response.body() != null;
                        // string() reads the whole body into memory and closes it, so the body can
                        // be read only once.
                        message.obj = response.body().string();
                        this.handler.sendMessage(message);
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
