// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.PieChart: draws the slices of its one data
// set clockwise from the top in the set's colours (labels and values on them) with the legend; a touch
// selects the slice under it, which is drawn pushed out. A pie Highlight's x is the slice's index.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

public class PieChart extends Chart<PieData> {
    private static final float START_ANGLE = 270f;
    private float mCenterX, mCenterY, mRadius;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float highlightX(IDataSet<? extends Entry> set, int entryIndex) {
        return entryIndex;
    }

    private float total(IPieDataSet set) {
        float total = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += Math.abs(set.getEntryForIndex(i).getValue());
        }
        return total;
    }

    private void computeCircle(float legendHeight) {
        mCenterX = getWidth() / 2f;
        mCenterY = (getHeight() - legendHeight) / 2f;
        mRadius = Math.min(getWidth(), getHeight() - legendHeight) / 2f * 0.8f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getDataSetCount() == 0 || total(mData.getDataSet()) == 0) {
            drawNoData(canvas);
            return;
        }
        float legendHeight = drawLegend(canvas);
        computeCircle(legendHeight);
        IPieDataSet set = mData.getDataSet();
        float total = total(set);
        float angle = START_ANGLE;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = Math.abs(e.getValue()) / total * 360f;
            double middle = Math.toRadians(angle + sweep / 2);
            float shift = mHighlighted != null && mHighlighted.getX() == i ? 8 * mDensity : 0;
            float cx = mCenterX + (float) Math.cos(middle) * shift;
            float cy = mCenterY + (float) Math.sin(middle) * shift;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor(i));
            // The whole disc is filled; by default the library draws a hole in the middle and a
            // transparent ring around it, and this stub draws neither.
            canvas.drawArc(new RectF(cx - mRadius, cy - mRadius, cx + mRadius, cy + mRadius), angle, sweep, true, mPaint);
            String text = (e.getLabel() == null ? "" : e.getLabel() + " ")
                    + (set.isDrawValuesEnabled() ? String.valueOf(e.getValue()) : "");
            if (!text.trim().isEmpty()) {
                mPaint.setColor(Color.WHITE);
                float tx = cx + (float) Math.cos(middle) * mRadius * 0.6f;
                float ty = cy + (float) Math.sin(middle) * mRadius * 0.6f;
                canvas.drawText(text.trim(), tx - mPaint.measureText(text.trim()) / 2, ty, mPaint);
            }
            angle += sweep;
        }
        drawDescription(canvas, getHeight() - legendHeight - 2 * mDensity);
    }

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mData.getDataSetCount() == 0) {
            return null;
        }
        if (mRadius == 0) {
            computeCircle(0);
        }
        if (Math.hypot(x - mCenterX, y - mCenterY) > mRadius) {
            return null;
        }
        IPieDataSet set = mData.getDataSet();
        float total = total(set);
        float touched = (float) ((Math.toDegrees(Math.atan2(y - mCenterY, x - mCenterX)) - START_ANGLE + 720) % 360);
        float from = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f;
            if (touched >= from && touched < from + sweep) {
                return new Highlight(i, set.getEntryForIndex(i).getValue(), 0);
            }
            from += sweep;
        }
        return null;
    }
}
