package com.cyrofen.base.base.fragment;

import com.cyrofen.base.BaseFragment;

/**
 * A fragment that loads its data only when first shown: lazyLoad() and onFirstUserVisible() run
 * on the first resume, after the view hooks of BaseFragment. The list hooks (getMoreData,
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

    public void scrollToTopAndRefresh() {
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
            lazyLoad();
        }
    }
}
