package com.cyrofen.base.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrofen.base.entity.channel.ChannelAuthEntity;
import com.google.android.material.appbar.AppBarLayout;
import com.cyrofen.base.wedgit.LoadingView;
import com.cyrofen.skinlibrary.bean.config.Module;
import com.cyrofen.skinlibrary.bean.config.FloatEntrance;

/**
 * A column (channel) page of the home tabs (a home tab page itself): it is given its skin Module (title bar, floating
 * button), loads lazily on first show, reports onVisible() on every show and answers the main tab
 * bar's scroll-to-top / refresh / double-click requests. mPlaceholderView is its loading view.
 */
public abstract class BaseColumnFragment extends BaseHomeFragment {

    public LoadingView mPlaceholderView;
    /** The app bar of the channel page holding this column (set by the pager adapter). */
    public AppBarLayout appBarLayout;
    /**
     * The app bar of the home page this column is nested in (a channel inside a channel); the
     * nested coordinator collapses it before scrolling its own content.
     */
    public AppBarLayout homeAppBarLayout;
    /** Set once the column's first page of data has arrived. */
    public boolean dataHasLoad;
    /** What the floating share button of this column shares. */
    public String currentShareUrl = "";
    public String currentShareTitle = "";
    public String currentShareModel = "";
    public ChannelAuthEntity parentChannelAuth;
    private boolean firstVisibleDone;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        mPlaceholderView = mLoadingView;
        return root;
    }

    public void onFirstUserVisible() {
    }

    public void onVisible() {
    }

    public void onPrepareData() {
    }

    /** After the home page's own first-show loading (lazyLoad), onFirstUserVisible once, then onVisible. */
    @Override
    public void onResume() {
        super.onResume();
        if (!firstVisibleDone) {
            firstVisibleDone = true;
            onFirstUserVisible();
        }
        onVisible();
    }

    // ---- module

    public Module getTopModule() {
        return mModule;
    }

    public void applyModule(Module module) {
        setModule(module);
    }

    public void bindModule(Module module) {
        setModule(module);
    }

    public void onModuleChanged(Module module) {
        setModule(module);
    }

    public void onModuleUpdate(Module module) {
        setModule(module);
    }

    public void applySkin(Module module) {
    }

    public void initTopBar(Module module) {
    }

    public FloatEntrance getFloatEntrance() {
        return mModule == null ? null : mModule.getFloat_entrance();
    }

    public FloatEntrance getColumnFloatEntrance() {
        return getFloatEntrance();
    }

    public String getCurrentShareUrl() {
        return currentShareUrl;
    }

    /** The kind of column (set by the subclasses that have kinds). */
    public int getFragmentType() {
        return 0;
    }

    public String getShareUrl() {
        return "";
    }

    public String getColumnShareUrl() {
        return getShareUrl();
    }

    public String getTitle() {
        return mModule == null ? "" : mModule.getTab_name();
    }

    public String getColumnName() {
        return getTitle();
    }

    public String getPageName() {
        return getClass().getSimpleName();
    }

    public int getTabPosition() {
        return 0;
    }

    public int getLayoutResId() {
        return 0;
    }

    @Override
    public int getLayoutRes() {
        return getLayoutResId();
    }

    // ---- scrolling and refresh, called by the main tab bar

    public View getScrollableView() {
        return null;
    }

    public int getContentHeight() {
        return 0;
    }

    public int getHeaderHeight() {
        return 0;
    }

    public void smoothScrollToTopAndRefresh() {
    }

    public void smoothScrollToTop() {
    }

    public void autoRefresh() {
    }

    public void clearCache() {
    }

    public void onFooterClick(int state) {
    }

    // ---- pre-loading of the list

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
}
