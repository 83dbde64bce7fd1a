/*
 * Opens the address entry form from the add-address screen: after reporting the click to the
 * GrowingIO agent, it starts AddressActivity with an explicit intent that carries no extras.
 */
package app.aftersale.ui;

import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.MeActivity.Add_AddressActivity;
import com.alvefen.system.MeActivity.AddressActivity;

public class AddAddressClickListener implements View.OnClickListener {
    public final Add_AddressActivity activity;

    public AddAddressClickListener(Add_AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Using the current activity as the Context keeps the form in the same task by default, so
        // finishing the form returns here.
        Intent intent = new Intent(activity, AddressActivity.class);
        activity.startActivity(intent);
    }
}
