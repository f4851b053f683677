package com.brivatix.forum.entity.forum;

import java.io.Serializable;

public class RankInfoEntity implements Serializable {
    private String list;

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }
}
