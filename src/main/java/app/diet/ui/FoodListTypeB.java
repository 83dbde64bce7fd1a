/*
 * Gson TypeToken subclass capturing List<Foods>, so getType() gives the parameterized type Gson
 * needs to build a food list; it keeps the fragment passed in.
 */
package app.diet.ui;

import com.google.gson.reflect.TypeToken;
import com.alvefen.system.Dao.Foods;
import com.alvefen.system.Main1Activity.MyfoodFragment;

import java.util.List;

public class FoodListTypeB extends TypeToken<List<Foods>> {

    @SuppressWarnings({"unused", "FieldCanBeLocal"})
    public final MyfoodFragment fragment;

    public FoodListTypeB(MyfoodFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
