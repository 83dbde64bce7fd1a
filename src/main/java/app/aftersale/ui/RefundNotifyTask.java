package app.aftersale.ui;

import com.alvefen.system.MeActivity.TuiqianActivity;

import java.io.IOException;

public class RefundNotifyTask implements Runnable {
    public final TuiqianActivity activity;

    public RefundNotifyTask(TuiqianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        e.D.a_2 builder = new e.D.a_2();
        builder.b("http://203.0.113.10:8080/shop/TuisongServlet?trpe=tuihuo");
        e.D request = builder.a();
        e.f_2 call = TuiqianActivity.getApiClient(activity).a(request);
        try {
            call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
