/*
 * Dismisses a given AlertDialog when the view it is attached to is clicked, passing the click to
 * VdsAgent first.
 */
package app.food.ui;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.FoodsActivity.FoodsActivity;

public class DialogDismissClickListener implements View.OnClickListener {
    public final FoodsActivity activity;
    public final android.app.AlertDialog dialog;

    public DialogDismissClickListener(FoodsActivity activity, android.app.AlertDialog dismissable) {
        this.activity = activity;
        this.dialog = dismissable;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Only the dialog goes away; the FoodsActivity stays open.
        this.dialog.dismiss();
    }
}
