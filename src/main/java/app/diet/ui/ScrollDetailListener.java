/*
 * Watches a MyScrollView offset and, when it crosses 500, opens MyfoodFragment_Activity with a
 * scene transition. The day's figures are copied from the fragment's text views into string
 * extras, and getDayMicroElements() is posted as a sticky EventBus event before the start. lastY
 * carries the previous offset between callbacks, so one pass over the threshold opens one screen.
 */
package app.diet.ui;

import android.app.ActivityOptions;
import android.content.Intent;

import com.alvefen.system.FoodFragmentActivity.MyfoodFragment_Activity;
import com.alvefen.system.Main1Activity.MyfoodFragment;
import com.alvefen.system.View.MyScrollView;

import org.greenrobot.eventbus.EventBus;

/**
 跳转到本日食物列表
 */
public class ScrollDetailListener implements MyScrollView.OnScrollListener {
    public final MyfoodFragment fragment;
    public final String count;
    // The offset of the previous callback: the detail opens only when the offset crosses 500.
    public float lastY;

    public ScrollDetailListener(MyfoodFragment fragment, String count) {
        this.fragment = fragment;
        this.count = count;
    }

    @Override
    public void onScrolled(float y) {
        // Fires once when the offset passes 500, not again until it has come back to 500 or less.
        boolean crossed = y > 500 && lastY <= 500;
        lastY = y;
        if (crossed) {
            Intent intent = new Intent(fragment.getActivity(), MyfoodFragment_Activity.class);
            intent.putExtra("keshu", count);
            // The absolute gap between getTargetWeight and getCurrentWeight is multiplied by 1000
            // and truncated; e.g. "60" and "62.5" give 2500克. Either string failing to parse
            // throws NumberFormatException.
            intent.putExtra("zongzhongliang", ((int) (1000 * Math.abs(Double.parseDouble(fragment.getTargetWeight()) - Double.parseDouble(fragment.getCurrentWeight())))) + "克");
            intent.putExtra("zongxiaohao", fragment.getEnergyBurnedText().getText().toString());
            intent.putExtra("time", fragment.getDateKeyText().getText().toString());
            intent.putExtra("danbaizhi", fragment.getProteinText().getText().toString());
            intent.putExtra("tanshui", fragment.getCarbsText().getText().toString());
            intent.putExtra("zhifang", fragment.getFatText().getText().toString());
            intent.putExtra("zongsheru", fragment.getDayIntake(fragment.getDateKeyText().getText().toString()));
            // A sticky post keeps the event after delivery, so a subscriber registering once the
            // new activity starts still receives it.
            EventBus.getDefault().postSticky(fragment.getDayMicroElements());
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(fragment.getActivity());
            fragment.startActivity(intent, options.toBundle());
        }
    }
}
