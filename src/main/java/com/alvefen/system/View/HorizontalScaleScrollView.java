/*
 * Horizontal ruler on BaseScaleView: values minScale..max sit scaleMargin pixels apart, and the
 * value under the view's horizontal center is the current one. Dragging feeds startScrollBy; each
 * draw derives currentScale from the scroller's final offset, reports it and draws the indicator
 * at the center. On release the offset snaps so the clamped value is centered. max and scaleMargin
 * come only from the setters, and scaleMargin must be nonzero before measuring or drawing.
 */
package com.alvefen.system.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.alvefen.system.R;

/**
 * 水平刻度
 */

public class HorizontalScaleScrollView extends BaseScaleView {

    public int max;
    public int scaleMargin;

    public HorizontalScaleScrollView(Context context) {
        super(context);
    }

    public HorizontalScaleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalScaleScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HorizontalScaleScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setupLayout() {
        // A 20px short tick gives 160px content height and 40px long ticks.
        contentWidth = (this.max - this.minScale) * this.scaleMargin;
        contentHeight = 8 * this.shortTickLength;
        longTickLength = 2 * this.shortTickLength;
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(contentWidth, contentHeight);
        setLayoutParams(params);
    }

    @Override
    public void scrollToScale(int curScale) {
        // From 40 to 46 with margin 15 this scrolls 90px toward larger values.
        if (curScale >= this.minScale && curScale <= this.max)
            startScrollBy((curScale - currentScale) * scaleMargin, 0);
    }

    @Override
    public void drawBaseLine(Canvas canvas, Paint paint) {
        canvas.drawLine(0, contentHeight, contentWidth, contentHeight, paint);
    }

    @Override
    public void drawIndicator(Canvas canvas, Paint paint) {
        paint.setColor(getResources().getColor(R.color.primary_color));
        // Steps from the left edge to the center: width 1080 and margin 15 give 36.
        int scaleNum = measuredWidth / scaleMargin / 2;
        //当前偏移位置的刻度
        int offset = scroller.getFinalX();
        // Offset 150, margin 15 and minScale 0 give 36 + 10 = 46; rint rounds a partial step to
        // the nearest tick.
        currentScale = scaleNum + (int) Math.rint((double) offset / scaleMargin) + minScale;
        if (scrollListener != null) {
            scrollListener.onScroll(currentScale);
        }
        // x = offset + 36 * 15 keeps the line at the view center in scrolled coordinates; it rises
        // one long plus one short tick above the baseline.
        canvas.drawLine(offset + scaleNum * this.scaleMargin, contentHeight, offset + scaleNum * this.scaleMargin, contentHeight - longTickLength - shortTickLength, paint);
    }

    @Override
    public void drawTicks(Canvas canvas, Paint paint) {
        int curDegree = minScale;
        int i;
        paint.setTextSize(contentHeight / 4);
        paint.setStrokeWidth(3);
        // With max 120 every fifth tick is long and labeled with its value; otherwise every second
        // tick is, labeled curDegree / 2, so from minScale 0 ticks 0, 2, 4 read 0, 1, 2.
        if (max == 120) {
            for (i = 0; i <= max - minScale; i++) {
                if (i % 5 == 0) {
                    canvas.drawLine(this.scaleMargin * i, contentHeight, this.scaleMargin * i, contentHeight - longTickLength, paint);
                    canvas.drawText(String.valueOf(curDegree), this.scaleMargin * i, contentHeight - longTickLength - 20, paint);
                    curDegree += 5;
                } else {
                    canvas.drawLine(this.scaleMargin * i, contentHeight, this.scaleMargin * i, contentHeight - shortTickLength, paint);
                }
            }
        } else {
            for (i = 0; i <= max - minScale; i++) {
                if (i % 2 == 0) {
                    canvas.drawLine(scaleMargin * i, contentHeight, this.scaleMargin * i, contentHeight - longTickLength, paint);
                    canvas.drawText(String.valueOf(curDegree / 2), scaleMargin * i, contentHeight - longTickLength - 20, paint);
                    curDegree += 2;
                } else {
                    canvas.drawLine(scaleMargin * i, contentHeight, this.scaleMargin * i, contentHeight - shortTickLength, paint);
                }
            }
        }
    }

    public int getmMax() {
        return max;
    }

    //得到刻度间距
    public int getmScaleMargin() {
        return scaleMargin;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(this.contentHeight, MeasureSpec.AT_MOST));
        measuredWidth = getMeasuredWidth();
        // Both edge values equal the value that sits at the center when the scroll offset is zero.
        leftEdgeScale = minScale + measuredWidth / scaleMargin / 2;
        rightEdgeScale = minScale + measuredWidth / scaleMargin / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int curX = (int) event.getX();
        int dx;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (scroller != null && !scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                this.lastTouchX = curX;
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive dx means the finger moved left, which scrolls toward larger values.
                dx = lastTouchX - curX;
                //边界禁滑
                if (currentScale - leftEdgeScale < 0) {
                    if (currentScale <= minScale && dx <= 0) {
                        return super.onTouchEvent(event);
                    }
                } else if (currentScale - leftEdgeScale > 0) {
                    if (currentScale >= max && dx >= 0) {
                        return super.onTouchEvent(event);
                    }
                }
                startScrollBy(dx, 0);
                this.lastTouchX = curX;
                postInvalidate();
                //刷新点
                this.leftEdgeScale = currentScale;
                break;
            case MotionEvent.ACTION_UP:
                //滑动边界时头还原
                if (currentScale < minScale) {
                    currentScale = minScale;
                }
                if (currentScale > max) {
                    currentScale = max;
                }
                // rightEdgeScale is the value centered at offset zero, so this offset centers
                // currentScale: (46 - 36) * 15 gives 150.
                dx = (currentScale - rightEdgeScale) * scaleMargin;
                scroller.setFinalX(dx);
                postInvalidate();
                break;
            default:
                return super.onTouchEvent(event);
        }
        return true;
    }

    public void setmMax(int max) {
        this.max = max;
    }

    public void setmScaleMargin(int scaleMargin) {
        this.scaleMargin = scaleMargin;
    }
}
