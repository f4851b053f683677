/*
 * Wraps a single value of type T in a serializable holder with a plain get and set.
 */
package com.cyrofen.base.entity.cloudad;

import java.io.Serializable;

public class CloudAdBaseEntity<T> implements Serializable {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
