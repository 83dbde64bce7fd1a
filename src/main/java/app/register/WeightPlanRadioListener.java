/*
 * Estimates how many weeks the chosen plan needs and shows the result on Regis3Activity. The three
 * plan radios set a rate factor k of 0.3, 0.2 or 0.1. The week count is the absolute gap between
 * the current weight and the entered target, divided by BMR × k × 7 / 7777 and truncated to an
 * int. It is stored with setTargetDate and shown with the suffix "周".
 */
package app.register;

import android.widget.RadioGroup;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.RegisActivity.Regis3Activity;

public class WeightPlanRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final Regis3Activity activity;

    public WeightPlanRadioListener(Regis3Activity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        VdsAgent.onCheckedChanged(this, group, checkedId);
        if (checkedId == Regis3Activity.getPlanRadio1(activity).getId()) {
            // While the target field is empty nothing is computed, so the previous result text and
            // target date stay as they were.
            if (!Regis3Activity.getWeightInput(activity).getText().toString().equals("")) {
                double k = 0.3;
                double BMR = Regis3Activity.getBasalMetabolicRate(activity);
                double P = Double.parseDouble(Regis3Activity.getCurrentWeight(activity));
                double Q = Double.parseDouble(Regis3Activity.getWeightInput(activity).getText().toString());
                double B = 7777;
                // With BMR 1500 and k 0.3, the divisor is 1500 × 0.3 × 7 / 7777 ≈ 0.405, so going
                // from 70 to 60 gives 10 / 0.405 ≈ 24.7, stored as "24". Math.abs makes gaining
                // and losing give the same count.
                Regis3Activity.setTargetDate(activity, String.valueOf((int) (Math.abs(P - Q) / (BMR * k * 7 / B))));
                Regis3Activity.getResultView(activity).setText(Regis3Activity.getTargetDate(activity) + "周");
            }
        } else if (checkedId == Regis3Activity.getPlanRadio2(activity).getId()) {
            if (!Regis3Activity.getWeightInput(activity).getText().toString().equals("")) {
                double k = 0.2;
                double BMR = Regis3Activity.getBasalMetabolicRate(activity);
                double P = Double.parseDouble(Regis3Activity.getCurrentWeight(activity));
                double Q = Double.parseDouble(Regis3Activity.getWeightInput(activity).getText().toString());
                double B = 7777;
                Regis3Activity.setTargetDate(activity, String.valueOf((int) (Math.abs(P - Q) / (BMR * k * 7 / B))));
                Regis3Activity.getResultView(activity).setText(Regis3Activity.getTargetDate(activity) + "周");
            }
        } else if (checkedId == Regis3Activity.getPlanRadio3(activity).getId()) {
            if (!Regis3Activity.getWeightInput(activity).getText().toString().equals("")) {
                // The smallest factor gives the longest plan: the same 70-to-60 gap with k 0.1
                // gives 10 / 0.135 ≈ 74.1, stored as "74".
                double k = 0.1;
                double BMR = Regis3Activity.getBasalMetabolicRate(activity);
                double P = Double.parseDouble(Regis3Activity.getCurrentWeight(activity));
                double Q = Double.parseDouble(Regis3Activity.getWeightInput(activity).getText().toString());
                double B = 7777;
                Regis3Activity.setTargetDate(activity, String.valueOf((int) (Math.abs(P - Q) / (BMR * k * 7 / B))));
                Regis3Activity.getResultView(activity).setText(Regis3Activity.getTargetDate(activity) + "周");
            }
        }
    }
}
