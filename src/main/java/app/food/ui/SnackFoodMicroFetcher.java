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
import java.net.URLEncoder;
import java.util.Objects;

/**
 * Worker Runnable that fetches micro elements for the snack at the given list position.
 */
public class SnackFoodMicroFetcher implements Runnable {
    public final SnackItemClickListener outer;
    public final int position;
    public final Handler handler;

    public SnackFoodMicroFetcher(SnackItemClickListener outer, int position, Handler handler) {
        this.outer = outer;
        this.position = position;
        this.handler = handler;
    }

    @Override
    public void run() {
        // The food name is URL-encoded with the platform default charset, so names with spaces or
        // non-ASCII characters form a valid query value.
        String foodName = URLEncoder.encode(addsnk_activity.getFoods(this.outer.activity).get(position).getFoodname());
        String url = "http://203.0.113.10:8080/nutrition/MicroElementServlet?Foodname=" + foodName;
        D.a_2 builder = new D.a_2();
        builder.b(url);
        D request = builder.a();
        f_2 call = addsnk_activity.getHelper(this.outer.activity).a(request);
        try {
            // This is a blocking call. On failure the exception is printed and the handler never
            // hears back.
            G response = call.execute();
            if (response.l()) {
                Message msg = new Message();
                // On SDK levels below 19 an empty message (obj null) is still sent.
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
