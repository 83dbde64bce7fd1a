/*
 * Checks that all four order rows have an address and a delivery time before payment. The
 * breakfast, lunch, dinner and other rows are checked through their label text. If any row still
 * shows a placeholder, a toast names what is missing. Otherwise the checked payment radio button
 * picks which of the two given Runnables runs, each on a new thread so network work stays off the
 * UI thread.
 */
package app.diet.ui;

import android.view.View;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.Main1Activity.FoodFragment;

/**
 * 订单提交
 */
public class OrderSubmitClickListener implements View.OnClickListener {

    public final FoodFragment fragment;
    /**
     * Run when the Alipay radio button is checked.
     */
    public final Runnable firstPaymentTask;
    /**
     * Run when the WeChat radio button is checked. Alipay is tested first, so it wins if both are
     * checked.
     */
    public final Runnable secondPaymentTask;

    public OrderSubmitClickListener(FoodFragment fragment, Runnable firstPaymentTask, Runnable secondPaymentTask) {
        this.fragment = fragment;
        this.firstPaymentTask = firstPaymentTask;
        this.secondPaymentTask = secondPaymentTask;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // 若有订单未填写(地址/时间),则提示.
        if (fragment.breakfastTag.getText().toString().equals("选择地址")
                || fragment.lunchTag.getText().toString().equals("选择地址")
                || fragment.dinnerTag.getText().toString().equals("选择地址")
                || fragment.otherTag.getText().toString().equals("选择地址")){
            // Addresses are checked before times, so a row missing both shows only the address
            // toast.
            Toast toast = Toast.makeText(fragment.getActivity(), "亲，您还未选择地址", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
        }else if(fragment.breakfastTimeText.getText().toString().equals("选择时间")
                || fragment.lunchTimeText.getText().toString().equals("选择时间")
                || fragment.dinnerTimeText.getText().toString().equals("选择时间")
                || fragment.otherTimeText.getText().toString().equals("选择时间")) {
            // Reached only when every row has an address; a time still showing the placeholder
            // text blocks submission.
            Toast toast = Toast.makeText(fragment.getActivity(), "亲，您还未选择配送时间", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
        }else {
            // 填写提交后,判断是哪种支付方式,然后跳转到对应界面.
            if (fragment.alipayRadio.isChecked()) {
                // Each accepted click starts a new thread, so repeated clicks run the payment task
                // again in parallel.
                Thread alipay = new Thread(firstPaymentTask);
                alipay.start();
            } else if(fragment.wechatRadio.isChecked()){
                Thread wechat = new Thread(secondPaymentTask);
                wechat.start();
            } else {
                // Shown when neither payment option is selected, even after addresses and times
                // pass.
                Toast toast = Toast.makeText(fragment.getActivity(), "亲，请选择支付方式", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }
        }
    }
}
