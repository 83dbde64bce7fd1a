package app.food.ui;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.alvefen.system.FoodsActivity.addrice_activity;

import java.io.IOException;

/**
 * 网络请求：获取全部食物（addrice_activity）
 */
public class FoodsFetchTask2 implements Runnable {

    public final addrice_activity activity;
    public final Handler handler;

    public FoodsFetchTask2(addrice_activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    /**
     * Requests the full food list on a worker thread and posts the body to the handler.
     */
    @Override
    public void run() {
        e.D.a_2 builder = new e.D.a_2();
        String url = "http://203.0.113.10:8080/nutrition/FoodsServlet?Foods";
        builder.b(url);
        e.D request = builder.a();
        e.f_2 call = addrice_activity.getHelper(activity).a(request);
        try {
            e.G response = call.execute();
            if (response.l()) {
                Message msg = new Message();
                // Below SDK 19 no message is sent at all, so the handler never runs.
                if (Build.VERSION.SDK_INT >= 19) {
                    try {
                        msg.obj = response.e().i();
                        // Sent only after the body has been read; an IOException while reading
                        // means no message.
                        handler.sendMessage(msg);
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
