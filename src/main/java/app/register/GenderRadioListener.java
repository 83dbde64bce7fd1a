/*
 * Reacts to the gender radio group on the registration screen by storing "male" or "female"
 * through RegisActivity.setSex and showing a toast with the chosen button's label.
 */
package app.register;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.RegisActivity.RegisActivity;

public class GenderRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final RegisActivity activity;

    public GenderRadioListener(RegisActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        VdsAgent.onCheckedChanged(this, group, checkedId);
        RadioButton genderSelect = activity.findViewById(group.getCheckedRadioButtonId());
        // The choice is made from the button's visible text rather than its id: only the label "男"
        // gives "male", and any other label gives "female".
        if (genderSelect.getText().toString().equals("男")) {
            RegisActivity.setSex(activity, "male");
        } else {
            RegisActivity.setSex(activity, "female");
        }
        Toast toast = Toast.makeText(activity, "你选择了" + genderSelect.getText().toString(), Toast.LENGTH_SHORT);
        toast.show();
        VdsAgent.showToast(toast);
    }
}
