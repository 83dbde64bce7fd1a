/*
 * Dismisses a given AlertDialog when the bound view is tapped, and leaves FoodsExtraActivity open.
 */
package app.food.ui;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.FoodsActivity.FoodsExtraActivity;

/**
 * 对话框取消监听2（FoodsExtraActivity）
 */
public class DialogDismissClickListener2 implements View.OnClickListener {

    public final FoodsExtraActivity activity;
    public final android.app.AlertDialog dialog;

    public DialogDismissClickListener2(FoodsExtraActivity activity, android.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Unlike DialogDismissFinishClickListener, this does not finish the activity, so the user
        // stays on the screen that showed the dialog.
        dialog.dismiss();
    }
}
