/*
 * Closes the AlertDialog it was built with when its view is clicked, and does nothing else.
 * LogoutListener takes the same fragment and dialog pair but logs the user out before dismissing.
 */
package app.diet.ui;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.Main1Activity.MeFragment;
import android.app.AlertDialog;

public class DismissDialogListener implements View.OnClickListener {
    public final MeFragment fragment;
    public final AlertDialog dialog;

    public DismissDialogListener(MeFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        dialog.dismiss();
    }
}
