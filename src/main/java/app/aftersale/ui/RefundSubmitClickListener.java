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
        if (TuiqianActivity.getNumberEdit(activity).getText().toString().equals("") && TuiqianActivity.getPrefixEdit(activity).getText().toString().equals("")) {
            Toast toast = Toast.makeText(activity.getBaseContext(), "请告知您退货的原因，我们会从中采取您的建议并改进", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
        } else {
            TuiqianActivity.getConfirmCard(activity).setClickable(false);
            String payWay = activity.getIntent().getStringExtra("Payway");
            if (payWay.equals("AliPay")) {
                TuiqianActivity.triggerUpload(activity, "AliPay", "支付宝退款成功");
            } else {
                TuiqianActivity.triggerUpload(activity, "WXpay", "SUCCESS");
            }
        }
    }
}
