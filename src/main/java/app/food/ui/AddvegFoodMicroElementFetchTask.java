/*
 * Fetches micro element data for the food at a tapped position of addveg_activity on a worker
 * thread and reports to the handler. The body is sent on success. Each failure it catches sends an
 * empty message (what 0, obj null): a non-success status or an IOException. That lets the handler
 * reattach the row listener that the tap detached.
 */
package app.food.ui;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.alvefen.system.FoodsActivity.addveg_activity;

import java.io.IOException;
import java.net.URLEncoder;
import com.alvefen.system.Backend;

public class AddvegFoodMicroElementFetchTask implements Runnable {
    public final AddvegItemClickListener owner;
    public final int position;
    public final Handler handler;

    public AddvegFoodMicroElementFetchTask(AddvegItemClickListener owner, int position, Handler handler) {
        this.owner = owner;
        this.position = position;
        this.handler = handler;
    }

    @Override
    public void run() {
        // position is the adapter index from the tap and must still be valid in getFoods. The name
        // is form-encoded, so "egg white" becomes "egg+white", and is appended to what Backend.url
        // returns.
        String foodname = URLEncoder.encode(addveg_activity.getFoods(owner.activity).get(position).getFoodname());

        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        builder.url(Backend.url("http://203.0.113.10:8080/foodapp/MicroElementServlet?Foodname=") + foodname);

        okhttp3.Request request = builder.build();
        okhttp3.Call call = addveg_activity.getHelper(owner.activity).newCall(request);

        try {
            // execute blocks for the round trip, so this runs on the thread started by the item
            // click listener.
            okhttp3.Response response = call.execute();
            if (response.isSuccessful()) {
                Message msg = new Message();
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // Below KITKAT obj stays null and the message still goes out, so the
                        // handler restores the row listener as on an error.
                        msg.obj = response.body().string();
                    }
                    handler.sendMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                }

            } else {
                handler.sendEmptyMessage(0); // no body (obj null): the handler gives the row listener back
            }
        } catch (IOException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(0);
        }
    }
}
