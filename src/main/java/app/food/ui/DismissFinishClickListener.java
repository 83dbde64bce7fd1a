/*
 * Button listener for a dialog shown by FoodsActivity. It reports the click to GrowingIO, closes
 * the dialog and then finishes the activity.
 */
package app.food.ui;

import android.view.View;

import android.app.AlertDialog;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.FoodsActivity.FoodsActivity;

public class DismissFinishClickListener implements View.OnClickListener {
    public final FoodsActivity activity;
    public final AlertDialog dialog;

    public DismissFinishClickListener(FoodsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The dialog is dismissed before finish() so that it is closed before its owning
        // activity's window goes away.
        dialog.dismiss();
        activity.finish();
    }
}
