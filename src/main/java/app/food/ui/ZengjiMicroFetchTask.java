/*
 * Runs the network half of a ZengjiItemClickListener tap. It looks up the tapped food in
 * addzengji1_activity's list and requests its micro-elements through the activity's OkHttp client.
 * A reply body goes to the handler in obj. A failed status or an IOException sends an empty
 * message instead, whose null obj makes ZengjiMicroHandler give the row listener back.
 */
package app.food.ui;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.alvefen.system.FoodsActivity.addzengji1_activity;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Objects;
import com.alvefen.system.Backend;

public class ZengjiMicroFetchTask implements Runnable {
    public final ZengjiItemClickListener owner;
    public final int position;
    public final Handler handler;

    public ZengjiMicroFetchTask(ZengjiItemClickListener owner, int i, Handler handler) {
        this.owner = owner;
        this.position = i;
        this.handler = handler;
    }

    @Override
    public void run() {
        // The list is read on this worker thread at the stored index, and a name such as "red
        // bean" is sent as "red+bean".
        String foodName = URLEncoder.encode(addzengji1_activity.getFoods(this.owner.activity).get(this.position).getFoodname());
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        builder.url(Backend.url("http://203.0.113.10:8080/foodapp/MicroElementServlet?Foodname=") + foodName);

        okhttp3.Request request = builder.build();
        okhttp3.Call call = addzengji1_activity.getHelper(this.owner.activity).newCall(request);
        try {
            okhttp3.Response response = call.execute();
            // A successful response posts its body; on failure or IOException the handler gets an
            // empty message.
            if (response.isSuccessful()) {
                Message message = new Message();
                try {
                    // Below API 19 obj stays null, which the handler treats the same way as a
                    // failed fetch.
                    if (Build.VERSION.SDK_INT >= 19) {
                        okhttp3.ResponseBody body = response.body();
                        Objects.requireNonNull(body);
                        message.obj = body.string();
                    }
                    this.handler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                    this.handler.sendEmptyMessage(0);
                }
            } else {
                this.handler.sendEmptyMessage(0); // no body (obj null): the handler gives the row listener back
            }
        } catch (IOException e2) {
            e2.printStackTrace();
            this.handler.sendEmptyMessage(0);
        }
    }
}
