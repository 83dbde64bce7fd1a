/*
 * Builds a fresh FoodTimeDialog on each tap and stores it in the fragment's loadingDialog field
 * before showing it, because the dialog's confirm and cancel listeners dismiss it through that
 * field.
 */
package app.diet.ui;

import android.app.Dialog;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.Main1Activity.FoodFragment;

/**
 时间段选择
 */
public class OpenDinnerTimeDialogListener implements View.OnClickListener {
    public final FoodFragment fragment;

    public OpenDinnerTimeDialogListener(FoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        fragment.loadingDialog = new FoodTimeDialog(this, view.getContext());

        Dialog dialog = fragment.loadingDialog;
        dialog.show();
        // Reports the shown dialog to the VdsAgent instrumentation after it is on screen.
        VdsAgent.showDialog(dialog);
    }

}
