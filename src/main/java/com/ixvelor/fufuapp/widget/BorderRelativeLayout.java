/*
 * A RelativeLayout that, once switched on through setNeedToShow, draws a rectangular outline along
 * its four edges on top of its children. The outline is drawn in dispatchDraw after the children,
 * with a paint built from the colour and stroke width fields. setNeedToShow stores the flag and
 * calls invalidate so the next draw pass shows or hides the border.
 */
package com.ixvelor.fufuapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class BorderRelativeLayout extends RelativeLayout {

    private int mPaintColor = Color.parseColor("#2979FF");
    /**
     * Stroke width in pixels; each line is centred on a view edge, so at 5 roughly half of every
     * stroke lies outside the view's bounds.
     */
    private float mBorderStrokeWidth = 5;

    private Paint mPaint;
    private boolean needToShow = false;

    public BorderRelativeLayout(Context context) {
        super(context);
    }

    public BorderRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BorderRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setColor(mPaintColor);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(mBorderStrokeWidth);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the border lines land on top of them.
        super.dispatchDraw(canvas);

        mPaint = new Paint();
        mPaint.setColor(mPaintColor);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(mBorderStrokeWidth);

        if (needToShow) {
            canvas.drawLine(0, 0, getWidth(), 0, mPaint);
            canvas.drawLine(0, getHeight(), getWidth(), getHeight(), mPaint);
            canvas.drawLine(0, 0, 0, getHeight(), mPaint);
            canvas.drawLine(getWidth(), 0, getWidth(), getHeight(), mPaint);
        }

    }

    public void setNeedToShow(boolean needToShow) {
        this.needToShow = needToShow;
        invalidate();
    }
}
