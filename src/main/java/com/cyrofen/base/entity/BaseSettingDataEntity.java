package com.cyrofen.base.entity;

import java.io.Serializable;

public class BaseSettingDataEntity implements Serializable {
    private InitIndexEntity initIndexEntity;

    public InitIndexEntity getInitIndexEntity() {
        return initIndexEntity;
    }

    public void setInitIndexEntity(InitIndexEntity initIndexEntity) {
        this.initIndexEntity = initIndexEntity;
    }
}
