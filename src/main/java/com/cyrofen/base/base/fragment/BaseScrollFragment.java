package com.cyrofen.base.base.fragment;

import android.view.View;

import com.cyrofen.base.BaseFragment;
import com.cyrofen.base.wedgit.myscrolllayout.ScrollableHelper;
import com.cyrofen.skinlibrary.bean.config.Module;

/**
 * A page inside a scrollable header layout (a person's home tabs): it hands its scrolling view to
 * the container, tells whether it can scroll further, and hears when it is shown or hidden
 * (onFirstVisible / onVisible / onInvisible).
 */
public abstract class BaseScrollFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer {

    private boolean firstVisibleDone;
    private boolean prepared;

    @Override
    public abstract View getScrollableView();

    public boolean canScrollVertically(int direction) {
        View view = getScrollableView();
        return view != null && view.canScrollVertically(direction);
    }

    public void applyModule(Module module) {
    }

    public void onFirstVisible() {
    }

    public void onFirstInvisible() {
    }

    public void onVisible() {
    }

    public void onInvisible() {
    }

    public void loadData() {
    }

    @Override
    public void refresh() {
    }

    public void scrollToTop() {
    }

    public void OnTryAgain() {
    }

    /**
     * The page's views are ready (the page calls this as its activity is created): from then on it
     * hears onFirstVisible / onVisible when shown.
     */
    public void prepareLoad() {
        prepared = true;
        if (isResumed()) {
            dispatchVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (prepared) {
            dispatchVisible();
        }
    }

    private void dispatchVisible() {
        if (!firstVisibleDone) {
            firstVisibleDone = true;
            onFirstVisible();
        }
        onVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        onInvisible();
    }
}
