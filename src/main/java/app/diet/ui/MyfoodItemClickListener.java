/*
 * Opens description_foodActivity for the tapped food and passes the date text, the food name and
 * its getHanliang value as extras. Unlike FoodsItemClickListener, it reads the list from
 * MyfoodFragment.getExtraFoods on every click, so it always uses the fragment's current list.
 */
package app.diet.ui;

import android.content.Intent;
import android.view.View;

import app.adapter.FoodAdapter.ItemClickListener;

import com.alvefen.system.Dao.Foods;
import com.alvefen.system.FoodFragmentActivity.description_foodActivity;
import com.alvefen.system.Main1Activity.MyfoodFragment;

public class MyfoodItemClickListener implements ItemClickListener {
    public final MyfoodFragment fragment;

    public MyfoodItemClickListener(MyfoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(fragment.getActivity(), description_foodActivity.class);
        intent.putExtra("time", MyfoodFragment.getDateKeyText(fragment).getText().toString());
        // The list is fetched again for each extra; position must be in range and the element must
        // be a Foods, or the cast throws.
        intent.putExtra("Name", ((Foods) MyfoodFragment.getExtraFoods(fragment).get(position)).getFoodname());
        intent.putExtra("description", ((Foods) MyfoodFragment.getExtraFoods(fragment).get(position)).getHanliang());
        fragment.startActivity(intent);
    }
}
