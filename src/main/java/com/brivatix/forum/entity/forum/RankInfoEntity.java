/*
 * Serializable wrapper around a list of RankDetailEntity rows; the list is null until setList is
 * called.
 */
package com.brivatix.forum.entity.forum;

import java.io.Serializable;
import java.util.List;

public class RankInfoEntity implements Serializable {
    private List<RankDetailEntity> list;

    public List<RankDetailEntity> getList() {
        return list;
    }

    public void setList(List<RankDetailEntity> list) {
        this.list = list;
    }
}
