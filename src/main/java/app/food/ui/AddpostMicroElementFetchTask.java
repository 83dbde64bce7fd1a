package app.food.ui;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.alvefen.system.FoodsActivity.addpost_activity;

import java.io.IOException;
import java.net.URLEncoder;

public class AddpostMicroElementFetchTask implements Runnable {
    public final AddpostItemClickListener owner;
    public final int position;
    public final Handler handler;

    public AddpostMicroElementFetchTask(AddpostItemClickListener owner, int position, Handler handler) {
        this.owner = owner;
        this.position = position;
        this.handler = handler;
    }

    @Override
    public void run() {
        String foodname = URLEncoder.encode(addpost_activity.getFoods(owner.activity).get(position).getFoodname());

        e.D.a_2 aa = new e.D.a_2();
        aa.b("http://203.0.113.10:8080/foodapp/MicroElementServlet?Foodname=" + foodname);

        e.D request = aa.a();
        e.f_2 call = addpost_activity.getHelper(owner.activity).a(request);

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
