/*
 * Holds one reward choice: a cash amount and a title as strings, plus a public isSelect flag that
 * starts false.
 */
package com.cyrofen.base.entity.forum.newforum;

import java.io.Serializable;

public class RewardStepBean implements Serializable {
    public boolean isSelect;
    /**
     * cash is text, so any arithmetic on it needs parsing by the caller.
     */
    public String cash;
    public String title;

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
