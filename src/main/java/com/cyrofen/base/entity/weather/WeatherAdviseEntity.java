package com.cyrofen.base.entity.weather;

import java.io.Serializable;

public class WeatherAdviseEntity implements Serializable {
}
