/*
 * Carries one item as an int type code, an untyped payload and an int line value, exposed through
 * plain getters and setters with no checks.
 */
package com.cyrofen.base.entity.infoflowmodule.base;

import java.io.Serializable;

public class ModuleItemEntity implements Serializable {
    private int type;
    /**
     * Typed as Object, so readers must cast what they get back; Java serialization of the item
     * fails unless the stored value is itself serializable.
     */
    private Object data;
    private int line;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public int getLine() {
        return line;
    }

    public void setLine(int line) {
        this.line = line;
    }
}
