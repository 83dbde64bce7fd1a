/*
 * Worker task started by AddPreItemClickListener. It encodes the tapped food's name, requests that
 * food's micro-element data and posts the reply body to the handler. A failed read and an I/O
 * failure each still send an empty message, so the handler hears back on those paths as well as on
 * success.
 */
package app.food.ui;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.alvefen.system.FoodsActivity.addpre_activity;

import java.io.IOException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import com.alvefen.system.Backend;

public class MicroElementFetcher implements Runnable {
    public final AddPreItemClickListener owner;
    public final int position;
    public final Handler handler;

    public MicroElementFetcher(AddPreItemClickListener owner, int position, Handler handler) {
        this.owner = owner;
        this.position = position;
        this.handler = handler;
    }

    @Override
    public void run() {
        // The food list is read on this worker thread, so position must still index it when the
        // thread runs. URLEncoder.encode percent-encodes the name; a space, for example, becomes
        // "+".
        final String foodName = URLEncoder.encode(addpre_activity.getFoods(owner.activity).get(position).getFoodname());
        Request.Builder builder = new Request.Builder();
        // Only the base address goes through Backend.url; the encoded name is appended to its
        // result afterwards.
        builder.url(Backend.url("http://203.0.113.10:8080/mealapp/MicroElementServlet?Foodname=") + foodName);
        Request request = builder.build();
        Call call = addpre_activity.getHelper(owner.activity).newCall(request);
        try {
            Response response = call.execute();
            if (response.isSuccessful()) {
                Message message = new Message();
                try {
                    // On devices older than KitKat obj stays null, and the message is still sent
                    // below.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                        assert response.body() != null;
                        message.obj = response.body().string();
                    }
                    this.handler.sendMessage(message);
                } catch (IOException e) {
                    // A body that fails to read is reported as an empty message with what 0 and a
                    // null obj.
                    e.printStackTrace();
                    this.handler.sendEmptyMessage(0);
                }
            } else {
                this.handler.sendEmptyMessage(0); // no body (obj null): the handler gives the row listener back
            }
        } catch (IOException e) {
            // Connection and call failures take the same empty-message path.
            e.printStackTrace();
            this.handler.sendEmptyMessage(0);
        }

    }
}
