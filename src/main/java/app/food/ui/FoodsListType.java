/*
 * Gives Gson a TypeToken for List<Foods>, so that a JSON array can be read into a typed list of
 * Foods.
 */
package app.food.ui;

import com.alvefen.system.Dao.Foods;
import com.alvefen.system.FoodsActivity.FoodsExtraActivity;

import java.util.List;

/**
 * 食物列表类型Helper（FoodsExtraActivity）
 */
public class FoodsListType extends com.google.gson.reflect.TypeToken<List<Foods>> {

    public final FoodsExtraActivity activity;

    public FoodsListType(FoodsExtraActivity activity) {
        this.activity = activity;
    }
}
