/*
 * Carries one int platType, filled by the one-argument constructor or setPlatType; the empty
 * constructor leaves it at 0.
 */
package com.cyrofen.base.entity.event.webview;

import java.io.Serializable;

public class QfH5_ShareSuccessEvent implements Serializable {
    private int platType;

    public QfH5_ShareSuccessEvent() {
    }

    public QfH5_ShareSuccessEvent(int platType) {
        this.platType = platType;
    }

    public int getPlatType() {
        return platType;
    }

    public void setPlatType(int platType) {
        this.platType = platType;
    }
}
