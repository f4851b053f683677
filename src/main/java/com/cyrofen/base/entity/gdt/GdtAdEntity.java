/*
 * Holds ad settings: a full-screen flag, a timeout, two Android identifiers and an ad type, all
 * private and reached only through plain accessors.
 */
package com.cyrofen.base.entity.gdt;

import java.io.Serializable;

public class GdtAdEntity implements Serializable {
    /**
     * An int flag rather than a boolean; 0 when unset.
     */
    private int full_screen;
    /**
     * No unit is fixed here; the value is stored as received and reads 0 when unset, so a caller
     * using it as a delay must decide what 0 means.
     */
    private int timeout;
    private String android_media_id;
    /**
     * Both Android identifiers are plain strings, null until set, with no format check.
     */
    private String android_ad_id;
    private String ad_type;

    public int getFull_screen() {
        return full_screen;
    }

    public void setFull_screen(int full_screen) {
        this.full_screen = full_screen;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public String getAndroid_media_id() {
        return android_media_id;
    }

    public void setAndroid_media_id(String android_media_id) {
        this.android_media_id = android_media_id;
    }

    public String getAndroid_ad_id() {
        return android_ad_id;
    }

    public void setAndroid_ad_id(String android_ad_id) {
        this.android_ad_id = android_ad_id;
    }

    public String getAd_type() {
        return ad_type;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }
}
