/*
 * Opens the food description screen for a tapped row of addpost_activity's food list. It sends the
 * row's name, its getHanliang value, its index, and the "Date" extra of this screen's intent.
 */
package app.food.ui;

import android.content.Intent;
import android.view.View;

import app.adapter.ClickableFoodAdapter;

import com.alvefen.system.FoodFragmentActivity.description_foodActivity;
import com.alvefen.system.FoodsActivity.addpost_activity;

public class AddpostFoodClickListener implements ClickableFoodAdapter.ItemClickListener {
    public final addpost_activity activity;

    public AddpostFoodClickListener(addpost_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View itemView, int i) {
        // The base context only names the target class; the activity itself starts the intent.
        Intent intent = new Intent(this.activity.getBaseContext(), description_foodActivity.class);
        intent.putExtra("time", this.activity.getIntent().getStringExtra("Date"));
        intent.putExtra("Name", addpost_activity.getFoods(this.activity).get(i).getFoodname());
        intent.putExtra("description", addpost_activity.getFoods(this.activity).get(i).getHanliang());
        // The index goes as a decimal string, so row 3 sends "3"; "Tag" is fixed at "1".
        intent.putExtra("position", "" + i);
        intent.putExtra("Tag", "1");
        this.activity.startActivity(intent);
    }
}
