package app.food.ui;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.alvefen.system.FoodsActivity.addveg_activity;

import java.io.IOException;

public class FoodsFetchTask implements Runnable {
    public final addveg_activity activity;
    public final Handler handler;

    public FoodsFetchTask(addveg_activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        e.D.a_2 aa = new e.D.a_2();
        aa.b("http://203.0.113.10:8080/foodapp/FoodsServlet?Foods");
        e.D request = aa.a();

        e.f_2 call = addveg_activity.getHelper(activity).a(request);

        try {
            e.G response = call.execute();
            if (response.l()) {
                Message msg = new Message();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    try {
                        msg.obj = response.e().i();
                        handler.sendMessage(msg);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
