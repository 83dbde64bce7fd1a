/*
 * Brings up the keyboard for Regis3Activity's weight input when tapped. The click is first
 * reported to VdsAgent.onClick, then the input takes focus and the input method manager is asked
 * to show its soft keyboard.
 */
package app.register;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.RegisActivity.Regis3Activity;

public class TargetWeightFocusListener implements View.OnClickListener {
    public final Regis3Activity activity;

    public TargetWeightFocusListener(Regis3Activity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        Regis3Activity.getWeightInput(activity).requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService
                (Context.INPUT_METHOD_SERVICE);
        // Without an input method manager the field keeps its new focus, and only the keyboard
        // request is left out.
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(Regis3Activity.getWeightInput(activity), InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
