package app.food.ui;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.alvefen.system.FoodsActivity.addpost1_activity;

import e.D;
import e.G;
import e.I;
import e.f_2;

import java.io.IOException;
import java.util.Objects;

/**
 * Worker Runnable that loads the food list for the post picker.
 */
public class PostFoodsFetcher implements Runnable {
    public final addpost1_activity activity;
    public final Handler handler;

    public PostFoodsFetcher(addpost1_activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        String url = "http://203.0.113.10:8080/nutrition/FoodsServlet?Foods";
        D.a_2 builder = new D.a_2();
        builder.b(url);
        D request = builder.a();
        f_2 call = addpost1_activity.getHelper(activity).a(request);
        try {
            // This is a blocking call, so it must run off the main thread. Errors are printed
            // only.
            G response = call.execute();
            if (response.l()) {
                Message msg = new Message();
                if (Build.VERSION.SDK_INT >= 19) {
                    I body = response.e();
                    Objects.requireNonNull(body);
                    msg.obj = body.i();
                    // A message is sent only on a successful response and on SDK level 19 or
                    // above.
                    handler.sendMessage(msg);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
