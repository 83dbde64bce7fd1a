package com.alvefen.system.View;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A custom GridView that measures the full height of its items,
 * so all of them are shown without scrolling.
 */
public class GridView extends android.widget.GridView {
    public GridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
