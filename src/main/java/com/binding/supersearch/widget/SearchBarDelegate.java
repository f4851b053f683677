package com.binding.supersearch.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.brivatix.forum.wedgit.SearchForumBar;

/**
 * The search page's search bar (the app's SearchForumBar in its layout).
 */
public class SearchBarDelegate extends SearchForumBar {

    public SearchBarDelegate(Context context) {
        super(context);
    }

    public SearchBarDelegate(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
