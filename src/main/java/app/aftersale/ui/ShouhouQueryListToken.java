/*
 * Gson type token for a List<Shouhuo>, created by ShouhouQueryClickListener when it parses each
 * stored order entry.
 */
package app.aftersale.ui;

import com.google.gson.reflect.TypeToken;
import com.alvefen.system.Dao.Shouhuo;

import java.util.List;

public class ShouhouQueryListToken extends TypeToken<List<Shouhuo>> {
    public final ShouhouQueryClickListener host;
    public ShouhouQueryListToken(ShouhouQueryClickListener host) {
        this.host = host;
    }
}
