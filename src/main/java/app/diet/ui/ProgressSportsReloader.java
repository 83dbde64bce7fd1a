package app.diet.ui;

import com.alvefen.system.Dao.Sports;
import com.alvefen.system.Main1Activity.ProgressFragment;

import java.util.List;

import com.google.gson.reflect.TypeToken;

/**
 * A second Gson type token for a list of Sports, and it is also tied to the progress fragment.
 */
public class ProgressSportsReloader extends TypeToken<List<Sports>> {
    public final ProgressFragment progressFragment;

    public ProgressSportsReloader(ProgressFragment progressFragment) {
        this.progressFragment = progressFragment;
    }
}
