/*
 * Sends one synchronous GET with type "goumai" to the push servlet through the fragment's OkHttp
 * client, so it must run off the main thread. The response is discarded, and an IOException is
 * only printed.
 */
package app.diet.ui;

import com.alvefen.system.Main1Activity.FoodFragment;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Call;
import com.alvefen.system.Backend;

public class PurchaseNotifyTask implements Runnable {
    public final FoodFragment fragment;

    public PurchaseNotifyTask(FoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Request.Builder aBuilder = new Request.Builder();
        aBuilder.url(Backend.url("http://203.0.113.10:8080/dietapp/TuisongServlet?trpe=goumai"));
        Request request = aBuilder.build();
        Call call = fragment.dataHelper.newCall(request);
        try {
            call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
