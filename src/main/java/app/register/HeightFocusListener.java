/*
 * On a tap, moves focus to RegisActivity's height input and asks the input method manager to show
 * the soft keyboard for it, after first passing the click to VdsAgent.onClick.
 */
package app.register;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.RegisActivity.RegisActivity;

public class HeightFocusListener implements View.OnClickListener {
    public final RegisActivity activity;

    public HeightFocusListener(RegisActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Focus comes first because showSoftInput expects the view that currently has focus.
        RegisActivity.getHeightInput(activity).requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService
                (Context.INPUT_METHOD_SERVICE);
        // With no manager the input still gets focus; only the keyboard request is skipped.
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(RegisActivity.getHeightInput(activity), InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
