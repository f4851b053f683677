/*
 * Groups copywriting, global icons, a System part and two int flags from config.json.
 * ConfigProvider fills the three object parts when they are missing, so on a loaded config they
 * are non-null, while the ints default to 0.
 */
package com.cyrofen.skinlibrary.bean.config;

import java.io.Serializable;
import java.util.List;

/** Other settings of the skin config. */
public class Other_setting implements Serializable {
    private Copywriting copywriting;
    private Global_icon global_icon;
    /**
     * System here is the same-package config class, which takes precedence over java.lang.System.
     */
    private System system;
    private int font_size_flag;
    /**
     * ConfigProvider.isThemeBgEnable treats only the value 1 as enabled.
     */
    private int theme_bg;

    public Copywriting getCopywriting() {
        return copywriting;
    }

    public Other_setting setCopywriting(Copywriting copywriting) {
        this.copywriting = copywriting;
        return this;
    }

    public Global_icon getGlobal_icon() {
        return global_icon;
    }

    public Other_setting setGlobal_icon(Global_icon global_icon) {
        this.global_icon = global_icon;
        return this;
    }

    public System getSystem() {
        return system;
    }

    public Other_setting setSystem(System system) {
        this.system = system;
        return this;
    }

    public int getFont_size_flag() {
        return font_size_flag;
    }

    public Other_setting setFont_size_flag(int font_size_flag) {
        this.font_size_flag = font_size_flag;
        return this;
    }

    public int getTheme_bg() {
        return theme_bg;
    }

    public Other_setting setTheme_bg(int theme_bg) {
        this.theme_bg = theme_bg;
        return this;
    }
}
