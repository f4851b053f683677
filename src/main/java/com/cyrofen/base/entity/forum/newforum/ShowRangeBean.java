/*
 * Holds one display-range option: type, title, needed cash and description as strings, with a
 * public isSelect flag that starts false.
 */
package com.cyrofen.base.entity.forum.newforum;

import java.io.Serializable;

public class ShowRangeBean implements Serializable {
    public boolean isSelect;
    public String type;
    public String title;
    /**
     * need_cash is text, not a number; a caller comparing or adding amounts must parse it first
     * and handle a null or non-numeric value.
     */
    public String need_cash;
    public String desc;

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNeed_cash() {
        return need_cash;
    }

    public void setNeed_cash(String need_cash) {
        this.need_cash = need_cash;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
