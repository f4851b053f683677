// Stand-in for vlayout's LayoutHelper: how one sub-adapter's items are laid out (here always one item a row).
package com.alibaba.android.vlayout;

public abstract class LayoutHelper {
    private int itemCount;

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }
}
