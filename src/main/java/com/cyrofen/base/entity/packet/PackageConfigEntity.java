/*
 * Holds sharing settings: an int share_num and share_status, a share_max and share_min pair of
 * floats, and bottom_text and description_text strings.
 */
package com.cyrofen.base.entity.packet;

import java.io.Serializable;

public class PackageConfigEntity implements Serializable {
    /**
     * Every field is public and also has a getter and setter, so code may write fields directly
     * and skip the setters. The setters add no checks either, so nothing here keeps share_min at
     * or below share_max.
     */
    public int share_num;
    public float share_max;
    public float share_min;
    public int share_status;
    public String bottom_text;
    public String description_text;

    public int getShare_num() {
        return share_num;
    }

    public void setShare_num(int share_num) {
        this.share_num = share_num;
    }

    public float getShare_max() {
        return share_max;
    }

    public void setShare_max(float share_max) {
        this.share_max = share_max;
    }

    public float getShare_min() {
        return share_min;
    }

    public void setShare_min(float share_min) {
        this.share_min = share_min;
    }

    public int getShare_status() {
        return share_status;
    }

    public void setShare_status(int share_status) {
        this.share_status = share_status;
    }

    public String getBottom_text() {
        return bottom_text;
    }

    public void setBottom_text(String bottom_text) {
        this.bottom_text = bottom_text;
    }

    public String getDescription_text() {
        return description_text;
    }

    public void setDescription_text(String description_text) {
        this.description_text = description_text;
    }
}
