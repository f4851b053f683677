package com.cyrofen.base.entity.forum.newforum;

import java.io.Serializable;

public class ForumPublishResultData implements Serializable {
    public int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
