/*
 * Wraps a single boolean changliaoka, which reads false until setChangliaoka is called.
 */
package com.cyrofen.base.entity.event.pai;

import java.io.Serializable;

public class RewardSuccessEvent implements Serializable {
    private boolean changliaoka;

    public boolean isChangliaoka() {
        return changliaoka;
    }

    public void setChangliaoka(boolean changliaoka) {
        this.changliaoka = changliaoka;
    }
}
