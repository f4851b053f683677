package com.brivatix.forum.entity;

import java.io.Serializable;
import java.util.List;

public class ZhiBuResponseEntity implements Serializable {
    public List<Object> list;

    public List<Object> getList() {
        return list;
    }

    public void setList(List<Object> list) {
        this.list = list;
    }
}
