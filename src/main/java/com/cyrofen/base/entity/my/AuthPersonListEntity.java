/*
 * Holds four strings, name, direct, text and color, the same display fields AuthListEntity carries
 * but without its flags, tags or group id; each stays null until its setter runs.
 */
package com.cyrofen.base.entity.my;

import java.io.Serializable;

public class AuthPersonListEntity implements Serializable {
    private String name;
    private String direct;
    private String text;
    private String color;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
