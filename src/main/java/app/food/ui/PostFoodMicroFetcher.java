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
import java.net.URLEncoder;
import java.util.Objects;

/**
 * Worker Runnable that fetches micro elements for the post food at the given position.
 */
public class PostFoodMicroFetcher implements Runnable {
    public final PostItemClickListener outer;
    public final int position;
    public final Handler handler;

    public PostFoodMicroFetcher(PostItemClickListener outer, int position, Handler handler) {
        this.outer = outer;
        this.position = position;
        this.handler = handler;
    }

    @Override
    public void run() {
        // URL-encodes the food name with the default charset before appending it to the query.
        String foodName = URLEncoder.encode(addpost1_activity.getFoods(this.outer.activity).get(position).getFoodname());
        String url = "http://203.0.113.10:8080/nutrition/MicroElementServlet?Foodname=" + foodName;
        D.a_2 builder = new D.a_2();
        builder.b(url);
        D request = builder.a();
        f_2 call = addpost1_activity.getHelper(this.outer.activity).a(request);
        try {
            // This is a blocking call. An IOException is printed and no message follows.
            G response = call.execute();
            if (response.l()) {
                Message msg = new Message();
                // On SDK levels below 19 a message is still sent, but with a null obj.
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
