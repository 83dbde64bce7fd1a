/*
 * Fires a single GET notification to the backend through the activity's shared OkHttp client.
 * execute() blocks, so this must run on a worker thread; the response is not read, and a network
 * failure is only logged.
 */
package app.aftersale.ui;

import com.alvefen.system.MeActivity.TuiqianActivity;

import java.io.IOException;
import com.alvefen.system.Backend;

public class RefundNotifyTask implements Runnable {
    public final TuiqianActivity activity;

    public RefundNotifyTask(TuiqianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        builder.url(Backend.url("http://203.0.113.10:8080/shop/TuisongServlet?trpe=tuihuo"));
        okhttp3.Request request = builder.build();
        okhttp3.Call call = activity.apiClient.newCall(request);
        try {
            call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
