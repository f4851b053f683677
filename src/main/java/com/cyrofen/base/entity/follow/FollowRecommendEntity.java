/*
 * Wraps a list of users; the list stays null until setList runs, and getList returns the stored
 * reference itself.
 */
package com.cyrofen.base.entity.follow;

import com.cyrofen.base.entity.common.CommonUserEntity;
import java.io.Serializable;
import java.util.List;

public class FollowRecommendEntity implements Serializable {
    private List<CommonUserEntity> list;

    public List<CommonUserEntity> getList() {
        return list;
    }

    public void setList(List<CommonUserEntity> list) {
        this.list = list;
    }
}
