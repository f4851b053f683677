/*
 * Describes one gift: a numeric id, a name, an icon string and an int count.
 */
package com.cyrofen.base.entity.gift;

import java.io.Serializable;

public class GiftDataEntity implements Serializable {
    private int id;
    private String name;
    private String icon;
    /**
     * num is a plain int, 0 when unset; the setter enforces no range, so negative values are
     * stored as given.
     */
    private int num;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
