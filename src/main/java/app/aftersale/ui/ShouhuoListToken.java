/*
 * Gson type token for a List<Shouhuo> bound to ShouhuoActivity; the captured type comes from this
 * subclass's generic superclass.
 */
package app.aftersale.ui;

import com.google.gson.reflect.TypeToken;
import com.alvefen.system.Dao.Shouhuo;
import com.alvefen.system.MeActivity.ShouhuoActivity;

import java.util.List;

public class ShouhuoListToken extends TypeToken<List<Shouhuo>> {
    public final ShouhuoActivity activity;

    public ShouhuoListToken(ShouhuoActivity activity) {
        this.activity = activity;
    }
}
