package com.brivatix.forum.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The area at the bottom of a post where the post's red packet is shown. */
public class PostBottomRedPacket extends FrameLayout {

    public PostBottomRedPacket(Context context) {
        super(context);
    }

    public PostBottomRedPacket(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
