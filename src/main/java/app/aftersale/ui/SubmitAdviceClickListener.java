/*
 * Checks the advice form on click. If either field has text, it starts SubmitAdviceTask on a new
 * thread and closes the screen at once. The date and handler given here are read by that task,
 * which posts the server reply to the handler.
 */
package app.aftersale.ui;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.MeActivity.AdviceActivity;

public class SubmitAdviceClickListener implements View.OnClickListener {

    public final AdviceActivity activity;
    public final String date;
    public final Handler handler;

    public SubmitAdviceClickListener(AdviceActivity activity,String date,Handler handler) {
        this.activity = activity;
        this.date = date;
        this.handler = handler;
    }
    @Override
    @Instrumented
    public void onClick(final View v) {
        VdsAgent.onClick(this, v);
        // Submission is blocked only when both fields are empty; a contact alone with no advice
        // still goes through.
        if(activity.contactEdit.getText().toString().equals("")&&activity.feedbackEdit.getText().toString().equals("")){
            Toast toast = Toast.makeText(activity.getBaseContext(), "您还未输入您的建议或者题目呦", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
        }
        else {
            new Thread(new SubmitAdviceTask(this)).start();
            // finish() does not wait for the thread, so the request keeps running after the screen
            // is gone.
            activity.finish();
        }
    }
}
