/*
 * Gson type token that captures List<L_MicroElement>, so a JSON array of micro-element entries can
 * be deserialized with its element type. It also keeps the activity it was created for.
 */
package app.food.ui;

import com.alvefen.system.Dao.L_MicroElement;
import com.alvefen.system.FoodsActivity.FoodsActivity;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public class MicroElementListTypeToken extends TypeToken<List<L_MicroElement>> {
    public final FoodsActivity activity;

    public MicroElementListTypeToken(FoodsActivity activity) {
        this.activity = activity;
    }
}
