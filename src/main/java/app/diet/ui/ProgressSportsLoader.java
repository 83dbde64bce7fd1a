package app.diet.ui;

import com.alvefen.system.Dao.Sports;
import com.alvefen.system.Main1Activity.ProgressFragment;

import java.util.List;

import reflect.token.a_2;

/**
 * Typed callback for a list of Sports, and it holds the progress fragment it was created for.
 */
public class ProgressSportsLoader extends a_2<List<Sports>> {
    public final ProgressFragment progressFragment;

    public ProgressSportsLoader(ProgressFragment progressFragment) {
        this.progressFragment = progressFragment;
    }
}
