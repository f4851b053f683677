/*
 * Pairs a slected flag with a TopicEntity.DataEntity; the setter stores the given entity reference
 * itself, so later edits to that entity show through getDataEntity.
 */
package com.cyrofen.base.entity.event.pai;

import com.cyrofen.base.entity.pai.TopicEntity;
import java.io.Serializable;

public class TopicSelectEvent implements Serializable {
    private boolean slected;
    private TopicEntity.DataEntity dataEntity;

    public boolean isSlected() {
        return slected;
    }

    public void setSlected(boolean slected) {
        this.slected = slected;
    }

    public TopicEntity.DataEntity getDataEntity() {
        return dataEntity;
    }

    public void setDataEntity(TopicEntity.DataEntity dataEntity) {
        this.dataEntity = dataEntity;
    }
}
