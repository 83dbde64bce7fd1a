/*
 * Builds the swipe menu for MyfoodFragment's list rows. Every row, whatever its view type, gets a
 * single delete item on the right and nothing on the left.
 */
package app.diet.ui;

import com.alvefen.system.Main1Activity.MyfoodFragment;
import com.alvefen.system.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;

public class MyfoodSwipeMenuCreator implements SwipeMenuCreator {
    public final MyfoodFragment fragment;

    public MyfoodSwipeMenuCreator(MyfoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(fragment.getContext())
                .setBackground(R.drawable.menu1)
                .setImage(R.drawable.delete)
                .setWidth((int) MyfoodFragment.dipToPixelsFor(fragment,60))
                .setHeight((int) MyfoodFragment.dipToPixelsFor(fragment,100));
        rightMenu.addMenuItem(deleteItem);
    }
}
