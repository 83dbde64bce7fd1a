/*
 * A Gson TypeToken for List<double[]>: subclassing records that generic type so Gson can
 * deserialize into it.
 */
package app.diet.ui;

import com.google.gson.reflect.TypeToken;
import com.alvefen.system.Main1Activity.MyfoodFragment;

import java.util.List;

public class MyfoodHistoryTask extends TypeToken<List<double[]>> {

    public final MyfoodFragment fragment;

    public MyfoodHistoryTask(MyfoodFragment fragment) {
        this.fragment = fragment;
    }
}
