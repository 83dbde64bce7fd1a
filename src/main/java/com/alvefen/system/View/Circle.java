/*
 * Draws a block in one color whose bottom edge curves downward, sized 700x700 plus padding unless
 * the parent fixes the size. The curve height, stroke width and color come from XML attributes,
 * and a progress value is carried through saved instance state.
 */
package com.alvefen.system.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.alvefen.system.R;

public class Circle extends View {

    public int color;
    public int bottomOffset;
    public int strokeSize;
    public Paint paint;
    public int progress;

    public Circle(Context context, AttributeSet attributeSet) {
        //在调用父类的构造函数之前不能使用this关键字访问任何变量或调用任何方法，除非这些变量和方法是静态的
        super(context, attributeSet);
        // Defaults are bottomOffset 20px, strokeSize 10dp in pixels, and color 0, which is fully
        // transparent.
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.ArcView_arcHeight);
        bottomOffset = a.getDimensionPixelSize(R.styleable.ArcView_arcHeight_arcHeight, 20);
        strokeSize = (int) a.getDimension(R.styleable.ArcView_arcHeight_arcStrokeWidth, dpToPx(10));
        color = a.getColor(R.styleable.ArcView_arcHeight_arcTintColor, 0);
        a.recycle();
        // The paint must exist before the first onDraw, which only sets style, width and color on
        // it.
        initPaint();
    }

    public final float dpToPx(int dp) {// dip=device independent pixel（设备独立像素）.不同设备有不同的显示效果,这个和设备硬件有关,一般我们为了支持WVGA、HVGA和QVGA 推荐使用这个,不依赖于像素.
        // Uses the current display density, e.g. 10dp at density 3.0 gives 30px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);// 防止边缘的锯齿
        paint.setStrokeCap(Paint.Cap.ROUND);//使用圆角
    }

    public final int defaultWidth() {
        return 700;
    }

    public final int defaultHeight() {
        return 700;
    }

    @Override
    public void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // A quarter of strokeSize, e.g. 30px gives 7.5px.
        paint.setStrokeWidth(strokeSize * 1f / 4);
        int width = getWidth();
        int height = getHeight();
        paint.setColor(color);
        canvas.drawRect(new Rect(0, 0, width, height - bottomOffset), paint);
        Path path = new Path();
        path.moveTo(0, height - bottomOffset);
        // The control point sits at the bottom center, so the curve dips halfway into the strip:
        // height 700 and offset 20 put the rectangle edge at 680 and the curve's middle at 690.
        // Filling the open path closes it with a straight line between its ends.
        path.quadTo(width / 2, height, width, height - bottomOffset);
        canvas.drawPath(path, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int height;
        int width;
        //宽
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = defaultWidth();
            width += getPaddingLeft() + getPaddingRight();
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(width, widthSize);
            }
        }
        //高
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = defaultHeight();
            height += getPaddingTop() + getPaddingBottom();
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        }
        setMeasuredDimension(width, height);
    }

    //恢复状态
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle is unwrapped; the superclass state stored under the instance key goes back
        // to super, and other states pass to super unchanged.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            state = bundle.getParcelable("instance");
            super.onRestoreInstanceState(state);
            progress = bundle.getInt("key_progress");
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    //保存状态
    @Override
    public Parcelable onSaveInstanceState() {
        // Wraps the superclass state so progress is restored alongside it.
        Bundle bundle = new Bundle();
        bundle.putInt("key_progress", this.progress);
        bundle.putParcelable("instance", super.onSaveInstanceState());
        return bundle;
    }
}
