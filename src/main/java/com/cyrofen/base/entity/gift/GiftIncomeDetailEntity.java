/*
 * Holds one income figure: an is_open int flag, the amount as a num string and a display text.
 */
package com.cyrofen.base.entity.gift;

import java.io.Serializable;

public class GiftIncomeDetailEntity implements Serializable {
    /**
     * An int flag; 0 when unset, the same as an explicit 0.
     */
    private int is_open;
    private String num;
    private String text;

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
