/*
 * Builds and submits a payment order on a background thread. It first fetches the user's id from
 * the backend by the saved username. It then forms an order number from the digits of the
 * fragment's dateKey, that id and an index of unpaid meals, and converts totalPrice to cents. It
 * sends these to the pay endpoint through fragment.dataHelper and posts the reply to
 * fragment.handler as message 1002. It writes fragment.orderIndex and fragment.tradeNo from this
 * thread. Both calls are blocking, so run() must not be called on the main thread.
 */
package app.diet.ui;

import android.net.Uri;
import android.os.Build;
import android.os.Message;

import com.alvefen.system.Main1Activity.FoodFragment;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import com.alvefen.system.Backend;

/**
 * 支付订单的后台线程
 */
public class PayOrderRunnable implements Runnable {

    /**
     * Supplies preferences, date, price, HTTP client and handler, and receives orderIndex and
     * tradeNo.
     */
    public final FoodFragment fragment;

    public PayOrderRunnable(FoodFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 获取用户编号后向服务器请求预支付订单
     */
    @Override
    public void run() {
        // Only IOException is caught; a NumberFormatException from parsing totalPrice escapes
        // run() and ends the thread.
        try {
            // 开启联网
            URL url = new URL(Backend.url("http://203.0.113.10:8080/service/UidServlet?username=") + Uri.encode(fragment.accountPrefs.getString("username", "")));
            // 获取连接
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            //设置请求方式
            connection.setRequestMethod("GET");
            //设置超时时间
            connection.setReadTimeout(8000);
            // Both connect and read time out after 8000 ms, throwing an IOException that the catch
            // below handles.
            connection.setConnectTimeout(8000);
            // 得到服务器写回的响应数据
            InputStream is = connection.getInputStream();
            //读取服务器返回的数据
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            // Only the first line of the response is used as the user id.
            String UserId = br.readLine();

            // 取日期中的数字作为订单编号的前缀
            String dateTmp = fragment.dateKey.trim();
            // Keeps only ASCII digits in order, e.g. a dateKey of "ab12c3" gives "123"; an empty
            // dateKey leaves mdate empty.
            String mdate = "";
            if(!"".equals(dateTmp)) {
                for (int i = 0; i < dateTmp.length(); i++) {
                    if (dateTmp.charAt(i) >= '0' && dateTmp.charAt(i) <= '9')
                        mdate += dateTmp.charAt(i);
                }
            }

            // 标识三餐以及额外单的支付状态
            String Body = mdate;
            // A meal counts only if its order entry is non-empty and its payment state is 未支付
            // (unpaid). Breakfast assigns "1", while the later meals append 2, 3 or 4 to whatever
            // orderIndex already holds.
            if (!fragment.orderPrefs.getString("早餐", "").equals("")&&fragment.orderPrefs.getString("早餐支付状态", "").equals("未支付")) {
                fragment.orderIndex = "1";
                Body += "早餐";
            }
            // With breakfast and lunch unpaid, orderIndex becomes "12" and Body ends with 早餐午餐.
            if (!fragment.orderPrefs.getString("午餐", "").equals("")&&fragment.orderPrefs.getString("午餐支付状态", "").equals("未支付")) {
                fragment.orderIndex = fragment.orderIndex+"2";
                Body += "午餐";
            }
            if (!fragment.orderPrefs.getString("晚餐", "").equals("")&&fragment.orderPrefs.getString("晚餐支付状态", "").equals("未支付")) {
                fragment.orderIndex = fragment.orderIndex+"3";
                Body += "晚餐";
            }
            // The extra order uses the keys "extra" and "extra支付状态" and adds "4".
            if (!fragment.orderPrefs.getString("extra", "").equals("")&&fragment.orderPrefs.getString("extra支付状态", "").equals("未支付")) {
                fragment.orderIndex = fragment.orderIndex+"4";
                Body += "extra";
            }

            // 设置订单编号
            fragment.tradeNo = mdate+UserId+fragment.orderIndex;

            // 设置支付总金额
            String totalPrice = fragment.totalPrice;
            // Converts yuan to integer cents with rounding, e.g. "12.345" gives 1234.5, which
            // rounds to 1235.
            int TotalPrice = (int) Math.round(Double.parseDouble(totalPrice)*100);

            //将数据传递给后台
            Request request = new Request.Builder().url(Backend.url("http://203.0.113.10:8080/service/WXPayServlet?Body=") + Body + "&Price=" + TotalPrice + "&OrderNumber=" + fragment.tradeNo).build();
            // call.execute() on the next line blocks this thread until the server replies or
            // fails.
            Call call = fragment.dataHelper.newCall(request);
            //在子线程中获取服务器端返回的数据
            final Response response = call.execute();
            // Non-2xx responses are dropped silently and no message is posted.
            if (response.isSuccessful()) {
                Message msg = new Message();
                // 1002 lets the handler tell the payment reply apart from other messages.
                msg.what = 1002;
                // The body is read and posted only on API 19 and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    msg.obj = response.body().string();
                    fragment.handler.sendMessage(msg);
                }
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }
}
