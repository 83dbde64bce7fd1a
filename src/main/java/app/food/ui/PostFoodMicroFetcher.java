/*
 * Fetches the micro-elements of the food at a tapped post row for PostItemClickListener. run reads
 * the name from addpost1_activity's list, URL-encodes it, runs a blocking GET and sends the body
 * text to the PostMicroResultHandler. A failed status and an IOException also send a message, so
 * the handler can restore the row listener in those cases too.
 */
package app.food.ui;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.alvefen.system.FoodsActivity.addpost1_activity;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Call;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Objects;
import com.alvefen.system.Backend;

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
        // position indexes the list directly and must be in range; the name is encoded, e.g.
        // "green tea" becomes "green+tea".
        String foodName = URLEncoder.encode(addpost1_activity.getFoods(this.outer.activity).get(position).getFoodname());
        String url = Backend.url("http://203.0.113.10:8080/nutrition/MicroElementServlet?Foodname=") + foodName;
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        Request request = builder.build();
        Call call = addpost1_activity.getHelper(this.outer.activity).newCall(request);
        try {
            // This is a blocking call. An IOException is printed and an empty message follows.
            Response response = call.execute();
            if (response.isSuccessful()) {
                Message msg = new Message();
                // Below SDK 19 obj stays null, which the handler treats like a failed reply.
                if (Build.VERSION.SDK_INT >= 19) {
                    ResponseBody body = response.body();
                    // A null body throws NullPointerException, which the IOException catch does
                    // not cover, so no message is sent then.
                    Objects.requireNonNull(body);
                    msg.obj = body.string();
                }
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(0); // no body (obj null): the handler gives the row listener back
            }
        } catch (IOException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(0);
        }
    }
}
