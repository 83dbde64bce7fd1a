/*
 * Closes an AlertDialog owned by a MeFragment when clicked, after reporting the click to VdsAgent.
 */
package app.diet.ui;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.Main1Activity.MeFragment;

public class MeDialogDismissClickListener implements View.OnClickListener {

    public final android.app.AlertDialog dialog;
    /**
     * Held with the dialog but not read by onClick.
     */
    public final MeFragment fragment;

    public MeDialogDismissClickListener(MeFragment fragment, android.app.AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Only the dialog passed at construction is closed, so each dialog needs its own listener
        // instance.
        dialog.dismiss();
    }
}
