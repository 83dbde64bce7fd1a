/*
 * Opens Add_AddressActivity on click with "Type" set to the Chinese lunch label. It shares that
 * key with the dinner and other address listeners, which differ only in the label.
 */
package app.diet.ui;

import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.Main1Activity.FoodFragment;
import com.alvefen.system.MeActivity.Add_AddressActivity;

public class LunchAddressListener implements View.OnClickListener {
    public final FoodFragment fragment;

    public LunchAddressListener(FoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The click is handed to VdsAgent first, before the Intent is built, as in the other click
        // listeners here.
        VdsAgent.onClick(this, v);
        Intent intent = new Intent(fragment.getActivity(), Add_AddressActivity.class);
        intent.putExtra("Type","午餐");
        fragment.startActivity(intent);
    }
}
