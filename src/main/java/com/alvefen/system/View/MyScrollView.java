/*
 * ScrollView that first does the normal scroll handling and then passes the new vertical offset to
 * an optional listener. The horizontal offset and the previous offsets are dropped.
 */
package com.alvefen.system.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its vertical scroll offset to a listener.
 */
public class MyScrollView extends ScrollView {

    public OnScrollListener onScrollListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // The int top offset is widened to float; when no listener is set, nothing is
            // reported.
            onScrollListener.onScrolled(t);
        }
    }

    public interface OnScrollListener {
        void onScrolled(float y);
    }
}
