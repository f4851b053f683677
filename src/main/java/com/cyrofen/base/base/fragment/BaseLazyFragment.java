package com.cyrofen.base.base.fragment;

import com.cyrofen.base.BaseFragment;

/**
 * A fragment that loads its data only when first shown: onFirstUserVisible(), setupList() and lazyLoad()
 * run on the first resume, after the view hooks of BaseFragment. The list hooks (getMoreData,
 * hasMoreData, ...) serve the pre-loader of a list page.
 */
public abstract class BaseLazyFragment extends BaseFragment {

    private boolean firstVisibleDone;

    public void lazyLoad() {
    }

    public void onFirstUserVisible() {
    }

    public void initFragment() {
    }

    public void registerEventBus() {
    }

    public void reload() {
    }

    public void onDelayLoad() {
    }

    public void OnTryAgain() {
    }

    public void setupList() {
    }

    /** The tab bar's "back to top and refresh": a lazy page does it in onRefresh. */
    @Override
    public void scrollToTopAndRefresh() {
        onRefresh();
    }

    /** Loads the page again from its first page (scrolled back to the top). */
    public void onRefresh() {
    }

    public void smoothScrollToTopAndRefresh() {
    }

    public void smoothScrollAndRefresh() {
    }

    public void startRefresh() {
    }

    public void startRefreshOnResume() {
    }

    public void getMoreData() {
    }

    public boolean isLoading() {
        return false;
    }

    public boolean hasMoreData() {
        return false;
    }

    public boolean openPreLoad() {
        return false;
    }

    public int getPreLoadOffset() {
        return 0;
    }

    @Override
    public void setupFragment() {
        registerEventBus();
        initFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!firstVisibleDone) {
            firstVisibleDone = true;
            onFirstUserVisible();
            setupList();
            lazyLoad();
        }
    }
}
