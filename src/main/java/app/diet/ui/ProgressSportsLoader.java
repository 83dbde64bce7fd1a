package app.diet.ui;

import com.alvefen.system.Dao.Sports;
import com.alvefen.system.Main1Activity.ProgressFragment;

import java.util.List;

import com.google.gson.reflect.TypeToken;

/**
 * Gson type token for a list of Sports, and it holds the progress fragment it was created for.
 */
public class ProgressSportsLoader extends TypeToken<List<Sports>> {
    public final ProgressFragment progressFragment;

    public ProgressSportsLoader(ProgressFragment progressFragment) {
        this.progressFragment = progressFragment;
    }
}
