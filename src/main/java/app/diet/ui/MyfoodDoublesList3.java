/*
 * Holds the List<double[]> type for Gson via TypeToken subclassing; the fragment reference is
 * never read here.
 */
package app.diet.ui;

import com.alvefen.system.Main1Activity.MyfoodFragment;

import java.util.List;

public class MyfoodDoublesList3 extends com.google.gson.reflect.TypeToken<List<double[]>> {
    public final MyfoodFragment fragment;

    public MyfoodDoublesList3(MyfoodFragment fragment) {
        this.fragment = fragment;
    }
}
