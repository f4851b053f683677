/*
 * Serializable wrapper around one dataBean object, which is null until setData is called.
 */
package com.brivatix.forum.entity.live;

import java.io.Serializable;

public class LiveBean implements Serializable {
    private dataBean data;

    public dataBean getData() {
        return data;
    }

    public void setData(dataBean data) {
        this.data = data;
    }
}
