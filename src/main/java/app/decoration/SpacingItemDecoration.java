/*
 * Spaces RecyclerView items: every item gets spacing on its left, right and bottom.
 */
package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
        // Only adapter position 0 also gets top spacing. Each gap between items is then one
        // spacing, not two, while the list still has a top margin.
        if (parent.getChildAdapterPosition(view)==0){
            outRect.top = spacing;
        }

    }
}
