package app.diet.ui;

import android.os.Build;
import android.os.Message;

import com.alvefen.system.Main1Activity.Main1Activity;
import e.Request;
import e.Response;
import e.Call;

import java.io.IOException;

public class UpdateCheckRunnable implements Runnable {

    public final Main1Activity activity;

    public UpdateCheckRunnable(Main1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Request request = new Request.Builder()
                .url("http://203.0.113.10:8080/service/UpdateServlet")
                .build();
        Call call = Main1Activity.getHttpClient(activity).newCall(request);
        try {
            Response response = call.execute();
            if (response.isSuccessful()) {
                Message msg = new Message();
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
