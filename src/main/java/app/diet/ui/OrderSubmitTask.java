package app.diet.ui;

import android.os.Looper;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.alvefen.system.Main1Activity.FoodFragment;

import java.io.IOException;

import e.D;
import e.G;
import e.f_2;

public class OrderSubmitTask implements Runnable {
    public final FoodFragment fragment;
    public final String price;
    public final String orderInfo;
    public final String address;
    public final String date;
    public final String phoneNumber;
    public final String createTime;

    public OrderSubmitTask(FoodFragment fragment, String price, String orderInfo, String address, String date, String phoneNumber, String createTime) {
        this.fragment = fragment;
        this.price = price;
        this.orderInfo = orderInfo;
        this.address = address;
        this.date = date;
        this.phoneNumber = phoneNumber;
        this.createTime = createTime;
    }

    @Override
    public void run() {
        D.a_2 aBuilder = new D.a_2();
        aBuilder.b("http://203.0.113.10:8080/dietapp/OrderInfoServlet?username=" + FoodFragment.getReceiverName(fragment) + "&price=" + price + "&orderinfo=" + orderInfo + "&address=" + address + "&date=" + date + "&deal=未处理&phonenumber=" + phoneNumber + "&createtime=" + createTime);
        D request = aBuilder.a();
        f_2 call = FoodFragment.getDataHelper(fragment).a(request);
        G response = null;
        try {
            response = call.execute();
            if (response.l()) {
                Looper.prepare();
                Toast toast = Toast.makeText(fragment.k(), "我们会及时处理您的订单并于配送时间给您送过来", Toast.LENGTH_LONG);
                toast.show();
                VdsAgent.showToast(toast);
                Looper.loop();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
