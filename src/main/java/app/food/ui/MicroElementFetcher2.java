package app.food.ui;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.alvefen.system.Dao.Foods;
import com.alvefen.system.FoodsActivity.addfruit_activity;

import java.io.IOException;
import java.net.URLEncoder;

import e.D;
import e.G;
import e.f_2;

public class MicroElementFetcher2 implements Runnable {
    public final FruitItemClickListener owner;
    public final int position;
    public final Handler handler;

    public MicroElementFetcher2(FruitItemClickListener owner, int position, Handler handler) {
        this.owner = owner;
        this.position = position;
        this.handler = handler;
    }

    @Override
    public void run() {
        String name = ((Foods) addfruit_activity.getFoods(owner.activity).get(position)).getFoodname();
        name = URLEncoder.encode(name);
        D.a_2 aBuilder = new D.a_2();
        aBuilder.b("http://203.0.113.10:8080/dietapp/MicroElementServlet?Foodname=" + name);
        D request = aBuilder.a();
        f_2 call = addfruit_activity.getHelper(owner.activity).a(request);
        G response = null;
        try {
            response = call.execute();
            if (response.l()) {
                Message message = new Message();
                if (Build.VERSION.SDK_INT >= 19) {
                    message.obj = response.e().i();
                }
                handler.sendMessage(message);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
