/*
 * Gson type token carrying List<L_MicroElement>, so a JSON array of objects is read back as a list
 * of that class.
 */
package app.food;

import com.alvefen.system.Dao.L_MicroElement;
import com.alvefen.system.FoodFragmentActivity.MyfoodFragment_Activity;

import java.util.List;

public class ElementsLoader extends com.google.gson.reflect.TypeToken<List<L_MicroElement>> {
    public final MyfoodFragment_Activity activity;

    public ElementsLoader(MyfoodFragment_Activity activity) {
        this.activity = activity;
    }
}
