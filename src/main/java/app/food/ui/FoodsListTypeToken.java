package app.food.ui;

import com.alvefen.system.Dao.Foods;
import com.alvefen.system.FoodsActivity.FoodsActivity;

import java.util.List;

import reflect.token.a_2;

public class FoodsListTypeToken extends a_2<List<Foods>> {
    public final FoodsActivity activity;

    public FoodsListTypeToken(FoodsActivity activity) {
        this.activity = activity;
    }
}
