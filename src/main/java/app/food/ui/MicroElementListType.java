/*
 * Supplies Gson with a TypeToken for List<L_MicroElement>, so that a JSON array can be read into
 * that typed list.
 */
package app.food.ui;

import com.alvefen.system.Dao.L_MicroElement;
import com.alvefen.system.FoodsActivity.FoodsExtraActivity;

import java.util.List;

/**
 * MicroElement列表Type Helper（FoodsExtraActivity）
 */
public class MicroElementListType extends com.google.gson.reflect.TypeToken<List<L_MicroElement>> {

    public final FoodsExtraActivity activity;

    public MicroElementListType(FoodsExtraActivity activity) {
        this.activity = activity;
    }
}
