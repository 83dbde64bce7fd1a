/*
 * A subclass of Gson's TypeToken that fixes List<double[]> as the target type for Gson
 * deserialization.
 */
package app.diet.ui;

import com.google.gson.reflect.TypeToken;
import com.alvefen.system.Main1Activity.MyfoodFragment;

import java.util.List;

public class MyfoodSummaryTask extends TypeToken<List<double[]>> {

    public final MyfoodFragment fragment;

    public MyfoodSummaryTask(MyfoodFragment fragment) {
        this.fragment = fragment;
    }
}
