/*
 * Records an order on the backend with one synchronous OkHttp GET through the fragment's client,
 * so it must run off the main thread. The query carries the receiver name, price, order info,
 * address, date, phone and creation time, with deal fixed to "未处理". Only a successful HTTP
 * response gives the user feedback, a long toast. An unsuccessful response is silent, and an
 * IOException is only printed.
 */
package app.diet.ui;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.alvefen.system.Main1Activity.FoodFragment;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;
import com.alvefen.system.Backend;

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
        Request.Builder aBuilder = new Request.Builder();
        // Each variable value is passed through Uri.encode; the literal deal value is written into
        // the URL as it is.
        aBuilder.url(Backend.url("http://203.0.113.10:8080/dietapp/OrderInfoServlet?username=") + Uri.encode(fragment.receiverName) + "&price=" + Uri.encode(price) + "&orderinfo=" + Uri.encode(orderInfo) + "&address=" + Uri.encode(address) + "&date=" + Uri.encode(date) + "&deal=未处理&phonenumber=" + Uri.encode(phoneNumber) + "&createtime=" + Uri.encode(createTime));
        Request request = aBuilder.build();
        Call call = fragment.dataHelper.newCall(request);
        Response response = null;
        try {
            // execute blocks the calling thread until the reply arrives or the request fails.
            response = call.execute();
            if (response.isSuccessful()) {
                // Toasts must be shown from the main thread, so the message is posted to the main
                // looper instead of being shown here.
                new Handler(Looper.getMainLooper()).post(() -> {
                    Toast toast = Toast.makeText(fragment.getContext(), "我们会及时处理您的订单并于配送时间给您送过来", Toast.LENGTH_LONG);
                    toast.show();
                    VdsAgent.showToast(toast);
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
