/*
 * Records List<L_MicroElement> via the TypeToken supertype for Gson parsing of micro-element
 * arrays; the stored fragment is never read.
 */
package app.diet.ui;

import com.alvefen.system.Dao.L_MicroElement;
import com.alvefen.system.Main1Activity.MyfoodFragment;

import java.util.List;

public class MyfoodMicroElementsList2 extends com.google.gson.reflect.TypeToken<List<L_MicroElement>> {
    public final MyfoodFragment fragment;

    public MyfoodMicroElementsList2(MyfoodFragment fragment) {
        this.fragment = fragment;
    }
}
