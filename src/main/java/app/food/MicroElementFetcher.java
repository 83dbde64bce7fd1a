package app.food;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.alvefen.system.FoodFragmentActivity.description_foodActivity;

import e.D;
import e.G;
import e.I;
import e.f_2;

import java.io.IOException;
import java.util.Objects;

/**
 * Runnable for a worker thread. It requests the micro-element data for one food name and passes
 * the body text to the handler as a String in Message.obj.
 */
public class MicroElementFetcher implements Runnable {
    public final description_foodActivity activity;
    public final String foodName;
    public final Handler handler;

    public MicroElementFetcher(description_foodActivity activity, String foodName, Handler handler) {
        this.activity = activity;
        this.foodName = foodName;
        this.handler = handler;
    }

    @Override
    public void run() {
        String url = "http://203.0.113.10:8080/nutrition/MicroElementServlet?Foodname=" + foodName;
        D.a_2 builder = new D.a_2();
        builder.b(url);
        D request = builder.a();
        // The call comes from the activity's helper, so every fetch for this screen goes through
        // the same object.
        f_2 call = description_foodActivity.getHelper(activity).a(request);
        try {
            // This is a blocking execute, so run() must not be called on the main thread.
            G response = call.execute();
            if (response.l()) {
                Message msg = new Message();
                // On SDK levels below 19, msg.obj stays null but the message is still sent, so the
                // handler must cope with a null obj.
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
