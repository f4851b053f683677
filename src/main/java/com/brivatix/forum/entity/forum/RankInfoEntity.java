package com.brivatix.forum.entity.forum;

import java.util.List;

import java.io.Serializable;

public class RankInfoEntity implements Serializable {
    private List<RankDetailEntity> list;

    public List<RankDetailEntity> getList() {
        return list;
    }

    public void setList(List<RankDetailEntity> list) {
        this.list = list;
    }
}
