/*
 * Holds a current-weather snapshot: t1 to t3 day summaries, hourly entries, advice items and ad
 * entries, plus text for temperature, area, lunar date, weather, wind, UV, air and season. Besides
 * plain accessors, two methods turn text into Android drawable ids. getWeatherTermImg reduces a
 * season string to one of four keys and looks up the drawable by name at run time.
 * getWeatherHeadBgImg hands a weather code to WeatherIcons. Neither method reads the bean's own
 * fields; both use only their argument, so passing getSeason() or getWeather_code() is up to the
 * caller.
 */
package com.cyrofen.base.entity.weather;

import com.brivatix.forum.R;
import com.cyrofen.base.wedgit.WeatherView.WeatherIcons;
import java.io.Serializable;
import java.util.List;

public class WeatherDetailDataEntity implements Serializable {
    /**
     * Three fixed day slots rather than a list; each is null until set, and nothing here requires
     * them to hold consecutive dates.
     */
    private WeatherDayEntity t1;
    private WeatherDayEntity t2;
    private WeatherDayEntity t3;
    /**
     * This list and the hourData and advices lists below are stored and returned by reference with
     * no copy and no null check, so callers must handle both null and empty lists.
     */
    private List<WeatherAdEntity> ad;
    private String temperature;
    private String area;
    private String lunar;
    private String weather;
    private String wind_direction;
    private String wind_power;
    private String uv;
    private String uv_power;
    private String air;
    private String air_quality;
    private String season;
    private String weather_code;
    private List<WeatherHourEntity> hourData;
    private List<WeatherAdviseEntity> advices;

    public WeatherDayEntity getT1() {
        return t1;
    }

    public void setT1(WeatherDayEntity t1) {
        this.t1 = t1;
    }

    public WeatherDayEntity getT2() {
        return t2;
    }

    public void setT2(WeatherDayEntity t2) {
        this.t2 = t2;
    }

    public WeatherDayEntity getT3() {
        return t3;
    }

    public void setT3(WeatherDayEntity t3) {
        this.t3 = t3;
    }

    public List<WeatherAdEntity> getAd() {
        return ad;
    }

    public void setAd(List<WeatherAdEntity> ad) {
        this.ad = ad;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getLunar() {
        return lunar;
    }

    public void setLunar(String lunar) {
        this.lunar = lunar;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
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

    public String getUv() {
        return uv;
    }

    public void setUv(String uv) {
        this.uv = uv;
    }

    public String getUv_power() {
        return uv_power;
    }

    public void setUv_power(String uv_power) {
        this.uv_power = uv_power;
    }

    public String getAir() {
        return air;
    }

    public void setAir(String air) {
        this.air = air;
    }

    public String getAir_quality() {
        return air_quality;
    }

    public void setAir_quality(String air_quality) {
        this.air_quality = air_quality;
    }

    public String getSeason() {
        return season;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public String getWeather_code() {
        return weather_code;
    }

    public void setWeather_code(String weather_code) {
        this.weather_code = weather_code;
    }

    public List<WeatherHourEntity> getHourData() {
        return hourData;
    }

    public void setHourData(List<WeatherHourEntity> hourData) {
        this.hourData = hourData;
    }

    public List<WeatherAdviseEntity> getAdvices() {
        return advices;
    }

    public void setAdvices(List<WeatherAdviseEntity> advices) {
        this.advices = advices;
    }

    /**
     * The solar-term picture of a season (春/夏/秋/冬 or spring/summer/autumn/winter): drawable
     * weather_term_<season>, or 0 (no picture) while that drawable is not in the app.
     */
    public int getWeatherTermImg(String season) {
        // Fallback key: a null season, or one that matches none of the tests below, gives spring.
        // For example, "summertime" is not an exact match for "summer" and contains no 夏, so it
        // yields weather_term_spring.
        String key = "spring";
        if (season != null) {
            // Each test accepts either the Chinese character anywhere in the text or the exact
            // English word in any case. The test order decides mixed input: "夏秋" maps to summer
            // because the summer test runs first.
            if (season.contains("夏") || season.equalsIgnoreCase("summer")) {
                key = "summer";
            } else if (season.contains("秋") || season.equalsIgnoreCase("autumn")) {
                key = "autumn";
            } else if (season.contains("冬") || season.equalsIgnoreCase("winter")) {
                key = "winter";
            }
        }
        // The id is found by reflection on the generated R.drawable class. A drawable that is
        // absent makes getField throw, so renaming or removing the resource changes the result at
        // run time instead of breaking the build.
        try {
            // getInt(null) reads a static field, so no instance of R.drawable is needed.
            return R.drawable.class.getField("weather_term_" + key).getInt(null);
        } catch (Exception e) {
            // Every exception maps to 0, not only a missing field. Callers must treat 0 as no
            // picture, since Android resource ids are non-zero.
            return 0;
        }
    }

    /**
     * The header picture of a weather code: sunny (0-3), rain (10-19), snow (20-25), else cloudy.
     */
    public int getWeatherHeadBgImg(String weatherCode) {
        // Returns whatever WeatherIcons.getIconRes gives for the code, with no handling of its
        // own, so null or unknown codes are handled entirely by that method.
        return WeatherIcons.getIconRes(weatherCode);
    }

    /**
     * One ad slot; to_type, to_id and id are stored as text, while is_ad is an int that reads 0
     * until set.
     */
    public static class WeatherAdEntity implements Serializable {
        private String img;
        private String to_id;
        private String to_type;
        private String url;
        private String id;
        private String name;
        private int is_ad;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTo_id() {
            return to_id;
        }

        public void setTo_id(String to_id) {
            this.to_id = to_id;
        }

        public String getTo_type() {
            return to_type;
        }

        public void setTo_type(String to_type) {
            this.to_type = to_type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIs_ad() {
            return is_ad;
        }

        public void setIs_ad(int is_ad) {
            this.is_ad = is_ad;
        }
    }

    /**
     * The summary used for t1 to t3. It carries a single temperature String rather than a separate
     * high and low pair, so callers that need a range must parse this text themselves.
     */
    public static class WeatherDayEntity implements Serializable {
        private String date;
        private String weather;
        private String temperature;
        private String air_quality;
        private String weather_code;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getWeather() {
            return weather;
        }

        public void setWeather(String weather) {
            this.weather = weather;
        }

        public String getTemperature() {
            return temperature;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }

        public String getAir_quality() {
            return air_quality;
        }

        public void setAir_quality(String air_quality) {
            this.air_quality = air_quality;
        }

        public String getWeather_code() {
            return weather_code;
        }

        public void setWeather_code(String weather_code) {
            this.weather_code = weather_code;
        }
    }
}
