/*
 * Measures the grid against an AT_MOST height of Integer.MAX_VALUE >> 2 instead of the parent's
 * height limit, so it takes the height of all its rows.
 */
package com.ixvelor.fufuapp.widget.city;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class WrapHeightGridView extends GridView {

    public WrapHeightGridView(Context context) {
        this(context,null);
    }

    public WrapHeightGridView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public WrapHeightGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // 以最大高度 AT_MOST 测量, 使 GridView 展开显示全部内容
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The shift keeps the value inside the size bits; the top two bits of a MeasureSpec hold
        // the mode, so a larger value would spill into them.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
