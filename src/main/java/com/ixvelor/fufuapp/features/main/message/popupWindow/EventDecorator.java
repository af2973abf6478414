/*
 * Calendar decorator that puts a small dot of one colour under each day in a fixed set of dates.
 */
package com.ixvelor.fufuapp.features.main.message.popupWindow;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.util.Collection;
import java.util.HashSet;

public class EventDecorator implements DayViewDecorator {
    private int color;
    private HashSet<CalendarDay> dates;

    public EventDecorator(int color, Collection<CalendarDay> dates) {
        this.color = color;
        // Held in a HashSet so shouldDecorate is a hash lookup for each drawn day; this relies on
        // CalendarDay equality.
        this.dates = new HashSet<>(dates);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        // Dot radius 5 in the colour given at construction.
        view.addSpan(new DotSpan(5, color));
    }
}
