/*
 * Opens description_foodActivity for the tapped row of the list given at construction. It passes
 * the fragment's current date text as "time", and the food's name and getHanliang value as "Name"
 * and "description". The list is the one captured when the listener was built, so later
 * replacement of the fragment's list is not seen.
 */
package app.diet.ui;

import android.content.Intent;
import android.view.View;

import app.adapter.FoodAdapter.ItemClickListener;

import com.alvefen.system.Dao.Foods;
import com.alvefen.system.FoodFragmentActivity.description_foodActivity;
import com.alvefen.system.Main1Activity.MyfoodFragment;

import java.util.List;

public class FoodsItemClickListener implements ItemClickListener {
    public final MyfoodFragment fragment;
    public final List foods;

    public FoodsItemClickListener(MyfoodFragment fragment, List foods) {
        this.fragment = fragment;
        this.foods = foods;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(fragment.getActivity(), description_foodActivity.class);
        intent.putExtra("time", MyfoodFragment.getDateKeyText(fragment).getText().toString());
        // position must index the list, and its elements must be Foods, because the raw List is
        // cast and a wrong type throws ClassCastException.
        intent.putExtra("Name", ((Foods) foods.get(position)).getFoodname());
        intent.putExtra("description", ((Foods) foods.get(position)).getHanliang());
        fragment.startActivity(intent);
    }
}
