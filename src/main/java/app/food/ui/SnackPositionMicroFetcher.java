package app.food.ui;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.alvefen.system.Dao.Message5;
import com.alvefen.system.FoodsActivity.addsnk_activity;

import e.D;
import e.G;
import e.I;
import e.f_2;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Objects;

/**
 * Worker Runnable that fetches micro elements for a snack whose position is a String in a
 * Message5.
 */
public class SnackPositionMicroFetcher implements Runnable {
    public final addsnk_activity activity;
    public final Message5 request;
    public final Handler handler;

    public SnackPositionMicroFetcher(addsnk_activity activity, Message5 request, Handler handler) {
        this.activity = activity;
        this.request = request;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Parses the position and URL-encodes the name. A bad position throws before any request
        // is made.
        String foodName = URLEncoder.encode(addsnk_activity.getFoods(activity).get(Integer.parseInt(request.getPosition())).getFoodname());
        String url = "http://203.0.113.10:8080/nutrition/MicroElementServlet?Foodname=" + foodName;
        D.a_2 builder = new D.a_2();
        builder.b(url);
        // This local shadows the request field.
        D request = builder.a();
        f_2 call = addsnk_activity.getHelper(activity).a(request);
        try {
            G response = call.execute();
            if (response.l()) {
                Message msg = new Message();
                // On SDK levels below 19, a message with a null obj is still sent.
                if (Build.VERSION.SDK_INT >= 19) {
                    I body = response.e();
                    Objects.requireNonNull(body);
                    msg.obj = body.i();
                }
                handler.sendMessage(msg);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
