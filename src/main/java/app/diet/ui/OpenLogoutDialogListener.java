/*
 * Passes the click to VdsAgent, then asks MeFragment's static helper to show the logout dialog for
 * the fragment this listener was built with.
 */
package app.diet.ui;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.Main1Activity.MeFragment;

public class OpenLogoutDialogListener implements View.OnClickListener {

    public final MeFragment fragment;

    public OpenLogoutDialogListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        MeFragment.showLogoutDialog(fragment);
    }
}
