/*
 * Holds two strings, a hint and a direct value, set and read as given with no checks. Both are
 * null until set.
 */
package com.cyrofen.base.entity.infoflowmodule;

import java.io.Serializable;

public class InfoFlowSearchEntity implements Serializable {
    private String hint;
    private String direct;

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }
}
