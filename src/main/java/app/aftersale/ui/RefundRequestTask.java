/*
 * Asks the backend to refund one order item, choosing the Alipay servlet or the other servlet by
 * payway. The order data comes from intent extras that ShouhouItemClickListener fills. When the
 * first response line equals expected, the task posts a Refund event and sends code 1001 or 1002
 * to the activity's handler; these are the codes RefundResultHandler acts on. Otherwise it shows a
 * failure toast.
 */
package app.aftersale.ui;

import android.os.Message;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.alvefen.system.Dao.Refund;
import com.alvefen.system.MeActivity.TuiqianActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import com.alvefen.system.Backend;

public class RefundRequestTask implements Runnable {
    public final TuiqianActivity activity;
    /**
     * "AliPay" selects Alipay and the unchanged price; any other value selects the other servlet
     * and amounts in cents.
     */
    public final String payway;
    /**
     * The exact first response line that counts as a successful refund.
     */
    public final String expected;

    public RefundRequestTask(TuiqianActivity activity, String payway, String expected) {
        this.activity = activity;
        this.payway = payway;
        this.expected = expected;
    }

    @Override
    public void run() {
        String outTradeNo = activity.getIntent().getStringExtra("TradeNo");
        // The refund request number is the item position sent in the "position" extra.
        String outRequestNo = activity.getIntent().getStringExtra("position");
        String amount;
        // Alipay keeps the price string unchanged; the other payway converts it to whole cents, so
        // "12.34" gives 1234.0 and then 1234. Math.round absorbs float error such as 0.29*100 =
        // 28.999999999999996, which becomes 29.
        if (payway.equals("AliPay")) {
            amount = activity.getIntent().getStringExtra("price");
        } else {
            amount = "" + Math.round(Double.parseDouble(activity.getIntent().getStringExtra("price")) * 100);
        }
        String TotalFee;
        // TotalFee is parsed and converted to cents on both paths. The extra must therefore hold a
        // number even for Alipay, or parseDouble throws an exception, not caught here, before any
        // request is made.
        TotalFee = "" + Math.round(Double.parseDouble(activity.getIntent().getStringExtra("TotalFee")) * 100);
        try {
            URL url = null;
            if (payway.equals("AliPay")) {

                url = new URL(Backend.url("http://203.0.113.10:8080/shop/RefundServlet?outTradeNo=") + outTradeNo +
                        "&outRequestNo=" + outRequestNo +
                        "&amount=" + amount);
            } else {
                url = new URL(Backend.url("http://203.0.113.10:8080/shop/WXRefundServlet?outTradeNo=") + outTradeNo +
                        "&outRequestNo=" + outRequestNo +
                        "&amount=" + amount +
                        "&TotalFee=" + TotalFee);
            }
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setReadTimeout(8000);
            conn.setConnectTimeout(8000);
            //设置接收数据数据
            InputStream is = conn.getInputStream();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
            String s = bufferedReader.readLine();

            // The Refund event carries the request number and the list index from the
            // "foodposition" extra; code 1001 marks Alipay and 1002 the other payway.
            if (expected.equals(s)) {
                Refund refund;
                refund = new Refund();
                refund.setPosition(outRequestNo);
                refund.setFoodposition(activity.getIntent().getStringExtra("foodposition"));
                org.greenrobot.eventbus.EventBus.getDefault().post(refund);
                Message message = new Message();
                if (payway.equals("AliPay")) {
                    message.what = 1001;
                } else {
                    message.what = 1002;
                }
                message.obj = s;
                activity.handler.sendMessage(message);
            } else {
                activity.runOnUiThread(() -> {
                    Toast toast = Toast.makeText(activity.getBaseContext(), "退款失败,请重新申请", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                });

            }
        } catch (IOException e) {
            e.printStackTrace();
            // The same feedback as a refused refund, and the confirm button (disabled by the click) works again.
            activity.runOnUiThread(() -> {
                activity.confirmCard.setClickable(true);
                Toast toast = Toast.makeText(activity.getBaseContext(), "退款失败,请重新申请", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            });
        }
    }
}
