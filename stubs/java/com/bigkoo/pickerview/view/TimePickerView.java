// Stand-in for Android-PickerView's TimePickerView: number wheels for the offered fields, shown at the bottom of the screen (or as a dialog); confirming hands the date to the listener.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final PickerOptions options;
    private final Context context;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private View contentView;
    private FrameLayout overlay;
    private Dialog dialog;

    public TimePickerView(PickerOptions options) {
        this.options = options;
        this.context = options.context;
        build();
    }

    private void build() {
        LinearLayout wheelRow;
        if (options.layoutRes != 0) {
            contentView = LayoutInflater.from(context).inflate(options.layoutRes, null, false);
            int id = context.getResources().getIdentifier("timepicker", "id", context.getPackageName());
            View found = id == 0 ? null : contentView.findViewById(id);
            wheelRow = found instanceof LinearLayout ? (LinearLayout) found : null;
            if (wheelRow == null) {
                wheelRow = new LinearLayout(context);
                ((ViewGroup) contentView).addView(wheelRow);
            }
        } else {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setBackgroundColor(Color.WHITE);
            LinearLayout bar = new LinearLayout(context);
            bar.setOrientation(LinearLayout.HORIZONTAL);
            TextView cancel = button("取消");
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            View space = new View(context);
            TextView submit = button("确定");
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnData(v);
                    dismiss();
                }
            });
            bar.addView(cancel);
            bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
            bar.addView(submit);
            column.addView(bar);
            wheelRow = new LinearLayout(context);
            column.addView(wheelRow);
            contentView = column;
        }
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        wheelRow.setGravity(Gravity.CENTER);

        Calendar date = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        String[] labels = {options.label_year, options.label_month, options.label_day,
                options.label_hours, options.label_minutes, options.label_seconds};
        for (int i = 0; i < 6; i++) {
            final NumberPicker wheel = new NumberPicker(context);
            final String label = labels[i] == null ? "" : labels[i];
            final boolean month = i == 1;
            int[] range = range(i, date);
            wheel.setMinValue(range[0]);
            wheel.setMaxValue(range[1]);
            int value = month ? date.get(Calendar.MONTH) + 1 : date.get(FIELDS[i]);
            wheel.setValue(Math.max(range[0], Math.min(range[1], value)));
            wheel.setWrapSelectorWheel(options.cyclic);
            wheel.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int v) {
                    // The label is added after every value, whatever options.centerLabel says, and
                    // options.textSizeContent, lineSpacingMultiplier and dividerColor are never
                    // applied, unlike Android-PickerView, whose wheels use all of these.
                    return v + label;
                }
            });
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            if (i < 2) {
                wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        updateDays();
                    }
                });
            }
            boolean shown = options.type == null || (i < options.type.length && options.type[i]);
            wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
            wheels[i] = wheel;
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        if (options.customListener != null) {
            options.customListener.customLayout(contentView);
        }
    }

    private TextView button(String text) {
        TextView view = new TextView(context);
        // The button text is fixed here, unlike Android-PickerView, where the cancel and submit
        // texts can be set through the builder.
        view.setText(text);
        view.setTextSize(16);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private int[] range(int index, Calendar date) {
        switch (index) {
            case 0:
                int start = options.startDate != null ? options.startDate.get(Calendar.YEAR) : date.get(Calendar.YEAR) - 100;
                int end = options.endDate != null ? options.endDate.get(Calendar.YEAR) : date.get(Calendar.YEAR) + 100;
                return new int[]{Math.min(start, end), Math.max(start, end)};
            case 1:
                return new int[]{1, 12};
            case 2:
                return new int[]{1, date.getActualMaximum(Calendar.DAY_OF_MONTH)};
            case 3:
                return new int[]{0, 23};
            default:
                return new int[]{0, 59};
        }
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (wheels[2].getValue() > max) {
            wheels[2].setValue(max);
        }
        wheels[2].setMaxValue(max);
    }

    /** The chosen date and time, kept inside the range of the builder. */
    private Date selectedDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(wheels[0].getValue(), wheels[1].getValue() - 1, wheels[2].getValue(),
                wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue());
        // The month and day wheels are not limited by the range, so an out-of-range choice is only
        // pulled to the nearest end here, on confirm, while Android-PickerView's wheels already
        // stop at the range's months and days.
        if (options.startDate != null && options.endDate != null) {
            Calendar low = options.startDate.before(options.endDate) ? options.startDate : options.endDate;
            Calendar high = low == options.startDate ? options.endDate : options.startDate;
            if (c.before(low)) {
                c = (Calendar) low.clone();
            } else if (c.after(high)) {
                c = (Calendar) high.clone();
            }
        }
        return c.getTime();
    }

    /** Hands the chosen date to the listener (a custom layout's confirm button calls this). */
    public void returnData() {
        returnData(contentView);
    }

    private void returnData(View clicked) {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(selectedDate(), clicked);
        }
    }

    public void setDate(Calendar date) {
        options.date = date;
        wheels[0].setValue(date.get(Calendar.YEAR));
        wheels[1].setValue(date.get(Calendar.MONTH) + 1);
        updateDays();
        for (int i = 2; i < 6; i++) {
            wheels[i].setValue(date.get(FIELDS[i]));
        }
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        Activity activity = activityOf(context);
        if (options.isDialog || activity == null) {
            dialog = new Dialog(context);
            dialog.setContentView(contentView);
            dialog.show();
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        overlay = new FrameLayout(context);
        overlay.setBackgroundColor(0x60000000);
        overlay.setClickable(true);
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        contentView.setClickable(true);
        overlay.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isShowing() {
        return (dialog != null && dialog.isShowing()) || (overlay != null && overlay.getParent() != null);
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (overlay != null) {
            if (overlay.getParent() instanceof ViewGroup) {
                ((ViewGroup) overlay.getParent()).removeView(overlay);
            }
            overlay.removeView(contentView);
            overlay = null;
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
