/*
 * Wraps a single goodDataBean under data. getData returns null until setData stores a reference.
 */
package com.brivatix.forum.entity.live;

import java.io.Serializable;

public class LiveGoodsEntity implements Serializable {
    private goodDataBean data;

    public goodDataBean getData() {
        return data;
    }

    public void setData(goodDataBean data) {
        this.data = data;
    }
}
