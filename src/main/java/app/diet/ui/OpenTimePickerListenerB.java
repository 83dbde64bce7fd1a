/*
 * Opens a new TimePickerDialogB on each click, and that dialog writes its result to the fragment's
 * lunchTimeText.
 */
package app.diet.ui;

import android.app.Dialog;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.Main1Activity.FoodFragment;

public class OpenTimePickerListenerB implements View.OnClickListener {
    public final FoodFragment fragment;

    public OpenTimePickerListenerB(FoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Storing the dialog in loadingDialog replaces any earlier picker held there, so
        // TimeSelectListenerB and DismissPickerListenerB dismiss this one.
        fragment.loadingDialog = new TimePickerDialogB(this, view.getContext());
        // show是显示Dialog
        Dialog dialog = fragment.loadingDialog;
        dialog.show();
        VdsAgent.showDialog(dialog);
    }
}
