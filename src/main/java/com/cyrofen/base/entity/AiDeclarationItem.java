/*
 * Holds one mark: its int id, its text and an int type, each behind a getter and setter; the ints
 * read 0 until they are set.
 */
package com.cyrofen.base.entity;

import java.io.Serializable;

public class AiDeclarationItem implements Serializable {
    private int mark_id;
    private String mark;
    private int type;

    public int getMark_id() {
        return mark_id;
    }

    public void setMark_id(int mark_id) {
        this.mark_id = mark_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }
}
