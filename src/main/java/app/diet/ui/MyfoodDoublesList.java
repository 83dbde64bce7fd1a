package app.diet.ui;

import com.alvefen.system.Main1Activity.MyfoodFragment;

import java.util.List;

public class MyfoodDoublesList extends c.c.a.c.a_2<List<double[]>> {
    public final MyfoodFragment fragment;

    public MyfoodDoublesList(MyfoodFragment fragment) {
        this.fragment = fragment;
    }
}
