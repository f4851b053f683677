/*
 * Draws a forecast as a horizontally scrolling strip. Subclasses build Column objects and pass
 * them to setColumns, which replaces the shared column list, updates the content description,
 * scrolls back to the start and asks the inner Chart to re-measure and redraw. Chart reads the
 * same list in onMeasure to size itself by column count and row counts. It reads it again in
 * onDraw to place text rows, icons and curves, all scaled between the lowest and highest
 * temperature of every column.
 */
package com.cyrofen.base.wedgit.WeatherView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;


/**
 * Base of the weather forecast charts: a horizontally scrolling strip of equal columns, each with
 * text rows above and below and one or two temperature curves in the middle. Subclasses turn their
 * entities into {@link Column}s.
 */
public abstract class WeatherChartView extends HorizontalScrollView {

    /** One column: text rows above the chart, weather icon code, curve values, text rows below. */
    protected static class Column {
        /**
         * One string per text row; columns may have different row counts, and the longest list
         * sets the strip's height.
         */
        final List<String> top = new ArrayList<>();
        String weatherCode;
        /**
         * Null means no value: no dot and no label, and the curve joins the next column that has
         * one.
         */
        Float high;
        Float low;
        final List<String> bottom = new ArrayList<>();
    }

    private final Chart chart;
    /**
     * Read by Chart on each measure and draw; only setColumns changes it.
     */
    private final List<Column> columns = new ArrayList<>();

    public WeatherChartView(Context context) {
        this(context, null);
    }

    public WeatherChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the chart to the scroll view's width when the columns are narrower than the
        // view.
        setFillViewport(true);
        chart = new Chart(context);
        addView(chart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Width of one column in dp. */
    protected abstract int columnWidthDp();

    protected void setColumns(List<Column> list) {
        columns.clear();
        if (list != null) {
            // The entries are copied into this list, so later adds or removes on the caller's list
            // do not reach the chart.
            columns.addAll(list);
        }
        // what the strip draws, for accessibility services
        StringBuilder description = new StringBuilder();
        for (Column c : columns) {
            // Each column adds one line, e.g. a 15-day column gives "周一 10-01 晴 北风 3级 良".
            description.append(String.join(" ", c.top)).append(' ').append(String.join(" ", c.bottom)).append('\n');
        }
        setContentDescription(description.toString().trim());
        // Goes back to the first column; otherwise new data would appear at the old scroll offset.
        scrollTo(0, 0);
        // A new layout is requested because the width depends on the column count and the height
        // on the row counts.
        chart.requestLayout();
        chart.invalidate();
    }

    protected static Float parseTemp(String s) {
        if (s == null) {
            return null;
        }
        // Keeps only digits, dots and minus signs, so "-3°C" gives -3 and "25℃" gives 25; text
        // with nothing left gives null, and leftovers that Float cannot parse, like "1-2", also
        // give null.
        String digits = s.replaceAll("[^0-9.\\-]", "");
        try {
            return digits.isEmpty() ? null : Float.parseFloat(digits);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    protected static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The drawn strip. */
    private class Chart extends View {
        private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int rowH = dp(22);
        private final int iconSize = dp(24);
        private final int chartH = dp(90);

        Chart(Context context) {
            super(context);
            text.setColor(Color.parseColor("#333333"));
            text.setTextSize(dp(12));
            text.setTextAlign(Paint.Align.CENTER);
            line.setStyle(Paint.Style.STROKE);
            line.setStrokeWidth(dp(2));
            dot.setStyle(Paint.Style.FILL);
        }

        private int topRows() {
            int n = 0;
            for (Column c : columns) {
                n = Math.max(n, c.top.size());
            }
            return n;
        }

        private int bottomRows() {
            int n = 0;
            for (Column c : columns) {
                n = Math.max(n, c.bottom.size());
            }
            return n;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // E.g. 24 hourly columns at 56 dp make 1344 dp; 3 columns that add up to less than the
            // parent are widened to the parent's width.
            int w = dp(columnWidthDp()) * columns.size();
            // The parent's width is 0 before its first layout, so only the column sum counts then.
            int parentW = WeatherChartView.this.getWidth();
            w = Math.max(w, parentW);
            // The same bands that onDraw uses; for 2 top rows and 4 bottom rows this is 44 + 24 +
            // 8 + 90 + 88 + 8, about 262 dp.
            int h = topRows() * rowH + iconSize + dp(8) + chartH + bottomRows() * rowH + dp(8);
            setMeasuredDimension(w, h);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (columns.isEmpty()) {
                return;
            }
            // Column width comes from the real width, so columns spread out evenly when the chart
            // was stretched to the viewport.
            float colW = (float) getWidth() / columns.size();
            // High and low values share one min and max, so both curves use the same vertical
            // scale.
            float min = Float.MAX_VALUE;
            float max = -Float.MAX_VALUE;
            for (Column c : columns) {
                for (Float v : new Float[]{c.high, c.low}) {
                    if (v != null) {
                        min = Math.min(min, v);
                        max = Math.max(max, v);
                    }
                }
            }
            int top = topRows();
            // The curve band is inset 16 dp at the top and bottom, leaving room for the labels
            // drawn above the high dots and below the low dots.
            float chartTop = top * rowH + iconSize + dp(8) + dp(16);
            float chartBottom = top * rowH + iconSize + dp(8) + chartH - dp(16);
            // Equal values give a range of 1, which avoids dividing by zero and puts every dot on
            // chartBottom.
            float range = max > min ? max - min : 1f;
            Path highPath = new Path();
            Path lowPath = new Path();
            boolean highStarted = false;
            boolean lowStarted = false;
            for (int i = 0; i < columns.size(); i++) {
                Column c = columns.get(i);
                float cx = colW * i + colW / 2;
                for (int r = 0; r < c.top.size(); r++) {
                    // The baseline at 0.7 of the row height places the text roughly in the middle
                    // of its row.
                    canvas.drawText(c.top.get(r), cx, rowH * r + rowH * 0.7f, text);
                }
                if (c.weatherCode != null) {
                    Drawable d = ContextCompat.getDrawable(getContext(), WeatherIcons.getIconRes(c.weatherCode));
                    if (d != null) {
                        int l = (int) (cx - iconSize / 2f);
                        int t = top * rowH + dp(4);
                        d.setBounds(l, t, l + iconSize, t + iconSize);
                        d.draw(canvas);
                    }
                }
                if (c.high != null) {
                    // Maps min to chartBottom and max to chartTop; e.g. min 10, max 30 and a band
                    // from 100 to 200 px put 25 at 200 - 15/20 × 100 = 125.
                    float y = chartBottom - (c.high - min) / range * (chartBottom - chartTop);
                    if (!highStarted) {
                        highPath.moveTo(cx, y);
                        highStarted = true;
                    } else {
                        highPath.lineTo(cx, y);
                    }
                    dot.setColor(Color.parseColor("#FF9A3C"));
                    canvas.drawCircle(cx, y, dp(3), dot);
                    canvas.drawText(format(c.high), cx, y - dp(6), text);
                }
                if (c.low != null) {
                    float y = chartBottom - (c.low - min) / range * (chartBottom - chartTop);
                    if (!lowStarted) {
                        lowPath.moveTo(cx, y);
                        lowStarted = true;
                    } else {
                        lowPath.lineTo(cx, y);
                    }
                    dot.setColor(Color.parseColor("#3CA0FF"));
                    canvas.drawCircle(cx, y, dp(3), dot);
                    canvas.drawText(format(c.low), cx, y + dp(16), text);
                }
                float bottomTop = top * rowH + iconSize + dp(8) + chartH;
                for (int r = 0; r < c.bottom.size(); r++) {
                    canvas.drawText(c.bottom.get(r), cx, bottomTop + rowH * r + rowH * 0.7f, text);
                }
            }
            // Both paths are drawn after all the columns, so the lines lie on top of the dots and
            // labels.
            line.setColor(Color.parseColor("#FF9A3C"));
            canvas.drawPath(highPath, line);
            line.setColor(Color.parseColor("#3CA0FF"));
            canvas.drawPath(lowPath, line);
        }

        private String format(float v) {
            // Whole values drop the decimal: 25.0 gives "25°" and 25.5 gives "25.5°".
            return (v == Math.round(v) ? String.valueOf(Math.round(v)) : String.valueOf(v)) + "°";
        }
    }
}
