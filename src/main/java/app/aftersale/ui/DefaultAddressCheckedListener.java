/*
 * Mirrors the default-address checkbox into AddressActivity.defaultAddress on every change.
 * AddressSaveClickListener reads that flag when saving: when it is true, earlier defaults are
 * cleared and the new receiver is marked.
 */
package app.aftersale.ui;

import android.widget.CompoundButton;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.MeActivity.AddressActivity;

public class DefaultAddressCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final AddressActivity activity;
    public DefaultAddressCheckedListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        VdsAgent.onCheckedChanged(this, buttonView, isChecked);
        activity.defaultAddress = isChecked;
    }
}
