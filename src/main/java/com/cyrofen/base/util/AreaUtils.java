package com.cyrofen.base.util;

/**
 * The area the user picked (see AreaCodeUtils); web pages get it as a cookie.
 */
public final class AreaUtils {

    private static final AreaUtils INSTANCE = new AreaUtils();

    public static AreaUtils getInstance() {
        return INSTANCE;
    }

    public String getAreaCode() {
        return AreaCodeUtils.getInstance().getAreaCode();
    }
}
