// Stand-in for vlayout's StickyLayoutHelper: laid out as a plain row (the row does not stick here).
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class StickyLayoutHelper extends LayoutHelper {
    public StickyLayoutHelper() {
    }
}
