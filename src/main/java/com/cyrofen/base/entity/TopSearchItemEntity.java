/*
 * One search suggestion: a keyword string and a direct string, the element type of both lists in
 * InfoFlowTopSearchEntity; both read null until set.
 */
package com.cyrofen.base.entity;

import java.io.Serializable;

public class TopSearchItemEntity implements Serializable {
    private String direct;
    private String keyword;

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
