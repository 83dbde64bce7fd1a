/*
 * Opens Add_AddressActivity from the MeFragment on click without a "Type" extra. The lunch, dinner
 * and other address listeners on FoodFragment each pass a Chinese label under that key.
 */
package app.diet.ui;

import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.Main1Activity.MeFragment;
import com.alvefen.system.MeActivity.Add_AddressActivity;

public class MeAddressListener implements View.OnClickListener {
    public final MeFragment fragment;

    public MeAddressListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        Intent intent = new Intent(fragment.getActivity(), Add_AddressActivity.class);
        fragment.startActivity(intent);
    }
}
