/*
 * Gson TypeToken subclass whose generic supertype records List<Foods> for deserializing JSON
 * arrays; the fragment field is not read here.
 */
package app.diet.ui;

import com.alvefen.system.Dao.Foods;
import com.alvefen.system.Main1Activity.FoodFragment;

import java.util.List;

public class FoodFragmentFoodsList extends com.google.gson.reflect.TypeToken<List<Foods>> {
    public final FoodFragment fragment;

    public FoodFragmentFoodsList(FoodFragment fragment) {
        this.fragment = fragment;
    }
}
