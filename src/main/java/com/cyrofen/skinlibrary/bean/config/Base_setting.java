/*
 * Holds the base group of config.json: login options, a start-ad bottom logo string and the guide
 * pictures.
 */
package com.cyrofen.skinlibrary.bean.config;

import java.io.Serializable;
import java.util.List;

/** Base settings of the skin config. */
public class Base_setting implements Serializable {
    /**
     * ConfigProvider puts an empty Login here when it is absent, so on a loaded config getLogin()
     * is non-null but its style may be null.
     */
    private Login login;
    /**
     * ConfigProvider does not fill this; it is null when the key is missing.
     */
    private String app_start_ad_logo_bottom;
    private App_guide_img app_guide_img;

    public Login getLogin() {
        return login;
    }

    public Base_setting setLogin(Login login) {
        this.login = login;
        return this;
    }

    public String getApp_start_ad_logo_bottom() {
        return app_start_ad_logo_bottom;
    }

    public Base_setting setApp_start_ad_logo_bottom(String app_start_ad_logo_bottom) {
        this.app_start_ad_logo_bottom = app_start_ad_logo_bottom;
        return this;
    }

    public App_guide_img getApp_guide_img() {
        return app_guide_img;
    }

    public Base_setting setApp_guide_img(App_guide_img app_guide_img) {
        this.app_guide_img = app_guide_img;
        return this;
    }
}
