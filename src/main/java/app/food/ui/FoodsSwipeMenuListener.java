package app.food.ui;

import android.view.View;
import android.widget.FrameLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.alvefen.system.FoodsActivity.FoodsActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

/**
 * Swiping to delete a food shows its category card again, hides the summary card, removes that
 * category's entries, and then drops the row.
 */
public class FoodsSwipeMenuListener implements SwipeMenuItemClickListener {
    public final FoodsActivity activity;

    public FoodsSwipeMenuListener(FoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge) {
        menuBridge.closeMenu();

        // The type is read before removeItem below; after removal the position would point to a
        // different row.
        if (FoodsActivity.getAdapter(this.activity).getFoodsList().get(menuBridge.getAdapterPosition()).getType().equals("veg")) {
            FoodsActivity.getVegCard(this.activity).setClickable(true);
            FoodsActivity.getVegCard(this.activity).startAnimation(FoodsActivity.getSlideInSet(this.activity));
            FrameLayout vegCard = FoodsActivity.getVegCard(this.activity);
            vegCard.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(vegCard, View.VISIBLE);
            FrameLayout summaryCard = FoodsActivity.getSummaryCard(this.activity);
            summaryCard.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(summaryCard, View.INVISIBLE);
            // Removing at index while counting upward skips the element that shifts into that
            // slot. For example, with types [veg, veg], only the first is removed.
            for (int index = 0; index < FoodsActivity.getBilis(this.activity).size(); index++) {
                if (FoodsActivity.getBilis(this.activity).get(index).getType().equals("veg")) {
                    FoodsActivity.getBilis(this.activity).remove(index);
                }
            }

            // This loop has the same forward-removal skip, so adjacent "veg" micro-elements can
            // remain.
            for (int i = 0; i < FoodsActivity.getMicroElements(this.activity).size(); i++) {
                if (FoodsActivity.getMicroElements(this.activity).get(i).getType().equals("veg")) {
                    FoodsActivity.getMicroElements(this.activity).remove(i);
                }
            }

            // This call runs only after the lists have changed, so the background reflects the
            // removal.
            FoodsActivity.updateBackgroundOf(this.activity);
        }

        // The type is looked up again for each branch, and only the branch matching this row's
        // type runs.
        if (FoodsActivity.getAdapter(this.activity).getFoodsList().get(menuBridge.getAdapterPosition()).getType().equals("pro")) {
            FoodsActivity.getProteinCard(this.activity).setClickable(true);
            FoodsActivity.getProteinCard(this.activity).startAnimation(FoodsActivity.getSlideInSet(this.activity));
            FrameLayout proteinCard = FoodsActivity.getProteinCard(this.activity);
            proteinCard.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(proteinCard, View.VISIBLE);
            FrameLayout summaryCard = FoodsActivity.getSummaryCard(this.activity);
            summaryCard.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(summaryCard, View.INVISIBLE);
            // Adjacent "pro" entries can survive, because indices shift while the loop moves
            // forward.
            for (int index = 0; index < FoodsActivity.getBilis(this.activity).size(); index++) {
                if (FoodsActivity.getBilis(this.activity).get(index).getType().equals("pro")) {
                    FoodsActivity.getBilis(this.activity).remove(index);
                }
            }

            for (int i = 0; i < FoodsActivity.getMicroElements(this.activity).size(); i++) {
                if (FoodsActivity.getMicroElements(this.activity).get(i).getType().equals("pro")) {
                    FoodsActivity.getMicroElements(this.activity).remove(i);
                }
            }

            FoodsActivity.updateBackgroundOf(this.activity);
        }

        if (FoodsActivity.getAdapter(this.activity).getFoodsList().get(menuBridge.getAdapterPosition()).getType().equals("main")) {
            FoodsActivity.getMainCard(this.activity).setClickable(true);
            FoodsActivity.getMainCard(this.activity).startAnimation(FoodsActivity.getSlideInSet(this.activity));
            FrameLayout mainCard = FoodsActivity.getMainCard(this.activity);
            mainCard.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mainCard, View.VISIBLE);
            FrameLayout summaryCard = FoodsActivity.getSummaryCard(this.activity);
            summaryCard.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(summaryCard, View.INVISIBLE);
            // The same shifting-index behaviour applies to "main" entries.
            for (int index = 0; index < FoodsActivity.getBilis(this.activity).size(); index++) {
                if (FoodsActivity.getBilis(this.activity).get(index).getType().equals("main")) {
                    FoodsActivity.getBilis(this.activity).remove(index);
                }
            }

            for (int i = 0; i < FoodsActivity.getMicroElements(this.activity).size(); i++) {
                if (FoodsActivity.getMicroElements(this.activity).get(i).getType().equals("main")) {
                    FoodsActivity.getMicroElements(this.activity).remove(i);
                }
            }

            FoodsActivity.updateBackgroundOf(this.activity);
        }

        if (FoodsActivity.getAdapter(this.activity).getFoodsList().get(menuBridge.getAdapterPosition()).getType().equals("fruit")) {
            FoodsActivity.getFruitCard(this.activity).setClickable(true);
            FoodsActivity.getFruitCard(this.activity).startAnimation(FoodsActivity.getSlideInSet(this.activity));
            FrameLayout fruitCard = FoodsActivity.getFruitCard(this.activity);
            fruitCard.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(fruitCard, View.VISIBLE);
            FrameLayout summaryCard = FoodsActivity.getSummaryCard(this.activity);
            summaryCard.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(summaryCard, View.INVISIBLE);
            // The same shifting-index behaviour applies to "fruit" entries.
            for (int index = 0; index < FoodsActivity.getBilis(this.activity).size(); index++) {
                if (FoodsActivity.getBilis(this.activity).get(index).getType().equals("fruit")) {
                    FoodsActivity.getBilis(this.activity).remove(index);
                }
            }

            for (int i = 0; i < FoodsActivity.getMicroElements(this.activity).size(); i++) {
                if (FoodsActivity.getMicroElements(this.activity).get(i).getType().equals("fruit")) {
                    FoodsActivity.getMicroElements(this.activity).remove(i);
                }
            }

            FoodsActivity.updateBackgroundOf(this.activity);
        }

        // The row is removed last, after all lookups by adapter position are done.
        FoodsActivity.getAdapter(this.activity).removeItem(menuBridge.getAdapterPosition());
    }
}
