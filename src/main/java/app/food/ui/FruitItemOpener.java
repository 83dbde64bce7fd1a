/*
 * Opens description_foodActivity for a tapped fruit row, passing the row's food data as string
 * extras.
 */
package app.food.ui;

import android.content.Intent;
import android.view.View;

import app.adapter.ClickableFoodAdapter;
import com.alvefen.system.FoodFragmentActivity.description_foodActivity;
import com.alvefen.system.FoodsActivity.addfruit_activity;

public class FruitItemOpener implements ClickableFoodAdapter.ItemClickListener {
    public final addfruit_activity activity;

    public FruitItemOpener(addfruit_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, final int position) {
        Intent intent = new Intent(activity.getBaseContext(), description_foodActivity.class);
        // Copies the "Date" extra of the intent that started addfruit_activity; it is null if that
        // extra is absent.
        intent.putExtra("time",activity.getIntent().getStringExtra("Date"));
        // position indexes getFoods directly, so it must lie within the current list.
        intent.putExtra("Name", addfruit_activity.getFoods(activity).get(position).getFoodname());
        intent.putExtra("description", addfruit_activity.getFoods(activity).get(position).getHanliang());
        // Sent as text, e.g. 2 becomes "2"; Tag is always "1" from this opener.
        intent.putExtra("position", position+"");
        intent.putExtra("Tag","1");
        activity.startActivity(intent);
    }
}
