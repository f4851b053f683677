/*
 * A bottom sheet dialog, built in code, puts a bar with cancel, the title and confirm over a
 * CustomDatePicker whose wheels do not wrap. setup takes the title, the preselected date and the
 * bounds as text, passes them to the picker and shows the dialog. Confirm hands the picker's
 * "yyyy-MM-dd" text to the listener and closes; cancel only closes.
 */
package com.cyrofen.base.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrofen.base.wedgit.date.CustomDatePicker;

import java.util.Calendar;

/**
 * A bottom dialog with a title, cancel / confirm and a year-month-day wheel. {@link #setup} gives
 * the title, the preselected date and the range ("yyyy-MM-dd HH:mm"; only the date part counts);
 * confirm reports the choice as "yyyy-MM-dd" and closes the dialog.
 */
public class DateSelectDialog extends Dialog {

    /**
     * Receives the chosen date as "yyyy-MM-dd" when confirm is pressed.
     */
    public interface ClickSureListener {
        void getSelectDate(String selectDate);
    }

    private final TextView titleView;
    private final CustomDatePicker picker;
    private ClickSureListener listener;

    public DateSelectDialog(Context context) {
        super(context);
        // Requested before setContentView, while Android still accepts window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        float r = dp(12);
        // Radii go in x/y pairs from the top-left corner clockwise, so only the two top corners
        // are rounded, which fits a sheet on the bottom edge.
        bg.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
        root.setBackground(bg);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button("取消", Color.parseColor("#999999"));
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.parseColor("#222222"));
        titleView.setTextSize(16);
        TextView sure = button("确定", Color.parseColor("#3D8EC1"));
        bar.addView(cancel);
        // Weight 1 lets the title take the width left between the two buttons, which keep the
        // width of their text.
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(sure);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        picker = new CustomDatePicker(context);
        // The wheels stop at the ends of the range instead of wrapping around.
        picker.setIsLoop(false);
        root.addView(picker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date goes out before dismiss; with no listener set, confirm just closes.
                if (listener != null) {
                    listener.getSelectDate(picker.getSelectedDate());
                }
                dismiss();
            }
        });
        // The transparent background lets the rounded top show; bottom gravity and full width pin
        // the sheet to the lower edge.
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Sets everything up and shows the dialog. */
    public void setup(String title, String selectedDate, String startDate, String endDate, ClickSureListener listener) {
        this.listener = listener;
        titleView.setText(title);
        // Bounds go in before the selection, so setSelectedDate works inside the new range. A null
        // or unreadable bound keeps the picker's own bound: 1900-01-01, or the day the picker was
        // built. Unreadable selectedDate text keeps the current selection.
        picker.setRange(toCalendar(startDate), toCalendar(endDate));
        picker.setSelectedDate(selectedDate);
        show();
        // The width is set again once the dialog is showing.
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public CustomDatePicker getPicker() {
        return picker;
    }

    /**
     * Takes the date part only and sets the time to midnight. Example: "2024-06-01 08:30" gives
     * 2024-06-01 00:00:00, with the month turned from 1-based to Calendar's 0-based. Text that
     * parse rejects gives null.
     */
    static Calendar toCalendar(String date) {
        int[] ymd = CustomDatePicker.parse(date);
        if (ymd == null) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.set(ymd[0], ymd[1] - 1, ymd[2], 0, 0, 0);
        return c;
    }

    private TextView button(String text, int color) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(15);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(16), 0, dp(16), 0);
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return tv;
    }

    /**
     * Converts dp to pixels, rounding to the nearest: 12dp at density 2.625 is 31.5 + 0.5,
     * truncated to 32.
     */
    private int dp(float v) {
        return (int) (v * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
