/*
 * Subclassing TypeToken keeps the generic type List<Shouhuo> at runtime, so Gson can turn a stored
 * JSON array into order objects.
 */
package app.aftersale.ui;

import com.google.gson.reflect.TypeToken;
import com.alvefen.system.Dao.Shouhuo;

import java.util.List;

public class OrdersTypeToken extends TypeToken<List<Shouhuo>> {

    public final QueryOrdersClickListener owner;

    public OrdersTypeToken(QueryOrdersClickListener owner) {
        this.owner = owner;
    }
}
