/*
 * Opens one of three add screens from the MyfoodFragment, picked by the fragment's intervention
 * string. Each screen is given the date currently shown in the fragment.
 */
package app.diet.ui;

import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.FoodsActivity.FoodsExtraActivity;
import com.alvefen.system.FoodsActivity.addpost1_activity;
import com.alvefen.system.FoodsActivity.addsnk_activity;
import com.alvefen.system.Main1Activity.MyfoodFragment;

public class MyfoodAddListener implements View.OnClickListener {
    public final MyfoodFragment fragment;

    public MyfoodAddListener(MyfoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        Intent intent;
        // equals is called on the intervention value, so that value must not be null. The value
        // "pingheng" opens addsnk_activity with meal code "4".
        if (MyfoodFragment.getIntervention(fragment).equals("pingheng")){
            intent = new Intent(fragment.getActivity(), addsnk_activity.class);
            intent.putExtra("Date",MyfoodFragment.getDateKeyText(fragment).getText().toString());
            intent.putExtra("Meal","4");
        }else if (!MyfoodFragment.getIntervention(fragment).equals("jianfei")) {
            intent = new Intent(fragment.getActivity(), FoodsExtraActivity.class);
            intent.putExtra("time", MyfoodFragment.getDateKeyText(fragment).getText().toString());
        } else {
            // Only "jianfei" reaches this branch, which opens addpost1_activity with meal code
            // "6".
            intent = new Intent(fragment.getActivity(), addpost1_activity.class);
            intent.putExtra("Date",MyfoodFragment.getDateKeyText(fragment).getText().toString());
            intent.putExtra("Meal","6");
        }
        fragment.startActivity(intent);
    }
}
