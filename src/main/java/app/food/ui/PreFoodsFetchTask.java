package app.food.ui;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.alvefen.system.FoodsActivity.addpre_activity;

import java.io.IOException;

/**
 * Fetches the food list for addpre_activity on a worker thread and posts the body text to handler.
 */
public class PreFoodsFetchTask implements Runnable {
    public final addpre_activity activity;
    public final Handler handler;

    public PreFoodsFetchTask(addpre_activity addpre_activity, Handler handler) {
        this.activity = addpre_activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        e.D.a_2 builder = new e.D.a_2();
        builder.b("http://203.0.113.10:8080/foodapp/FoodsServlet?Foods");

        e.D request = builder.a();
        e.f_2 call = addpre_activity.getHelper(this.activity).a(request);
        try {
            e.G response = call.execute();
            // Only a successful response on API 19 or above sends a message, so on other paths the
            // handler receives nothing.
            if (response.l()) {
                Message message = new Message();
                if (Build.VERSION.SDK_INT >= 19) {
                    try {
                        e.I body = response.e();
                        body.getClass();
                        message.obj = ((e.I) body).i();
                        // sendMessage sits inside the try, so an IOException while reading the
                        // body means no message is sent.
                        this.handler.sendMessage(message);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (IOException e2) {
            e2.printStackTrace();
        }
    }
}
