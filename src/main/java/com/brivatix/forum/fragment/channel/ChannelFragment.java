/*
 * Shows one channel page. It asks the server for the channel, or for a column when nested or used
 * as a column, then renders the returned modules into a recycler list and builds a pager of column
 * tabs. The tabs sit either in a row under the app bar or centered inside the top bar. The usual
 * order is initArguments, then init (initViews, setupListeners, loadChannel), then renderChannel
 * with setupTabLayout or setupTopTabLayout. finishLoading runs after every request. A
 * ChannelFragment can be a page inside another one's pager; it then inherits the parent's auth id
 * and tag at one level deeper, and event-bus events tie the levels together for float buttons,
 * scrolling and refresh.
 */
package com.brivatix.forum.fragment.channel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import account.AvatarChangedEvent;

import app.http.ApiClient;

import butterknife.BindView;

import channelapi.ChannelService;

import app.channel.ChannelTag;
import channelevent.TabRefreshEvent;

import app.forum.support.ColumnHelper;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.ChannelActivity;
import com.brivatix.forum.activity.SelectCityActivity;
import com.brivatix.forum.entity.ChannelModuleEntity;
import com.brivatix.forum.wedgit.NoHScrollFixedViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.qfui.titlebar.TitleBar;
import com.cyrofen.base.apiservice.HomeService;
import com.cyrofen.base.base.fragment.BaseColumnFragment;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.channel.ChannelAuthEntity;
import com.cyrofen.base.entity.cmd.UpdateUserInfoEvent;
import com.cyrofen.base.entity.event.LoginEvent;
import com.cyrofen.base.entity.event.LoginOutEvent;
import com.cyrofen.base.entity.event.UpdateModuleEvent;
import com.cyrofen.base.entity.event.channel.SwitchFloatBtnEvent;
import com.cyrofen.base.entity.event.my.UpdateMyFragmentEvent;
import com.cyrofen.base.entity.event.pai.PaiDeleteEvent;
import com.cyrofen.base.entity.event.pai.PaiDeleteReplyEvent;
import com.cyrofen.base.entity.event.pai.PaiNewLikeEvent;
import com.cyrofen.base.entity.event.pai.PaiNewReplyEvent;
import com.cyrofen.base.entity.follow.TabInfoEntity;
import com.cyrofen.base.entity.forum.ForumPlateShareEntity;
import com.cyrofen.base.entity.home.HomeColumnsEntity;
import com.cyrofen.base.entity.infoflowmodule.InfoFlowFloatButtonEntity;
import com.cyrofen.base.entity.webview.LocalShareEntity;
import com.cyrofen.base.entity.webview.ShareEntity;
import com.cyrofen.base.module.base.ModuleDivider;
import com.cyrofen.base.wedgit.AspectRatioImageView;
import com.cyrofen.base.wedgit.CustomRecyclerView;
import com.cyrofen.base.wedgit.MainTabBar.MainTabBar;
import com.cyrofen.base.wedgit.coodinator.NestedAppBarLayout;
import com.cyrofen.base.wedgit.coodinator.NestedCoordinatorLayout;
import com.cyrofen.base.wedgit.doubleclick.OnDoubleClickListener;
import com.cyrofen.base.wedgit.floatbutton.FloatButtonHelper;
import com.cyrofen.qfui.tablelayout.QFSlidingTabLayout;
import com.cyrofen.skinlibrary.ConfigProvider;
import com.cyrofen.skinlibrary.bean.config.FloatEntrance;
import com.cyrofen.skinlibrary.bean.config.Module;
import com.cyrofen.skinlibrary.helper.ConfigHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wangjing.dbhelper.model.ColumnEditEntity;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;

import config.AppConfig;

import app.event.DotStateEvent;
import event.UserSignEvent;

import app.http2.EntityCallback;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import com.orhanobut.logger.Logger;

import preference.PreferenceHelper;

import event.RefreshEvent;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import reload.ReloadEvent;

import retrofit2.Call;

import app.share.ShareDialog;

import channel.tabedit.ChannelTabEditWindow;

import user.UserManager;

public class ChannelFragment extends BaseColumnFragment {
    public static final String TAG = "ChannelFragment";

    /**
     * Comes from the "cid" argument, defaulting to "1001", and is replaced by the "cid" query
     * parameter of a VIEW intent. initFromIntent treats "0" as no channel. renderChannel parses it
     * with Integer.parseInt when it first builds the pager adapter.
     */
    public String channelId; // 频道ID
    /**
     * Only "dynamic" changes anything in initTopBar; the other listed types fall through with no
     * extra styling.
     */
    public String topTabType = "channel";
    public String centerTitle = "";
    /**
     * When true, initViews makes mainTabBar the visible top bar; otherwise titlebar is used.
     */
    public boolean fromModule = false;
    public String pageTitle = ""; //页面标题
    public String shareUrl = "";  //当前页面的分享地址

    public QFSlidingTabLayout topTabLayout;

    /**
     * Set true by the scroll-to-top methods and reset to false when a running pull refresh
     * finishes. While the app bar is collapsed more than 20 px, this flag alone decides whether
     * pull-to-refresh stays enabled.
     */
    public boolean pullRefreshAllowed = false;

    /**
     * When true, the offset listener of a top-level page keeps pull-to-refresh disabled whatever
     * the app bar position.
     */
    public boolean refreshDisabled = false;
    /**
     * Nested pages copy their parent's value, so SwitchFloatBtnEvent is acted on only by the
     * non-special page whose id matches.
     */
    public int authId = 0;// 频道权限标识

    /**
     * 0 for a top-level page, parent level + 1 when nested. Levels above 2 refuse to render. Level
     * 0 shows the initShowTabs subset and may show the cross button. Levels 0 and 1 load with
     * skin.
     */
    public int channelLevel = 0;
    /**
     * Set from the channel tabs' upColumnsLack(); when true, the cross button stays hidden for
     * pages with 1 to 4 tabs.
     */
    public boolean hasLackColumns;

    @BindView(R.id.rv_content)
    CustomRecyclerView rvContent;
    @BindView(R.id.imv_theme_bg)
    AspectRatioImageView imvThemeBg;

    @BindView(R.id.srf_refresh)
    SmartRefreshLayout srfRefresh;

    @BindView(R.id.vp_channel)
    NoHScrollFixedViewPager viewpager;

    @BindView(R.id.tabLayout)
    QFSlidingTabLayout tabLayout;
    @BindView(R.id.rl_tab_right)
    FrameLayout rlShadowTabRight;

    @BindView(R.id.rl_cross_button)
    RelativeLayout rlCrossButton;

    @BindView(R.id.mainTabBar)
    MainTabBar mainTabBar;

    @BindView(R.id.rl_channel_tabs)
    RelativeLayout rlChannelTabs;

    @BindView(R.id.titlebar)
    TitleBar titlebar;

    @BindView(R.id.divider_title)
    View dividerTitle;

    @BindView(R.id.iv_pop)
    ImageView ivPop;

    @BindView(R.id.iv_pop_fashion)
    ImageView ivPopFashion;
    @BindView(R.id.iv_pop_fresh)
    ImageView ivPopFresh;

    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * For a nested page, findLayoutViews points this at childAppBar. The offset listener, the drag
     * callback and every scroll-to-top action all go through this field.
     */
    public AppBarLayout parentAppBar;
    /** Whether the host puts this page under an app bar of its own (a column of a channel page). */
    public boolean hasAppBarLayout;

    public final int defaultLimit = 20;
    public int colId; // 栏目ID

    //appbar
    public NestedCoordinatorLayout nestedCoordinator;
    public CoordinatorLayout coordinatorView;
    public NestedAppBarLayout childAppBar;


    public ForumPlateShareEntity plateShare;
    public ChannelAuthEntity channelAuth;

    public ShareDialog shareDialog;
    public ChannelModuleEntity.ExtBean extBean;
    /**
     * Set by initViews to mainTabBar or titlebar; ChannelDragCallback measures it against the tab
     * row.
     */
    public View topBarView;//当前显示的顶部栏
    public static final int REFRESH_WHAT = 1000;
    public boolean loadingChannel = false;

    /**
     * Marks the centered tab layout so setupTopTabLayout can find it again and setupTabLayout can
     * remove it from mainTabBar.
     */
    public final String topBarTag = "top_bar_layout";


    /**
     * Stays -1 until the user selects a page. The tab setup methods then reuse it, so a reload
     * keeps the tab the user was on.
     */
    public int currentTabIndex = -1;
    public HomeColumnsEntity columnsEntity = new HomeColumnsEntity();

    //频道刷新
    public Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(@NonNull Message message) {
            if (message.what == REFRESH_WHAT) {
                ChannelFragment.this.loadChannel();
            }
            return false;
        }
    });

    /**
     * Drops any refresh still pending before posting one, so several calls in a row produce a
     * single load. loadingChannel is set at once, so smoothScrollToTopAndRefresh does not queue
     * another load meanwhile.
     */
    public final void scheduleRefresh() {
        loadingChannel = true;
        if (handler.hasMessages(REFRESH_WHAT)) {
            handler.removeMessages(REFRESH_WHAT);
        }
        handler.sendEmptyMessage(REFRESH_WHAT);
    }


    /**
     * The module's float entrance overrides any earlier one. channelAuth must already exist, which
     * initArguments ensures.
     */
    public final void applyModuleFloat() {
        if (moduleConfig != null) {
            channelAuth.setFloatEntrance(moduleConfig.getFloat_entrance());
            floatEntrance = moduleConfig.getFloat_entrance();
        }
    }

    @Override
    public void initTopBar(Module module) {

        // In the main tab, only a "dynamic" page with a theme background gets extra styling.
        // Outside the main tab, the back view finishes the host activity and the title is not
        // bold.
        if (isShowInMainTab) {
            switch (topTabType) {
                case "channel":
                case "quanzi":
                case "find":
                case "community":
                case "my":

                    break;
                case "dynamic":
                    if (ConfigProvider.getInstance(mContext).isThemeBgEnable()) {
                        applyThemeBackground(false);
                        imvThemeBg.setVisibility(View.VISIBLE);
                        Drawable themeBg = ConfigHelper.getThemeBg(mContext);
                        if (themeBg != null) {
                            int w = themeBg.getIntrinsicWidth();
                            int h = themeBg.getIntrinsicHeight();
                            // Keeps the image at its intrinsic shape, e.g. a 1080x600 drawable
                            // gives a ratio of 1.8.
                            imvThemeBg.setAspectRatio((float) w / h);
                            imvThemeBg.setImageDrawable(themeBg);
                        }
                        dividerTitle.setBackgroundColor(Color.TRANSPARENT);
                        // The app bar and the backgrounds around it are made transparent so the
                        // theme image shows through.
                        parentAppBar = (AppBarLayout) getView().findViewById(R.id.parent_appbar);
                        parentAppBar.setBackgroundColor(Color.TRANSPARENT);
                        rlShadowTabRight.setBackgroundColor(Color.TRANSPARENT);
                        rlCrossButton.setBackgroundColor(Color.TRANSPARENT);
                        srfRefresh.setBackgroundColor(Color.TRANSPARENT);
                        srfRefresh.setOnMultiListener(new SimpleMultiListener() {
                            @Override
                            public void onHeaderMoving(RefreshHeader parent, boolean wrapContent, float percent, int offset, int headerHeight, int maxDragHeight) {
                                Logger.d("percent:" + percent + " offset:" + offset);
                                // Fades the bar as the refresh header is pulled, e.g. percent 0.4
                                // gives alpha 0.6.
                                mainTabBar.setAlpha(1 - percent);
                            }
                        });
                    }
                    break;
            }

        } else {
            mainTabBar.getTvTitle().setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mainTabBar.getBackView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != getActivity()) {
                        getActivity().finish();
                    }
                }
            });
        }

        // A module config switches the page to mainTabBar and enables double-tap to scroll up and
        // refresh. Left option 4 opens city selection, and only when an activity is attached.
        if (module != null) {
            mainTabBar.setVisibility(View.VISIBLE);
            titlebar.setVisibility(View.GONE);
            mainTabBar.setOnDoubleClickListener(new OnDoubleClickListener() {
                @Override
                public void onDoubleClick() {
                    scrollToTopAndRefresh();
                }
            });

            mainTabBar.setConfig(module);
            if (null != module.getLeft() && module.getLeft().getLeft_option() == 4) {
                if (getActivity() != null) {
                    final Activity activity = getActivity();
                    mainTabBar.setOnCityClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, SelectCityActivity.class);
                            activity.startActivity(intent);

                        }
                    });
                }
            }
            if (!StringUtils.isEmpty(pageTitle)) {
                //如果频道描述标题存在，则显示
                mainTabBar.getTvTitle().setText(pageTitle);
            } else {
                //其次显示模块指定的标题
                setTitleText(mainTabBar.getTvTitle(), centerTitle);
            }
            applyModuleFloat();
        }
    }

    /**
     * True when nested in another channel or shown as a column. It picks the column request and
     * the colId key, and it switches off the loading view's flag argument.
     */
    public final boolean isSpecialMode() {
        return isInChannel || isColumn;
    }

    /**
     * Runs from onAfter of every channel request, on success and on failure. The refresh header is
     * closed, and pullRefreshAllowed cleared, only if a refresh was actually running.
     */
    public final void finishLoading() {
        loadingChannel = false;
        if (srfRefresh != null && srfRefresh.isRefreshing()) {
            srfRefresh.finishRefresh();
            pullRefreshAllowed = false;
        }

        if (mLoadingView != null) {
            mLoadingView.finishRefresh();
        }

        // A nested page hands its float button to the root page through SwitchFloatBtnEvent, and
        // only while it is the current tab. A top-level page shows the button itself. Pages that
        // built tabs skip both steps.
        if (isInChannel) {
            if (floatEntrance == null) {
                // parentChannelAuth must be non-null on a nested page, or this line throws.
                floatEntrance = parentChannelAuth.getFloatEntrance();
            }
            if (isCurrentTab && !tabsReady) {
                MyApplication.getBus().post(new SwitchFloatBtnEvent(floatEntrance, currentShareUrl, currentShareTitle, currentShareModel, parentChannelAuth));
            }
        } else if (!tabsReady) {
            FloatButtonHelper.showFloatButton(floatEntrance, () -> showShareDialog(currentShareUrl, null), floatButtonContainer);
        }
        // dataHasLoad is set only for pages without tabs; onPageSelected checks it before taking
        // float and share data from a page.
        if (!tabsReady) {
            dataHasLoad = true;
        }
    }

    /**
     * Code 1211 turns sharing off and shows a fixed text; every other code uses the generic
     * failure view. A tap on the failure view reloads. Any exception, such as getString on a
     * detached fragment, is swallowed.
     */
    public final void handleLoadError(int code) {
        try {
            if (code == 1211) {// 话题不存在或者已经删除的情况
                shareEnabled = false;
                mLoadingView.showFailedText(getString(R.string.pai_topic_error), false);
            } else {
                mLoadingView.showFailed(!isSpecialMode(), code);
            }
            showLoadErrorDelayed(code);

            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mLoadingView.showLoading(!isSpecialMode());
                    loadChannel();
                }
            });
        } catch (Exception ignored) {
        }

    }

    /**
     * Marks loading at once. The callback renders on success and routes both failure paths to
     * handleLoadError; finishLoading always runs last.
     */
    private void loadChannel() {
        loadingChannel = true;
        EntityCallback<BaseEntity<ChannelModuleEntity>> callback = new EntityCallback<BaseEntity<ChannelModuleEntity>>() {
            @Override
            public void onSuc(BaseEntity<ChannelModuleEntity> data) {
                // Nesting is capped, e.g. root 0 → child 1 → grandchild 2 all render, but a page
                // at level 3 only shows a failure message.
                if (channelLevel > 2) {

                    mLoadingView.showFailedMessage(false, "超过频道加载层级限制");
                } else {
                    renderChannel(data);
                }
            }

            @Override
            public void onFail(Call<BaseEntity<ChannelModuleEntity>> call, Throwable t, int code) {
                handleLoadError(code);
            }

            @Override
            public void onOtherRet(BaseEntity<ChannelModuleEntity> data, int code) {
                handleLoadError(code);
            }

            @Override
            public void onAfter() {
                finishLoading();
            }
        };

        // The stored city name, or "" when none was picked, is sent together with the selected
        // city adcode.
        String city_id = PreferenceHelper.getInstance().getString("select_name", "");
        // Nested and column pages are loaded by colId with the three numeric arguments fixed at 0;
        // other pages are loaded by channelId.
        if (isSpecialMode()) {
            ApiClient.getInstance().create(ChannelService.class).getColumnChannelInfo(colId, 0, 0, 0, city_id, ColumnHelper.INSTANCE.getSelectedCityAdcode()).enqueue(callback);
        } else {
            ApiClient.getInstance().create(ChannelService.class).getChannelInfo(channelId, city_id, ColumnHelper.INSTANCE.getSelectedCityAdcode()).enqueue(callback);
        }

    }

    /**
     * Each call builds a new module adapter and replaces the old one. The order matters: top
     * modules first, then applyExtHeader, which strips float-button modules out of the head list,
     * then head and feed. Any exception stops rendering silently.
     */
    public final void renderChannel(BaseEntity<ChannelModuleEntity> response) {
        try {
            mLoadingView.dismissLoadingView();
            if (response != null) {
                delegateAdapter = new ChannelDelegateAdapter(mContext, rvContent.getRecycledViewPool(), layoutManager);
                delegateAdapter.setData(response.getData().getTop());
                applyExtHeader(response.getData());
                delegateAdapter.addData(response.getData().getHead());
                delegateAdapter.addData(response.getData().getFeed());
                rvContent.setAdapter(delegateAdapter);
                for (int i = 0; i < rvContent.getItemDecorationCount(); i++) {
                    rvContent.removeItemDecoration(rvContent.getItemDecorationAt(i));
                }
                ModuleDivider moduleDivider = new ModuleDivider(mContext, delegateAdapter.getAdapters());
                //添加分隔线
                rvContent.addItemDecoration(moduleDivider);

                extBean = response.getData().getExt();
                if (extBean != null) {
                    // Skin is applied on levels 0 and 1 only.
                    boolean isSkin = channelLevel < 2;
                    pageTitle = "" + extBean.getTitle();
                    plateShare = extBean.getShare();
                    currentShareModel = extBean.getShare_model();
                    currentShareUrl = extBean.getShare_url();
                    currentShareTitle = extBean.getShare_title();
                    channelAuth.setShare(extBean.getShare());
                    // The key under which column choices are classified and merged. The cross
                    // button's edit window uses the same key, so edits and reloads agree.
                    String pageSign;
                    if (isSpecialMode()) {
                        pageSign = colId + "";
                    } else {
                        pageSign = channelId;
                    }
                    int tabAlign = extBean.getTab_align();
                    int tabPosition = extBean.getTab_position();
                    boolean isEqualTabStyle = extBean.getTab_align_style() == 1;

                    // The extBean check is always true here because of the enclosing if.
                    hasLackColumns = extBean != null && extBean.getChannel_tabs() != null && extBean.getChannel_tabs().upColumnsLack();

                    ColumnHelper helper = ColumnHelper.INSTANCE;
                    this.columnsEntity = helper.mergeColumns(helper.classifyColumns(extBean.getChannel_tabs(), pageSign, isSkin), pageSign, isSpecialMode());


                    List<ColumnEditEntity> columns = new ArrayList<>();
                    if (columnsEntity != null) {
                        // On a root page, more than 4 columns forces tabAlign to 0 and only the
                        // initShowTabs subset is shown. Nested pages show every column.
                        if (channelLevel < 1) {
                            List<ColumnEditEntity> temp = columnsEntity.getAllColumns();
                            if (temp != null && temp.size() > 4) {
                                tabAlign = 0;
                            }
                            columns = columnsEntity.initShowTabs();
                        } else {
                            columns = columnsEntity.getAllColumns();
                        }
                    }

                    if (!TextUtils.isEmpty(pageTitle)) {
                        titlebar.setCenterTitle(pageTitle);
                    }
                    if (plateShare != null) {
                        titlebar.getIvRightImage().setVisibility(View.VISIBLE);
                        shareUrl = StringUtils.isEmpty(plateShare.getUrl()) ? "" : plateShare.getUrl();
                    } else {
                        titlebar.getIvRightImage().setVisibility(View.INVISIBLE);
                    }
                    // The empty view is used only when the response has no module data and no
                    // columns either.
                    if (!response.getData().hasModuleData()
                            && columns.size() == 0) {//需要判断 当前无数据但是tab不存在才加载空布局
                        mLoadingView.showEmpty(R.mipmap.channel_colum_empty, "一定是我打开的方式不对，内容不存在或已被删除", !isSpecialMode());
                        refreshDisabled = false;
                    }

                    // On reload the existing adapter gets the new columns, unless the list is
                    // empty. Posting ChannelTag makes nested pages carrying this tag scroll back
                    // to the top.
                    if (pagerAdapter != null && viewpager.getAdapter() != null) {
                        if (columns.size() > 0) {
                            pagerAdapter.setColumns(columns);
                        }
                        MyApplication.getBus().post(new ChannelTag(channelAuth.getTag()));
                    } else {
                        boolean isAdapterNull = pagerAdapter == null;
                        // channelId must parse as an int here. Otherwise the exception is
                        // swallowed by the outer catch and the rest of rendering is skipped.
                        pagerAdapter = new ChannelPagerAdapter(getChildFragmentManager(), columns, Integer.parseInt(channelId), isSkin);

                        // getArguments() must be non-null here; the filter tag is passed to the
                        // adapter when the argument is present.
                        if (getArguments().containsKey("meet_filter_data")) {
                            pagerAdapter.setSourceTag(getArguments().getString("meet_filter_data"));
                        }
                        pagerAdapter.setAuthEntity(channelAuth);
                        pagerAdapter.setAppBarLayout(parentAppBar);
                        // Marks the server's default tab. If several columns share that id, the
                        // last one wins.
                        for (ColumnEditEntity columnEditEntity : pagerAdapter.getColumns()) {
                            if (columnsEntity.getDefault_tab_id() == columnEditEntity.getCol_id()) {
                                int i = pagerAdapter.getColumns().indexOf(columnEditEntity);
                                pagerAdapter.setDefaultIndex(i);
                            }
                        }
                        // The first-load flag is cleared only when an adapter already existed but
                        // the pager had none attached.
                        if (!isAdapterNull) {
                            pagerAdapter.setFirstLoad(false);
                        }
                        viewpager.setAdapter(pagerAdapter);
                    }
                    //如果是中部tab 则需要一一映射
                    if (tabPosition == 1) {
                        // Centered tabs are used only for 2 to 4 columns when shouldShowTabs
                        // allows it; e.g. 3 columns go to the top bar, while 1 or 5 fall back to
                        // the tab row.
                        if (columns.size() > 1 && columns.size() < 5 && shouldShowTabs()) {
                            setupTopTabLayout(columns);
                        } else {
                            //如果多于4个tab
                            //恢复成顶部tab
                            setupTabLayout(columns, tabAlign, isEqualTabStyle);
                        }
                    } else {
                        setupTabLayout(columns, tabAlign, isEqualTabStyle);
                    }

                    // tabsReady stops finishLoading from handling the float button and dataHasLoad
                    // for this page.
                    if (columns.size() > 0) {
                        tabsReady = true;
                        if (tabPosition == 1) {
                            topTabLayout.notifyDataSetChanged();
                            applyTabSubscripts(topTabLayout);
                            applyTabSubscripts(topTabLayout);
                        } else {
                            tabLayout.notifyDataSetChanged();
                            for (ColumnEditEntity editEntity : pagerAdapter.getColumns()) {
                                if (editEntity.getRed_point() == 1) {
                                    // The dot is shown 100 ms later, at the column's index in the
                                    // adapter list.
                                    tabLayout.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            tabLayout.showDot(pagerAdapter.getColumns().indexOf(editEntity));
                                        }
                                    }, 100);
                                }
                                //  推荐的情况下需要手动选中目标列
                                int i;
                                // On left-aligned tabs, the default column is selected only if the
                                // user has not picked one; a saved currentTabIndex wins.
                                if (columnsEntity.getDefault_tab_id() == editEntity.getCol_id()) {
                                    i = pagerAdapter.getColumns().indexOf(editEntity);
                                    if (tabAlign == 0) {
                                        if (currentTabIndex >= 0) {
                                            tabLayout.setCurrentTab(currentTabIndex);
                                        } else {
                                            tabLayout.setCurrentTab(i);
                                        }
                                        tabLayout.notifyDataSetChanged();
                                    }
                                }

                            }

                            if (tabLayout != null && tabLayout.getTabCount() > 0) {
                                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                                    // Clears the ellipsize setting on every tab title, so long
                                    // names are not cut short with an ellipsis.
                                    tabLayout.getTitleView(i).setEllipsize(null);
                                }
                            }


                            if (null != tabLayout) {
                                applyTabSubscripts(tabLayout);
                                applyTabSubscripts(tabLayout);
                            }
                        }
                        viewpager.setVisibility(View.VISIBLE);
                    } else {
                        // With no columns, the tab row and the pager are hidden and tabsReady is
                        // reset.
                        rlChannelTabs.setVisibility(View.GONE);
                        viewpager.setVisibility(View.GONE);
                        tabsReady = false;
                    }
                } else {
                    rlChannelTabs.setVisibility(View.GONE);
                    viewpager.setVisibility(View.GONE);
                    LogUtils.info(TAG, "extBean为空");
                }
            } else {
                LogUtils.info(TAG, "response为空");
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds the tab layout placed in the center of the top bar. It reuses the tagged instance
     * already inside mainTabBar when there is one, so repeated renders do not add a second strip.
     * textSizeSum counts the characters in all column names.
     */
    public final void setupTopTabLayout(List<ColumnEditEntity> columns) {
        int textSizeSum = 0;
        int tabCount = columns.size();
        for (ColumnEditEntity column : columns) {
            textSizeSum = textSizeSum + column.getCol_name().length();
        }

        if (mainTabBar.getCenterView() != null && mainTabBar.getCenterView().findViewWithTag(topBarTag) instanceof QFSlidingTabLayout) {
            topTabLayout = (QFSlidingTabLayout) mainTabBar.getCenterView().findViewWithTag(topBarTag);
        } else {
            topTabLayout = (QFSlidingTabLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_channel_tab, null, false);
        }

        topTabLayout.setTextsize(17);
        applyTabImageLoader(topTabLayout);
        int maxCount;

        // The text length limit shrinks as tabs are added: 2 tabs → 5, 3 tabs → 4 (with max length
        // 4 too), 4 tabs → 2.
        if (tabCount == 2) {
            maxCount = 5;
        } else if (tabCount == 3) {
            topTabLayout.setTabTextMaxLength(4);
            maxCount = 4;
        } else {
            maxCount = 2;
        }
        topTabLayout.setTabTextLimitLength(maxCount);
        topTabLayout.setTextUnselectSize(15);
        topTabLayout.setTag(topBarTag);
        topTabLayout.setTabSpaceEqual(true);
        if (isShowInMainTab) {

            String title_color;
            // The top module's center title color is used when set, otherwise white.
            if (getTopModule() != null && getTopModule().getCenter() != null && !TextUtils.isEmpty(getTopModule().getCenter().getTitle_color())) {
                title_color = getTopModule().getCenter().getTitle_color();
            } else {
                title_color = "#ffffff";
            }

            if (!TextUtils.isEmpty(title_color)) {
                int color = Color.parseColor(title_color);
                topTabLayout.setIndicatorColor(color);
                topTabLayout.setTextSelectColor(color);
                // The unselected color keeps the same RGB at alpha 178, e.g. #3366FF gives red
                // 0x33, green 0x66, blue 0xFF. Color.parseColor throws on a malformed string.
                int red = (color & 0xff0000) >> 16;
                int green = (color & 0x00ff00) >> 8;
                int blue = (color & 0x0000ff);
                topTabLayout.setTextUnselectColor(Color.argb(178, red, green, blue));
            }
        } else {
            topTabLayout.setIndicatorColor(ConfigHelper.getColorMainInt(mContext));
            topTabLayout.setIndicatorFashionFirstColor(ConfigHelper.getColorMainInt(mContext));
            topTabLayout.setIndicatorFashionSecondColor(Color.WHITE);
            topTabLayout.setTextSelectColor(mContext.getResources().getColor(R.color.black));
            topTabLayout.setTextUnselectColor(mContext.getResources().getColor(R.color.color_999999));
        }

        // For example, names of 2+2+2 characters sum to 6, giving padding 12; a sum of 11 or more
        // gives 8.
        if (textSizeSum < 11) {
            topTabLayout.setTabPadding(12);
        } else {
            topTabLayout.setTabPadding(8);
        }

        if (AppConfig.themeStyle == 3 ){
            topTabLayout.setTextBold(1);
            topTabLayout.setIndicatorStyle(3);
            topTabLayout.setIndicatorWidthEqualTitle(true);
            topTabLayout.setIndicatorCornerRadius(3);
            topTabLayout.setIndicatorHeight(5);
            topTabLayout.setIndicatorMargin(0, 0, 0, 0);
        }

        // This runs after the theme-3 block, so when both apply, its bold text, half-width
        // indicator, radius 2 and bottom margin 4 override theme 3's values.
        if ( AppConfig.themeStyle == 2 || getArguments().containsKey("meet_filter_data")) {
            topTabLayout.setTextBold(1);
            topTabLayout.setIndicatorWidthEqualTitle(false);
            topTabLayout.setIndicatorWidthHalfTitle(true);
            topTabLayout.setIndicatorCornerRadius(2);
            topTabLayout.setIndicatorMargin(0, 0, 0, 4);
        }

        // The strip is bound to the pager and the pager is reset to its first page on every call.
        topTabLayout.setViewPager(viewpager);
        applyTabSubscripts(topTabLayout);
        viewpager.setCurrentItem(0);

        mainTabBar.getTvTitle().setVisibility(View.GONE);
        // Placement by context: nested pages put it in the tab row and keep drag checks on;
        // main-tab pages put it in mainTabBar with 60 dp side margins; other pages put it in
        // titlebar with 10 dp margins. The last two set centerTabsMode.
        if (isInChannel) {
            titlebar.setVisibility(View.GONE);
            rlChannelTabs.setVisibility(View.VISIBLE);
            mainTabBar.setVisibility(View.GONE);
            centerTabsMode = false;
        } else if (isShowInMainTab) {

            titlebar.setVisibility(View.GONE);
            rlChannelTabs.setVisibility(View.GONE);
            mainTabBar.setVisibility(View.VISIBLE);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            layoutParams.leftMargin = DensityUtils.dip2px(mContext, 60);
            layoutParams.rightMargin = DensityUtils.dip2px(mContext, 60);

            mainTabBar.addCenterView(topTabLayout, layoutParams);
            centerTabsMode = true;
        } else {
            titlebar.setVisibility(View.VISIBLE);
            rlChannelTabs.setVisibility(View.GONE);
            mainTabBar.setVisibility(View.GONE);
            titlebar.setCenterView(topTabLayout);
            RelativeLayout container = (RelativeLayout) titlebar.findViewById(R.id.rl_center_container);
            RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) container.getLayoutParams();
            layout.leftMargin = DensityUtils.dip2px(mContext, 10);
            layout.rightMargin = DensityUtils.dip2px(mContext, 10);
            container.setLayoutParams(layout);
            centerTabsMode = true;
        }
    }

    /**
     * In the main tab, tabs are allowed only when the module's center option is 1 or 2. Elsewhere
     * they are allowed only when the page is not nested or a column.
     */
    public final boolean shouldShowTabs() {
        if (isShowInMainTab) {
            if (moduleConfig != null && moduleConfig.getCenter() != null) {
                if (moduleConfig.getCenter().getCenter_option() == 1
                        || moduleConfig.getCenter().getCenter_option() == 2) {
                    return true;
                }
            }
            return false;
        }
        return !isSpecialMode();
    }

    /**
     * ChannelDragCallback reads this flag; while it is true, dragging the app bar is always
     * allowed.
     */
    public boolean centerTabsMode;   //中部tab显示模式


    /**
     * Puts the tabs in the row under the app bar and first removes any centered strip, so only one
     * strip exists. With 1 to 4 columns, the row is hidden when there is one column, and tabs are
     * sized by tabAlign. With 5 or more, the strip is just bound and the row shown.
     */
    public final void setupTabLayout(List<ColumnEditEntity> columns, int tabAlign, boolean isStyleEqualTab) {
        applyTabImageLoader(tabLayout);
        mainTabBar.removeCenterViewWithTag(topBarTag);
        if (columns.size() == 0) {
            rlChannelTabs.setVisibility(View.GONE);
        } else if (columns.size() < 5) {
            tabLayout.setViewPager(viewpager);
            // Index 0 falls through to the default, so a saved index counts only when it is above
            // 0.
            if (currentTabIndex > 0) {
                tabLayout.setCurrentTab(currentTabIndex);
            } else {
                tabLayout.setCurrentTab(0);
            }
            rlChannelTabs.setVisibility(columnsEntity.columnCount() == 1 ? View.GONE : View.VISIBLE);
            // The cross button shows only when tabAlign is not 1, the page is at level 0 or below,
            // and no columns are lacking.
            setCrossButtonVisible(tabAlign != 1 && channelLevel <= 0
                    && !hasLackColumns ? View.VISIBLE : View.GONE);
            if (tabAlign == 0) {
                tabLayout.setTabWidthAuto(true);
            } else {
                for (ColumnEditEntity columnEditEntity : columns) {
                    String col_name = columnEditEntity.getCol_name();
                    // Non-left alignments cut names to 6 characters, e.g. "ABCDEFGHI" becomes
                    // "ABCDEF". The column entities themselves are changed.
                    if (col_name.length() > 6) {
                        col_name = col_name.substring(0, 6);
                    }
                    columnEditEntity.setCol_name(col_name);
                }
                if (isStyleEqualTab) {
                    tabLayout.setTabWidthAuto(true);
                    tabLayout.setTabSpaceEqual(true);
                    tabLayout.setTabPadding(0);
                } else {
                    tabLayout.setTabWidthAuto(false);
                }
            }
            if (!isStyleEqualTab) {
                tabLayout.setTabSpaceEqual(false);
                // The padding dimension is in pixels and is converted to dp before being passed
                // on.
                tabLayout.setTabPadding(DensityUtils.px2dip(mContext, getResources().getDimension(R.dimen.channel_tab_padding)));
            }

        } else {
            tabLayout.setViewPager(viewpager);
            rlChannelTabs.setVisibility(View.VISIBLE);
            setCrossButtonVisible(channelLevel <= 0 ? View.VISIBLE : View.GONE);
        }

        tabLayout.setIndicatorHeight(3);
        tabLayout.setIndicatorColor(ConfigHelper.getColorMainInt(mContext));
        tabLayout.setIndicatorFashionFirstColor(ConfigHelper.getColorMainInt(mContext));
        tabLayout.setIndicatorFashionSecondColor(Color.WHITE);
        tabLayout.setTextUnselectSize(16);

        // A themed "dynamic" page takes both tab colors from the module config. Otherwise only the
        // selected color is set, to black.
        if (ConfigProvider.getInstance(mContext).isThemeBgEnable() && "dynamic".equals(moduleConfig.getType())) {
            tabLayout.setTextSelectColor(Color.parseColor(moduleConfig.getBar_tabs_font_color()));
            tabLayout.setTextUnselectColor(Color.parseColor(moduleConfig.getUnselect_bar_tabs_font_color()));
        } else {
            tabLayout.setTextSelectColor(mContext.getResources().getColor(R.color.black));
        }
        tabLayout.setIndicatorMargin(6, 0, 6, 0);
        tabLayout.setTabUnselectZoomOut(true);
        if (AppConfig.themeStyle == 2) {
            tabLayout.setTextBold(1);
            tabLayout.setIndicatorWidthEqualTitle(false);
            tabLayout.setIndicatorWidthHalfTitle(true);
            tabLayout.setIndicatorCornerRadius(2);
            tabLayout.setIndicatorMargin(0, 0, 0, 4);
        } else {
            tabLayout.setIndicatorWidthEqualTitle(true);
            tabLayout.setIndicatorWidthHalfTitle(false);
        }


        // This runs after the style-2 check, so theme 3 replaces the indicator height and margins
        // set above.
        if (AppConfig.themeStyle == 3) {
            tabLayout.setTextBold(1);
            tabLayout.setIndicatorStyle(3);
            tabLayout.setIndicatorCornerRadius(3);
            tabLayout.setIndicatorHeight(5);
            tabLayout.setIndicatorMargin(0, 0, 0, 0);
        }


        // Tabs in the row mean the drag callback must compare positions before allowing a drag.
        centerTabsMode = false;
    }

    /**
     * 设置十字架按钮是否显示
     */
    public final void setCrossButtonVisible(int visibility) {
        rlCrossButton.setVisibility(visibility);
        rlShadowTabRight.setVisibility(visibility);
    }

    public final void resetMainTabBar() {
        if (mainTabBar != null) {
            mainTabBar.refreshUserState();
        }
    }

    /**
     * Supplies the image subscripts of each tab from the pager adapter's columns, so pagerAdapter
     * must be set before tabs draw. Unselected tabs fall back to the selected icon. The ratio is
     * width/height, e.g. 90x30 gives 3.0, and defaults to 3 when there is no icon or its height is
     * 0.
     */
    public final void applyTabImageLoader(QFSlidingTabLayout mTabLayout) {
        mTabLayout.setOnImageLoadListener(new QFSlidingTabLayout.OnImageLoadListener() {
            @Override
            public float onGetRatio(int position, boolean isSelected) {
                ColumnEditEntity columnEditEntity = pagerAdapter.getColumns().get(position);
                ColumnEditEntity.ColumnImageEntity columnImageEntity;
                if (isSelected) {
                    columnImageEntity = columnEditEntity.getSubscript_icon();
                } else {
                    columnImageEntity = columnEditEntity.getUnselect_subscript_icon();
                    if (columnImageEntity == null) {
                        columnImageEntity = columnEditEntity.getSubscript_icon();
                    }
                }
                if (columnImageEntity != null && columnImageEntity.getHeight() > 0) {
                    return columnImageEntity.getWidth() * 1.0f / columnImageEntity.getHeight();
                } else {
                    return 3;
                }
            }

            @Override
            public void onImageLoad(ImageView imageView, int position, boolean isSelected) {
                ColumnEditEntity columnEditEntity = pagerAdapter.getColumns().get(position);
                ColumnEditEntity.ColumnImageEntity columnImageEntity;
                if (isSelected) {
                    columnImageEntity = columnEditEntity.getSubscript_icon();
                } else {
                    columnImageEntity = columnEditEntity.getUnselect_subscript_icon();
                    if (columnImageEntity == null) {
                        columnImageEntity = columnEditEntity.getSubscript_icon();
                    }
                }
                if (columnImageEntity != null) {
                    ImageLoader.INSTANCE.load(imageView, columnImageEntity.getUrl());
                }
            }
        });
    }

    public ChannelPagerAdapter pagerAdapter;

    public ChannelDelegateAdapter delegateAdapter;
    public ChannelTabEditWindow tabPopup;

    public VirtualLayoutManager layoutManager;

    /**
     * Must run once the view exists: findLayoutViews sets the app bar fields used below and by
     * setupListeners. Then it picks one of three pop icons for the theme style and decides which
     * top bar is shown.
     */
    private void initViews() {
        resetMainTabBar();
        findLayoutViews();
        layoutManager = new VirtualLayoutManager(mContext);

        rvContent.setLayoutManager(layoutManager);

        if (rvContent.getItemAnimator() != null) {
            rvContent.getItemAnimator().setChangeDuration(0);
        }

        // Keeps two pages on each side alive; setupListeners lowers this to 0 for nested pages.
        viewpager.setOffscreenPageLimit(2);
        if (!TextUtils.isEmpty(centerTitle)) {
            titlebar.setCenterTitle(centerTitle);
        }
        if (AppConfig.themeStyle == 3) {
            ivPop.setVisibility(View.GONE);
            ivPopFresh.setVisibility(View.GONE);
            ivPopFashion.setVisibility(View.VISIBLE);
        } else if (AppConfig.themeStyle == 2) {
            ivPop.setVisibility(View.GONE);
            ivPopFresh.setVisibility(View.VISIBLE);
            ivPopFashion.setVisibility(View.GONE);
        } else {
            ivPop.setVisibility(View.VISIBLE);
            ivPopFresh.setVisibility(View.GONE);
            ivPopFashion.setVisibility(View.GONE);
        }

        if (fromModule) {
            mainTabBar.setVisibility(View.VISIBLE);
            titlebar.setVisibility(View.GONE);
            dividerTitle.setVisibility(View.VISIBLE);
            topBarView = mainTabBar;
        } else {
            titlebar.setVisibility(View.VISIBLE);
            mainTabBar.setVisibility(View.GONE);
            dividerTitle.setVisibility(View.VISIBLE);
            topBarView = titlebar;
            // A column page hides its top bar and divider. A page inside another ChannelFragment
            // also turns pull-to-refresh off and lets its child app bar intercept.
            if (isColumn) {
                topBarView.setVisibility(View.GONE);
                dividerTitle.setVisibility(View.GONE);
            }
            if (isInChannel) {
                titlebar.setVisibility(View.GONE);
                dividerTitle.setVisibility(View.GONE);
                srfRefresh.setEnabled(!isParentChannel(this));
                childAppBar.shouldIntercept(isParentChannel(this));
            }
        }
    }

    public boolean isShowInMainTab = false;

    public boolean tabsReady;

    /**
     * isInChannel is read from the arguments here because the layout choice, findLayoutViews and
     * initArguments all depend on it.
     */
    @Override
    public int getLayoutResId() {
        if (getArguments() != null) {
            isInChannel = getArguments().getBoolean("is_in_channel", false);
        }
        if (isInChannel) {
            return R.layout.fragment_channel_inside;
        } else {
            return R.layout.fragment_channel;
        }
    }

    /**
     * channelId must be non-null. "0" shows the empty page; any other id runs the same steps as
     * init.
     */
    public void initFromIntent(Intent intent) {
        if (!channelId.equals("0")) {
            initViews();
            mLoadingView.showLoading(!isSpecialMode());
            setupListeners();
            loadChannel();
        } else {
            mLoadingView.showEmptyPage(false);
        }
    }

    @Override
    public View getScrollableView() {
        return null;
    }

    @Override
    public void lazyLoad() {
    }

    /**
     * Does nothing before the view exists. Nested pages use the nested coordinator and child app
     * bar, linked to the home app bar when one is given. Top-level pages use the plain coordinator
     * and app bar with lift-on-scroll.
     */
    public void findLayoutViews() {
        if (getView() != null) {
            if (isInChannel) {
                nestedCoordinator = getView().findViewById(R.id.nestedcoordinatorlayout);
                childAppBar = getView().findViewById(R.id.child_appbar);
                coordinatorView = nestedCoordinator;
                parentAppBar = childAppBar;
                if (homeAppBarLayout != null) {
                    nestedCoordinator.setParentView(homeAppBarLayout);
                    childAppBar.setParentAppBarLayout(homeAppBarLayout);
                }
            } else {
                coordinatorView = getView().findViewById(R.id.coordinatorlayout);
                parentAppBar = getView().findViewById(R.id.parent_appbar);
                parentAppBar.setLiftOnScroll(true);
            }
        }
    }

    /**
     * Fills fields from the arguments with defaults, then sets up auth. A nested page keeps its
     * parent's auth id and tag one level deeper, e.g. parent level 1 gives level 2. A top-level
     * page takes a new id with tag TAG + id at level 0. Exceptions, such as no attached activity,
     * are swallowed, keeping whatever was set so far.
     */
    @Override
    public void initArguments() {
        super.initArguments();
        try {
            if (getArguments() != null) {
                channelId = getArguments().getString("cid", "1001");
                colId = getArguments().getInt("col_id", 0);
                fromModule = getArguments().getBoolean("isFromModule", false);
                isColumn = getArguments().getBoolean("isColumn", false);
                topTabName = getArguments().getString("top_tab_name", "");
                topTabType = getArguments().getString("top_tab_type", "channel");
                isShowInMainTab = getArguments().getBoolean("isInMaintab", false);
            }

            if (isInChannel && parentChannelAuth != null) {
                authId = parentChannelAuth.getAuth();
                channelLevel = parentChannelAuth.getLevel() + 1;
                channelAuth = new ChannelAuthEntity(authId, parentChannelAuth.getTag(), channelLevel);
            } else {
                authId = MyApplication.addchannelAuth();
                channelAuth = new ChannelAuthEntity(authId, TAG + authId, 0);
            }
            // A VIEW intent into ChannelActivity overrides the id and title from the URI; a
            // missing parameter yields null.
            if (Intent.ACTION_VIEW.equals(getActivity().getIntent().getAction()) && getActivity() instanceof ChannelActivity) {
                Uri uri = getActivity().getIntent().getData();
                if (uri != null) {
                    channelId = uri.getQueryParameter("cid");
                    centerTitle = uri.getQueryParameter("pagettitle");
                }


            }
        } catch (Exception ignored) {

        }

    }

    /**
     * Takes share fields and the float entrance from ext, with empty share strings becoming "".
     * Then it scans the head modules from the end, turning each type 2107 module into the float
     * entrance and removing it from the list. Walking backwards keeps indices valid after removal
     * and makes the earliest such module win. For example, [A, F1, B, F2] leaves [A, B] with F1's
     * entrance.
     */
    public final void applyExtHeader(ChannelModuleEntity entity) {
        if (entity.getExt() != null) {
            currentShareUrl = StringUtils.isEmpty(entity.getExt().getShare_url()) ? "" : entity.getExt().getShare_url();
            currentShareTitle = !StringUtils.isEmpty(entity.getExt().getShare_title()) ? entity.getExt().getShare_title() : "";
            currentShareModel = entity.getExt().getShare_model();
            floatEntrance = FloatButtonHelper.parseFloatEntrance(entity.getExt().getFloat_btn(), mContext);
            if (floatEntrance != null) {
                channelAuth.setFloatEntrance(floatEntrance);
            }

        }

        if (entity.getHead() != null) {
            for (int i = entity.getHead().size() - 1; i >= 0; i--) {
                if (entity.getHead().get(i).getType() == 2107) {
                    InfoFlowFloatButtonEntity infoFlowFloatButtonEntity = parseData(entity.getHead().get(i).getData(), InfoFlowFloatButtonEntity.class);

                    LogUtils.debug("获取到了悬浮窗数据" + infoFlowFloatButtonEntity.toString());
                    floatEntrance = FloatButtonHelper.parseModuleFloatEntrance(infoFlowFloatButtonEntity, mContext);
                    if (floatEntrance != null) {
                        channelAuth.setFloatEntrance(floatEntrance);
                    }
                    entity.getHead().remove(i);
                }
            }
        }
    }

    @Override
    public FloatEntrance getFloatEntrance() {
        return floatEntrance;
    }

    /**
     * Round-trips through a JSON string; data must be a fastjson JSONObject, and any other type
     * returns null.
     */
    @Override
    public <T> T parseData(Object data, Class clazz) {
        try {
            return (T) JSON.parseObject(((JSONObject) data).toJSONString(), clazz);
        } catch (ClassCastException e) {
            return null;
        }
    }

    @Override
    public String getCurrentShareUrl() {
        return currentShareUrl;
    }

    /**
     * The arguments bundle is passed through unchanged; only hasAppBarLayout is set outside it.
     */
    public static ChannelFragment newInstance(Bundle args, boolean hasAppBarLayout) {
        ChannelFragment fragment = new ChannelFragment();
        fragment.hasAppBarLayout = hasAppBarLayout;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the id, the module flag and the title under "pagettitle" in a fresh bundle.
     */
    public static ChannelFragment newInstanceWithCid(String cid, boolean isFromModule, String pageTitle, boolean hasAppBarLayout) {
        Bundle args = new Bundle();
        args.putString("cid", cid);
        args.putBoolean("isFromModule", isFromModule);
        args.putString("pagettitle", pageTitle);
        ChannelFragment fragment = new ChannelFragment();
        fragment.hasAppBarLayout = hasAppBarLayout;
        fragment.setArguments(args);
        return fragment;
    }

    public boolean shareEnabled = true;//话题不存在时禁止分享

    /**
     * Does nothing if sharing is off or the channel has no share data. The dialog is built once
     * and reused. A given entity takes precedence, with its content falling back to its
     * description. Otherwise plateShare is used with the given URL, and its content falls back to
     * pageTitle.
     */
    public final void showShareDialog(String shareUrl, ForumPlateShareEntity shareEntity) {
        ShareEntity dialogShareEntity = null;
        if (shareEnabled && plateShare != null) {
            if (shareDialog == null) {
                shareDialog = new ShareDialog.Builder(mContext, 3).build();
            }
            if (shareEntity != null) {
                dialogShareEntity = new ShareEntity("" + channelId, shareEntity.getTitle(), shareEntity.getUrl(), TextUtils.isEmpty(shareEntity.getContent()) ? shareEntity.getDescription() : shareEntity.getContent(), shareEntity.getImage(), 3, 0, 0, 1, shareEntity.getDirect());
                dialogShareEntity.setWebviewUrl(shareEntity.getUrl());
            } else {
                dialogShareEntity = new ShareEntity("" + channelId, plateShare.getTitle(), shareUrl, plateShare.getContent() == null ? pageTitle : plateShare.getContent(), plateShare.getPic(), 3, 0, 0, 1, plateShare.getDirect());
                dialogShareEntity.setWebviewUrl(shareUrl);
            }
            LocalShareEntity localShareEntity = new LocalShareEntity(plateShare.getUrl(), null);
            shareDialog.showShareDetail(dialogShareEntity, localShareEntity, null);
        }
    }

    /**
     * 设置tab角标
     *
     * @param mTabLayout
     */
    public final void applyTabSubscripts(QFSlidingTabLayout mTabLayout) {
        for (int i = 0; i < pagerAdapter.getColumns().size(); i++) {
            ColumnEditEntity columnEditEntity = pagerAdapter.getColumns().get(i);
            if (columnEditEntity.getSubscript() >= 2) {
                mTabLayout.showImageSubscript(i);
            } else if (columnEditEntity.getSubscript() == 1) {
                mTabLayout.showTextSubscript(i);
            }
        }
    }

    /**
     * Refreshes the bar's user state, then queues one channel reload.
     */
    public final void refreshAll() {
        resetMainTabBar();
        scheduleRefresh();
    }

    /**
     * Must run after initViews, because parentAppBar, titlebar and the pager are used here. The
     * offset listener and drag callback are added on each call.
     */
    private void setupListeners() {
        titlebar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog(shareUrl, null);
            }
        });
        titlebar.setOnDoubleClickListener(new TitleBar.DoubleClickListener() {
            @Override
            public void onDoubleClick() {
                scrollToTopAndRefresh(); // Scroll to top and refresh on double click
            }
        });

        rlCrossButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to edit until a response with ext data has been rendered.
                if (extBean == null) {
                    return;
                }
                String pageSign;
                if (isSpecialMode()) {
                    pageSign = colId + "";
                } else {
                    pageSign = channelId;
                }

                tabPopup = new ChannelTabEditWindow(mContext, columnsEntity, pageSign, ChannelFragment.this.isSpecialMode());

                tabPopup.bindTabLayout(pagerAdapter, tabLayout);
                tabPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                });

                // The popup anchors to whichever top bar is visible, falling back to the root
                // view.
                View anchor = titlebar.getVisibility() == View.VISIBLE ? titlebar : mainTabBar.getVisibility() == View.VISIBLE ? mainTabBar : mRootView;


                tabPopup.show(anchor, viewpager.getCurrentItem(), rvContent.getMeasuredHeight() + srfRefresh.getMeasuredHeight());
            }
        });

        srfRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadChannel();
            }
        });

        mLoadingView.setOnRefreshListener(refreshLayout -> loadChannel());

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Records the selection and picks the page whose float and share data apply. If that
            // page is itself a ChannelFragment with tabs and a selection, its selected child is
            // used instead. Nothing happens until the chosen page has loaded. A top-level page
            // shows the button directly; nested and column pages post SwitchFloatBtnEvent for the
            // root.
            @Override
            public void onPageSelected(int position) {
                pagerAdapter.setSelectedPosition(position);
                currentTabIndex = position;
                BaseColumnFragment item = (BaseColumnFragment) pagerAdapter.getItem(position);

                if (item instanceof ChannelFragment) {
                    ChannelFragment channelFragment = (ChannelFragment) item;
                    if (channelFragment.pagerAdapter != null && channelFragment.pagerAdapter.getCount() > 0) {
                        if (channelFragment.currentTabIndex > -1) {
                            item = (BaseColumnFragment) channelFragment.pagerAdapter.getItem(channelFragment.currentTabIndex);
                        }
                    }
                }

                FloatEntrance floatEntrance = item.getFloatEntrance();
                LogUtils.debug("item.dataHasLoad" + item.dataHasLoad);
                if (item.dataHasLoad) {
                    if (!isInChannel && !isColumn) {
                        currentShareUrl = item.getCurrentShareUrl();
                        FloatButtonHelper.showFloatButton(floatEntrance, () -> showShareDialog(currentShareUrl, null), floatButtonContainer);
                        return;
                    }
                    MyApplication.getBus().post(new SwitchFloatBtnEvent(floatEntrance, item.currentShareUrl, item.currentShareTitle, item.currentShareModel, item.parentChannelAuth));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Nested pages keep no neighbouring pages alive.
        if (isInChannel) {
            viewpager.setOffscreenPageLimit(0);
        }
        // verticalOffset is 0 when expanded and negative when collapsed, e.g. -10 keeps refresh
        // enabled while -50 defers to pullRefreshAllowed. A page inside another ChannelFragment
        // always defers to the flag.
        parentAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (!isInChannel) {
                    if (refreshDisabled) {
                        srfRefresh.setEnabled(false);
                    } else if (verticalOffset > -20) {
                        srfRefresh.setEnabled(true);
                    } else {
                        srfRefresh.setEnabled(pullRefreshAllowed);
                    }
                } else {
                    if (!isParentChannel(ChannelFragment.this)) {
                        if (verticalOffset > -20) {
                            srfRefresh.setEnabled(true);
                        } else {
                            srfRefresh.setEnabled(pullRefreshAllowed);
                        }
                    } else {
                        srfRefresh.setEnabled(pullRefreshAllowed);
                    }
                }
            }
        });
        // Runs after layout, when the coordinator has attached the behavior. The callback is set
        // only if a behavior exists.
        parentAppBar.post(() -> {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) parentAppBar.getLayoutParams();
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
            if (behavior != null) {
                behavior.setDragCallback(new ChannelDragCallback(ChannelFragment.this));
            }
        });
    }

    public String getCenterTitle() {
        return centerTitle;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setCenterTitle(String centerTitle) {
        this.centerTitle = centerTitle;
    }

    public String topTabName;

    /**
     * pullRefreshAllowed is set before the bar expands, so the offset listener keeps refresh
     * enabled during the scroll. A load already in progress prevents a second one; the header
     * animates over 400 ms.
     */
    @Override
    public void smoothScrollToTopAndRefresh() {
        try {
            rvContent.requestFocus();
            pullRefreshAllowed = true;
            parentAppBar.setExpanded(true, true);
            if (rvContent != null) {
                rvContent.smoothScrollToPosition(0);
                if (srfRefresh != null && !srfRefresh.isRefreshing() && !loadingChannel) {
                    srfRefresh.autoRefresh(0, 400, 1f, false);
                    scheduleRefresh();
                }
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Unlike the smooth variant, this jumps to the top and does not check loadingChannel.
     */
    @Override
    public void scrollToTopAndRefresh() {
        try {
            rvContent.requestFocus();
            pullRefreshAllowed = true;
            parentAppBar.setExpanded(true, true);
            if (rvContent != null) {
                rvContent.scrollToPosition(0);
                if (srfRefresh != null && !srfRefresh.isRefreshing()) {
                    srfRefresh.autoRefresh(0, 400, 1f, false);
                    scheduleRefresh();
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The bus is registered only once, even when init runs again. Without a loading view nothing
     * else runs. A page with neither a channel id nor a column id shows the empty page.
     */
    @Override
    public void init() {
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        if (mLoadingView == null) {
            return;
        }
        if (StringUtils.isEmpty(channelId) && colId == 0) {
            mLoadingView.showEmptyPage(!isSpecialMode());
            return;
        }
        mLoadingView.showLoading(!isSpecialMode());
        initViews();
        setupListeners();
        loadChannel();
    }

    /**
     * The pager adapter is released before the bus unregisters and the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        if (pagerAdapter != null) {
            pagerAdapter.release();
        }
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }

    /**
     * Logout, reload, login, user-info and avatar events all go through refreshAll.
     */
    public void onEventMainThread(LoginOutEvent event) {
        refreshAll();
    }

    public void onEvent(ReloadEvent event) {
        refreshAll();
    }

    /**
     * The like, reply and delete events forward their ids to the current module adapter, which
     * must already exist.
     */
    public void onEvent(PaiNewLikeEvent event) {
        delegateAdapter.updateLike(event.getSideId(), event.isLike());
    }

    public void onEvent(PaiNewReplyEvent event) {
        delegateAdapter.addReply(event.getSideId(), event.getReplyEntity());
    }

    public void onEvent(PaiDeleteReplyEvent event) {
        delegateAdapter.deleteReply(event.getSideId(), event.getpaiReplyEntity().getId());
    }

    public void onEvent(PaiDeleteEvent event) {
        delegateAdapter.deletePai(event.getId());
    }

    /**
     * Only the page whose channelId is "4" reacts; the module update runs on the UI thread.
     */
    public void onEvent(UpdateModuleEvent event) {
        if (event == null || event.getEntity() == null || getActivity() == null) {
            return;
        }

        if ("4".equals(channelId)) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    delegateAdapter.updateUserModule(event.getEntity());
                }
            });
        }
    }

    public void onEvent(RefreshEvent event) {
        if ("4".equals(channelId)) {
            loadChannel();
        }
    }

    public void onEvent(UserSignEvent event) {

        if ("4".equals(channelId)) {
            String sign = UserManager.getInstance().getUser().getSign();
            if (StringUtils.isEmpty(sign)) {
                sign = getString(R.string.user_sign_empty);
            }
            delegateAdapter.setHeaderText(sign);
        }
    }

    /**
     * Unlike scheduleRefresh, this posts without removing a pending message and without setting
     * loadingChannel.
     */
    public void onEvent(UpdateMyFragmentEvent event) {
        if (getActivity() != null) {
            if ("4".equals(channelId)) {
                handler.sendEmptyMessage(REFRESH_WHAT);
            }
        }
    }


    /**
     * Only columns of type 14 are handled, and only while tabLayout exists. Type 1 events query
     * the server for that tab's dot; other events hide the dot of the column whose id matches.
     */
    public void onEventMainThread(DotStateEvent event) {
        if (event == null || pagerAdapter == null || pagerAdapter.getColumns() == null || pagerAdapter.getColumns().size() <= 0) {
            return;
        }
        List<ColumnEditEntity> tabData = pagerAdapter.getColumns();
        for (ColumnEditEntity data : tabData) {
            if (data.getCol_type() == 14) {
                if (tabLayout == null) {
                    return;
                }
                int i = tabData.indexOf(data);
                if (event.type == 1) {
                    loadTabRedDot(data.getCol_id(), i);
                } else {
                    if (event.colId == data.getCol_id()) {
                        tabLayout.hideMsg(i);
                    }
                }
            }
        }
    }

    public void onEventMainThread(LoginEvent event) {
        refreshAll();
    }

    public void onEventMainThread(UpdateUserInfoEvent event) {
        refreshAll();
    }

    public void onEventMainThread(AvatarChangedEvent event) {
        if (event.getType() == 1) {
            refreshAll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (mainTabBar != null) {
                mainTabBar.refreshUserState();
            }
            if (delegateAdapter != null && "4".equals(channelId)) {
                delegateAdapter.refreshDraftSubscript(layoutManager);
            }
        } catch (Exception ignored) {
        }
    }

    public Fragment getCurrentFragment() {
        if (pagerAdapter != null) {
            return pagerAdapter.getItem(viewpager.getCurrentItem());
        }
        return null;
    }

    /**
     * Nested pages whose parent tag matches the posted tag expand their app bar and jump to the
     * top.
     */
    public void onEvent(ChannelTag columns) {
        if (isInChannel && parentChannelAuth != null && columns.channelTag.equals(parentChannelAuth.getTag())) {
            parentAppBar.setExpanded(true, true);
            if (rvContent != null) {
                rvContent.scrollToPosition(0);
            }
        }
    }

    /**
     * The query state is 2 while the request runs and returns to 0 in onAfter. red_point 0 hides
     * the tab's dot, any other value shows it, and failures change nothing.
     */
    public final void loadTabRedDot(int colId, int position) {
        MyApplication.setQueryDotState(2);
        ApiClient.getInstance().create(HomeService.class).getTabInfo(colId, 0).enqueue(new EntityCallback<BaseEntity<TabInfoEntity>>() {
            @Override
            public void onSuc(BaseEntity<TabInfoEntity> data) {
                if (data.getData() != null) {
                    if (data.getData().getRed_point() == 0) {
                        tabLayout.hideMsg(position);
                    } else {
                        tabLayout.showDot(position);
                    }
                }

            }

            @Override
            public void onFail(Call<BaseEntity<TabInfoEntity>> call, Throwable t, int code) {

            }

            @Override
            public void onOtherRet(BaseEntity<TabInfoEntity> data, int code) {

            }

            @Override
            public void onAfter() {
                MyApplication.setQueryDotState(0);
            }
        });
    }

    /**
     * Only a non-special page with the same auth id handles the event. The share URL comes from
     * the event, then plateShare, then "". A null entrance hides the button.
     */
    public void onEvent(SwitchFloatBtnEvent event) {
        if (!isSpecialMode() && event != null && event.getChannelAuth().getAuth() == authId) {
            if (event.getFloatEntrance() != null) {
                if (!StringUtils.isEmpty(event.getShareUrl())) {
                    currentShareUrl = event.getShareUrl();
                } else if (plateShare != null) {
                    currentShareUrl = plateShare.getUrl();
                } else {
                    currentShareUrl = "";
                }
                FloatButtonHelper.showFloatButton(event.getFloatEntrance(), () -> showShareDialog(currentShareUrl, event.getShareEntity()), floatButtonContainer);
            } else {
                FloatButtonHelper.hideFloatButton(floatButtonContainer);
            }

        }
    }

    @Override
    public int getContentHeight() {
        if (srfRefresh == null) {
            return 0;
        }
        return srfRefresh.getMeasuredHeight();
    }

    public void onEvent(TabRefreshEvent event) {
        if (tabPopup != null) {
            tabPopup.dismissWithAnimation();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * True only when the direct parent fragment is a ChannelFragment, i.e. this page lives in
     * another channel's pager.
     */
    public static boolean isParentChannel(Fragment fragment) {
        Fragment parent = fragment.getParentFragment();
        if (parent instanceof ChannelFragment) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * After layout, moves the failure view down below the title divider when they overlap. For
     * example, a divider bottom of 150 and a loading top of 100 plus padding 20 give a margin of
     * 30. The failure state is then shown again with that margin. Views are checked again inside
     * the post, because the view may be gone by then.
     */
    public final void showLoadErrorDelayed(int code) {
        if (mLoadingView == null || dividerTitle == null) {
            return;
        }

        mLoadingView.post(() -> {
            try {
                if (mLoadingView == null || dividerTitle == null) {
                    return;
                }

                int dividerBottom = dividerTitle.getBottom();
                int loadingTop = mLoadingView.getTop() + mLoadingView.getPaddingTop();
                int marginTop = dividerBottom - loadingTop;

                if (marginTop > 0 && mLoadingView.getVisibility() == View.VISIBLE) {
                    mLoadingView.setExtraMarginTop(marginTop);

                    if (code == 1211) {
                        mLoadingView.showFailedText(getString(R.string.pai_topic_error), false);
                    } else {
                        mLoadingView.showFailed(!isSpecialMode(), code);
                    }
                }
            } catch (Exception ignored) {

            }

        });

    }

}
