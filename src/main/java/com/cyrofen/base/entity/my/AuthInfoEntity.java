/*
 * Pairs an instructions string with a list of AuthListEntity entries; the list is stored and
 * returned as the same reference, so edits made through getList change this object.
 */
package com.cyrofen.base.entity.my;

import java.io.Serializable;
import java.util.List;

public class AuthInfoEntity implements Serializable {
    private String instructions;
    private List<AuthListEntity> list;

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public List<AuthListEntity> getList() {
        return list;
    }

    public void setList(List<AuthListEntity> list) {
        this.list = list;
    }
}
