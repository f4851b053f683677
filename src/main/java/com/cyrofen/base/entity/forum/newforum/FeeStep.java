package com.cyrofen.base.entity.forum.newforum;

import java.io.Serializable;

public class FeeStep implements Serializable {
    private String cash;
    private boolean selected;

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
