package app.diet.ui;

import com.alvefen.system.Dao.Foods;

import java.util.List;

import com.google.gson.reflect.TypeToken;

/**
 * A third Gson type token for a list of Foods, created by SportsDeleteListener.
 */
public class MyfoodFoodsLoaderThree extends TypeToken<List<Foods>> {
    public final SportsDeleteListener owner;

    public MyfoodFoodsLoaderThree(SportsDeleteListener owner) {
        this.owner = owner;
    }
}
