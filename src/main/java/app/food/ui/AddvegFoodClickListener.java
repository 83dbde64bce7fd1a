/*
 * Opens the food description screen for a tapped row in addveg_activity's list. It passes the
 * "Date" extra that started this activity, the food's name, its hanliang value and the row index.
 */
package app.food.ui;

import android.content.Intent;
import android.view.View;

import app.adapter.ClickableFoodAdapter;

import com.alvefen.system.FoodFragmentActivity.description_foodActivity;
import com.alvefen.system.FoodsActivity.addveg_activity;

public class AddvegFoodClickListener implements ClickableFoodAdapter.ItemClickListener {
    public final addveg_activity activity;

    public AddvegFoodClickListener(addveg_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(activity.getBaseContext(), description_foodActivity.class);
        intent.putExtra("time", activity.getIntent().getStringExtra("Date"));
        // Name and description come from the same getFoods entry, so position must be a valid
        // index into that list.
        intent.putExtra("Name", addveg_activity.getFoods(activity).get(position).getFoodname());
        intent.putExtra("description", addveg_activity.getFoods(activity).get(position).getHanliang());
        // The index is sent as a decimal string, so 2 becomes "2". Tag is always "1" from this
        // listener.
        intent.putExtra("position", position + "");
        intent.putExtra("Tag", "1");
        activity.startActivity(intent);
    }
}
