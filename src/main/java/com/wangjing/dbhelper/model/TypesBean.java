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
    /** Whether the section requires a category (1) when posting, and the section's id. */
    private int required;
    private String fid;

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

    public void setRequired(int required) {
        this.required = required;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }
}
