package com.cyrofen.base.wedgit.WeatherView;

import com.brivatix.forum.R;

/**
 * The picture of a weather code of the forecast: sunny (0-3), cloudy or overcast (4-9 and any
 * other code), rain (10-19) or snow (20-25).
 */
public class WeatherIcons {

    public static int getIconRes(String weatherCode) {
        int code;
        try {
            code = Integer.parseInt(weatherCode == null ? "" : weatherCode.trim());
        } catch (NumberFormatException e) {
            code = -1;
        }
        if (code >= 0 && code <= 3) {
            return R.drawable.weather_sunny;
        }
        if (code >= 10 && code <= 19) {
            return R.drawable.weather_rain;
        }
        if (code >= 20 && code <= 25) {
            return R.drawable.weather_snow;
        }
        return R.drawable.weather_cloudy;
    }
}
