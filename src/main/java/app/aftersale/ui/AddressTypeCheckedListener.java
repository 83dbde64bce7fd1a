/*
 * Keeps AddressActivity.addressTag in step with the checked radio button, and
 * AddressSaveClickListener later copies that tag into the saved Receiver.
 */
package app.aftersale.ui;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.MeActivity.AddressActivity;

public class AddressTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final AddressActivity activity;

    public AddressTypeCheckedListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        VdsAgent.onCheckedChanged(this, group, checkedId);
        RadioButton rb = activity.findViewById(group.getCheckedRadioButtonId());
        // The three recognised button labels are copied as they are. A button with any other label
        // yields the fourth tag, so the tag is always one of four values.
        if (rb.getText().toString().equals("公司")) {
            activity.addressTag = "公司";
        } else if (rb.getText().toString().equals("家")) {
            activity.addressTag = "家";
        } else if (rb.getText().toString().equals("学校")) {
            activity.addressTag = "学校";
        } else {
            activity.addressTag = "健身房";
        }
    }
}
