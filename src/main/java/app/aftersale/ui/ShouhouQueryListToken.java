package app.aftersale.ui;

import reflect.token.TypeToken;
import com.alvefen.system.Dao.Shouhuo;

import java.util.List;

public class ShouhouQueryListToken extends TypeToken<List<Shouhuo>> {
    public final ShouhouQueryClickListener host;
    public ShouhouQueryListToken(ShouhouQueryClickListener host) {
        this.host = host;
    }
}
