/*
 * Holds one day of a multi-day forecast: date and weekday text, weather text and code, high and
 * low temperature, wind direction and power, and air quality. Every field is a String and every
 * accessor passes its value through unchanged. Temperatures must be parsed before they are
 * compared, because String order is not numeric: "9".compareTo("23") is positive, since '9' sorts
 * after '2'.
 */
package com.cyrofen.base.entity.weather;

import java.io.Serializable;

public class Weather15DayEntity implements Serializable {
    /** One forecast day; temperatures in °C as plain numbers (e.g. "23"). */
    public static class DataEntity implements Serializable {
        private String date;
        private String week;
        private String weather;
        /**
         * Kept as text and not checked against any set of codes here; it is null until set.
         */
        private String weather_code;
        /**
         * max_temperature and min_temperature are separate Strings; nothing here checks that the
         * max is not below the min, and either may be null.
         */
        private String max_temperature;
        private String min_temperature;
        private String wind_direction;
        private String wind_power;
        private String air_quality;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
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

        public String getMax_temperature() {
            return max_temperature;
        }

        public void setMax_temperature(String max_temperature) {
            this.max_temperature = max_temperature;
        }

        public String getMin_temperature() {
            return min_temperature;
        }

        public void setMin_temperature(String min_temperature) {
            this.min_temperature = min_temperature;
        }

        public String getWind_direction() {
            return wind_direction;
        }

        public void setWind_direction(String wind_direction) {
            this.wind_direction = wind_direction;
        }

        public String getWind_power() {
            return wind_power;
        }

        public void setWind_power(String wind_power) {
            this.wind_power = wind_power;
        }

        public String getAir_quality() {
            return air_quality;
        }

        public void setAir_quality(String air_quality) {
            this.air_quality = air_quality;
        }
    }
}
