// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.Chart: a view that keeps its data, draws it
// plainly (subclasses) with a legend, and selects entries. A touch selects the entry under it; performClick
// (a tap without a place, e.g. from the host) selects the next entry in turn; highlightValue selects one by x.
// Each selection calls the OnChartValueSelectedListener (onNothingSelected when nothing is there).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    protected Highlight mHighlighted;
    protected final Legend mLegend = new Legend();
    protected final Description mDescription = new Description();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float mDensity;
    private OnChartValueSelectedListener mSelectionListener;
    private int mClickIndex = -1;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mPaint.setTextSize(12 * mDensity);
    }

    public void setData(T data) {
        mData = data;
        mHighlighted = null;
        mClickIndex = -1;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    public void highlightValue(float x, int dataSetIndex) {
        highlightValue(x, dataSetIndex, true);
    }

    public void highlightValue(float x, int dataSetIndex, boolean callListener) {
        Entry e = entryFor(dataSetIndex, x, Float.NaN);
        highlightValue(e == null ? null : new Highlight(x, e.getY(), dataSetIndex), callListener);
    }

    public void highlightValue(Highlight high, boolean callListener) {
        Entry e = high == null ? null : entryFor(high.getDataSetIndex(), high.getX(), high.getY());
        mHighlighted = e == null ? null : high;
        if (callListener && mSelectionListener != null) {
            if (e == null) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(e, high);
            }
        }
        invalidate();
    }

    /** The selection for a touch at (x, y) in view pixels, or null. */
    public abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** The x of entry entryIndex of a data set as a Highlight names it. */
    protected float highlightX(IDataSet<? extends Entry> set, int entryIndex) {
        return set.getEntryForIndex(entryIndex).getX();
    }

    /** The entry with this x (and this y, when several share the x; NaN: any) in a data set, or null. */
    protected Entry entryFor(int dataSetIndex, float x, float y) {
        if (mData == null || dataSetIndex < 0 || dataSetIndex >= mData.getDataSetCount()) {
            return null;
        }
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(dataSetIndex);
        Entry found = null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (highlightX(set, i) == x) {
                if (found == null || set.getEntryForIndex(i).getY() == y) {
                    found = set.getEntryForIndex(i);
                }
            }
        }
        return found;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null) {
            return super.onTouchEvent(event);
        }
        // A tap highlights whatever lies under it, so tapping the selected entry again keeps it
        // selected; MPAndroidChart's tap handling clears the selection in that case. Drags, zooms
        // and rotations are not handled in this stub.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            highlightValue(getHighlightByTouchPoint(event.getX(), event.getY()), true);
        }
        return true;
    }

    /**
     * MPAndroidChart leaves performClick to View, which only runs the click listener. This stub
     * also steps mClickIndex through every entry of every data set, wrapping around, so repeated
     * calls select each entry in turn (3 entries: 0, 1, 2, 0).
     */
    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        List<Highlight> all = new ArrayList<>();
        for (int s = 0; mData != null && s < mData.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                all.add(new Highlight(highlightX(set, i), set.getEntryForIndex(i).getY(), s));
            }
        }
        if (all.isEmpty()) {
            return handled;
        }
        mClickIndex = (mClickIndex + 1) % all.size();
        highlightValue(all.get(mClickIndex), true);
        return true;
    }

    /** Draws the legend along the bottom edge and answers its height. */
    protected float drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled() || mData == null) {
            return 0;
        }
        List<LegendEntry> entries = mLegend.getCustom();
        if (entries == null) {
            entries = new ArrayList<>();
            // Without custom entries this stub makes one legend entry per data set, in that set's
            // first colour, where the library's pie legend lists one entry per slice. Every form
            // is drawn as a circle of 8 dp, whatever its form or size.
            for (int s = 0; s < mData.getDataSetCount(); s++) {
                IDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
                if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                    entries.add(new LegendEntry(set.getLabel(), Legend.LegendForm.SQUARE, 8, 3, null, set.getColor(0)));
                }
            }
        }
        float form = 8 * mDensity;
        float space = mLegend.getXEntrySpace() * mDensity;
        float width = 0;
        for (LegendEntry entry : entries) {
            width += form + 4 * mDensity + mPaint.measureText(entry.label) + space;
        }
        float x = mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT ? 0
                : mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.CENTER ? (getWidth() - width + space) / 2
                : getWidth() - width + space;
        float height = mPaint.getTextSize() * 1.5f;
        float base = getHeight() - height / 3;
        for (LegendEntry entry : entries) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(entry.formColor);
            canvas.drawCircle(x + form / 2, base - form / 2, form / 2, mPaint);
            x += form + 4 * mDensity;
            mPaint.setColor(Color.BLACK);
            canvas.drawText(entry.label, x, base, mPaint);
            x += mPaint.measureText(entry.label) + space;
        }
        return entries.isEmpty() ? 0 : height;
    }

    /** Draws the description text in the bottom right corner. */
    protected void drawDescription(Canvas canvas, float bottom) {
        if (mDescription.isEnabled() && mDescription.getText() != null) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.BLACK);
            canvas.drawText(mDescription.getText(), getWidth() - mPaint.measureText(mDescription.getText()), bottom, mPaint);
        }
    }

    protected void drawNoData(Canvas canvas) {
        String text = "No chart data available.";
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.rgb(247, 189, 51));
        canvas.drawText(text, (getWidth() - mPaint.measureText(text)) / 2, getHeight() / 2f, mPaint);
    }
}
