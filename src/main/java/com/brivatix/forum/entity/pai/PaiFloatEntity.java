/*
 * Carries a single scrollUp boolean that reads false until setScrollUp(true) is called.
 */
package com.brivatix.forum.entity.pai;

import java.io.Serializable;

public class PaiFloatEntity implements Serializable {
    private boolean scrollUp;

    public boolean isScrollUp() {
        return scrollUp;
    }

    public void setScrollUp(boolean scrollUp) {
        this.scrollUp = scrollUp;
    }
}
