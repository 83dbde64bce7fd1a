/*
 * The time comes from the label that OtherMealTimeScaleListener rewrites on every scroll, and the
 * date from orderId, which OtherMealTimeDialog set to tomorrow when it was built.
 */
package app.diet.ui;

import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Confirm button of OtherMealTimeDialog: writes the date and time into the other-meal time field, then
 * closes the dialog.
 */
public class OtherMealTimeSelectListener implements View.OnClickListener {
    public final OtherMealTimeDialog dialog;
    public final TextView selectedView;

    public OtherMealTimeSelectListener(
            OtherMealTimeDialog dialog,
            TextView selectedView) {
        this.dialog = dialog;
        this.selectedView = selectedView;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        String time = selectedView.getText().toString();
        // Date and time are joined by two spaces; e.g. with the scale at position 4 the field ends
        // in "  2:00".
        dialog.owner.fragment.otherTimeText.setText(dialog.owner.fragment.orderId + "  " + time);
        dialog.owner.fragment.loadingDialog.dismiss();
    }
}
