/*
 * Gson type token that captures the generic type List<Foods>, so a JSON array can be turned into a
 * typed food list. It also holds the activity it was created for.
 */
package app.food.ui;

import com.alvefen.system.Dao.Foods;
import com.alvefen.system.FoodsActivity.FoodsActivity;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public class FoodsListTypeToken extends TypeToken<List<Foods>> {
    public final FoodsActivity activity;

    public FoodsListTypeToken(FoodsActivity activity) {
        this.activity = activity;
    }
}
