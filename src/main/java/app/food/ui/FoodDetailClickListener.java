/*
 * Opens description_foodActivity for the tapped row of addpro_activity's food list. It passes the
 * activity's "Date" extra as "time", the food's name and hanliang value, the row index as a
 * string, and Tag "1".
 */
package app.food.ui;

import android.content.Intent;
import android.view.View;

import app.adapter.ClickableFoodAdapter;

import com.alvefen.system.FoodFragmentActivity.description_foodActivity;
import com.alvefen.system.FoodsActivity.addpro_activity;

/**
 * 食物详情点击监听（addpro_activity）
 */
public class FoodDetailClickListener implements ClickableFoodAdapter.ItemClickListener {

    public final addpro_activity activity;

    public FoodDetailClickListener(addpro_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(activity.getBaseContext(), description_foodActivity.class);
        intent.putExtra("time", activity.getIntent().getStringExtra("Date"));
        // position indexes the list returned by getFoods(activity). The adapter's rows must
        // therefore follow that list's order, or the wrong food is shown.
        intent.putExtra("Name", addpro_activity.getFoods(activity).get(position).getFoodname());
        intent.putExtra("description", addpro_activity.getFoods(activity).get(position).getHanliang());
        // Appending "" turns the int into text, so row 3 is sent as "3".
        intent.putExtra("position", position + "");
        intent.putExtra("Tag", "1");
        activity.startActivity(intent);
    }
}
