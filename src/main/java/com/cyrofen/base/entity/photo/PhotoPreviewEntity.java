/*
 * Holds one src string; the field is public as well as having accessors, and both reach the same
 * value.
 */
package com.cyrofen.base.entity.photo;

import java.io.Serializable;

public class PhotoPreviewEntity implements Serializable {
    public String src;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
