/*
 * Gson TypeToken subclass whose getType() returns List<Foods> for parsing; it keeps the
 * FoodFragment handed to its constructor.
 */
package app.diet.ui;

import com.google.gson.reflect.TypeToken;
import com.alvefen.system.Dao.Foods;
import com.alvefen.system.Main1Activity.FoodFragment;

import java.util.List;

public class FoodListTypeH extends TypeToken<List<Foods>> {

    public final FoodFragment fragment;

    public FoodListTypeH(FoodFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
