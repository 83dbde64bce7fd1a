package app.food.ui;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.alvefen.system.FoodsActivity.addsnk_activity;

import e.D;
import e.G;
import e.I;
import e.f_2;

import java.io.IOException;
import java.util.Objects;

/**
 * Worker-thread Runnable that loads the full food list and posts the body text to the handler.
 */
public class FoodsFetcher implements Runnable {
    public final addsnk_activity activity;
    public final Handler handler;

    public FoodsFetcher(addsnk_activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        String url = "http://203.0.113.10:8080/nutrition/FoodsServlet?Foods";
        D.a_2 builder = new D.a_2();
        builder.b(url);
        D request = builder.a();
        f_2 call = addsnk_activity.getHelper(activity).a(request);
        try {
            // This is a blocking call, so it must run off the main thread. An IOException is only
            // printed and no message is sent.
            G response = call.execute();
            if (response.l()) {
                Message msg = new Message();
                if (Build.VERSION.SDK_INT >= 19) {
                    I body = response.e();
                    Objects.requireNonNull(body);
                    msg.obj = body.i();
                    // Unlike the micro-element fetchers, this one sends nothing on SDK levels
                    // below 19 or on an unsuccessful response.
                    handler.sendMessage(msg);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
