/*
 * Opens the food description screen for a tapped row of addzengji1_activity's food list. It sends
 * the row's food name, its getHanliang value, its index, and the "Date" extra of this activity's
 * intent.
 */
package app.food.ui;

import android.content.Intent;
import android.view.View;

import app.adapter.ClickableFoodAdapter;

import com.alvefen.system.FoodFragmentActivity.description_foodActivity;
import com.alvefen.system.FoodsActivity.addzengji1_activity;

/**
 * Same behaviour as AddpostFoodClickListener, but reading from addzengji1_activity's food list.
 */
public class ZengjiDescriptionClickListener implements ClickableFoodAdapter.ItemClickListener {
    public final addzengji1_activity activity;

    public ZengjiDescriptionClickListener(addzengji1_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View itemView, int i) {
        // getBaseContext only resolves the target class; the activity itself starts it.
        Intent intent = new Intent(this.activity.getBaseContext(), description_foodActivity.class);
        intent.putExtra("time", this.activity.getIntent().getStringExtra("Date"));
        intent.putExtra("Name", addzengji1_activity.getFoods(this.activity).get(i).getFoodname());
        intent.putExtra("description", addzengji1_activity.getFoods(this.activity).get(i).getHanliang());
        // Row 5 sends "5", and "Tag" is fixed at "1".
        intent.putExtra("position", "" + i);
        intent.putExtra("Tag", "1");
        this.activity.startActivity(intent);
    }
}
