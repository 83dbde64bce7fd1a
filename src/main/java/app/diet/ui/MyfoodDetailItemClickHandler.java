/*
 * Handles a row click in the food list by launching description_foodActivity. It carries the date
 * shown in the fragment plus the chosen food's name and hanliang value.
 */
package app.diet.ui;

import android.content.Intent;
import android.view.View;

import app.adapter.FoodAdapter;
import com.alvefen.system.Dao.Foods;
import com.alvefen.system.FoodFragmentActivity.description_foodActivity;
import com.alvefen.system.Main1Activity.MyfoodFragment;

import java.util.List;

public class MyfoodDetailItemClickHandler implements FoodAdapter.ItemClickListener {

    public final MyfoodFragment fragment;
    /**
     * Keeps the caller's list reference, so get(position) reflects the list's contents when the
     * click happens.
     */
    public final List foodList;

    public MyfoodDetailItemClickHandler(MyfoodFragment fragment, List foodList) {
        this.fragment = fragment;
        this.foodList = foodList;
    }

    @Override
    public void onItemClick(View view, int position) {
        // 点击跳转到具体内容界面
        Intent intent1 = new Intent(fragment.getActivity(), description_foodActivity.class);
        intent1.putExtra("time", MyfoodFragment.getDateKeyText(fragment).getText().toString());
        // The cast to Foods and the index lookup fail if the list holds another type or position
        // is out of range.
        intent1.putExtra("Name", ((Foods) foodList.get(position)).getFoodname());
        intent1.putExtra("description", ((Foods) foodList.get(position)).getHanliang());
        fragment.startActivity(intent1);
    }
}
