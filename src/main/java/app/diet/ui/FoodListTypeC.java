/*
 * Gson TypeToken subclass for List<Foods>; getType() supplies the generic list type to Gson, and
 * the constructor stores the fragment.
 */
package app.diet.ui;

import com.google.gson.reflect.TypeToken;
import com.alvefen.system.Dao.Foods;
import com.alvefen.system.Main1Activity.MyfoodFragment;

import java.util.List;

public class FoodListTypeC extends TypeToken<List<Foods>> {

    public final MyfoodFragment fragment;

    public FoodListTypeC(MyfoodFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
