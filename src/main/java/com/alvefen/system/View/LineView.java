/*
 * Draws a horizontal bar split into colored bands, a vertical marker placed by a region code and a
 * ratio, and a centered text line below. Four strings, read from XML or set through the setters,
 * drive the drawing: quyu picks the region, bizhi positions the marker within it, and hanliang
 * plus danwei form the label. quyu must be non-null, and bizhi must parse as a number whenever
 * quyu is one of "1" to "4"; any other code draws only the bar.
 */
package com.alvefen.system.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.alvefen.system.R;

public class LineView extends View {
    public String hanliang;
    public String danwei;
    public String bizhi;
    public String quyu;

    public LineView(Context context) {
        // Built this way, all four strings stay null until set, and onDraw calls quyu.equals, so
        // quyu must be set before drawing.
        super(context);
    }

    public LineView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.LineView);
        hanliang = a.getString(R.styleable.LineView_hanliang);
        danwei = a.getString(R.styleable.LineView_danwei);
        bizhi = a.getString(R.styleable.LineView_bizhi);
        quyu = a.getString(R.styleable.LineView_quyu);
        a.recycle();
    }

    public final float dpToPx(int dp) {// dip=device independent pixel（设备独立像素）.不同设备有不同的显示效果,这个和设备硬件有关,一般我们为了支持WVGA、HVGA和QVGA 推荐使用这个,不依赖于像素.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public String getBizhi() {
        return bizhi;
    }

    public void setBizhi(String bizhi) {
        this.bizhi = bizhi;
    }

    public String getDanwei() {
        return danwei;
    }

    public void setDanwei(String danwei) {
        this.danwei = danwei;
    }

    public String getQuyu() {
        return quyu;
    }

    public void setQuyu(String quyu) {
        this.quyu = quyu;
    }

    public String getHanliang() {
        return hanliang;
    }

    public void setHanliang(String hanliang) {
        this.hanliang = hanliang;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setStrokeWidth(5);
        paint.setAntiAlias(true);//防止边缘锯齿
        paint.setStyle(Paint.Style.FILL); //是否实心
        paint.setColor(getResources().getColor(R.color.primary_color));
        // All bands share the 17dp to 23dp strip and later draws cover earlier ones, so the
        // visible result is the primary color up to 20% of the width, green from 20% to 80% and
        // the background color from 80% on, with 20px rounded ends.
        canvas.drawRoundRect(new RectF(0, dpToPx(17), getWidth(), dpToPx(23)), 20, 20, paint);
        paint.setColor(getResources().getColor(R.color.animal_world_background));
        canvas.drawRoundRect(new RectF((float) (getWidth() * 0.01 * 70), dpToPx(17), getWidth(), dpToPx(23)), 20, 20, paint);
        paint.setColor(getResources().getColor(R.color.mediumseagreen));
        canvas.drawRect((float) (getWidth() * 0.01 * 20), dpToPx(17), (float) (getWidth() * 0.01 * 80), dpToPx(23), paint);
        // Region 1 covers 0% to 10% of the width: a ratio below 1 puts the 10dp-to-30dp marker at
        // width * 0.1 * bizhi, and 1 or more pins it at 10%; only the upper end is capped.
        if (quyu.equals("1")) {
            paint.setColor(getResources().getColor(R.color.mediumseagreen));
            if (Double.parseDouble(bizhi) >= 1.0)
                canvas.drawLine((float) (getWidth() * 0.1), dpToPx(10), (float) (getWidth() * 0.1), dpToPx(30), paint);
            else canvas.drawLine((float) (getWidth() * 0.1 * Double.parseDouble(bizhi)), dpToPx(10),
                    (float) (getWidth() * 0.1 * Double.parseDouble(bizhi)), dpToPx(30), paint);
            // The label is centered horizontally with its baseline 5px above the bottom, drawn in
            // black with stroke width 0 after the marker.
            String text = hanliang + danwei;
            int y = getHeight();
            Rect rect = new Rect();
            paint.setTextSize(dpToPx(10));
            paint.getTextBounds(text, 0, text.length(), rect);
            paint.setColor(Color.BLACK);
            paint.setStrokeWidth(0);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, 0, text.length(), (float) (getWidth() * 0.5), y - 5, paint);
        }
        // Region 2 spans 10% to 20%: width 1000 and bizhi 0.5 place the marker at 100 * 0.5 + 100
        // = 150.
        if (quyu.equals("2")) {
            paint.setColor(getResources().getColor(R.color.mediumseagreen));
            if (Double.parseDouble(bizhi) >= 1.0)
                canvas.drawLine((float) (getWidth() * 0.2), dpToPx(10), (float) (getWidth() * 0.2), dpToPx(30), paint);
            else canvas.drawLine((float) ((getWidth() * 0.1 * Double.parseDouble(bizhi)) + (getWidth() * 0.1)), dpToPx(10),
                    (float) (getWidth() * 0.1 * Double.parseDouble(bizhi) + (getWidth() * 0.1)), dpToPx(30), paint);
            String text = hanliang + danwei;
            int y = getHeight();
            Rect rect = new Rect();
            paint.setTextSize(dpToPx(10));
            paint.getTextBounds(text, 0, text.length(), rect);
            paint.setColor(Color.BLACK);
            paint.setStrokeWidth(0);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, 0, text.length(), (float) (getWidth() * 0.5), y - 5, paint);
        }
        // Region 3 spans the green band from 20% to 80%, so the ratio scales 0.6 of the width:
        // bizhi 0.5 on width 1000 gives 300 + 200 = 500.
        if (quyu.equals("3")) {
            paint.setColor(getResources().getColor(R.color.mediumseagreen));
            if (Double.parseDouble(bizhi) >= 1.0)
                canvas.drawLine((float) (getWidth() * 0.8), dpToPx(10), (float) (getWidth() * 0.8), dpToPx(30), paint);
            else canvas.drawLine((float) ((getWidth() * 0.6 * Double.parseDouble(bizhi)) + (getWidth() * 0.2)), dpToPx(10),
                    (float) (getWidth() * 0.6 * Double.parseDouble(bizhi) + (getWidth() * 0.2)), dpToPx(30), paint);
            String text = hanliang + danwei;
            int y = getHeight();
            Rect rect = new Rect();
            paint.setTextSize(dpToPx(10));
            paint.getTextBounds(text, 0, text.length(), rect);
            paint.setColor(Color.BLACK);
            paint.setStrokeWidth(0);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, 0, text.length(), (float) (getWidth() * 0.5), y - 5, paint);
        }
        // Region 4 spans 80% to the right edge; a ratio of 1 or more puts the marker on the edge
        // itself, where half the 5px stroke falls outside the view.
        if (quyu.equals("4")) {
            paint.setColor(getResources().getColor(R.color.mediumseagreen));
            if (Double.parseDouble(bizhi) >= 1.0)
                canvas.drawLine((float) (getWidth() * 1), dpToPx(10), (float) (getWidth() * 1), dpToPx(30), paint);
            else canvas.drawLine((float) ((getWidth() * 0.2 * Double.parseDouble(bizhi)) + (getWidth() * 0.8)), dpToPx(10),
                    (float) (getWidth() * 0.2 * Double.parseDouble(bizhi) + (getWidth() * 0.8)), dpToPx(30), paint);
            String text = hanliang + danwei;
            int y = getHeight();
            Rect rect = new Rect();
            paint.setTextSize(dpToPx(10));
            paint.getTextBounds(text, 0, text.length(), rect);
            paint.setColor(Color.BLACK);
            paint.setStrokeWidth(0);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, 0, text.length(), (float) (getWidth() * 0.5), y - 5, paint);
        }
    }
}
