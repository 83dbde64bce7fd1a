/*
 * The dialog is reached through the fragment's loadingDialog field, which
 * OpenOtherMealTimeDialogListener set to this dialog just before showing it, so the close targets
 * whatever that field holds.
 */
package app.diet.ui;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Cancel button of OtherMealTimeDialog: closes the dialog without changing any field.
 */
public class OtherMealDialogDismissListener implements View.OnClickListener {
    public final OtherMealTimeDialog dialog;

    public OtherMealDialogDismissListener(OtherMealTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        dialog.owner.fragment.loadingDialog.dismiss();
    }
}
