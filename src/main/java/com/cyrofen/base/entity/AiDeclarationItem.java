package com.cyrofen.base.entity;

import java.io.Serializable;

public class AiDeclarationItem implements Serializable {
    private int mark_id;

    public int getMark_id() {
        return mark_id;
    }

    public void setMark_id(int mark_id) {
        this.mark_id = mark_id;
    }
}
