/*
 * Describes one folder by name, an int id and an int isDefault marker, with total kept as a
 * String.
 */
package com.cyrofen.base.entity.my;

import java.io.Serializable;

public class CollectFolderEntity implements Serializable {
    private String name;
    /**
     * A String, so no numeric comparison happens here; "12" and "012" count as different values.
     */
    private String total;
    private int isDefault;
    private int id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
