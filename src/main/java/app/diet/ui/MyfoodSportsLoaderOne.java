package app.diet.ui;

import com.alvefen.system.Dao.Sports;

import java.util.List;

import com.google.gson.reflect.TypeToken;

/**
 * Gson type token for a list of Sports that holds its SportsDeleteListener owner.
 */
public class MyfoodSportsLoaderOne extends TypeToken<List<Sports>> {
    public final SportsDeleteListener owner;

    public MyfoodSportsLoaderOne(SportsDeleteListener owner) {
        this.owner = owner;
    }
}
