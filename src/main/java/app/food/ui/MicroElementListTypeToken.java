package app.food.ui;

import com.alvefen.system.Dao.L_MicroElement;
import com.alvefen.system.FoodsActivity.FoodsActivity;

import java.util.List;

import reflect.token.a_2;

public class MicroElementListTypeToken extends a_2<List<L_MicroElement>> {
    public final FoodsActivity activity;

    public MicroElementListTypeToken(FoodsActivity activity) {
        this.activity = activity;
    }
}
