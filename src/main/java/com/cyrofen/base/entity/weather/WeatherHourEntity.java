/*
 * Holds one hourly forecast entry as four Strings (time, temperature, weather text and weather
 * code), each stored and returned unchanged and null until set.
 */
package com.cyrofen.base.entity.weather;

import java.io.Serializable;

/** One forecast hour; time like "14:00", temperature in °C as a plain number. */
public class WeatherHourEntity implements Serializable {
    private String time;
    /**
     * Text, so sorting or comparing hours by temperature needs a numeric parse first.
     */
    private String temperature;
    private String weather;
    /**
     * Stored as text like the code in the day and detail beans; nothing here converts it to a
     * number or a picture.
     */
    private String weather_code;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getWeather_code() {
        return weather_code;
    }

    public void setWeather_code(String weather_code) {
        this.weather_code = weather_code;
    }
}
