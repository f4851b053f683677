/*
 * Holds one icon string, null until setIcon is called. ExtEntity keeps its weather separately as a
 * plain String.
 */
package com.cyrofen.base.entity.infoflowmodule;

import java.io.Serializable;

public class InfoFlowWeatherEntity implements Serializable {
    private String icon;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
