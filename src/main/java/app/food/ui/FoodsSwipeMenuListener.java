/*
 * Handles a tap on a swipe-menu item in FoodsActivity's food list by undoing that food's category.
 * It closes the menu and reads the type of the food at the swiped position. For "veg", "pro",
 * "main" or "fruit" it brings the matching category card back with the shared slide-in animation
 * and hides the summary card. It also drops every entry of that type from the activity's bilis and
 * microElements lists and calls updateBackground. The row itself is removed from the adapter last,
 * so the position stays valid while the type checks read it.
 */
package app.food.ui;

import android.view.View;
import android.widget.FrameLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.alvefen.system.FoodsActivity.FoodsActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

public class FoodsSwipeMenuListener implements SwipeMenuItemClickListener {
    public final FoodsActivity activity;

    public FoodsSwipeMenuListener(FoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge) {
        // The menu is folded away before the row it belongs to is removed at the end.
        menuBridge.closeMenu();

        // The type is looked up again at each check, always at the same adapter position.
        if (this.activity.adapter.getFoods().get(menuBridge.getAdapterPosition()).getType().equals("veg")) {
            // The card is made clickable and started on slideInSet before it is set VISIBLE, so
            // the animation plays as it appears.
            this.activity.vegCard.setClickable(true);
            this.activity.vegCard.startAnimation(this.activity.slideInSet);
            FrameLayout vegCard = this.activity.vegCard;
            vegCard.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(vegCard, View.VISIBLE);
            // INVISIBLE hides the summary card but keeps its layout space, unlike GONE; each
            // visibility change is also passed to VdsAgent.
            FrameLayout summaryCard = this.activity.summaryCard;
            summaryCard.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(summaryCard, View.INVISIBLE);
            // After a removal the index steps back, so the element that shifts into that slot is
            // checked too. For example, with types [veg, veg], both are removed.
            for (int index = 0; index < this.activity.bilis.size(); index++) {
                if (this.activity.bilis.get(index).getType().equals("veg")) {
                    // Because index is an int, remove(int) removes by position, not by object.
                    this.activity.bilis.remove(index--);
                }
            }

            // This loop steps back the same way, so adjacent "veg" micro-elements are all removed.
            for (int i = 0; i < this.activity.microElements.size(); i++) {
                if (this.activity.microElements.get(i).getType().equals("veg")) {
                    this.activity.microElements.remove(i--);
                }
            }

            // updateBackground runs after both lists are pruned, so it sees them with no "veg"
            // entries left.
            this.activity.updateBackground();
        }

        // The "pro" branch repeats the veg steps with proteinCard and the "pro" type.
        if (this.activity.adapter.getFoods().get(menuBridge.getAdapterPosition()).getType().equals("pro")) {
            this.activity.proteinCard.setClickable(true);
            this.activity.proteinCard.startAnimation(this.activity.slideInSet);
            FrameLayout proteinCard = this.activity.proteinCard;
            proteinCard.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(proteinCard, View.VISIBLE);
            FrameLayout summaryCard = this.activity.summaryCard;
            summaryCard.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(summaryCard, View.INVISIBLE);
            // Adjacent "pro" entries are all removed, because the index steps back after each
            // removal.
            for (int index = 0; index < this.activity.bilis.size(); index++) {
                if (this.activity.bilis.get(index).getType().equals("pro")) {
                    this.activity.bilis.remove(index--);
                }
            }

            for (int i = 0; i < this.activity.microElements.size(); i++) {
                if (this.activity.microElements.get(i).getType().equals("pro")) {
                    this.activity.microElements.remove(i--);
                }
            }

            this.activity.updateBackground();
        }

        // The "main" branch repeats the same steps with mainCard.
        if (this.activity.adapter.getFoods().get(menuBridge.getAdapterPosition()).getType().equals("main")) {
            this.activity.mainCard.setClickable(true);
            this.activity.mainCard.startAnimation(this.activity.slideInSet);
            FrameLayout mainCard = this.activity.mainCard;
            mainCard.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mainCard, View.VISIBLE);
            FrameLayout summaryCard = this.activity.summaryCard;
            summaryCard.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(summaryCard, View.INVISIBLE);
            // The same index step-back applies to "main" entries.
            for (int index = 0; index < this.activity.bilis.size(); index++) {
                if (this.activity.bilis.get(index).getType().equals("main")) {
                    this.activity.bilis.remove(index--);
                }
            }

            for (int i = 0; i < this.activity.microElements.size(); i++) {
                if (this.activity.microElements.get(i).getType().equals("main")) {
                    this.activity.microElements.remove(i--);
                }
            }

            this.activity.updateBackground();
        }

        // The "fruit" branch repeats the same steps with fruitCard.
        if (this.activity.adapter.getFoods().get(menuBridge.getAdapterPosition()).getType().equals("fruit")) {
            this.activity.fruitCard.setClickable(true);
            this.activity.fruitCard.startAnimation(this.activity.slideInSet);
            FrameLayout fruitCard = this.activity.fruitCard;
            fruitCard.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(fruitCard, View.VISIBLE);
            FrameLayout summaryCard = this.activity.summaryCard;
            summaryCard.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(summaryCard, View.INVISIBLE);
            // The same index step-back applies to "fruit" entries.
            for (int index = 0; index < this.activity.bilis.size(); index++) {
                if (this.activity.bilis.get(index).getType().equals("fruit")) {
                    this.activity.bilis.remove(index--);
                }
            }

            for (int i = 0; i < this.activity.microElements.size(); i++) {
                if (this.activity.microElements.get(i).getType().equals("fruit")) {
                    this.activity.microElements.remove(i--);
                }
            }

            this.activity.updateBackground();
        }

        // The row goes after every type check, so getAdapterPosition still points at the swiped
        // food for all of them. A food whose type matches no branch leaves the cards and lists as
        // they were and only loses this row.
        this.activity.adapter.removeItem(menuBridge.getAdapterPosition());
    }
}
