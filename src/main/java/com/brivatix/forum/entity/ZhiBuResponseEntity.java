/*
 * Wraps a list of ZhiBuEntity items; the list is null until set and is returned without copying.
 */
package com.brivatix.forum.entity;

import java.io.Serializable;
import java.util.List;

public class ZhiBuResponseEntity implements Serializable {
    public List<ZhiBuEntity> list;

    public List<ZhiBuEntity> getList() {
        return list;
    }

    public void setList(List<ZhiBuEntity> list) {
        this.list = list;
    }
}
