/*
 * Opens the food detail screen for a tapped dinner row, passing the fragment's date text and the
 * name and getHanliang value of the food at that position.
 */
package app.diet.ui;

import android.content.Intent;
import android.view.View;

import app.adapter.FoodAdapter;

import com.alvefen.system.FoodFragmentActivity.description_foodActivity;
import com.alvefen.system.Main1Activity.MyfoodFragment;

/**
 食物详情
 */
public class DinnerFoodClickListener implements FoodAdapter.ItemClickListener {
    public final MyfoodFragment fragment;

    public DinnerFoodClickListener(MyfoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(fragment.getActivity(), description_foodActivity.class);
        intent.putExtra("time", fragment.getDateKeyText().getText().toString());
        // The position indexes getDinnerFoods() directly, so that list must match the adapter's
        // row order; a position past its end throws IndexOutOfBoundsException.
        intent.putExtra("Name", fragment.getDinnerFoods().get(position).getFoodname());
        intent.putExtra("description", fragment.getDinnerFoods().get(position).getHanliang());
        fragment.startActivity(intent);
    }
}
