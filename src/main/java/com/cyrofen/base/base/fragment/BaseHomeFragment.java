package com.cyrofen.base.base.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrofen.base.BaseFragment;
import com.cyrofen.skinlibrary.bean.config.Module;

/**
 * A main tab page: it gets its skin Module (title bar), loads lazily on first show and answers
 * the tab bar (double click: back to top and refresh; show/hide when the tab changes).
 */
public abstract class BaseHomeFragment extends BaseFragment {

    protected Module mModule;
    /** The same module as mModule, under the name the channel pages read it by. */
    public Module moduleConfig;
    private boolean firstVisibleDone;
    private boolean firstInvisibleDone;

    public void lazyLoad() {
    }

    public void onLazyInit() {
    }

    /** Runs once, on the page's first show (after lazyLoad). */
    public void onFirstUserVisible() {
    }

    /** Runs on every later show of the page. */
    public void onUserVisible() {
    }

    /** Runs once, the first time the page goes out of view. */
    public void onFirstUserInvisible() {
    }

    /** Runs every later time the page goes out of view. */
    public void onUserInvisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!firstVisibleDone) {
            firstVisibleDone = true;
            onLazyInit();
            lazyLoad();
            onFirstUserVisible();
        } else {
            onUserVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!firstInvisibleDone) {
            firstInvisibleDone = true;
            onFirstUserInvisible();
        } else {
            onUserInvisible();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        onFragmentStop();
    }

    /** The page went to the background (its activity stopped or it was replaced). */
    public void onFragmentStop() {
    }

    /** The tab of this page in the main tab bar was selected again / selected / left. */
    public void onTabReselected() {
    }

    public void onTabSelected() {
    }

    public void onTabUnselected() {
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
        this.moduleConfig = module;
    }

    /**
     * Once the page's view is set up, its title bar is styled from its module (mModule, null when
     * the page was not opened as a main tab): the page does it in applyModule, or in the hook of
     * the other names the pages use for it.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyModule(mModule);
    }

    public void applyModule(Module module) {
        setTabBarConfig(module);
        setupTabBar(module);
        initTabBar(module);
        applySkinModule(module);
    }

    public void setTabBarConfig(Module module) {
    }

    public void setupTabBar(Module module) {
    }

    public void initTabBar(Module module) {
    }

    public void applySkinModule(Module module) {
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
