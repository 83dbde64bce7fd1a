/*
 * On click, moves focus to the advice screen's contact field and asks the input method to show the
 * soft keyboard for it.
 */
package app.aftersale.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.MeActivity.AdviceActivity;

public class ShowKeyboardClickListener implements View.OnClickListener {

    public final AdviceActivity activity;

    public ShowKeyboardClickListener(AdviceActivity activity) {
        this.activity = activity;
    }
    @Override
    @Instrumented
    public void onClick(final View v) {
        VdsAgent.onClick(this, v);
        // showSoftInput only acts on a view that has input focus, so focus is requested first.
        activity.contactEdit.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, in which case no keyboard is requested.
        if (inputManager != null) {
            // SHOW_IMPLICIT marks the request as not made explicitly by the user, so the system
            // may decline it.
            inputManager.showSoftInput(activity.contactEdit, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
