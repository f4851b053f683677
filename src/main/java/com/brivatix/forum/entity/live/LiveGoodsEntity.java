package com.brivatix.forum.entity.live;

import com.brivatix.forum.entity.forum.Data;
import java.io.Serializable;

public class LiveGoodsEntity implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
