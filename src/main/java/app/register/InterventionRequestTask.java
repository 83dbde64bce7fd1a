/*
 * Sends a chosen intervention code for a user to the Reg2Servlet endpoint with OkHttp and acts on
 * the reply. A successful reply for "pingheng" only shows a confirmation toast, while a successful
 * reply for any other code opens Regis3Activity. call.execute blocks, so the task has to run off
 * the UI thread.
 */
package app.register;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.alvefen.system.RegisActivity.Regis2Activity;
import com.alvefen.system.RegisActivity.Regis3Activity;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;

import java.io.IOException;
import com.alvefen.system.Backend;

public class InterventionRequestTask implements Runnable {
    public final Regis2Activity activity;
    public final String userName;
    public final String intervention;

    public InterventionRequestTask(Regis2Activity activity, String userName, String intervention) {
        this.activity = activity;
        this.userName = userName;
        this.intervention = intervention;
    }

    @Override
    public void run() {
        // Only the username is URL-encoded; the intervention code is appended as is, which works
        // for the plain-letter codes the listeners pass.
        String address = Backend.url("http://203.0.113.10:8080/service/Reg2Servlet?username=") + Uri.encode(userName) +
                "&intervention=" + intervention;
        Request.Builder builder = new Request.Builder();
        builder.url(address);

        Request request = builder.build();
        Call call = Regis2Activity.getHttpClient(activity).newCall(request);
        try {
            Response response = call.execute();
            // A non-successful HTTP status falls through both branches and gives no feedback; only
            // an IOException is logged.
            if(response.isSuccessful() && intervention.equals("pingheng")){
                activity.runOnUiThread(() -> {
                    Toast toast = Toast.makeText(activity, "您选择了平衡膳食", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                });
            }
            else if (response.isSuccessful()) {
                // 转到制定计划界面
                Intent intent = new Intent(activity, Regis3Activity.class);
                activity.startActivity(intent);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
