/*
 * Supplies the swipe menu for each row of the meal's food list. Only the right-side menu gets an
 * item, a single delete icon on a line background; the left menu is left empty.
 */
package app.food.ui;

import com.alvefen.system.FoodsActivity.FoodsActivity;
import com.alvefen.system.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;

public class FoodsSwipeMenuCreator implements SwipeMenuCreator {
    public final FoodsActivity activity;

    public FoodsSwipeMenuCreator(FoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
        // Sizes are given in dp and converted to pixels by the activity, so the 60 by 100 dp item
        // keeps the same physical size on every screen density. The int cast drops any fraction.
        swipeRightMenu.addMenuItem(new SwipeMenuItem(activity)
                .setHeight((int) activity.dpToPx(100))
                .setBackground(R.drawable.bili_line)
                .setWidth((int) activity.dpToPx(60))
                .setImage(R.drawable.del));
    }
}
