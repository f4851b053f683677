/*
 * Carries one uuid string, which is null until set, through a plain getter and setter.
 */
package com.cyrofen.base.entity.cloudad;

import java.io.Serializable;

public class CloudAdUuidEntity implements Serializable {
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
