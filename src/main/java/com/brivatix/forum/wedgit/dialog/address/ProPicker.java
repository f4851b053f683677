package com.brivatix.forum.wedgit.dialog.address;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份选择器: a wheel of the province names of provinces, the province list shared with the city
 * wheel (CityPicker reads the cities of the chosen province from it).
 */
public class ProPicker extends WheelPicker<String> {

    /** The provinces with their cities (JsonBean), as the address data gives them. */
    public static List<JsonBean> provinces = new ArrayList<>();

    public ProPicker(Context context) {
        this(context, null);
    }

    public ProPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setItemMaximumWidthText("00000");
        List<String> names = new ArrayList<>();
        for (JsonBean province : provinces) {
            names.add(province.getName());
        }
        setDataList(names);
    }
}
