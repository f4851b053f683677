/*
 * Holds one tag's display values: a name string, plus textColor and background stored as ints that
 * are returned exactly as set, with no conversion.
 */
package com.cyrofen.base.entity.my;

import java.io.Serializable;

public class TagsData implements Serializable {
    private int textColor;
    private int background;
    private String name;

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getBackground() {
        return background;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
