package app.food.ui;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.alvefen.system.Dao.Message5;
import com.alvefen.system.FoodsActivity.addpro_activity;

import java.io.IOException;
import java.net.URLEncoder;

/**
 * 网络请求：获取微量元素（addpro_activity）
 */
public class MicroElementFetchTask implements Runnable {

    public final addpro_activity activity;
    public final Message5 message;
    public final Handler handler;

    public MicroElementFetchTask(addpro_activity activity, Message5 message, Handler handler) {
        this.activity = activity;
        this.message = message;
        this.handler = handler;
    }

    /**
     * Runs on a worker thread; the blocking execute() call must not run on the main thread.
     */
    @Override
    public void run() {
        // The position is stored as text and parsed to an index, e.g. "2" gives the third food.
        String foodName = addpro_activity.getFoods(activity).get(Integer.parseInt(message.getPosition())).getFoodname();
        // Single-argument encode uses the platform default charset, so a space becomes "+", e.g.
        // "green tea" gives "green+tea".
        String urlFoodName = URLEncoder.encode(foodName);
        e.D.a_2 builder = new e.D.a_2();
        String url = "http://203.0.113.10:8080/nutrition/MicroElementServlet?Foodname=" + urlFoodName;
        builder.b(url);
        e.D request = builder.a();
        e.f_2 call = addpro_activity.getHelper(activity).a(request);
        try {
            e.G response = call.execute();
            // Sends a message only when the response check passes; on an IOException no message is
            // sent.
            if (response.l()) {
                Message msg = new Message();
                try {
                    // The body is read only on SDK 19 and above; on older versions the message is
                    // still sent, with obj left unset.
                    if (Build.VERSION.SDK_INT >= 19) {
                        msg.obj = response.e().i();
                    }
                    handler.sendMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
