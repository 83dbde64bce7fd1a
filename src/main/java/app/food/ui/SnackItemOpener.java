/*
 * Opens description_foodActivity for a tapped snack row, carrying the row's data as string extras.
 * It is also the listener that SnackMicroResultHandler restores after a failed lookup.
 */
package app.food.ui;

import android.content.Intent;
import android.view.View;

import app.adapter.ClickableFoodAdapter;
import com.alvefen.system.FoodFragmentActivity.description_foodActivity;
import com.alvefen.system.FoodsActivity.addsnk_activity;

public class SnackItemOpener implements ClickableFoodAdapter.ItemClickListener {
    public final addsnk_activity activity;

    public SnackItemOpener(addsnk_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View itemView, final int position) {
        Intent intent = new Intent(this.activity.getBaseContext(), description_foodActivity.class);
        // Copies the "Date" extra of the intent that started addsnk_activity; it is null if that
        // extra is absent.
        intent.putExtra("time", this.activity.getIntent().getStringExtra("Date"));
        // position indexes getFoods directly and must be within the list.
        intent.putExtra("Name", addsnk_activity.getFoods(this.activity).get(position).getFoodname());
        intent.putExtra("description", addsnk_activity.getFoods(this.activity).get(position).getHanliang());
        // Sent as text, e.g. 4 becomes "4"; Tag is always "1" from this opener.
        intent.putExtra("position", position + "");
        intent.putExtra("Tag", "1");
        this.activity.startActivity(intent);
    }
}
