/*
 * Starts an Alipay payment for the fragment's unpaid meals and is meant to run on a worker thread.
 * It first fetches the user's uid from the backend. It then builds a subject from the digits of
 * fragment.dateKey and the total price, and writes fragment.orderIndex and fragment.tradeNo. A
 * second GET sends these to the order servlet, and the first line of that reply goes to
 * PayTask.payV2. The result map is posted to fragment.handler as message 1001, and an IOException
 * is only printed, so no message is sent then.
 */
package app.diet.ui;

import android.net.Uri;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.alvefen.system.Main1Activity.FoodFragment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import com.alvefen.system.Backend;

public class AlipayPaymentTask implements Runnable {
    public final FoodFragment fragment;

    public AlipayPaymentTask(FoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            // The stored username, or an empty string if none is stored, is URL-encoded. The first
            // line of the reply is taken as the uid, and it is null if the body is empty.
            HttpURLConnection connection = (HttpURLConnection) new URL(Backend.url("http://203.0.113.10:8080/dietapp/UidServlet?username=") + Uri.encode(fragment.accountPrefs.getString("username", ""))).openConnection();
            connection.setRequestMethod("GET");
            connection.setReadTimeout(8000);
            connection.setConnectTimeout(8000);
            InputStream in = connection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            String uid = reader.readLine();
            // Only the characters '0' to '9' (codes 48 to 57) are kept, so "12/3 lunch" becomes
            // "123".
            String date = fragment.dateKey.trim();
            String dateDigits = "";
            if (!"".equals(date)) {
                for (int i = 0; i < date.length(); i++) {
                    if (date.charAt(i) >= 48 && date.charAt(i) <= 57) {
                        dateDigits = dateDigits + date.charAt(i);
                    }
                }
            }
            // The date digits are joined with the price as text, not added, so "123" and "25.5"
            // give "12325.5".
            String subject = dateDigits + fragment.totalPrice;
            // Each meal whose entry is non-empty and whose status is "未支付" adds its digit: 1
            // breakfast, 2 lunch, 3 dinner, 4 extra. Only breakfast overwrites orderIndex; the
            // later checks append to its current value, so unpaid lunch and dinner with an empty
            // orderIndex give "23".
            if (!fragment.orderPrefs.getString("早餐", "").equals("")) {
                if (fragment.orderPrefs.getString("早餐支付状态", "").equals("未支付")) {
                    fragment.orderIndex = "1";
                }
            }
            if (!fragment.orderPrefs.getString("午餐", "").equals("")) {
                if (fragment.orderPrefs.getString("午餐支付状态", "").equals("未支付")) {
                    fragment.orderIndex = fragment.orderIndex + "2";
                }
            }
            if (!fragment.orderPrefs.getString("晚餐", "").equals("")) {
                if (fragment.orderPrefs.getString("晚餐支付状态", "").equals("未支付")) {
                    fragment.orderIndex = fragment.orderIndex + "3";
                }
            }
            if (!fragment.orderPrefs.getString("extra", "").equals("")) {
                if (fragment.orderPrefs.getString("extra支付状态", "").equals("未支付")) {
                    fragment.orderIndex = fragment.orderIndex + "4";
                }
            }
            // The trade number is the date digits, then the uid, then the meal digits, so "123",
            // "7" and "23" give "123723".
            fragment.tradeNo = dateDigits + uid + fragment.orderIndex;
            String total_amount = fragment.totalPrice;
            // The subject, trade number and amount are concatenated into the query without
            // encoding.
            connection = (HttpURLConnection) new URL
                    (Backend.url("http://203.0.113.10:8080/dietapp/OrderServlet?Body=")
                            + subject + "&TradeNo=" + fragment.tradeNo + "&TotalAmount=" + total_amount).openConnection();
            connection.setRequestMethod("GET");
            connection.setReadTimeout(8000);
            connection.setConnectTimeout(8000);
            in = connection.getInputStream();
            reader = new BufferedReader(new InputStreamReader(in));
            String rawAliPayData = reader.readLine();
            PayTask alipay = new PayTask(fragment.getActivity());
            // payV2 blocks until the Alipay flow returns. Its result map is decoded by
            // PayResultHandler under code 1001.
            Map<String, String> result = alipay.payV2(rawAliPayData, true);
            Message message = new Message();
            message.what = 1001;
            message.obj = result;
            fragment.handler.sendMessage(message);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
