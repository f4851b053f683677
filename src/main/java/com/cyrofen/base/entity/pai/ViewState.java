/*
 * Serializable holder of a position, an offset and a code string; the two ints read 0 and code
 * reads null until set.
 */
package com.cyrofen.base.entity.pai;

import java.io.Serializable;

public class ViewState implements Serializable {
    private int position;
    private int offset;
    private String code;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
