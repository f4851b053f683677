package com.cyrofen.base.entity.weather;

import java.io.Serializable;

public class WeatherHourEntity implements Serializable {
}
