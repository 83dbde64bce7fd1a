package app.register;

import android.content.Intent;

import com.alvefen.system.Main1Activity.Main1Activity;
import com.alvefen.system.RegisActivity.Regis2Activity;

import e.D;
import e.G;
import e.f_2;

import java.io.IOException;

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
        String address = "http://203.0.113.10:8080/service/Reg3Servlet?username=" + owner.userName +
                "&target_weight=" + targetWeight + "&target_date=" + 24;

        D.a_2 builder = new D.a_2();
        builder.b(address);

        D request = builder.a();
        f_2 call = Regis2Activity.getHttpClient(owner.activity).a(request);
        try {
            G response = call.execute();
            if(response.l()){
                Intent intent = new Intent(owner.activity,Main1Activity.class);
                owner.activity.startActivity(intent);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
