/*
 * Refreshes the MeFragment on click by calling the static MeFragment.refresh with the fragment
 * this listener was built with, after passing the click to VdsAgent.
 */
package app.diet.ui;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.Main1Activity.MeFragment;

public class MeRefreshListener implements View.OnClickListener {
    public final MeFragment fragment;

    public MeRefreshListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        MeFragment.refresh(fragment);
    }
}
