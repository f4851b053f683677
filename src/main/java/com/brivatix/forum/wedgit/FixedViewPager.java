package com.brivatix.forum.wedgit;

import android.content.Context;
import android.util.AttributeSet;

/** A ViewPager of photos and videos (multi-touch safe, see MultiTouchViewPager). */
public class FixedViewPager extends MultiTouchViewPager {

    public FixedViewPager(Context context) {
        super(context);
    }

    public FixedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
