/*
 * Validates and submits the weight plan from Regis3Activity. On click it copies the weight input
 * into the activity's target weight and runs four checks in order: a target is present, it differs
 * from the current weight for the gain or loss interventions, it lies on the side that fits the
 * intervention, and one of three plan radios is checked. Only when every check passes does it save
 * the plan in the user's preferences and hand a TargetWeightSubmitTask to a one-thread executor.
 */
package app.register;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.RegisActivity.Regis3Activity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SubmitPlanListener implements View.OnClickListener {
    public final Regis3Activity activity;
    public final String intervention;
    public final SharedPreferences preferences;
    public final String userName;

    public SubmitPlanListener(Regis3Activity activity, String intervention,
                              SharedPreferences preferences, String userName) {
        this.activity = activity;
        this.intervention = intervention;
        this.preferences = preferences;
        this.userName = userName;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The value is copied before validation, so the activity's target weight holds the last
        // input even when a check below rejects it.
        Regis3Activity.setTargetWeight(activity, Regis3Activity.getWeightInput(activity).getText().toString());
        Toast toast;
        if (Regis3Activity.getTargetWeight(activity).equals("")) {
            toast = Toast.makeText(activity, "请输入您想要达到的目标体重", Toast.LENGTH_LONG);
            toast.show();
            VdsAgent.showToast(toast);
        } else if ((intervention.equals("zengji") &&
                (int) Double.parseDouble(Regis3Activity.getTargetWeight(activity)) ==
                        (int) Double.parseDouble(Regis3Activity.getCurrentWeight(activity))) ||
                (intervention.equals("jianfei") &&
                        (int) Double.parseDouble(Regis3Activity.getTargetWeight(activity)) ==
                                (int) Double.parseDouble(Regis3Activity.getCurrentWeight(activity)))) {
            toast = Toast.makeText(activity, "您的目标体重等于现在的体重，建议您选择平衡膳食", Toast.LENGTH_LONG);
            toast.show();
            VdsAgent.showToast(toast);
        } else if (intervention.equals("zengji") &&
                (int) Double.parseDouble(Regis3Activity.getTargetWeight(activity)) <
                        (int) Double.parseDouble(Regis3Activity.getCurrentWeight(activity))) {
            toast = Toast.makeText(activity, "您的目标体重小于现在的体重，建议您选择减肥", Toast.LENGTH_LONG);
            toast.show();
            VdsAgent.showToast(toast);
        } else if (intervention.equals("jianfei") &&
                (int) Double.parseDouble(Regis3Activity.getTargetWeight(activity)) >
                        (int) Double.parseDouble(Regis3Activity.getCurrentWeight(activity))) {
            toast = Toast.makeText(activity, "您的目标体重大于现在的体重，建议您选择增肌", Toast.LENGTH_LONG);
            toast.show();
            VdsAgent.showToast(toast);
        } else if (Regis3Activity.getPlanRadio3(activity).isChecked() ||
                Regis3Activity.getPlanRadio2(activity).isChecked() ||
                Regis3Activity.getPlanRadio1(activity).isChecked()) {
            // The start date is stored as yyyy-MM-dd from a fresh Calendar that is also kept on
            // the activity. target_date is read through getTargetDate, whose counterpart
            // setTargetDate is called by WeightPlanRadioListener.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Regis3Activity.setCalendar(activity, Calendar.getInstance());
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("target_weight", Regis3Activity.getTargetWeight(activity));
            editor.putString("target_date", Regis3Activity.getTargetDate(activity));
            editor.putString("chushiDate", sdf.format(Regis3Activity.getCalendar(activity).getTime()));
            editor.putString("weight", Regis3Activity.getCurrentWeight(activity));
            editor.apply();

            ExecutorService executorService = Executors.newSingleThreadExecutor();
            executorService.submit(new TargetWeightSubmitTask(this));
            executorService.shutdown();
        } else {
            toast = Toast.makeText(activity, "请选择您需要达到目标体重的时间规划", Toast.LENGTH_LONG);
            toast.show();
            VdsAgent.showToast(toast);
        }
    }
}
