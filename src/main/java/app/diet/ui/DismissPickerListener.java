/*
 * Cancel-button handler for TimePickerDialog. It closes the picker by reaching through the
 * dialog's opening listener to the fragment's loadingDialog field, and leaves breakfastTimeText
 * unchanged.
 */
package app.diet.ui;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.Main1Activity.FoodFragment;

public class DismissPickerListener implements View.OnClickListener {
    public final TimePickerDialog owner;

    public DismissPickerListener(TimePickerDialog owner) {
        this.owner = owner;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        owner.owner.fragment.loadingDialog.dismiss();
    }
}
