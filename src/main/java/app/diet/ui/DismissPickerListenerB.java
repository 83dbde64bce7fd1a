/*
 * Cancel-button handler for TimePickerDialogB. It dismisses the dialog held in the fragment's
 * loadingDialog field, which OpenTimePickerListenerB set to this picker, and leaves lunchTimeText
 * untouched.
 */
package app.diet.ui;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.Main1Activity.FoodFragment;

public class DismissPickerListenerB implements View.OnClickListener {
    public final TimePickerDialogB owner;

    public DismissPickerListenerB(TimePickerDialogB owner) {
        this.owner = owner;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        owner.owner.fragment.loadingDialog.dismiss();
    }
}
