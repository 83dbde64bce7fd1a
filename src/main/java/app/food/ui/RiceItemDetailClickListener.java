/*
 * Opens description_foodActivity for the tapped row of addrice_activity's food list. It sends the
 * food's name and hanliang value, the row index as text, the activity's "Date" extra as "time",
 * and Tag "1".
 */
package app.food.ui;

import android.content.Intent;
import android.view.View;

import app.adapter.ClickableFoodAdapter;

import com.alvefen.system.FoodFragmentActivity.description_foodActivity;
import com.alvefen.system.FoodsActivity.addrice_activity;

/**
 * 主食详情点击监听（addrice_activity）
 */
public class RiceItemDetailClickListener implements ClickableFoodAdapter.ItemClickListener {

    public final addrice_activity activity;

    public RiceItemDetailClickListener(addrice_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(activity.getBaseContext(), description_foodActivity.class);
        intent.putExtra("time", activity.getIntent().getStringExtra("Date"));
        // getFoods(activity) is indexed by the adapter position, so the adapter must list the
        // foods in the same order.
        intent.putExtra("Name", addrice_activity.getFoods(activity).get(position).getFoodname());
        intent.putExtra("description", addrice_activity.getFoods(activity).get(position).getHanliang());
        // The index is sent as a string, so position 0 arrives as "0".
        intent.putExtra("position", position + "");
        intent.putExtra("Tag", "1");
        activity.startActivity(intent);
    }
}
