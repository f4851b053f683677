package com.cyrofen.base.entity;

import com.brivatix.forum.entity.forum.Data;
import java.io.Serializable;

public class HttpResult<T> implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
