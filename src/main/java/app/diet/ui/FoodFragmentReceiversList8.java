/*
 * Records List<Receiver> via the TypeToken supertype for Gson parsing of receiver arrays; the
 * fragment passed in stays unused here.
 */
package app.diet.ui;

import com.alvefen.system.Dao.Receiver;
import com.alvefen.system.Main1Activity.FoodFragment;

import java.util.List;

public class FoodFragmentReceiversList8 extends com.google.gson.reflect.TypeToken<List<Receiver>> {
    public final FoodFragment fragment;

    public FoodFragmentReceiversList8(FoodFragment fragment) {
        this.fragment = fragment;
    }
}
