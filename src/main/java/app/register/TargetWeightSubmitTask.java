/*
 * Sends the plan chosen on Regis3Activity to the Reg3Servlet endpoint and opens Main1Activity when
 * the server replies with a success status.
 */
package app.register;

import android.content.Intent;
import android.net.Uri;

import com.alvefen.system.Main1Activity.Main1Activity;
import com.alvefen.system.RegisActivity.Regis3Activity;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;

import java.io.IOException;
import com.alvefen.system.Backend;

public class TargetWeightSubmitTask implements Runnable {
    public final SubmitPlanListener owner;

    public TargetWeightSubmitTask(SubmitPlanListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // 设置目标体重和目标日期
        String address = Backend.url("http://203.0.113.10:8080/service/Reg3Servlet?username=") + Uri.encode(owner.userName) +
                "&target_weight=" + Regis3Activity.getTargetWeight(owner.activity) + "&target_date="
                + Regis3Activity.getTargetDate(owner.activity);

        Request.Builder builder = new Request.Builder();
        builder.url(address);

        Request request = builder.build();
        Call call = Regis3Activity.getHttpClient(owner.activity).newCall(request);
        try {
            Response response = call.execute();
            if(response.isSuccessful()){
                Intent intent = new Intent(owner.activity, Main1Activity.class);
                owner.activity.startActivity(intent);
            }

        } catch (IOException e) {
            // A non-success status ends silently, and an I/O error only prints a stack trace.
            e.printStackTrace();
        }
    }
}
