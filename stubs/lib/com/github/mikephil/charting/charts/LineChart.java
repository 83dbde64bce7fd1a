// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.LineChart: draws each data set as a plain
// polyline (with circles and values when the set asks), the x axis with its end values and the legend; a
// touch selects the entry nearest to it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends Chart<LineData> {
    private final XAxis mXAxis = new XAxis();
    private final RectF mContent = new RectF();
    private float mMinX, mMaxX, mMinY, mMaxY;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    /** Finds the value ranges; false when there is nothing to draw. */
    private boolean computeBounds() {
        boolean any = false;
        for (int s = 0; mData != null && s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (!any) {
                    mMinX = mMaxX = e.getX();
                    mMinY = mMaxY = e.getY();
                    any = true;
                }
                mMinX = Math.min(mMinX, e.getX());
                mMaxX = Math.max(mMaxX, e.getX());
                mMinY = Math.min(mMinY, e.getY());
                mMaxY = Math.max(mMaxY, e.getY());
            }
        }
        if (!(mMaxX > mMinX)) {
            mMaxX = mMinX + 1;
        }
        if (!(mMaxY > mMinY)) {
            mMaxY = mMinY + 1;
        }
        return any;
    }

    private float px(float x) {
        return mContent.left + (x - mMinX) / (mMaxX - mMinX) * mContent.width();
    }

    private float py(float y) {
        return mContent.bottom - (y - mMinY) / (mMaxY - mMinY) * mContent.height();
    }

    private void computeContent(float legendHeight) {
        float pad = 16 * mDensity;
        mContent.set(pad, pad, getWidth() - pad, getHeight() - legendHeight - pad - mPaint.getTextSize());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!computeBounds()) {
            drawNoData(canvas);
            return;
        }
        float legendHeight = drawLegend(canvas);
        computeContent(legendHeight);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mDensity);
        mPaint.setColor(Color.GRAY);
        float axisY = mXAxis.getPosition() == XAxis.XAxisPosition.TOP ? mContent.top : mContent.bottom;
        // Only the x axis is drawn here, labelled with just its lowest and highest x and crossed
        // by five evenly spaced grid lines. The library's LineChart also draws left and right y
        // axes with labels, and it spaces its x labels by value.
        if (mXAxis.isEnabled()) {
            canvas.drawLine(mContent.left, axisY, mContent.right, axisY, mPaint);
            if (mXAxis.isDrawGridLinesEnabled()) {
                for (int i = 0; i <= 4; i++) {
                    float x = mContent.left + mContent.width() * i / 4;
                    canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
                }
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.BLACK);
            String min = String.valueOf((int) mMinX), max = String.valueOf((int) mMaxX);
            float labelY = axisY == mContent.top ? mContent.top - 4 * mDensity : mContent.bottom + mPaint.getTextSize();
            canvas.drawText(min, mContent.left, labelY, mPaint);
            canvas.drawText(max, mContent.right - mPaint.measureText(max), labelY, mPaint);
        }
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (i == 0) {
                    path.moveTo(px(e.getX()), py(e.getY()));
                } else {
                    path.lineTo(px(e.getX()), py(e.getY()));
                }
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor(0));
            mPaint.setStrokeWidth(set.getLineWidth() * mDensity);
            canvas.drawPath(path, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (set.isDrawCirclesEnabled()) {
                    mPaint.setColor(set.getCircleColor(i));
                    canvas.drawCircle(px(e.getX()), py(e.getY()), 4 * mDensity, mPaint);
                }
                if (set.isDrawValuesEnabled()) {
                    mPaint.setColor(Color.BLACK);
                    canvas.drawText(String.valueOf(e.getY()), px(e.getX()), py(e.getY()) - 6 * mDensity, mPaint);
                }
            }
        }
        // Only a vertical line marks the selection; the library also draws a horizontal highlight
        // line by default.
        Entry selected = mHighlighted == null ? null : entryFor(mHighlighted.getDataSetIndex(), mHighlighted.getX(), mHighlighted.getY());
        if (selected != null) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mDensity);
            mPaint.setColor(Color.rgb(255, 187, 115));
            canvas.drawLine(px(selected.getX()), mContent.top, px(selected.getX()), mContent.bottom, mPaint);
        }
        drawDescription(canvas, getHeight() - legendHeight - 2 * mDensity);
    }

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (!computeBounds()) {
            return null;
        }
        if (mContent.isEmpty()) {
            computeContent(0);
        }
        // The nearest entry by straight-line pixel distance wins, however far away the touch is.
        // The library picks by x first and ignores touches beyond its maximum highlight distance.
        Highlight best = null;
        double bestDistance = Double.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                double distance = Math.hypot(px(e.getX()) - x, py(e.getY()) - y);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }
}
