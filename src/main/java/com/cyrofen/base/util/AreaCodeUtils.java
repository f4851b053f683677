package com.cyrofen.base.util;

import preference.PreferenceHelper;

/**
 * The area (city adcode) the user picked for local content; sent with each request.
 */
public final class AreaCodeUtils {

    private static final AreaCodeUtils INSTANCE = new AreaCodeUtils();

    public static AreaCodeUtils getInstance() {
        return INSTANCE;
    }

    public String getAreaCode() {
        String code = PreferenceHelper.getInstance().getString("select_city_adcode", "");
        return code == null ? "" : code;
    }
}
