/*
 * Gson type token carrying List<double[]>, so Gson can parse a JSON array of number arrays into
 * that exact type.
 */
package app.food;

import com.alvefen.system.FoodFragmentActivity.MyfoodFragment_Activity;

import java.util.List;

public class DoubleArrayLoader extends com.google.gson.reflect.TypeToken<List<double[]>> {
    public final MyfoodFragment_Activity activity;

    public DoubleArrayLoader(MyfoodFragment_Activity activity) {
        this.activity = activity;
    }
}
