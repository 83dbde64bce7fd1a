/*
 * Opens the screen for adding a delivery address when the view is clicked, marking the request as
 * a breakfast one. The click is first reported to VdsAgent.
 */
package app.diet.ui;

import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.Main1Activity.FoodFragment;
import com.alvefen.system.MeActivity.Add_AddressActivity;

public class AddAddressClickListener implements View.OnClickListener {

    public final FoodFragment fragment;

    public AddAddressClickListener(FoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        Intent intent = new Intent(fragment.getActivity(), Add_AddressActivity.class);     //跳转到添加地址界面
        // This listener always sends the breakfast label as the Type extra, whatever row was
        // clicked.
        intent.putExtra("Type", "早餐");
        fragment.startActivity(intent);
    }
}
