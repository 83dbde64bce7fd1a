package app.diet.ui;

import com.alvefen.system.Dao.Foods;
import com.alvefen.system.Main1Activity.FoodFragment;

import java.util.List;

public class FoodFragmentFoodsList extends c.c.a.c.a_2<List<Foods>> {
    public final FoodFragment fragment;

    public FoodFragmentFoodsList(FoodFragment fragment) {
        this.fragment = fragment;
    }
}
