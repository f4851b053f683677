package com.cyrofen.base.entity.forum;

import java.io.Serializable;

public class PostData implements Serializable {
    private ParamsEntity params;

    public ParamsEntity getParams() {
        return params;
    }

    public void setParams(ParamsEntity params) {
        this.params = params;
    }

    public static class ParamsEntity implements Serializable {
    }
}
