/*
 * Starts the password lookup on a fresh background thread for each click, so the blocking network
 * call never runs on the UI thread.
 */
package app.aftersale.ui;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.MeActivity.ForgetActivity;

public class FindPasswordClickListener implements View.OnClickListener {

    public final ForgetActivity activity;

    public FindPasswordClickListener(ForgetActivity activity) {
        this.activity = activity;
    }
    @Override
    @Instrumented
    public void onClick(final View v) {
        VdsAgent.onClick(this, v);
        // Each click spawns its own thread, so repeated clicks run lookups in parallel.
        new Thread(new FetchPasswordTask(this)).start();
    }
}
