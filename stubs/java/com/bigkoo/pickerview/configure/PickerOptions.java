// Stand-in for Android-PickerView's PickerOptions: the settings a TimePickerBuilder hands to its TimePickerView.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public CustomListener customListener;
    public int layoutRes;

    /** which of year, month, day, hour, minute, second are offered */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    public String label_year;
    public String label_month;
    public String label_day;
    public String label_hours;
    public String label_minutes;
    public String label_seconds;

    public boolean cyclic;
    public boolean centerLabel = true;
    public boolean isDialog;
    public float lineSpacingMultiplier = 1.6f;
    public int textSizeContent = 18;
    public int dividerColor = 0xFFd5d5d5;
}
