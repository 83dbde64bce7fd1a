/*
 * Base for a scrollable ruler: subclasses lay out the content, draw baseline, ticks and indicator,
 * and map scale values to scroll offsets. This class reads tick settings from XML and runs the
 * Scroller that animates the offset. Every constructor loads attributes, which also calls
 * setupLayout, and computeScroll moves the view toward the scroller's position on each frame.
 */
package com.alvefen.system.View;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import com.alvefen.system.R;

/**
 * 对超出视图宽度部分内容进行滚动并在单点位置取得目标数据显示的组件
 */
public abstract class BaseScaleView extends View {

    /**
     * loadAttributes reads these by index, so their order decides which field each attribute
     * feeds.
     */
    public static final int[] attrs = {
            R.attr.values_divider,
            R.attr.long_tick_length,
            R.attr.short_tick_spacing,
            R.attr.short_tick_length
    };

    public OnScrollListener scrollListener;

    // 中间高亮显示点
    public int leftEdgeScale;
    public int rightEdgeScale;

    public int minScale;
    public int maxScale;
    public int currentScale;
    // 单位刻度间的距离
    public int dividerWidth;
    // 触摸时x轴位置
    public int lastTouchX;
    // 长刻度线的长度
    public int longTickLength;
    // 短刻度线的长度，默认20px
    public int shortTickLength;
    // 连续的滚动
    public Scroller scroller;
    // 当前内容的尺寸
    public int contentWidth;
    public int contentHeight;
    // 测量宽度
    public int measuredWidth;

    public BaseScaleView(Context context) {
        super(context);
        loadAttributes(null);
    }

    public BaseScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    public BaseScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseScaleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        loadAttributes(attrs);
    }

    // 设置布局
    public abstract void setupLayout();

    // 滚动到某刻度
    public abstract void scrollToScale(int curDegree);

    public void startScrollBy(int dx, int dy) {
        // Starts from the scroller's final position rather than its current one, so calls made
        // during an animation add up: two calls of dx 30 end 60px past the first target.
        scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), dx, dy);
    }

    public abstract void drawBaseLine(Canvas canvas, Paint paint);

    // 读取设置文件信息：
    public void loadAttributes(AttributeSet set) {
        TypedArray arr = getContext().obtainStyledAttributes(set, attrs);
        // Indices follow the attrs array: dividerWidth comes from short_tick_spacing (default
        // 15px), shortTickLength from short_tick_length (20px), minScale from values_divider (0)
        // and maxScale from long_tick_length (120).
        dividerWidth = arr.getDimensionPixelOffset(2, 15);
        shortTickLength = arr.getDimensionPixelOffset(3, 20);
        minScale = arr.getInteger(0, 0);
        maxScale = arr.getInteger(1, 120);
        arr.recycle();
        scroller = new Scroller(getContext());
        // setupLayout runs inside the superclass constructor, so a subclass sees only default
        // values in fields it assigns after super().
        setupLayout();
    }

    //绘制当前刻度线
    public abstract void drawIndicator(Canvas canvas, Paint paint);

    //绘制所有刻度
    public abstract void drawTicks(Canvas canvas, Paint paint);

    @Override
    public void computeScroll() {
        super.computeScroll();
        // While the scroller is animating, each frame scrolls to its current position and
        // invalidates to schedule the next frame.
        if (scroller.computeScrollOffset()) {
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();
            scrollTo(x, y);
            invalidate();
        }
    }

    // 绘图逻辑
    @Override
    public void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(Color.GRAY);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setTextAlign(Paint.Align.CENTER);
        // The indicator is drawn last so it sits on top of the ticks; all three share one gray
        // stroke paint made per draw, which subclasses may recolor.
        drawBaseLine(canvas, paint);
        drawTicks(canvas, paint);
        drawIndicator(canvas, paint);
        super.onDraw(canvas);
    }

    // 设置当前刻度
    public void setCurScale(int scale) {
        // Values outside minScale..maxScale are ignored without any scroll.
        if (scale >= this.minScale && scale <= this.maxScale) {
            scrollToScale(scale);
            postInvalidate();
        }
    }

    // 设置回调通知
    public void setOnScrollListener(OnScrollListener l) {
        this.scrollListener = l;
    }

    public interface OnScrollListener {
        // 回调通知
        void onScroll(int scale);
    }
}
