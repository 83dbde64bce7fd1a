/*
 * Confirm-button handler of TimePickerDialog. It joins the date in orderId and the time label with
 * two spaces into breakfastTimeText, for example orderId followed by "  8:30", then dismisses the
 * dialog held in loadingDialog.
 */
package app.diet.ui;

import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.Main1Activity.FoodFragment;

public class TimeSelectListener implements View.OnClickListener {
    public final TimePickerDialog owner;
    public final TextView timeView;

    public TimeSelectListener(TimePickerDialog owner, TextView timeView) {
        this.owner = owner;
        this.timeView = timeView;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The label holds whatever HalfHourScrollListener last wrote, or its initial text if the
        // scale never moved.
        String time = timeView.getText().toString();
        owner.owner.fragment.breakfastTimeText.setText(owner.owner.fragment.orderId + "  " + time);
        owner.owner.fragment.loadingDialog.dismiss();
    }
}
