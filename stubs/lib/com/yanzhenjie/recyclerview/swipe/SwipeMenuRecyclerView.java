// Stand-in for SwipeRecyclerView's com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView: a RecyclerView
// whose rows show their swipe menus' items as buttons, the left menu before the item and the right menu at
// the row's end (no swiping needed). A button tap calls the SwipeMenuItemClickListener; a tap on the item
// calls the SwipeItemClickListener (a click listener set on the item view when binding replaces it).
// The right menu's first three buttons carry the ids android.R.id.button1..button3.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeMenuRecyclerView extends RecyclerView {
    public static final int LEFT_DIRECTION = 1;
    public static final int RIGHT_DIRECTION = -1;
    private static final int[] RIGHT_IDS = {android.R.id.button1, android.R.id.button2, android.R.id.button3};

    private SwipeMenuCreator mSwipeMenuCreator;
    private SwipeMenuItemClickListener mSwipeMenuItemClickListener;
    private SwipeItemClickListener mSwipeItemClickListener;

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeMenuCreator(SwipeMenuCreator menuCreator) {
        mSwipeMenuCreator = menuCreator;
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener menuItemClickListener) {
        mSwipeMenuItemClickListener = menuItemClickListener;
    }

    public void setSwipeItemClickListener(SwipeItemClickListener itemClickListener) {
        mSwipeItemClickListener = itemClickListener;
    }

    @Override
    protected View createRow(final ViewHolder holder, int viewType) {
        if (mSwipeItemClickListener != null) {
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSwipeItemClickListener.onItemClick(holder.itemView, getChildAdapterPosition(holder.itemView));
                }
            });
        }
        if (mSwipeMenuCreator == null) {
            return holder.itemView;
        }
        SwipeMenu leftMenu = new SwipeMenu();
        SwipeMenu rightMenu = new SwipeMenu();
        mSwipeMenuCreator.onCreateMenu(leftMenu, rightMenu, viewType);
        if (leftMenu.getMenuItems().isEmpty() && rightMenu.getMenuItems().isEmpty()) {
            return holder.itemView;
        }
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        addButtons(row, leftMenu, LEFT_DIRECTION, holder);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // The item view gets only the width the buttons leave, whereas in the library the content
        // keeps the row's full width and the menus stay hidden until the row is swiped.
        LinearLayout.LayoutParams item = new LinearLayout.LayoutParams(0,
                params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : params.height, 1f);
        if (params instanceof MarginLayoutParams) {
            MarginLayoutParams margins = (MarginLayoutParams) params;
            item.setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
        }
        row.addView(holder.itemView, item);
        addButtons(row, rightMenu, RIGHT_DIRECTION, holder);
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    private void addButtons(LinearLayout row, SwipeMenu menu, final int direction, final ViewHolder holder) {
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItems().get(i);
            Button button = new Button(getContext());
            if (direction == RIGHT_DIRECTION && i < RIGHT_IDS.length) {
                button.setId(RIGHT_IDS[i]);
            }
            // A menu item without text gets the button text 删除 here, while the library shows no
            // text for such an item.
            button.setText(item.mText != null ? item.mText : "删除");
            if (item.mBackground != 0) {
                button.setBackgroundResource(item.mBackground);
            }
            if (item.mImage != 0) {
                button.setCompoundDrawablesWithIntrinsicBounds(0, item.mImage, 0, 0);
            }
            final int position = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSwipeMenuItemClickListener != null) {
                        mSwipeMenuItemClickListener.onItemClick(new SwipeMenuBridge(direction, position,
                                getChildAdapterPosition(holder.itemView)));
                    }
                }
            });
            row.addView(button, new LinearLayout.LayoutParams(
                    item.mWidth > 0 ? item.mWidth : ViewGroup.LayoutParams.WRAP_CONTENT,
                    item.mHeight > 0 ? item.mHeight : ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
