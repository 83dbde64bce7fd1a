/*
 * Lets Gson recover the generic type List<Shouhuo> when parsing a JSON array of orders.
 */
package app.aftersale.ui;

import com.google.gson.reflect.TypeToken;
import com.alvefen.system.Dao.Shouhuo;
import com.alvefen.system.MeActivity.ShouhouActivity;

import java.util.List;

public class ShouhuoTypeToken extends TypeToken<List<Shouhuo>> {

    public final ShouhouActivity activity;

    public ShouhuoTypeToken(ShouhouActivity activity) {
        this.activity = activity;
    }
}
