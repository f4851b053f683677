package com.cyrofen.base.base.fragment;

import android.widget.TextView;

import com.cyrofen.base.BaseFragment;
import com.cyrofen.skinlibrary.bean.config.Module;

/**
 * A main tab page: it gets its skin Module (title bar), loads lazily on first show and answers
 * the tab bar (double click: back to top and refresh; show/hide when the tab changes).
 */
public abstract class BaseHomeFragment extends BaseFragment {

    protected Module mModule;
    private boolean firstVisibleDone;

    public void lazyLoad() {
    }

    public void onLazyInit() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!firstVisibleDone) {
            firstVisibleDone = true;
            onLazyInit();
            lazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onFragmentHide();
            onPageHidden();
            onHomeHide();
        } else {
            onFragmentShow();
            onPageShown();
            onHomeShow();
        }
    }

    public void onFragmentShow() {
    }

    public void onFragmentHide() {
    }

    public void onPageShown() {
    }

    public void onPageHidden() {
    }

    public void onHomeShow() {
    }

    public void onHomeHide() {
    }

    // ---- module and title bar

    public void setModule(Module module) {
        this.mModule = module;
    }

    public void setTabBarConfig(Module module) {
        setModule(module);
    }

    public void setupTabBar(Module module) {
        setModule(module);
    }

    public void initTabBar(Module module) {
        setModule(module);
    }

    public void applySkinModule(Module module) {
        setModule(module);
    }

    public void refreshTheme() {
    }

    public void setTitleText(TextView titleView, String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    // ---- tab bar actions

    public void onDoubleClick() {
        scrollToTopAndRefresh();
    }

    public void scrollToTopAndRefresh() {
    }

    public void backToTopRefresh() {
        scrollToTopAndRefresh();
    }

    public void backToTopAndRefresh() {
        scrollToTopAndRefresh();
    }

    @Override
    public void refresh() {
    }

    public void onRefreshData() {
        refresh();
    }

    public void loadData() {
    }
}
