/*
 * Carries a single int, red_point, through its getter and setter; it reads 0 until set.
 */
package com.cyrofen.base.entity.follow;

import java.io.Serializable;

public class TabInfoEntity implements Serializable {
    private int red_point;

    public int getRed_point() {
        return red_point;
    }

    public void setRed_point(int red_point) {
        this.red_point = red_point;
    }
}
