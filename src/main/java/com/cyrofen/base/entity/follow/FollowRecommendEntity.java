package com.cyrofen.base.entity.follow;

import java.io.Serializable;

public class FollowRecommendEntity implements Serializable {
    private String list;

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }
}
