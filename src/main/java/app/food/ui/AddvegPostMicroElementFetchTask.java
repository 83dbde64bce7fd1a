/*
 * Fetches micro element data on a background thread for the addveg_activity food named by a
 * Message5 position string, and sends the raw reply to a Handler. The call goes through the client
 * from getHelper. Only a successful response yields a message. An IOException or a non-success
 * status sends nothing, so the handler never runs for that request.
 */
package app.food.ui;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.alvefen.system.Dao.Message5;
import com.alvefen.system.FoodsActivity.addveg_activity;

import java.io.IOException;
import java.net.URLEncoder;
import com.alvefen.system.Backend;

public class AddvegPostMicroElementFetchTask implements Runnable {
    public final addveg_activity activity;
    public final Message5 message;
    public final Handler handler;

    public AddvegPostMicroElementFetchTask(addveg_activity activity, Message5 message, Handler handler) {
        this.activity = activity;
        this.message = message;
        this.handler = handler;
    }

    @Override
    public void run() {
        // The position string is parsed back to an index, so "0" picks the first food. The name is
        // form-encoded, turning "egg white" into "egg+white", and is appended to what Backend.url
        // returns.
        String foodname = URLEncoder.encode(addveg_activity.getFoods(activity).get(Integer.parseInt(message.getPosition())).getFoodname());

        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        builder.url(Backend.url("http://203.0.113.10:8080/foodapp/MicroElementServlet?Foodname=") + foodname);

        okhttp3.Request request = builder.build();
        okhttp3.Call call = addveg_activity.getHelper(activity).newCall(request);

        try {
            // execute blocks until the server answers, so this needs its own thread.
            okhttp3.Response response = call.execute();
            if (response.isSuccessful()) {
                Message msg = new Message();
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // Below KITKAT obj stays null but the message is still sent, and the
                        // handler then returns at its parse step.
                        msg.obj = response.body().string();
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
