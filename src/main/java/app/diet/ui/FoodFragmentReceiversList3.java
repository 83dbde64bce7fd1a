package app.diet.ui;

import com.alvefen.system.Dao.Receiver;
import com.alvefen.system.Main1Activity.FoodFragment;

import java.util.List;

public class FoodFragmentReceiversList3 extends c.c.a.c.a_2<List<Receiver>> {
    public final FoodFragment fragment;

    public FoodFragmentReceiversList3(FoodFragment fragment) {
        this.fragment = fragment;
    }
}
