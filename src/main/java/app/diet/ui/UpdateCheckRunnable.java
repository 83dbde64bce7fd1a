/*
 * Fetches update information from the backend on a background thread and posts the response body
 * to the activity's handler. Any failure is only logged.
 */
package app.diet.ui;

import android.os.Build;
import android.os.Message;

import com.alvefen.system.Main1Activity.Main1Activity;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;

import java.io.IOException;
import com.alvefen.system.Backend;

public class UpdateCheckRunnable implements Runnable {

    public final Main1Activity activity;

    public UpdateCheckRunnable(Main1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The URL comes from Backend.url applied to the update servlet address.
        Request request = new Request.Builder()
                .url(Backend.url("http://203.0.113.10:8080/service/UpdateServlet"))
                .build();
        // The activity's shared OkHttp client is used. execute() blocks, so this must run off the
        // main thread.
        Call call = Main1Activity.getHttpClient(activity).newCall(request);
        try {
            Response response = call.execute();
            // Failed HTTP statuses and IOExceptions both post nothing, so no update handling
            // follows.
            if (response.isSuccessful()) {
                // what stays 0, so the handler gets only the body string in obj.
                Message msg = new Message();
                // The body is read and sent only on API 19 and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    msg.obj = response.body().string();
                    activity.handler.sendMessage(msg);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
