/*
 * Holds a failedReason string, set either through the one-argument constructor or setFailedReason;
 * the empty constructor leaves it null, so a reason may be absent.
 */
package com.cyrofen.base.entity.event.webview;

import java.io.Serializable;

public class QfH5_ShareFailedEvent implements Serializable {
    private String failedReason;

    public QfH5_ShareFailedEvent() {
    }

    public QfH5_ShareFailedEvent(String failedReason) {
        this.failedReason = failedReason;
    }

    public String getFailedReason() {
        return failedReason;
    }

    public void setFailedReason(String failedReason) {
        this.failedReason = failedReason;
    }
}
