/*
 * Holds a start and end calendar time; both stay null until assigned.
 */
package com.ixvelor.fufuapp.widget.scalePanel;

import java.util.Calendar;

public class TVideoFile {
    public Calendar startTime;
    public Calendar endTime;
}
