package app.diet.ui;

import com.alvefen.system.Dao.Sports;

import java.util.List;

import com.google.gson.reflect.TypeToken;

/**
 * A second Gson type token for a list of Sports, created by SportsDeleteListener.
 */
public class MyfoodSportsLoaderTwo extends TypeToken<List<Sports>> {
    public final SportsDeleteListener owner;

    public MyfoodSportsLoaderTwo(SportsDeleteListener owner) {
        this.owner = owner;
    }
}
