package com.cyrofen.base.wedgit.dialog;

import android.content.Context;

import java.util.Calendar;
import java.util.Locale;

/**
 * A year / month picker in the style of {@link DateSelectDialog}. {@link #show(long, boolean,
 * ClickSureListener)} preselects the month of a time in seconds (0: this month); confirm reports
 * "yyyy-MM-01".
 */
public class YearMonthDialog extends DateSelectDialog {

    public YearMonthDialog(Context context) {
        super(context);
        getPicker().setShowDay(false);
    }

    /**
     * Shows the picker on the month of {@code timeSeconds} (0: this month); with
     * {@code limitToNow} months after this one cannot be chosen.
     */
    public void show(long timeSeconds, boolean limitToNow, final ClickSureListener listener) {
        Calendar selected = Calendar.getInstance();
        if (timeSeconds > 0) {
            selected.setTimeInMillis(timeSeconds * 1000L);
        }
        Calendar from = Calendar.getInstance();
        from.set(2000, Calendar.JANUARY, 1, 0, 0, 0);
        Calendar to = Calendar.getInstance();
        if (!limitToNow) {
            to.add(Calendar.YEAR, 10);
        }
        to.set(Calendar.DAY_OF_MONTH, to.getActualMaximum(Calendar.DAY_OF_MONTH));
        String selectedText = String.format(Locale.US, "%04d-%02d-01", selected.get(Calendar.YEAR), selected.get(Calendar.MONTH) + 1);
        String fromText = String.format(Locale.US, "%04d-%02d-%02d", from.get(Calendar.YEAR), from.get(Calendar.MONTH) + 1, 1);
        String toText = String.format(Locale.US, "%04d-%02d-%02d", to.get(Calendar.YEAR), to.get(Calendar.MONTH) + 1, to.get(Calendar.DAY_OF_MONTH));
        setup("选择月份", selectedText, fromText, toText, new ClickSureListener() {
            @Override
            public void getSelectDate(String selectDate) {
                if (listener == null) {
                    return;
                }
                int[] ymd = com.cyrofen.base.wedgit.date.CustomDatePicker.parse(selectDate);
                listener.getSelectDate(ymd == null ? "" : String.format(Locale.US, "%04d-%02d-01", ymd[0], ymd[1]));
            }
        });
    }
}
