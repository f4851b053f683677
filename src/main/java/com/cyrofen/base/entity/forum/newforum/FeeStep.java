/*
 * Holds one selectable cash amount: a float value and a selected flag that starts false. Nothing
 * here clears the flag on other steps, and as a float an amount such as 0.1 is stored only
 * approximately.
 */
package com.cyrofen.base.entity.forum.newforum;

import java.io.Serializable;

public class FeeStep implements Serializable {
    private float cash;
    private boolean selected;

    public float getCash() {
        return cash;
    }

    public void setCash(float cash) {
        this.cash = cash;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
