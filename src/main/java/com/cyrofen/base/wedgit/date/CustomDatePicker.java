/*
 * Year, month and day NumberPicker wheels sit side by side and keep the date inside the bounds
 * held in start and end. Every user scroll, setRange and setSelectedDate call runs updateRanges,
 * which narrows each wheel's min and max from year down to day, since each depends on the one
 * before. A user scroll then sends the clamped date to the handler as "yyyy-MM-dd" text.
 */
package com.cyrofen.base.wedgit.date;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * A year / month / day wheel (the day wheel can be hidden). Dates are read and reported as
 * "yyyy-MM-dd" text; every change is reported to the {@link ResultHandler}. The selectable range
 * defaults to 1900-01-01 .. today and can be narrowed with {@link #setRange}.
 */
public class CustomDatePicker extends LinearLayout {

    public interface ResultHandler {
        void handle(String time);
    }

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    /**
     * Lower bound, set to 1900-01-01 in the constructor; end keeps the moment the picker was
     * built, so today is the default upper bound.
     */
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private ResultHandler resultHandler;
    /**
     * Whether month and day wrap; updateRanges applies it again on every pass.
     */
    private boolean loop = true;

    public CustomDatePicker(Context context) {
        this(context, null);
    }

    public CustomDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearPicker = newPicker(context);
        monthPicker = newPicker(context);
        dayPicker = newPicker(context);
        start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        // User scrolls land here: updateRanges first re-clamps the other wheels, then the handler
        // gets the corrected date. Example: with a 2020-03-15 start, moving the year from 2021 to
        // 2020 lifts a January month to March. setValue from code does not fire this listener, so
        // updateRanges cannot call back into it.
        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateRanges();
                if (resultHandler != null) {
                    resultHandler.handle(getSelectedDate());
                }
            }
        };
        yearPicker.setOnValueChangedListener(listener);
        monthPicker.setOnValueChangedListener(listener);
        dayPicker.setOnValueChangedListener(listener);
        Calendar now = Calendar.getInstance();
        // The first pass sets the year bounds so the current year is not clamped away; each later
        // pass opens the month and day bounds before the next setValue.
        updateRanges();
        yearPicker.setValue(now.get(Calendar.YEAR));
        updateRanges();
        monthPicker.setValue(now.get(Calendar.MONTH) + 1);
        updateRanges();
        dayPicker.setValue(now.get(Calendar.DAY_OF_MONTH));
        updateRanges();
    }

    private NumberPicker newPicker(Context context) {
        NumberPicker picker = new NumberPicker(context);
        // Keeps the wheel's text field from taking focus, so touches scroll the wheel instead of
        // opening the keyboard.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Zero width with weight 1 gives each visible wheel an equal share of the row.
        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        addView(picker, lp);
        return picker;
    }

    public void setResultHandler(ResultHandler handler) {
        this.resultHandler = handler;
    }

    /** Whether the wheels wrap around at their ends. */
    public void setIsLoop(boolean loop) {
        this.loop = loop;
        // The year wheel never wraps, whatever loop says.
        yearPicker.setWrapSelectorWheel(false);
        monthPicker.setWrapSelectorWheel(loop);
        dayPicker.setWrapSelectorWheel(loop);
    }

    public void setShowDay(boolean show) {
        // A hidden day wheel still holds a value, and getSelectedDate still includes it.
        dayPicker.setVisibility(show ? VISIBLE : GONE);
    }

    /** Limits the choice to {@code from} .. {@code to} (each null: keep the current bound). */
    public void setRange(Calendar from, Calendar to) {
        if (from != null) {
            // Only the millis are copied into the picker's own calendars, so later changes to the
            // caller's objects do not move the bounds.
            start.setTimeInMillis(from.getTimeInMillis());
        }
        if (to != null) {
            end.setTimeInMillis(to.getTimeInMillis());
        }
        updateRanges();
    }

    /** Selects a "yyyy-MM-dd" (or "yyyy/MM/dd", "yyyy-MM") date; unreadable text keeps the selection. */
    public void setSelectedDate(String date) {
        int[] ymd = parse(date);
        if (ymd == null) {
            return;
        }
        // Year, month and day go in that order with updateRanges between them, since each wheel's
        // bounds depend on the wheels before it.
        yearPicker.setValue(ymd[0]);
        updateRanges();
        monthPicker.setValue(ymd[1]);
        updateRanges();
        dayPicker.setValue(ymd[2]);
        updateRanges();
    }

    public String getSelectedDate() {
        // Locale.US keeps the digits ASCII; 2024, 6, 1 becomes "2024-06-01".
        return String.format(Locale.US, "%04d-%02d-%02d", yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
    }

    public int getYear() {
        return yearPicker.getValue();
    }

    public int getMonth() {
        return monthPicker.getValue();
    }

    public int getDay() {
        return dayPicker.getValue();
    }

    /** "yyyy?MM?dd" with any separators (day optional) to {year, month, day}, or null. */
    public static int[] parse(String date) {
        if (date == null) {
            return null;
        }
        // Any run of non-digits splits. "2024-06-01 08:30" gives 2024, 06, 01, 08, 30, and only
        // the first three count. "2024-5" gives {2024, 5, 1}. Text that starts with a non-digit
        // leaves an empty first part, which fails parseInt and returns null.
        String[] parts = date.trim().split("[^0-9]+");
        try {
            if (parts.length >= 2) {
                int y = Integer.parseInt(parts[0]);
                int m = Integer.parseInt(parts[1]);
                int d = parts.length >= 3 ? Integer.parseInt(parts[2]) : 1;
                // A coarse check only: "2024-02-31" passes, because the month's real length is not
                // looked at here.
                if (m >= 1 && m <= 12 && d >= 1 && d <= 31) {
                    return new int[]{y, m, d};
                }
            }
        } catch (NumberFormatException ignored) {
        }
        return null;
    }

    private void updateRanges() {
        int minYear = start.get(Calendar.YEAR);
        int maxYear = end.get(Calendar.YEAR);
        // Example with a range of 2020-03-15 .. 2024-06-10: a year of 2019 becomes 2020, the month
        // bounds become 3..12 so January turns into March, and the day bounds become 15..31. With
        // year 2024 and month 6, the days run 1..10.
        int year = clamp(yearPicker.getValue(), minYear, maxYear);
        yearPicker.setMinValue(minYear);
        yearPicker.setMaxValue(maxYear);
        yearPicker.setValue(year);

        int minMonth = year == minYear ? start.get(Calendar.MONTH) + 1 : 1;
        int maxMonth = year == maxYear ? end.get(Calendar.MONTH) + 1 : 12;
        int month = clamp(monthPicker.getValue(), minMonth, maxMonth);
        monthPicker.setMinValue(minMonth);
        monthPicker.setMaxValue(maxMonth);
        monthPicker.setValue(month);

        Calendar c = Calendar.getInstance();
        // Day 1 of the chosen month, so getActualMaximum gives that month's length, for example 29
        // for February 2024.
        c.set(year, month - 1, 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int minDay = (year == minYear && month == minMonth && month == start.get(Calendar.MONTH) + 1) ? start.get(Calendar.DAY_OF_MONTH) : 1;
        int maxDay = (year == maxYear && month == end.get(Calendar.MONTH) + 1) ? Math.min(days, end.get(Calendar.DAY_OF_MONTH)) : days;
        int day = clamp(dayPicker.getValue(), minDay, maxDay);
        dayPicker.setMinValue(minDay);
        dayPicker.setMaxValue(maxDay);
        dayPicker.setValue(day);
        // Applied again after every bound change so the wheels keep the setIsLoop choice.
        monthPicker.setWrapSelectorWheel(loop);
        dayPicker.setWrapSelectorWheel(loop);
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }
}
