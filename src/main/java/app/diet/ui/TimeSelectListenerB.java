/*
 * Confirm-button handler of TimePickerDialogB. It writes orderId, two spaces and the chosen time
 * label into lunchTimeText, then dismisses the dialog stored in the fragment's loadingDialog
 * field.
 */
package app.diet.ui;

import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.Main1Activity.FoodFragment;

public class TimeSelectListenerB implements View.OnClickListener {
    public final TimePickerDialogB owner;
    public final TextView timeView;

    public TimeSelectListenerB(TimePickerDialogB owner, TextView timeView) {
        this.owner = owner;
        this.timeView = timeView;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        String time = timeView.getText().toString();
        // orderId is read from the fragment at click time, so it holds the date the most recently
        // built picker stored there.
        owner.owner.fragment.lunchTimeText.setText(owner.owner.fragment.orderId + "  " + time);
        owner.owner.fragment.loadingDialog.dismiss();
    }
}
