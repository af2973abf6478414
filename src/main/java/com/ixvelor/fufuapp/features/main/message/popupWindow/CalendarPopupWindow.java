/*
 * Full-screen popup that shows a month calendar over a dimmed background for picking a date. The
 * caller's listeners receive day selections and month changes. The calendar starts on today,
 * setRecordDate moves the selection, and setDecorator marks days with dots. A touch that ends
 * below the calendar closes the popup.
 */
package com.ixvelor.fufuapp.features.main.message.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.ixvelor.fufuapp.R;

import java.util.ArrayList;
import java.util.Date;

public class CalendarPopupWindow extends PopupWindow {
    private View mCalendarView;
    private MaterialCalendarView mMaterialCalendarView;
    private OneDayDecorator mOneDayDecorator;

    public CalendarPopupWindow(Activity mContext, OnDateSelectedListener onDateSelectedListener,
                               OnMonthChangedListener onMonthChangedListener) {
        super(mContext);
        // Inflated with a null parent, so the popup's own width and height set below decide its
        // size.
        mCalendarView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_calendar, null);
        mOneDayDecorator = new OneDayDecorator();
        mMaterialCalendarView =  mCalendarView.findViewById(R.id.calendar_view);
        mMaterialCalendarView.setOnDateChangedListener(onDateSelectedListener);
        mMaterialCalendarView.setOnMonthChangedListener(onMonthChangedListener);
        // Starts on the current day until a caller moves it through setRecordDate.
        mMaterialCalendarView.setSelectedDate(new Date());
        mMaterialCalendarView.addDecorators(mOneDayDecorator);
        setContentView(mCalendarView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable lets the popup take key input, so Back closes it.
        setFocusable(true);
        setAnimationStyle(R.style.AnimTop);
        // ARGB value: black with alpha 0xB0, which dims the screen behind the calendar.
        ColorDrawable colorDrawable=new ColorDrawable(0xB0000000);//半透明颜色
        setBackgroundDrawable(colorDrawable);
        mCalendarView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Bottom edge of the calendar in the content view's coordinates, the same space as
                // event.getY(), since the listener is attached to that content view.
                int bottom = mCalendarView.findViewById(R.id.calendar_view).getBottom();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y > bottom) {
                        dismiss();
                    }
                }
                // Every touch reaching the content view is consumed, and only a lift below the
                // calendar dismisses.
                return true;
            }
        });
    }

    public void setRecordDate(Date date){
        mMaterialCalendarView.setSelectedDate(date);
    }

    /**
     * The context argument is not used. The dots are opaque red.
     */
    public void setDecorator(Context context, ArrayList<CalendarDay> list) {
        EventDecorator eventDecorator = new EventDecorator(Color.RED, list);
        // removeDecorators clears every decorator, including the OneDayDecorator, so that one is
        // added again next to the new dots; repeated calls replace the dot set instead of stacking
        // it.
        mMaterialCalendarView.removeDecorators();
        mMaterialCalendarView.addDecorators(eventDecorator, mOneDayDecorator);
    }

}
