/*
 * TypeToken holder for List<L_MicroElement>, letting Gson rebuild typed lists from JSON arrays;
 * its fragment reference stays unused in this code.
 */
package app.diet.ui;

import com.alvefen.system.Dao.L_MicroElement;
import com.alvefen.system.Main1Activity.MyfoodFragment;

import java.util.List;

public class MyfoodMicroElementsList3 extends com.google.gson.reflect.TypeToken<List<L_MicroElement>> {
    public final MyfoodFragment fragment;

    public MyfoodMicroElementsList3(MyfoodFragment fragment) {
        this.fragment = fragment;
    }
}
