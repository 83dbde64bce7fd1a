package app.diet.ui;

import com.alvefen.system.Dao.L_MicroElement;
import com.alvefen.system.Main1Activity.MyfoodFragment;

import java.util.List;

public class MyfoodMicroElementsList2 extends c.c.a.c.a_2<List<L_MicroElement>> {
    public final MyfoodFragment fragment;

    public MyfoodMicroElementsList2(MyfoodFragment fragment) {
        this.fragment = fragment;
    }
}
