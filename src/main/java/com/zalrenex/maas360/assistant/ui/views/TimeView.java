/*
 * Formats timestamps as date and time labels with Android's DateUtils, either as its own text or
 * as strings returned to other views. Three flag sets choose how much detail to show.
 * setTimeUiItem picks a label based on whether the timestamp falls today and whether a long label
 * is wanted. formatTimeOnly returns just the time of day for the message views.
 */
package com.zalrenex.maas360.assistant.ui.views;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.ViewResources;
import unnamed.StringResourceIds6;
import unnamed.TimestampedFlag;

public class TimeView extends AppCompatTextView {
    /**
     * Time of day only; also used for the "Today, …" suffix.
     */
    private static int timeFlags = DateUtils.FORMAT_SHOW_TIME;
    /**
     * Weekday, date with abbreviated month, and year, with no time.
     */
    private static int dateTimeFlags = DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_YEAR
            | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH;
    /**
     * The same fields as dateTimeFlags, plus the time.
     */
    private static int relativeDateTimeFlags = DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_YEAR
            | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_TIME;

    public static TimeView inflate(Context context, ViewGroup parent, boolean attachToRoot) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return (TimeView) inflater.inflate(ViewResources.view_time, parent, attachToRoot);
    }

    public TimeView(Context context) {
        super(context);
    }

    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * For today, a long label gives "Today, " plus the time and a short label gives just the today
     * string; for other days, a short label gives the date and a long label gives date and time.
     */
    private String formatTimestamp(long timeStamp, boolean longLabel) {
        if (DateUtils.isToday(timeStamp) && longLabel) {
            return getResources().getString(StringResourceIds6.day_today) + ", " +
                    DateUtils.formatDateTime(getContext(), timeStamp, timeFlags);
        } else if (DateUtils.isToday(timeStamp) && !longLabel) {
            return getResources().getString(StringResourceIds6.day_today);
        } else if (!DateUtils.isToday(timeStamp) && !longLabel) {
            return DateUtils.formatDateTime(getContext(), timeStamp, dateTimeFlags);
        } else {
            return DateUtils.formatDateTime(getContext(), timeStamp, relativeDateTimeFlags);
        }
    }

    public String formatTimeOnly(long timeStamp) {
        return DateUtils.formatDateTime(getContext(), timeStamp, timeFlags);
    }


    /**
     * relativeTimestamp is passed as the longLabel flag, so true adds the time of day.
     */
    public void setTimeUiItem(TimestampedFlag timestamp, boolean relativeTimestamp) {
        setText(formatTimestamp(timestamp.getTimestamp(), relativeTimestamp));
    }
}
