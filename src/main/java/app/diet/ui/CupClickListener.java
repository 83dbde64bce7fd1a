/*
 * Handles a tap on the water cup button: it calls addCup on the fragment, stores the resulting
 * count under "cup" in the day's preferences and appends a cup icon to the cup row. When the count
 * reaches the total, the button is also made unclickable and invisible, so no further cups can be
 * added from it.
 */
package app.diet.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.Main1Activity.MyfoodFragment;
import com.alvefen.system.R;

/**
 点击喝水的杯子
 */
public class CupClickListener implements View.OnClickListener {
    public final MyfoodFragment fragment;
    public final View view;
    public final LinearLayout cupLayout;

    public CupClickListener(MyfoodFragment fragment, View view, LinearLayout cupLayout) {
        this.fragment = fragment;
        this.view = view;
        this.cupLayout = cupLayout;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // getCupsDrank is read after addCup, so both comparisons and the stored string use the
        // count as it stands after this tap; e.g. with a total of 8, a count of 7 takes the first
        // branch and 8 takes the second, which hides the button.
        fragment.addCup();
        // If the count is already above the total, neither branch runs: nothing is stored and no
        // icon is added.
        if (fragment.getCupTotal() > fragment.getCupsDrank()) {
            SharedPreferences.Editor editor = fragment.getDayPrefs().edit();
            editor.putString("cup", String.valueOf(fragment.getCupsDrank()));
            editor.apply();
            ImageView imageView = new ImageView(view.getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(lp);
            imageView.setImageResource(R.drawable.water_cup); // 杯子图标
            cupLayout.addView(imageView);
        } else if (fragment.getCupTotal() == fragment.getCupsDrank()) {
            SharedPreferences.Editor editor = fragment.getDayPrefs().edit();
            editor.putString("cup", String.valueOf(fragment.getCupsDrank()));
            editor.apply();
            ImageView imageView = new ImageView(view.getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(lp);
            imageView.setImageResource(R.drawable.water_cup); // 杯子图标
            cupLayout.addView(imageView);
            fragment.getCupButton().setClickable(false);
            fragment.getCupButton().setVisibility(View.INVISIBLE);
        }
    }
}
