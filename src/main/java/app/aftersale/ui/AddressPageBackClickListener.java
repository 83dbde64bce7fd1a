/*
 * Back handler for the address form: it reports the click to the GrowingIO agent and finishes
 * AddressActivity, so whatever was typed is discarded because nothing is saved on this path.
 */
package app.aftersale.ui;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.MeActivity.AddressActivity;

public class AddressPageBackClickListener implements View.OnClickListener {
    public final AddressActivity activity;
    public AddressPageBackClickListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.finish();
    }
}
