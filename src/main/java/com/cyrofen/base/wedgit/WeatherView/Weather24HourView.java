/*
 * Turns hourly entities into WeatherChartView columns, one 56 dp column per hour with the time
 * above and the weather text below. Only high is set, so a single temperature curve is drawn.
 */
package com.cyrofen.base.wedgit.WeatherView;

import android.content.Context;
import android.util.AttributeSet;

import com.cyrofen.base.entity.weather.WeatherHourEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The hourly forecast: per hour the time and icon above, the temperature curve, and the weather
 * text below. Scrolls sideways.
 */
public class Weather24HourView extends WeatherChartView {

    public Weather24HourView(Context context) {
        super(context);
    }

    public Weather24HourView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int columnWidthDp() {
        return 56;
    }

    /**
     * Null data gives an empty list, which clears the chart.
     */
    public void setData(List<WeatherHourEntity> data) {
        List<Column> columns = new ArrayList<>();
        if (data != null) {
            for (WeatherHourEntity h : data) {
                Column c = new Column();
                c.top.add(nullToEmpty(h.getTime()));
                c.weatherCode = h.getWeather_code();
                // An unparsable temperature stays null; that hour gets no dot and the curve joins
                // its neighbours.
                c.high = parseTemp(h.getTemperature());
                c.bottom.add(nullToEmpty(h.getWeather()));
                columns.add(c);
            }
        }
        setColumns(columns);
    }
}
