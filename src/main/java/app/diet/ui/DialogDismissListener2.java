package app.diet.ui;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Cancel button of FoodTimeDialog2: closes the dialog without changing any field.
 */
public class DialogDismissListener2 implements View.OnClickListener {
    public final FoodTimeDialog2 dialog;

    public DialogDismissListener2(FoodTimeDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        dialog.owner.fragment.loadingDialog.dismiss();
    }
}
