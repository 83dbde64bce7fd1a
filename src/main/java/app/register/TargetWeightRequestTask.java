/*
 * Sends the balanced-diet target to the Reg3Servlet endpoint. The target weight is the weight1
 * value passed in by BalancedDietListener, which that listener also saves as the current weight,
 * and target_date is 24, matching the "24" it stores locally. A successful reply opens
 * Main1Activity.
 */
package app.register;

import android.content.Intent;
import android.net.Uri;

import com.alvefen.system.Main1Activity.Main1Activity;
import com.alvefen.system.RegisActivity.Regis2Activity;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;

import java.io.IOException;
import com.alvefen.system.Backend;

public class TargetWeightRequestTask implements Runnable {
    public final BalancedDietListener owner;
    public final String targetWeight;

    public TargetWeightRequestTask(BalancedDietListener owner, String targetWeight) {
        this.owner = owner;
        this.targetWeight = targetWeight;
    }

    @Override
    public void run() {
        // 平衡饮食将目标体重设置为现在的体重
        String address = Backend.url("http://203.0.113.10:8080/service/Reg3Servlet?username=") + Uri.encode(owner.userName) +
                "&target_weight=" + targetWeight + "&target_date=" + 24;

        Request.Builder builder = new Request.Builder();
        builder.url(address);

        Request request = builder.build();
        Call call = Regis2Activity.getHttpClient(owner.activity).newCall(request);
        try {
            // call.execute blocks, which is why the listener runs this task on an executor. A
            // failed status leaves the user on the current screen, and an IOException is only
            // logged.
            Response response = call.execute();
            if(response.isSuccessful()){
                Intent intent = new Intent(owner.activity,Main1Activity.class);
                owner.activity.startActivity(intent);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
