package app.food.ui;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.alvefen.system.FoodsActivity.addfruit_activity;

import java.io.IOException;

/**
 * 网络请求：获取水果列表（addfruit_activity）
 */
public class FruitFoodsFetchTask implements Runnable {

    public final addfruit_activity activity;
    public final Handler handler;

    public FruitFoodsFetchTask(addfruit_activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    /**
     * Runs on a worker thread and requests the same food list as FoodsFetchTask2.
     */
    @Override
    public void run() {
        e.D.a_2 builder = new e.D.a_2();
        String url = "http://203.0.113.10:8080/nutrition/FoodsServlet?Foods";
        builder.b(url);
        e.D request = builder.a();
        e.f_2 call = addfruit_activity.getHelper(activity).a(request);
        try {
            e.G response = call.execute();
            if (response.l()) {
                Message msg = new Message();
                // Sends nothing below SDK 19.
                if (Build.VERSION.SDK_INT >= 19) {
                    try {
                        msg.obj = response.e().i();
                        // Sent only after the body has been read successfully.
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
