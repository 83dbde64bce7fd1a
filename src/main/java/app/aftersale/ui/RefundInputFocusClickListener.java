/*
 * Puts the cursor in the refund screen's number field and asks the system to show the soft
 * keyboard for it.
 */
package app.aftersale.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.MeActivity.TuiqianActivity;

public class RefundInputFocusClickListener implements View.OnClickListener {
    public final TuiqianActivity activity;

    public RefundInputFocusClickListener(TuiqianActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.numberEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null; in that case the field is still focused but no
        // keyboard is requested. SHOW_IMPLICIT marks the request as not directly asked for by the
        // user.
        if (imm != null) {
            imm.showSoftInput(activity.numberEdit, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
