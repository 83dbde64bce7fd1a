package app.register;

import android.content.Intent;

import com.alvefen.system.Main1Activity.Main1Activity;
import com.alvefen.system.RegisActivity.Regis3Activity;

import e.D;
import e.G;
import e.f_2;

import java.io.IOException;

public class TargetWeightSubmitTask implements Runnable {
    public final SubmitPlanListener owner;

    public TargetWeightSubmitTask(SubmitPlanListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // 设置目标体重和目标日期
        String address = "http://203.0.113.10:8080/service/Reg3Servlet?username=" + owner.targetWeight +
                "&target_weight=" + Regis3Activity.getTargetWeight(owner.activity) + "&target_date="
                + Regis3Activity.getTargetDate(owner.activity);

        D.a_2 builder = new D.a_2();
        builder.b(address);

        D request = builder.a();
        f_2 call = Regis3Activity.getHttpClient(owner.activity).a(request);
        try {
            G response = call.execute();
            if(response.l()){
                Intent intent = new Intent(owner.activity, Main1Activity.class);
                owner.activity.startActivity(intent);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
