package com.cyrofen.skinlibrary.bean.config;

import java.io.Serializable;
import java.util.List;

/** Login screen options of the skin config (style: which login page layout). */
public class Login implements Serializable {
    private String style;

    public String getStyle() {
        return style;
    }

    public Login setStyle(String style) {
        this.style = style;
        return this;
    }
}
