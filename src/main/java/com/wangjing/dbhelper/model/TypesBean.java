package com.wangjing.dbhelper.model;

import java.io.Serializable;

/**
 * A thread category (theme type) of a forum section, as the server lists it; select marks the one
 * picked on the publish page.
 */
public class TypesBean implements Serializable {

    private int typeid;
    private String typename;
    private boolean select;

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
