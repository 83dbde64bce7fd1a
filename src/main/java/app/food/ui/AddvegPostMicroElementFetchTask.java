package app.food.ui;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.alvefen.system.Dao.Message5;
import com.alvefen.system.FoodsActivity.addveg_activity;

import java.io.IOException;
import java.net.URLEncoder;

public class AddvegPostMicroElementFetchTask implements Runnable {
    public final addveg_activity activity;
    public final Message5 message;
    public final Handler handler;

    public AddvegPostMicroElementFetchTask(addveg_activity activity, Message5 message, Handler handler) {
        this.activity = activity;
        this.message = message;
        this.handler = handler;
    }

    @Override
    public void run() {
        String foodname = URLEncoder.encode(addveg_activity.getFoods(activity).get(Integer.parseInt(message.getPosition())).getFoodname());

        e.D.a_2 aa = new e.D.a_2();
        aa.b("http://203.0.113.10:8080/foodapp/MicroElementServlet?Foodname=" + foodname);

        e.D request = aa.a();
        e.f_2 call = addveg_activity.getHelper(activity).a(request);

        try {
            e.G response = call.execute();
            if (response.l()) {
                Message msg = new Message();
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        msg.obj = response.e().i();
                    }
                    handler.sendMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
