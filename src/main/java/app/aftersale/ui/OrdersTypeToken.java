package app.aftersale.ui;

import reflect.token.TypeToken;
import com.alvefen.system.Dao.Shouhuo;

import java.util.List;

public class OrdersTypeToken extends TypeToken<List<Shouhuo>> {

    public final QueryOrdersClickListener owner;

    public OrdersTypeToken(QueryOrdersClickListener owner) {
        this.owner = owner;
    }
}
