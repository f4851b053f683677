/*
 * Carries one int tabIndex, which is 0 until set, with no bounds check on the value.
 */
package com.cyrofen.base.entity.event.pai;

import java.io.Serializable;

public class PaiFriendTabChangeEvent implements Serializable {
    private int tabIndex;

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }
}
