/*
 * Opens the description screen for a tapped row of the pre-meal food list. It passes the date, the
 * food's name, its hanliang text, the row index and a tag as string extras.
 */
package app.food.ui;

import android.content.Intent;
import android.view.View;

import app.adapter.ClickableFoodAdapter;
import com.alvefen.system.FoodFragmentActivity.description_foodActivity;
import com.alvefen.system.FoodsActivity.addpre_activity;

public class FoodDescriptionItemClickListener implements ClickableFoodAdapter.ItemClickListener {
    public final addpre_activity activity;

    public FoodDescriptionItemClickListener(addpre_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent;
        intent = new Intent(activity.getBaseContext(), description_foodActivity.class);
        // The date is read from this screen's "Date" extra and forwarded under the key "time".
        intent.putExtra("time", activity.getIntent().getStringExtra("Date"));
        // position must be a valid index into the list from getFoods, or get() throws before any
        // screen opens.
        intent.putExtra("Name", addpre_activity.getFoods(activity).get(position).getFoodname());
        intent.putExtra("description", addpre_activity.getFoods(activity).get(position).getHanliang());
        // The index is sent as a string, so row 3 arrives as "3".
        intent.putExtra("position", "" + position);
        intent.putExtra("Tag", "1");
        activity.startActivity(intent);
    }
}
