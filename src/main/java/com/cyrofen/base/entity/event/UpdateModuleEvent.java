/*
 * Wraps one ModuleItemEntity reference, given through the constructor or setEntity and returned as
 * the same object by getEntity.
 */
package com.cyrofen.base.entity.event;

import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity;
import java.io.Serializable;

public class UpdateModuleEvent implements Serializable {
    private ModuleItemEntity entity;

    /**
     * The no-argument form leaves entity null.
     */
    public UpdateModuleEvent() {
    }

    public UpdateModuleEvent(ModuleItemEntity entity) {
        this.entity = entity;
    }

    public ModuleItemEntity getEntity() {
        return entity;
    }

    public void setEntity(ModuleItemEntity entity) {
        this.entity = entity;
    }
}
