package app.diet.ui;

import com.alvefen.system.Dao.Foods;

import java.util.List;

import reflect.token.a_2;

/**
 * A second typed callback for a list of Foods, held by MyfoodLoader.
 */
public class MyfoodFoodsLoaderTwo extends a_2<List<Foods>> {
    public final MyfoodLoader owner;

    public MyfoodFoodsLoaderTwo(MyfoodLoader owner) {
        this.owner = owner;
    }
}
