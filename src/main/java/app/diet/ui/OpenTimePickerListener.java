/*
 * Opens a new TimePickerDialog on each click and stores it in the fragment's loadingDialog field.
 * The dialog's confirm and cancel listeners look it up there to dismiss it.
 */
package app.diet.ui;

import android.app.Dialog;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.Main1Activity.FoodFragment;

public class OpenTimePickerListener implements View.OnClickListener {
    public final FoodFragment fragment;

    public OpenTimePickerListener(FoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The field is set before show(), so it already points at this picker by the time its
        // buttons can be tapped.
        fragment.loadingDialog = new TimePickerDialog(this, v.getContext());
        // show是显示Dialog
        Dialog dialog = fragment.loadingDialog;
        dialog.show();
        VdsAgent.showDialog(dialog);
    }
}
