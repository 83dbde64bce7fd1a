/*
 * Closes the activity's update dialog on click, after reporting the click to VdsAgent.
 */
package app.diet.ui;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.Main1Activity.Main1Activity;

public class DismissDialogClickListener implements View.OnClickListener {

    public final Main1Activity activity;

    public DismissDialogClickListener(Main1Activity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The dialog is looked up through the activity each time, not held by this listener, so it
        // must exist before a click arrives.
        Main1Activity.getUpdateDialog(activity).dismiss();
    }
}
