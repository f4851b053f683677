/*
 * Holds a single Dispatch value, null until set.
 */
package com.cyrofen.base.entity;

import java.io.Serializable;

public class InitStartEntity implements Serializable {
    private Dispatch dispatch;

    public Dispatch getDispatch() {
        return dispatch;
    }

    public void setDispatch(Dispatch dispatch) {
        this.dispatch = dispatch;
    }

    /**
     * Adds no members, so an instance differs from its parent only in type and can be told apart
     * with instanceof.
     */
    public static class NullInitStartEntity extends InitStartEntity {
    }
}
