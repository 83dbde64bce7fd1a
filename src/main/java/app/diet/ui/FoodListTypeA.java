/*
 * Gson TypeToken subclass whose getType() yields List<Foods> for parsing a JSON array of foods; it
 * also holds the fragment given to it.
 */
package app.diet.ui;

import com.google.gson.reflect.TypeToken;
import com.alvefen.system.Dao.Foods;
import com.alvefen.system.Main1Activity.MyfoodFragment;

import java.util.List;

public class FoodListTypeA extends TypeToken<List<Foods>> {

    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    public final MyfoodFragment fragment;

    public FoodListTypeA(MyfoodFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
