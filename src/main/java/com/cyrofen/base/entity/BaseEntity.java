/*
 * Wraps one server answer: a ret code, its text, data of type T and a type string. NetKits treats
 * any ret other than 0 as an Error, and ret 0 with null data as Done.
 */
package com.cyrofen.base.entity;

import java.io.Serializable;

public class BaseEntity<T> implements Serializable {
    private int ret;
    private T data;
    private String text;
    private String type;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
