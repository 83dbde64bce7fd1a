package app.diet.ui;

import com.alvefen.system.Main1Activity.FoodFragment;

import java.io.IOException;

import e.D;
import e.f_2;

public class PurchaseNotifyTask implements Runnable {
    public final FoodFragment fragment;

    public PurchaseNotifyTask(FoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        D.a_2 aBuilder = new D.a_2();
        aBuilder.b("http://203.0.113.10:8080/dietapp/TuisongServlet?trpe=goumai");
        D request = aBuilder.a();
        f_2 call = FoodFragment.getDataHelper(fragment).a(request);
        try {
            call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
