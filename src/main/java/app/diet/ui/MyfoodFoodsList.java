/*
 * TypeToken subclass that gives Gson the List<Foods> type for food arrays; the fragment field goes
 * unused.
 */
package app.diet.ui;

import com.alvefen.system.Dao.Foods;
import com.alvefen.system.Main1Activity.MyfoodFragment;

import java.util.List;

public class MyfoodFoodsList extends com.google.gson.reflect.TypeToken<List<Foods>> {
    public final MyfoodFragment fragment;

    public MyfoodFoodsList(MyfoodFragment fragment) {
        this.fragment = fragment;
    }
}
