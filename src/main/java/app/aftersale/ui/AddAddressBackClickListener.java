/*
 * Closes the add-address screen when its back control is clicked: the click is first reported to
 * the GrowingIO agent, then the activity finishes and Android returns to the previous screen.
 */
package app.aftersale.ui;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.MeActivity.Add_AddressActivity;

public class AddAddressBackClickListener implements View.OnClickListener {
    public final Add_AddressActivity activity;

    public AddAddressBackClickListener(Add_AddressActivity activity) {
        this.activity = activity;
    }


    @Override
    @Instrumented
    public void onClick(View v) {
            VdsAgent.onClick(this, v);
            activity.finish();
    }
}
