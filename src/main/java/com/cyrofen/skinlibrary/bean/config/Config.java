/*
 * Root of the parsed config.json, holding three setting groups. ConfigProvider parses into it and
 * then fills any missing group, so a Config obtained from ConfigProvider has all three non-null.
 */
package com.cyrofen.skinlibrary.bean.config;

import java.io.Serializable;
import java.util.List;

/** The skin config of the app: base settings, other settings, the layout (main tab modules). */
public class Config implements Serializable {
    private Base_setting base_setting;
    private Other_setting other_setting;
    /**
     * Its module list is the one ConfigProvider.getModuleByType scans in order.
     */
    private Layout_setting layout_setting;

    public Base_setting getBase_setting() {
        return base_setting;
    }

    public Config setBase_setting(Base_setting base_setting) {
        this.base_setting = base_setting;
        return this;
    }

    public Other_setting getOther_setting() {
        return other_setting;
    }

    public Config setOther_setting(Other_setting other_setting) {
        this.other_setting = other_setting;
        return this;
    }

    public Layout_setting getLayout_setting() {
        return layout_setting;
    }

    public Config setLayout_setting(Layout_setting layout_setting) {
        this.layout_setting = layout_setting;
        return this;
    }
}
