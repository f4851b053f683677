package com.brivatix.forum.fragment.adapter;

import android.view.View;

/**
 * Click listener that does nothing.
 */
public final class EmptyClickListener implements View.OnClickListener {
    public EmptyClickListener() {
    }

    /**
     * Does nothing. Setting it still makes the view clickable, so clicks are consumed with no
     * effect.
     */
    @Override
    public final void onClick(View view) {

    }

    // The argument is ignored.
    public EmptyClickListener(int i) {
    }
}
