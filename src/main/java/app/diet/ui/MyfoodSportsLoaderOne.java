package app.diet.ui;

import com.alvefen.system.Dao.Sports;

import java.util.List;

import reflect.token.a_2;

/**
 * Typed callback for a list of Sports that holds its MyfoodLoader owner.
 */
public class MyfoodSportsLoaderOne extends a_2<List<Sports>> {
    public final MyfoodLoader owner;

    public MyfoodSportsLoaderOne(MyfoodLoader owner) {
        this.owner = owner;
    }
}
