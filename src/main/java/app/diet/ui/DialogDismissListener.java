/*
 * Cancel button of FoodTimeDialog: dismisses whatever the fragment's loadingDialog field holds,
 * reached through the dialog's owner, and changes no field.
 */
package app.diet.ui;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class DialogDismissListener implements View.OnClickListener {
    public final FoodTimeDialog dialog;

    public DialogDismissListener(FoodTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        dialog.owner.fragment.loadingDialog.dismiss();
    }
}
