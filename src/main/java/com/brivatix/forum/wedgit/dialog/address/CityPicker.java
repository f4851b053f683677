/*
 * Wheel that lists the city names of one province, picked by index from ProPicker.provinces.
 * refreshCityList rebuilds the list, makes the first city the selection and scrolls to it.
 * changeProvince swaps the index and triggers that rebuild. User scrolls update selectedCity and
 * notify the registered OnCitySelectedListener.
 */
package com.brivatix.forum.wedgit.dialog.address;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择器:
 */
public class CityPicker extends WheelPicker<String> {
    public OnCitySelectedListener citySelectedListener;
    public String selectedCity;

    public List<String> cityNames;
    /*当前所在省的位置*/
    public int provinceIndex;

    public CityPicker(Context context) {
        this(context, null);
    }

    public CityPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CityPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Setup failures are swallowed, so construction succeeds even when the province list
        // cannot be read. The wheel listener is attached last, so the initial selection does not
        // reach citySelectedListener.
        try {
            setItemMaximumWidthText("0000");
            refreshCityList();
            selectCity(selectedCity,false);
            setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener<String>() {
                @Override
                public void onWheelSelected(String data, int position) {
                    selectedCity = data;
                    if (citySelectedListener != null) {
                        citySelectedListener.onCitySelected(position, data);
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 选中指定城市
     */
    public void selectCity(String city, boolean smooth) {
        if (super.getDataList() == null) {
            refreshCityList();
        }
        // indexOf returns -1 for a city not in the list, and that value goes straight to
        // setCurrentPosition.
        int index = cityNames.indexOf(city);
        setCurrentPosition(index, smooth);
    }

    public final void refreshCityList() {
        cityNames = new ArrayList<>();
        try {
            // provinceIndex is 0 during construction, so the first province shows until
            // changeProvince runs. Any exception here leaves cityNames empty.
            List<JsonBean.CityBean> cityList = ProPicker.provinces.get(provinceIndex).getCityList();
            if (cityList != null && cityList.size() > 0) {
                for (int i = 0; i < cityList.size(); i++) {
                    String cityName = cityList.get(i).getName();
                    cityNames.add(cityName);
                }
            }else {
                // A province with a null or empty city list gets a single 不限 entry.
                cityNames.add("不限");
            }
        } catch (Exception e) {
        }
        // For example, cities [A, B, C] become the data list and A is selected. An empty list
        // makes get(0) throw IndexOutOfBoundsException to the caller.
        selectedCity = cityNames.get(0);
        setDataList(cityNames);
        selectCity(selectedCity, true);

    }

    public String getSelectedCity() {
        return selectedCity;
    }

    public void setOnCitySelectedListener(OnCitySelectedListener citySelectedListener) {
        this.citySelectedListener = citySelectedListener;
    }

    public void changeProvince(String selectProvince,int provinceIndex) {
        this.provinceIndex = provinceIndex;
        refreshCityList();
    }

    /**
     * 城市选择事件监听器
     */
    public interface OnCitySelectedListener {
        void onCitySelected(int position, String city);
    }
}
