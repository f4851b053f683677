package com.brivatix.forum.meet;

import androidx.recyclerview.widget.DefaultItemAnimator;

/** The meet cards' animator: a card put back on top (rewind) fades in; others move without animation. */
public class SwipeItemAnimator extends DefaultItemAnimator {

    public SwipeItemAnimator() {
        setSupportsChangeAnimations(false);
        setMoveDuration(0);
        setRemoveDuration(0);
        setAddDuration(250);
    }
}
