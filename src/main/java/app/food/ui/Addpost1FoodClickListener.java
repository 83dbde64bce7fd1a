/*
 * Opens the food description screen for a tapped row in addpost1_activity's list. It passes the
 * "Date" extra that started this activity, the food's name, its hanliang value and the row index.
 */
package app.food.ui;

import android.content.Intent;
import android.view.View;

import app.adapter.ClickableFoodAdapter;

import com.alvefen.system.FoodFragmentActivity.description_foodActivity;
import com.alvefen.system.FoodsActivity.addpost1_activity;

public class Addpost1FoodClickListener implements ClickableFoodAdapter.ItemClickListener {
    public final addpost1_activity activity;

    public Addpost1FoodClickListener(addpost1_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(activity.getBaseContext(), description_foodActivity.class);
        intent.putExtra("time", activity.getIntent().getStringExtra("Date"));
        // Name and description are read from the same getFoods entry, so position must be a valid
        // index into that list when the tap arrives.
        intent.putExtra("Name", addpost1_activity.getFoods(activity).get(position).getFoodname());
        intent.putExtra("description", addpost1_activity.getFoods(activity).get(position).getHanliang());
        // The index travels as a decimal string, so 4 becomes "4". Tag is always "1" from this
        // listener.
        intent.putExtra("position", position + "");
        intent.putExtra("Tag", "1");
        activity.startActivity(intent);
    }
}
