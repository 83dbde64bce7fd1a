/*
 * Sends the refund application details to the backend in one GET request; the request blocks on
 * the network, so the task is meant to run off the main thread. The fields come in through the
 * constructor, while the price is read from the activity's intent extra when the task runs. A
 * first response line that matches the success literal triggers a toast on the UI thread. Any
 * other reply, or an IOException, ends with nothing shown to the user.
 */
package app.aftersale.ui;

import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.alvefen.system.MeActivity.TuiqianActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import com.alvefen.system.Backend;

// 上传申请退款信息
public class RefundInfoSubmitTask implements Runnable {
    public final TuiqianActivity activity;
    public final String username;
    public final String orderinfo;
    public final String address;
    public final String reason;
    public final String date;
    public final String phonenumber;
    public final String createtime;

    public RefundInfoSubmitTask(TuiqianActivity activity, String username, String orderinfo, String address, String reason, String date, String phonenumber, String createtime) {
        this.activity = activity;
        this.username = username;
        this.orderinfo = orderinfo;
        this.address = address;
        this.reason = reason;
        this.date = date;
        this.phonenumber = phonenumber;
        this.createtime = createtime;
    }

    @Override
    public void run() {
        try {
            // The base returned by Backend.url is joined with the encoded parameters and parsed by
            // HttpUrl.get. That call throws IllegalArgumentException, which is not caught here, if
            // the text is not a valid http or https URL; .url() then converts the result to a
            // java.net.URL.
            URL url = okhttp3.HttpUrl.get(Backend.url("http://203.0.113.10:8080/shop/RefundInfoServlet?username=") + URLEncoder.encode(username, "UTF-8") +
                    "&price=" + URLEncoder.encode(activity.getIntent().getStringExtra("price"), "UTF-8") +
                    "&orderinfo=" + URLEncoder.encode(orderinfo, "UTF-8") +
                    "&address=" + URLEncoder.encode(address, "UTF-8") +
                    "&reason=" + URLEncoder.encode(reason, "UTF-8") +
                    "&date=" + URLEncoder.encode(date, "UTF-8") +
                    "&phonenumber=" + URLEncoder.encode(phonenumber, "UTF-8") +
                    "&createtime=" + URLEncoder.encode(createtime, "UTF-8")).url(); // each value URL-encoded (UTF-8)
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            //设置请求参数
            //请求方式
            conn.setRequestMethod("GET");
            // Both timeouts are 8000 ms, so a stalled connect or read fails with an IOException
            // after about 8 seconds.
            conn.setReadTimeout(8000);
            conn.setConnectTimeout(8000);
            //设置接收数据数据
            InputStream is = conn.getInputStream();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
            // Only the first line of the body is compared.
            String s = bufferedReader.readLine();
            if ("成功".equals(s)) {
                // Toasts must be shown on the main thread, so this worker posts the toast with
                // runOnUiThread.
                activity.runOnUiThread(() -> {
                    Toast toast = Toast.makeText(activity.getBaseContext(), "申请退款成功,通过后款项会尽快打到您支付途径的账上", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                });
            }

        } catch (
                IOException e) {
            e.printStackTrace();
        }
    }
}
