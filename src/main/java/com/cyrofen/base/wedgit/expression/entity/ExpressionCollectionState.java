package com.cyrofen.base.wedgit.expression.entity;

import java.io.Serializable;

/**
 * Whether a picture is in the user's expression collection (status 0: not collected).
 */
public class ExpressionCollectionState implements Serializable {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
