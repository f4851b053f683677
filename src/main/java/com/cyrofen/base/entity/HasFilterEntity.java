/*
 * Wraps one integer, has_filter, which reads 0 until set; the field is public, so code may change
 * it without the setter.
 */
package com.cyrofen.base.entity;

import java.io.Serializable;

public class HasFilterEntity implements Serializable {
    public int has_filter;

    public int getHas_filter() {
        return has_filter;
    }

    public void setHas_filter(int has_filter) {
        this.has_filter = has_filter;
    }
}
