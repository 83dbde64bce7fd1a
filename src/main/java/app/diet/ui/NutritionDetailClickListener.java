/*
 * Opens MyfoodFragment_Activity with the fragment's nutrition figures for the shown day. It passes
 * the quantity given at construction, the weight gap to the target in grams, energy burned, date,
 * protein, carbohydrate, fat and the day's intake as string extras. It also posts the day's micro
 * elements as a sticky EventBus event.
 */
package app.diet.ui;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.FoodFragmentActivity.MyfoodFragment_Activity;
import com.alvefen.system.Main1Activity.MyfoodFragment;

public class NutritionDetailClickListener implements View.OnClickListener {
    public final MyfoodFragment fragment;
    public final String quantity;

    public NutritionDetailClickListener(MyfoodFragment fragment, String quantity) {
        this.fragment = fragment;
        this.quantity = quantity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        Intent intent1 = new Intent(fragment.getActivity(), MyfoodFragment_Activity.class);
        intent1.putExtra("keshu", quantity);
        // The gap is taken as an absolute value and scaled from kilograms to grams, then
        // truncated: a target of "60" and a current weight of "62.5" give 2500, shown as "2500克".
        // Text that is not numeric makes parseDouble throw before anything is started.
        double d = Math.abs(Double.parseDouble(MyfoodFragment.getTargetWeight(fragment)) - Double.parseDouble(MyfoodFragment.getCurrentWeight(fragment))) * 1000;
        String s1 = (int) d + "克";
        intent1.putExtra("zongzhongliang", s1);
        intent1.putExtra("zongxiaohao", MyfoodFragment.getEnergyBurnedText(fragment).getText().toString());
        intent1.putExtra("time", MyfoodFragment.getDateKeyText(fragment).getText().toString());
        intent1.putExtra("danbaizhi", MyfoodFragment.getProteinText(fragment).getText().toString());
        intent1.putExtra("tanshui", MyfoodFragment.getCarbsText(fragment).getText().toString());
        intent1.putExtra("zhifang", MyfoodFragment.getFatText(fragment).getText().toString());
        intent1.putExtra("zongsheru", MyfoodFragment.getDayIntake(fragment, MyfoodFragment.getDateKeyText(fragment).getText().toString()));
        // A sticky post stays cached after delivery, so the new activity can still receive it when
        // it registers after starting.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(MyfoodFragment.getDayMicroElements(fragment));
        // The activity is started only on API 21 and later, with a scene transition; below that
        // the sticky event is still posted but nothing opens.
        if (Build.VERSION.SDK_INT >= 21) {
            Bundle bundle = ActivityOptions.makeSceneTransitionAnimation(fragment.getActivity()).toBundle();
            fragment.startActivity(intent1, bundle);
        }
    }
}
