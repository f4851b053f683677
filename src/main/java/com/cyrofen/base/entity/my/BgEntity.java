/*
 * Wraps a single int, is_check, which reads 0 until setIs_check is called.
 */
package com.cyrofen.base.entity.my;

import java.io.Serializable;

public class BgEntity implements Serializable {
    private int is_check;

    public int getIs_check() {
        return is_check;
    }

    public void setIs_check(int is_check) {
        this.is_check = is_check;
    }
}
