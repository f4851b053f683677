/*
 * Holds two public numbers, circle_number as an int and circle_second as a float; nothing here
 * checks their range, and both read 0 until set.
 */
package com.cyrofen.base.entity.forum;

import java.io.Serializable;

public class PreviewSetting implements Serializable {
    public int circle_number;
    public float circle_second;

    public int getCircle_number() {
        return circle_number;
    }

    public void setCircle_number(int circle_number) {
        this.circle_number = circle_number;
    }

    public float getCircle_second() {
        return circle_second;
    }

    public void setCircle_second(float circle_second) {
        this.circle_second = circle_second;
    }
}
