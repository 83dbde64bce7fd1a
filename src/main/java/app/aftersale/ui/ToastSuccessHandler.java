/*
 * Receives the message SubmitAdviceTask posts, and shows a thank-you toast only when the reply
 * text equals a fixed success word; any other reply shows nothing.
 */
package app.aftersale.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.alvefen.system.MeActivity.AdviceActivity;

public class ToastSuccessHandler extends Handler {

    public final AdviceActivity activity;

    public ToastSuccessHandler(AdviceActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The application context is used because SubmitAdviceClickListener has already finished
        // the advice screen when the reply arrives.
        if(msg.obj.equals("成功")){
            Toast toast = Toast.makeText(activity.getApplicationContext(), "感谢您提供的宝贵建议，我们会及时的根据您的建议做出改进！", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
        }
    }
}
