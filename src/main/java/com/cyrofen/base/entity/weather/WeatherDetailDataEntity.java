package com.cyrofen.base.entity.weather;

import java.io.Serializable;

public class WeatherDetailDataEntity implements Serializable {
    public static class WeatherAdEntity implements Serializable {
    }
}
