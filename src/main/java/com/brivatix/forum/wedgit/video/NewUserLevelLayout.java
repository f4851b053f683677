package com.brivatix.forum.wedgit.video;

import android.content.Context;
import android.util.AttributeSet;

import com.cyrofen.base.wedgit.UserLevelLayout;

/** The user's level and tags in a video comment row: the shared UserLevelLayout, under the name the row's layout uses. */
public class NewUserLevelLayout extends UserLevelLayout {

    public NewUserLevelLayout(Context context) {
        super(context);
    }

    public NewUserLevelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
