/*
 * Gson TypeToken subclass capturing List<Sports>, giving Gson the typed list it needs; the
 * constructor keeps the fragment.
 */
package app.diet.ui;

import com.google.gson.reflect.TypeToken;
import com.alvefen.system.Dao.Sports;
import com.alvefen.system.Main1Activity.MyfoodFragment;

import java.util.List;

public class SportsListTypeB extends TypeToken<List<Sports>> {

    public final MyfoodFragment fragment;

    public SportsListTypeB(MyfoodFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
