/*
 * Maps time to x linearly around mCalendar, which sits under the centre line. Spans from
 * setTimeData, ticks and labels are all placed through timeToX. A drag changes mCalendar by the
 * inverse of the same scale, so the picture follows the finger. While dragging, the listener gets
 * the minutes of the day on each move, and gets one copy of the calendar when a moving touch ends.
 */
package com.ixvelor.fufuapp.widget.scalePanel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Playback time line. The time set by setCalendar sits under the centre line; recorded spans are
 * filled with the shadow colour, with a tick every ten minutes and a label every hour. Dragging
 * sideways moves the time, and the end of a drag reports the time under the centre line.
 */
public class ScalePanel extends View {
    /**
     * Milliseconds per minute as a long, so products with epoch times stay in long arithmetic.
     */
    private static final long MINUTE = 60 * 1000L;

    /**
     * Owned by this view: setCalendar copies in and onValueChangeEnd copies out, so the caller's
     * calendars and this one do not move each other.
     */
    private Calendar mCalendar = Calendar.getInstance();
    /**
     * Held as given, not copied, so later changes to the caller's list show on the next redraw.
     */
    private List<TVideoFile> mTimeData = new ArrayList<>();
    private OnValueChangeListener mListener;
    private boolean mCanTouch = true;
    /**
     * Set by any move, so a tap without a drag reports no end.
     */
    private boolean mMoved;
    /**
     * Updated on each move, so time shifts by the step since the previous event and not since the
     * press.
     */
    private float mLastX;
    private float mDensity;
    // 每分钟的像素宽度
    private float mMinuteWidth;
    private Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mShadowPaint = new Paint();
    private Paint mScalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScalePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        // 2 dp per minute: at density 3 a minute is 6 px, and a 1080 px wide view spans 180
        // minutes, 90 on each side of the line.
        mMinuteWidth = 2 * mDensity;
        mLinePaint.setColor(Color.BLUE);
        mLinePaint.setStrokeWidth(2 * mDensity);
        mShadowPaint.setColor(Color.LTGRAY);
        mScalePaint.setColor(Color.GRAY);
        mScalePaint.setStrokeWidth(mDensity);
        mScalePaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        mScalePaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * lineColor draws the centre line, shadowColor the recorded spans.
     */
    public void setScaleColor(int lineColor, int shadowColor) {
        mLinePaint.setColor(lineColor);
        mShadowPaint.setColor(shadowColor);
        invalidate();
    }

    public void setValueChangeListener(OnValueChangeListener listener) {
        mListener = listener;
    }

    /**
     * Puts the given time under the centre line; the calendar is copied.
     */
    public void setCalendar(Calendar calendar) {
        mCalendar = (Calendar) calendar.clone();
        invalidate();
    }

    public void setTimeData(List<TVideoFile> timeData) {
        mTimeData = timeData;
        invalidate();
    }

    public void setCanTouch(boolean canTouch) {
        mCanTouch = canTouch;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float height = getHeight();
        float centerX = getWidth() / 2f;
        long center = mCalendar.getTimeInMillis();
        for (TVideoFile file : mTimeData) {
            // Each span fills the full height between its start and end x; parts outside the view
            // are clipped by the canvas.
            canvas.drawRect(timeToX(file.startTime.getTimeInMillis(), center, centerX), 0,
                    timeToX(file.endTime.getTimeInMillis(), center, centerX), height, mShadowPaint);
        }
        // 从屏幕左边之前的整十分钟开始画刻度
        Calendar tick = (Calendar) mCalendar.clone();
        // Steps back half the width in time: centerX 540 px at 6 px per minute is 90 minutes
        // before the centre.
        tick.setTimeInMillis(center - (long) (centerX / mMinuteWidth * MINUTE));
        tick.set(Calendar.SECOND, 0);
        tick.set(Calendar.MILLISECOND, 0);
        // Rounds down to a multiple of ten minutes, so 10:37 becomes 10:30. Ticks then fall on
        // whole ten-minute times and keep their times while scrolling.
        tick.add(Calendar.MINUTE, -(tick.get(Calendar.MINUTE) % 10));
        float x;
        // Stops once past the right edge. The first tick may lie left of 0 and is clipped.
        while ((x = timeToX(tick.getTimeInMillis(), center, centerX)) <= getWidth()) {
            // Hour ticks are a third of the height, twice the ten-minute ticks, and get an HH:00
            // label near the bottom.
            if (tick.get(Calendar.MINUTE) == 0) {
                canvas.drawLine(x, 0, x, height / 3, mScalePaint);
                canvas.drawText(String.format("%02d:00", tick.get(Calendar.HOUR_OF_DAY)), x,
                        height - 4 * mDensity, mScalePaint);
            } else {
                canvas.drawLine(x, 0, x, height / 6, mScalePaint);
            }
            tick.add(Calendar.MINUTE, 10);
        }
        // Drawn last so the line lies over spans and ticks.
        canvas.drawLine(centerX, 0, centerX, height, mLinePaint);
    }

    private float timeToX(long time, long center, float centerX) {
        // A time 30 minutes after the centre at 6 px per minute lands at centerX + 180.
        return centerX + (time - center) * mMinuteWidth / MINUTE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mCanTouch) {
            // Returning false while disabled leaves the touch to parent views.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // 手指右移，时间后退
                float dx = event.getX() - mLastX;
                mLastX = event.getX();
                // Dragging 60 px right at 6 px per minute moves the time back 10 minutes;
                // fractions of a millisecond are dropped by the cast.
                mCalendar.setTimeInMillis(mCalendar.getTimeInMillis() - (long) (dx / mMinuteWidth * MINUTE));
                mMoved = true;
                if (mListener != null) {
                    // value: minutes of the day under the centre line
                    mListener.onValueChange(mCalendar.get(Calendar.HOUR_OF_DAY) * 60
                            + mCalendar.get(Calendar.MINUTE) + mCalendar.get(Calendar.SECOND) / 60f);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mMoved && mListener != null) {
                    // A copy is passed so the receiver can keep or change it without moving the
                    // line.
                    mListener.onValueChangeEnd((Calendar) mCalendar.clone());
                }
                break;
        }
        // Claiming the gesture is needed to receive the moves and the up that follow.
        return true;
    }

    public interface OnValueChangeListener {
        void onValueChange(float value);

        void onValueChangeEnd(Calendar calendar);
    }
}
