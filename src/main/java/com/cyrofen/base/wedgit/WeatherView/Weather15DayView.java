package com.cyrofen.base.wedgit.WeatherView;

import android.content.Context;
import android.util.AttributeSet;

import com.cyrofen.base.entity.weather.Weather15DayEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The 15-day forecast: per day the week day, date, icon and weather text above, the high (orange)
 * and low (blue) temperature curves, and the wind and air quality below. Scrolls sideways.
 */
public class Weather15DayView extends WeatherChartView {

    public Weather15DayView(Context context) {
        super(context);
    }

    public Weather15DayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int columnWidthDp() {
        return 64;
    }

    public void setData(List<Weather15DayEntity.DataEntity> data) {
        List<Column> columns = new ArrayList<>();
        if (data != null) {
            for (Weather15DayEntity.DataEntity d : data) {
                Column c = new Column();
                c.top.add(nullToEmpty(d.getWeek()));
                c.top.add(nullToEmpty(d.getDate()));
                c.weatherCode = d.getWeather_code();
                c.high = parseTemp(d.getMax_temperature());
                c.low = parseTemp(d.getMin_temperature());
                c.bottom.add(nullToEmpty(d.getWeather()));
                c.bottom.add(nullToEmpty(d.getWind_direction()));
                c.bottom.add(nullToEmpty(d.getWind_power()));
                c.bottom.add(nullToEmpty(d.getAir_quality()));
                columns.add(c);
            }
        }
        setColumns(columns);
    }
}
