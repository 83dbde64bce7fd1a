/*
 * Dismisses the given AlertDialog and then finishes FoodsExtraActivity on a tap.
 */
package app.food.ui;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.FoodsActivity.FoodsExtraActivity;

/**
 * 对话框取消并完成监听（FoodsExtraActivity）
 */
public class DialogDismissFinishClickListener implements View.OnClickListener {

    public final FoodsExtraActivity activity;
    public final android.app.AlertDialog dialog;

    public DialogDismissFinishClickListener(FoodsExtraActivity activity, android.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The dialog is closed first, while the activity that shows it is still running, and only
        // then is the activity finished.
        dialog.dismiss();
        activity.finish();
    }
}
