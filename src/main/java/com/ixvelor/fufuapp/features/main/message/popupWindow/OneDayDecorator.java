/*
 * Decorates one calendar day. The date is taken once, when the decorator is built, and
 * shouldDecorate compares every day shown against it.
 */
package com.ixvelor.fufuapp.features.main.message.popupWindow;

import android.graphics.Typeface;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/**
 * Marks today in bold, slightly larger text.
 */
public class OneDayDecorator implements DayViewDecorator {
    private CalendarDay date = CalendarDay.today();

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Equality of CalendarDay compares the day only, not the time, so exactly one cell
        // matches.
        return date.equals(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new StyleSpan(Typeface.BOLD));
        // A factor of 1.4 draws the day number 40% larger than the other days.
        view.addSpan(new RelativeSizeSpan(1.4f));
    }
}
