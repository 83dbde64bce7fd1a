/*
 * Starts a refund from the confirm button. A toast refuses the request only when both the number
 * field and the prefix field are empty; otherwise the button is disabled against repeat taps and
 * upload is called with the payway and a reply literal.
 */
package app.aftersale.ui;

import android.view.View;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.MeActivity.TuiqianActivity;

public class RefundSubmitClickListener implements View.OnClickListener {
    public final TuiqianActivity activity;

    public RefundSubmitClickListener(TuiqianActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (activity.numberEdit.getText().toString().equals("") && activity.prefixEdit.getText().toString().equals("")) {
            Toast toast = Toast.makeText(activity.getBaseContext(), "请告知您退货的原因，我们会从中采取您的建议并改进", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
        } else {
            // RefundRequestTask makes the button clickable again after an IOException.
            activity.confirmCard.setClickable(false);
            // The Payway extra must be present, because equals is called on it. Any value other
            // than AliPay takes the WXpay path.
            String payWay = activity.getIntent().getStringExtra("Payway");
            if (payWay.equals("AliPay")) {
                activity.upload("AliPay", "支付宝退款成功");
            } else {
                activity.upload("WXpay", "SUCCESS");
            }
        }
    }
}
