package com.cyrofen.base.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The horizontal progress bar of an upload under a reply or publish box; setMProgress sets the
 * full value (usually 100).
 */
public class JsReplyProgressBar extends ProgressBar {

    public JsReplyProgressBar(Context context) {
        this(context, null);
    }

    public JsReplyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    public void setMProgress(int max) {
        setMax(max);
    }
}
