package app.diet.ui;

import com.alvefen.system.Dao.Foods;

import java.util.List;

import com.google.gson.reflect.TypeToken;

/**
 * Gson type token for a list of Foods that holds its SportsDeleteListener owner.
 */
public class MyfoodFoodsLoaderOne extends TypeToken<List<Foods>> {
    public final SportsDeleteListener owner;

    public MyfoodFoodsLoaderOne(SportsDeleteListener owner) {
        this.owner = owner;
    }
}
