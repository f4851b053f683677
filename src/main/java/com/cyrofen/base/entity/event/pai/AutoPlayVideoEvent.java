/*
 * Carries one boolean, autoPlay, which is false until setAutoPlay is called.
 */
package com.cyrofen.base.entity.event.pai;

import java.io.Serializable;

public class AutoPlayVideoEvent implements Serializable {
    private boolean autoPlay;

    public boolean getAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }
}
