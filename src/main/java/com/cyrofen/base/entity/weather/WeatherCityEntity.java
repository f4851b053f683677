/*
 * Wraps a single list typed as List<Object>, so callers must cast each element; the list is null
 * until set and is kept by reference.
 */
package com.cyrofen.base.entity.weather;

import java.io.Serializable;
import java.util.List;

public class WeatherCityEntity implements Serializable {
    public static class DataBean implements Serializable {
        private List<Object> list;

        public List<Object> getList() {
            return list;
        }

        public void setList(List<Object> list) {
            this.list = list;
        }
    }
}
