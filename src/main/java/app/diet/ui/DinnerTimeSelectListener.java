/*
 * The text read here is the label that TimeScaleListener rewrites on every scroll, so confirming
 * takes whatever half-hour the scale last reported.
 */
package app.diet.ui;

import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Confirm button: writes the chosen date and time into the dinner time field, then closes the
 * dialog.
 */
public class DinnerTimeSelectListener implements View.OnClickListener {
    public final FoodTimeDialog dialog;
    public final TextView selectedView;

    public DinnerTimeSelectListener(
            FoodTimeDialog dialog,
            TextView selectedView) {
        this.dialog = dialog;
        this.selectedView = selectedView;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        String time = selectedView.getText().toString();
        // The field gets orderId, set by FoodTimeDialog to tomorrow's date, then two spaces and
        // the time; e.g. with the scale at position 3 it ends in "  1:30".
        dialog.owner.fragment.dinnerTimeText.setText(dialog.owner.fragment.orderId + "  " + time);
        dialog.owner.fragment.loadingDialog.dismiss();
    }
}
