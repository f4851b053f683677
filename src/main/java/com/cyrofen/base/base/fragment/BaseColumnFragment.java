package com.cyrofen.base.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.channel.ChannelAuthEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.google.android.material.appbar.AppBarLayout;
import com.cyrofen.base.wedgit.LoadingView;
import com.cyrofen.base.wedgit.floatbutton.FloatButtonHelper;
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
    /** What the column shares, as its page's answer (ext) gives it. */
    public String shareUrl = "";
    public String shareTitle = "";
    public String shareModel = "";
    /** The floating button of the column's skin module. */
    public FloatEntrance floatEntrance;
    /**
     * Whether the host page draws this column under its header effect: the host then owns the
     * pull-to-refresh spinner and the column reports no header height. No host sets it yet.
     */
    public boolean isEffectMode;
    /** Set once the page's view is destroyed: its view binding must not be touched any more. */
    public boolean released;
    /** The column's arguments (newInstance: tab_id, channel_id, is_in_channel, isColumn), read in initArguments. */
    public int tabId;
    public int channelId;
    public boolean isInChannel;
    public boolean isColumn;
    /**
     * The auth of the channel page holding this column (argument channel_auth), under the names
     * the columns use for it; the same object as parentChannelAuth.
     */
    public ChannelAuthEntity channelAuth;
    public ChannelAuthEntity channelAuthEntity;
    /** Whether this column is the page its pager shows (the user visible hint). */
    public boolean isCurrentTab = true;
    /** Where the column's floating button is shown: the page's root. */
    public ViewGroup floatButtonContainer;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        mPlaceholderView = mLoadingView;
        floatButtonContainer = mRootView;
        released = false;
        return root;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArguments();
    }

    /** Reads the column's arguments into its fields. */
    public void initArguments() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        tabId = args.getInt("tab_id");
        channelId = args.getInt("channel_id");
        isInChannel = args.getBoolean("is_in_channel");
        isColumn = args.getBoolean("isColumn", false);
        parentChannelAuth = (ChannelAuthEntity) args.getSerializable("channel_auth");
        channelAuth = parentChannelAuth;
        channelAuthEntity = parentChannelAuth;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCurrentTab = isVisibleToUser;
    }

    @Override
    public void onDestroyView() {
        released = true;
        super.onDestroyView();
    }

    @Override
    public void setModule(Module module) {
        super.setModule(module);
        floatEntrance = module == null ? null : module.getFloat_entrance();
    }

    public Context getBaseContext() {
        return mContext;
    }

    // ---- the column's arguments (newInstance: tab_id, channel_id, is_in_channel, channel_auth)

    public int getTabId() {
        return tabId;
    }

    public int getChannelId() {
        return channelId;
    }

    /** Whether the column is a tab of a channel page (not a page of its own). */
    public boolean getInChannel() {
        return isInChannel;
    }

    public boolean isInChannel() {
        return isInChannel;
    }

    public ChannelAuthEntity getChannelAuth() {
        return parentChannelAuth;
    }

    /** A request of the column's data ended (with or without data): the host is told. */
    public void onLoadFinished() {
        notifyLoadFinish();
    }

    /** The column's first page arrived. */
    public void onDataLoaded(ModuleDataEntity.DataEntity data) {
        dataHasLoad = true;
    }

    /**
     * The column's first page arrived: what it shares (ext share_url / share_title / share_model)
     * and its floating button (ext float_btn) are taken from it.
     */
    public void applyColumnData(ModuleDataEntity.DataEntity data) {
        if (data != null && data.getExt() != null) {
            ModuleDataEntity.DataEntity.ExtEntity ext = data.getExt();
            shareUrl = ext.getShare_url() == null ? "" : ext.getShare_url();
            shareTitle = ext.getShare_title() == null ? "" : ext.getShare_title();
            shareModel = ext.getShare_model() == null ? "" : ext.getShare_model();
            currentShareUrl = shareUrl;
            currentShareTitle = shareTitle;
            currentShareModel = shareModel;
            FloatEntrance entrance = FloatButtonHelper.parseFloatEntrance(ext.getFloat_btn(), mContext);
            if (entrance != null) {
                floatEntrance = entrance;
            }
        }
        onDataLoaded(data);
    }

    /** The column's paging was reset (a refresh from the first page). */
    public void onDataReset() {
    }

    /** The column keeps its first page for the next start. */
    public void saveCache() {
    }

    /** The column goes to the background: its first page is kept (saveCache). */
    @Override
    public void onFragmentStop() {
        saveCache();
    }

    /** Runs once the column's view is set up and styled from its module. */
    public void onViewInitialized() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewInitialized();
    }

    @Override
    public void setupFragment() {
        initFragment();
    }

    /** The column's own setup, after its views (init / initView). */
    public void initFragment() {
    }

    /** Maps a module item's data (a fastjson object) onto clazz; null when it is no JSON object. */
    @SuppressWarnings("unchecked")
    public <T> T parseJson(Object data, Class clazz) {
        if (!(data instanceof JSONObject)) {
            return null;
        }
        return (T) JSON.parseObject(((JSONObject) data).toJSONString(), clazz);
    }

    public <T> T parseData(Object data, Class clazz) {
        return parseJson(data, clazz);
    }

    // ---- sharing

    /** The floating button's share command: the column's share. */
    public void shareContent() {
        share(currentShareUrl, currentShareTitle, currentShareModel);
    }

    /**
     * Shares the column's page (its url with its title) through the apps of the device; the share
     * model (link card or poster) of the answer is not told apart here.
     */
    public void share(String url, String title, String model) {
        if (mContext == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(title) ? url : title + " " + url);
        Intent chooser = Intent.createChooser(send, title);
        if (!(mContext instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(chooser);
    }

    /**
     * The column draws under a theme background picture: the status bar's icons turn dark (true)
     * or light (false) to stay readable on it.
     */
    public void applyThemeBackground(boolean darkStatusBarIcons) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setStatusBarIconDark(darkStatusBarIcons);
        }
    }

    /** Runs on every show of the column (after the home page's onFirstUserVisible / onUserVisible). */
    public void onVisible() {
    }

    public void onPrepareData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        onVisible();
    }

    // ---- module

    public Module getTopModule() {
        return mModule;
    }

    /** The column styles itself from its module: in one of the hooks of the names the columns use. */
    @Override
    public void applyModule(Module module) {
        super.applyModule(module);
        applySkin(module);
        initTopBar(module);
        bindModule(module);
        onModuleChanged(module);
        onModuleUpdate(module);
        handleModule(module);
        updateModule(module);
    }

    public void bindModule(Module module) {
    }

    public void onModuleChanged(Module module) {
    }

    public void onModuleUpdate(Module module) {
    }

    public void handleModule(Module module) {
    }

    public void updateModule(Module module) {
    }

    public void applySkin(Module module) {
    }

    public void initTopBar(Module module) {
    }

    public void initStatusBar() {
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

    public String getColumnTitle() {
        return getTitle();
    }

    public String getTabName() {
        return getTitle();
    }

    /** Extra words the column shows by its name (none by default). */
    public String getColumnExtra() {
        return "";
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

    /** Height of the column's pull-to-refresh view (where a host draws its refresh header). */
    public int getRefreshViewHeight() {
        return getHeaderHeight();
    }

    /**
     * The main tab bar's "back to top and refresh" (a tab tapped twice): each column does it in
     * one of these hooks, whichever name it gives it.
     */
    @Override
    public void scrollToTopAndRefresh() {
        smoothScrollToTopAndRefresh();
    }

    public void smoothScrollToTopAndRefresh() {
        refreshWithAnimation();
    }

    public void refreshWithAnimation() {
        scrollAndRefresh();
    }

    public void scrollAndRefresh() {
        refreshFromTop();
    }

    public void refreshFromTop() {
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
