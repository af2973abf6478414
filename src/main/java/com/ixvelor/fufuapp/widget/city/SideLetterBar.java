/*
 * Draws its entries in equal-height cells from top to bottom and maps touches to the cell under
 * the finger. When the touched cell changes it highlights that cell, tells the listener and shows
 * the entry in the overlay. Lifting or cancelling clears the highlight and hides the overlay.
 */
package com.ixvelor.fufuapp.widget.city;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Vertical letter index beside the city list. "定位" stands for the locate row, then the pinyin
 * first letters A-Z (PinyinUtils.getFirstLetter gives the same strings).
 */
public class SideLetterBar extends View {
    /**
     * 27 entries; an entry's index is its cell from the top, for both drawing and touch mapping.
     */
    private static final String[] LETTERS = {"定位", "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * Index of the highlighted entry, or -1 while the bar is not touched.
     */
    private int mChoose = -1;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView mOverlay;
    private OnLetterChangedListener mListener;

    public SideLetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 11 sp, so the text follows the user's font scale.
        mPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The overlay shows the touched letter while the bar is touched and is hidden otherwise.
     */
    public void setOverlay(TextView overlay) {
        mOverlay = overlay;
        mOverlay.setVisibility(GONE);
    }

    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Equal cells: a 540 px tall bar gives 540 / 27 = 20 px each.
        float each = getHeight() / (float) LETTERS.length;
        // 文字垂直居中于每格
        float offset = (each - mPaint.descent() - mPaint.ascent()) / 2;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#2979FF") : Color.GRAY);
            // Baseline is the cell top plus offset. ascent is negative, so offset = (cell height +
            // |ascent| − descent) / 2 puts the glyphs' middle at the cell's middle.
            canvas.drawText(LETTERS[i], getWidth() / 2f, each * i + offset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Proportional mapping: y = 100 on a 540 px bar gives 100 / 540 × 27 = 5, which is "E".
        // The cast truncates toward zero, so a touch just above the top still gives 0. Indexes
        // past the end are rejected below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting to -1 makes the next touch on the same cell report again.
                mChoose = -1;
                if (mOverlay != null) {
                    mOverlay.setVisibility(GONE);
                }
                break;
            default:
                // Fires only when the cell changes, so holding or sliding within one cell reports
                // once.
                if (index != mChoose && index >= 0 && index < LETTERS.length) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onLetterChanged(LETTERS[index]);
                    }
                    if (mOverlay != null) {
                        mOverlay.setText(LETTERS[index]);
                        mOverlay.setVisibility(VISIBLE);
                    }
                }
                break;
        }
        // Redraws on every event so the highlight follows the finger.
        invalidate();
        // Claiming the gesture is needed to receive the move and up events that follow.
        return true;
    }

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }
}
