package com.cyrofen.base.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * The stored base settings (see BaseSettingUtils); the start-up index answer sits under "init_index".
 */
public class BaseSettingDataEntity implements Serializable {
    @JSONField(name = "init_index")
    private InitIndexEntity initIndexEntity;

    public InitIndexEntity getInitIndexEntity() {
        return initIndexEntity;
    }

    public void setInitIndexEntity(InitIndexEntity initIndexEntity) {
        this.initIndexEntity = initIndexEntity;
    }
}
