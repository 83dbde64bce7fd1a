/*
 * Handles payment results on the thread that owns its looper. For message 1001, the Alipay result
 * map is wrapped in PayResult. Status "9000" calls fragment.handlePayment("AliPay") and any other
 * status shows a short "支付失败" toast. For message 1002, a JSON string of WeChat Pay parameters is
 * copied into a PayReq and sent through an IWXAPI registered under the received appid. Any other
 * code is ignored.
 */
package app.diet.ui;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import app.pay.PayResult;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.alvefen.system.Main1Activity.FoodFragment;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayResultHandler extends Handler {
    public final FoodFragment fragment;

    public PayResultHandler(FoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        IWXAPI api;
        switch (msg.what) {
            case 1001:
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultStatus = payResult.getResultStatus();
                // TextUtils.equals accepts null, so a missing status counts as a failure rather
                // than throwing.
                if (TextUtils.equals(resultStatus, "9000")) {
                    fragment.handlePayment("AliPay");
                } else {
                    Toast toast = Toast.makeText(fragment.getActivity(), "支付失败", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                }
                break;
            case 1002:
                String appid = "";
                String partnerid = "";
                String prepayid = "";
                String noncestr = "";
                String timestamp = "";
                String sign = "";
                JSONObject jsonObject = null;
                try {
                    // Below API 19 jsonObject stays null, so every field stays an empty string and
                    // the request is still built and sent.
                    if (Build.VERSION.SDK_INT >= 19) {
                        jsonObject = new JSONObject((String) msg.obj);
                    }
                    if (jsonObject != null) {
                        // getString throws on the first missing key; fields read before it keep
                        // their values and later ones stay empty strings.
                        appid = jsonObject.getString("appid");
                        partnerid = jsonObject.getString("partnerid");
                        prepayid = jsonObject.getString("prepayid");
                        noncestr = jsonObject.getString("noncestr");
                        // the timestamp is only kept when the sign is present as well
                        String stamp = jsonObject.getString("timestamp");
                        sign = jsonObject.getString("sign");
                        timestamp = stamp;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The API object is created and registered with the appid from the message before
                // sendReq, so an empty appid is used if parsing failed.
                api = WXAPIFactory.createWXAPI(fragment.getContext(), appid, false);
                api.registerApp(appid);
                PayReq request = new PayReq();
                request.appId = appid;
                request.partnerId = partnerid;
                request.prepayId = prepayid;
                // The package value is the fixed string "Sign=WXPay" that WeChat app payment
                // expects, not a value from the server.
                request.packageValue = "Sign=WXPay";
                request.nonceStr = noncestr;
                request.timeStamp = timestamp;
                request.sign = sign;
                api.sendReq(request);
                break;
        }
    }
}
