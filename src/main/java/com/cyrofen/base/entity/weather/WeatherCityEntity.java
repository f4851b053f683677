package com.cyrofen.base.entity.weather;

import java.io.Serializable;

public class WeatherCityEntity implements Serializable {
    public static class DataBean implements Serializable {
    }
}
