/*
 * Gson TypeToken subclass whose getType() yields List<Sports> for parsing a JSON array of sports;
 * it stores the fragment passed in.
 */
package app.diet.ui;

import com.google.gson.reflect.TypeToken;
import com.alvefen.system.Dao.Sports;
import com.alvefen.system.Main1Activity.MyfoodFragment;

import java.util.List;

public class SportsListTypeA extends TypeToken<List<Sports>> {

    public final MyfoodFragment fragment;

    public SportsListTypeA(MyfoodFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
