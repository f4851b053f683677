/*
 * Generic wrapper around one payload of type T, read and written through getData and setData.
 */
package com.cyrofen.base.entity;

import java.io.Serializable;

public class HttpResult<T> implements Serializable {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
