/*
 * Shows one forum board: a header of modules in a RecyclerView, a tabbed pager of post lists, a
 * category picker, a filter popup, a publish button and a share action. init reads the board id
 * from the arguments or the host activity's intent, builds the views and starts loadForumPlate.
 * The success callback of that request fills the header, builds the pager once, and stores the
 * filter, category and share data that the click handlers read later. Event-bus handlers,
 * registered in init and unregistered in onDestroy, change the selected category, stop the refresh
 * spinner, toggle the publish button and refresh the tab bar.
 */
package com.brivatix.forum.fragment.forum;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Forum.ForumPublishActivity;
import com.brivatix.forum.activity.Forum.SelectTypeActivity;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.activity.Chat.TintedImageUtil;
import com.brivatix.forum.activity.Pai.ImageTintUtil;
import com.brivatix.forum.activity.infoflowmodule.delegateadapter.ForumPlateHeadDelegateAdapter;
import com.brivatix.forum.fragment.adapter.ForumPlatePagerAdapter;
import com.brivatix.forum.newforum.activity.NewForumPublish2Activity;
import com.brivatix.forum.util.UrlRouter;
import com.brivatix.forum.wedgit.AlphaMaskLayout;
import com.brivatix.forum.wedgit.ForumFilterPopupWindow;
import com.brivatix.forum.wedgit.ForumTypePopupWindow;
import com.brivatix.forum.wedgit.NoHScrollFixedViewPager;
import com.brivatix.forum.wedgit.PagerSlidingTabStrip;
import com.brivatix.forum.wedgit.QFSwipeRefreshLayout;
import com.brivatix.forum.wedgit.dialog.ShareDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyrofen.base.apiservice.ForumService;
import com.cyrofen.base.base.fragment.BaseHomeFragment;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.cmd.UpdateUserInfoEvent;
import com.cyrofen.base.entity.event.LoginOutEvent;
import com.cyrofen.base.entity.forum.ForumPlateFilterEntity;
import com.cyrofen.base.entity.forum.ForumPlateShareEntity;
import com.cyrofen.base.entity.forum.ThemeTypeEntity;
import com.cyrofen.base.entity.infoflowmodule.InfoFlowFloatButtonEntity;
import com.cyrofen.base.entity.infoflowmodule.InfoFlowForumExtEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.cyrofen.base.entity.webview.LocalShareEntity;
import com.cyrofen.base.entity.webview.ShareEntity;
import com.cyrofen.base.module.base.ModuleDivider;
import com.cyrofen.base.util.BindPhoneUtils;
import com.cyrofen.base.util.FaceAuthLimitUtil;
import com.cyrofen.base.util.GDTUtils;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.base.wedgit.MainTabBar.MainTabBar;
import com.cyrofen.base.wedgit.doubleclick.DoubleTapRelativeLayout;
import com.cyrofen.base.wedgit.doubleclick.OnDoubleClickListener;
import com.cyrofen.base.wedgit.floatbutton.FloatButtonHelper;
import com.cyrofen.skinlibrary.bean.config.FloatEntrance;
import com.cyrofen.skinlibrary.bean.config.Module;
import com.wangjing.dbhelper.model.TypesBean;
import com.wangjing.utilslibrary.SchemeUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.ResUtils;

import event.FinishRefreshEvent;
import event.RefreshTabEvent;
import event.PublishFlagEvent;
import event.SelectTypeEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.http.ApiClient;

import app.http2.EntityCallback;

import retrofit2.Call;

import user.UserManager;

/**
 * Screen state lives in public fields that the network callback writes and the click and event
 * handlers read, so a handler that runs before the first load has finished sees the defaults set
 * here.
 */
public class ForumPlateFragment extends BaseHomeFragment {


    /**
     * Intent extra and argument key for the board id; newInstance and init both use it.
     */
    public static final String FID_KEY = "fid";
    /**
     * Intent extra that init reads for the board name when the activity was not opened from a VIEW
     * link.
     */
    public static final String FNAME_KEY = "FNAME";
    public static final String FROM_SOURCE_ALL_PLAT_KEY = "from_source_by_allplat";//来自社区所有版块入口
    /**
     * Intent extra read in init and passed on into the share dialog's local data.
     */
    public static final String CHILD_PLAT_INDEX_KEY = "f_child_plat_index";
    public static final String ACTIVITY_TAG = "ForumPlateActivity";

    /**
     * Read from the host activity's intent in init, whether or not the fragment came from a
     * module, and handed to LocalShareEntity when sharing.
     */
    public boolean fromSourceAllPlat = false;//来自社区所有版块的入口单独处理
    /**
     * Stays -1 when the intent has no value for CHILD_PLAT_INDEX_KEY.
     */
    public int childPlatIndex = -1;//记录来自哪个二级版块

    @BindView(R.id.rl_toolbar)
    DoubleTapRelativeLayout rl_toolbar;

    @BindView(R.id.rv_content)
    RecyclerView rv_content;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_forum_name)
    TextView tv_forum_name;
    @BindView(R.id.iv_forward)
    ImageView iv_forward;
    @BindView(R.id.icon_share)
    LinearLayout icon_share;
    @BindView(R.id.tabLayout)
    PagerSlidingTabStrip tabLayout;
    @BindView(R.id.viewpager)
    NoHScrollFixedViewPager viewpager;
    @BindView(R.id.aml_layout)
    AlphaMaskLayout aml_layout;
    @BindView(R.id.imv_search)
    ImageView imvSearch;
    @BindView(R.id.imv_filter)
    ImageView imv_filter;
    @BindView(R.id.iv_publish)
    FloatingActionButton iv_publish;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.srf_refresh)
    QFSwipeRefreshLayout srf_refresh;
    @BindView(R.id.mainTabBar)
    MainTabBar mainTabBar;
    @BindView(R.id.appBar)
    AppBarLayout barLayout;
    @BindView(R.id.fl_ad)
    FrameLayout flAd;
    /**
     * Filled from the forum extension on each successful load; a non-empty list is what makes the
     * filter icon visible.
     */
    public List<ForumPlateFilterEntity> filterList; //所有筛选
    /**
     * Created empty in initForumPicker and refilled on each load; it keeps its own copy of the
     * categories, so the publish handler removing the "all" entry from themeType's list does not
     * affect the picker.
     */
    public List<TypesBean> typeList;//所有分类
    /**
     * Passed to the old publish screen; its type list gets the synthetic "all" entry prepended
     * during loading.
     */
    public ThemeTypeEntity themeType;
    public ForumFilterPopupWindow filterPopup;
    public ForumPlatePagerAdapter pagerAdapter;
    /**
     * Tab descriptors from the last response; onPageSelected indexes this list by pager position
     * to find the current tab id.
     */
    public List<ModuleDataEntity.DataEntity.ExtEntity.Tabs> tabs;

    public ForumTypePopupWindow forumPickerPopup;//选择分类
    /**
     * Tracks whether the filter popup is open, so the filter icon's click either opens it or
     * closes it.
     */
    public boolean filterShowing;

    /**
     * True while a board request is outstanding; the share button refuses to open the dialog until
     * it is cleared.
     */
    public boolean loading;
    public VirtualLayoutManager layoutManager;
    public ForumPlateHeadDelegateAdapter headAdapter;//头部
    public ForumPlateShareEntity shareEntity;
    public InfoFlowForumExtEntity forumExt;
    /**
     * Read when the publish button is tapped: a value of 1 sends the user to SelectTypeActivity
     * first.
     */
    public int sortType; //判断当前论坛是否有分类发贴或筛选发帖 0 分类 1 筛选

    /**
     * True when the fragment is embedded through newInstance from a module; it selects the child
     * FragmentManager for the pager and skips intent parsing and the float entrance.
     */
    public boolean fromModule;

    public String[] titles = new String[3];
    public String forumId = null;
    public String forumName = null;
    public boolean isTaskRoot = false;
    public ForumService forumService = ApiClient.getInstance().create(ForumService.class);
    public ShareDialog shareDialog;
    /**
     * Id of the tab currently shown, sent with RefreshTabEvent on pull-to-refresh; it stays -1
     * until the tabs arrive.
     */
    public int tabId = -1;
    /**
     * Set by pull-to-refresh; nothing in this class clears it again, and while it is true the
     * filter popup keeps the data it already has.
     */
    public boolean refreshing = false;
    /**
     * Makes the pager and its adapter be built only on the first successful load; later loads only
     * update header, filters and categories.
     */
    public boolean tabsInitialized = false;
    /**
     * Category id sent with the board request and the old publish screen; it comes from a link's
     * typeid parameter or from SelectTypeEvent, and 0 means no category, so the title shows the
     * forum name.
     */
    public int typeId = 0;
    /**
     * Sort id sent with the board request and given to the pager adapter and filter popup; a bad
     * link value falls back to 0.
     */
    public int sortId = 0;
    /**
     * Replaced in initViews by a string resource; only the value "1" allows the floating publish
     * button to be shown.
     */
    public String publishFlag = "1";
    /**
     * True while a server-defined float entrance is displayed, which keeps the publish button
     * hidden when PublishFlagEvent asks to show it.
     */
    public boolean floatEntranceShown = false;
    /**
     * Forum extension from the latest load; the share dialog reads its favourite state from it.
     */
    public InfoFlowForumExtEntity forumEntity;

    /**
     * Packs the board id, the module flag and the page title into the arguments; init reads them
     * back under the same keys, so the literal keys must stay in step.
     */
    public static ForumPlateFragment newInstance(String fid, boolean isFromModule, String pagettitle) {
        Bundle bundle = new Bundle();
        bundle.putString(FID_KEY, fid);
        bundle.putBoolean("isFromModule", isFromModule);
        bundle.putString("pagettitle", pagettitle);
        ForumPlateFragment fragment = new ForumPlateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Title from the arguments, applied to the name view at the end of initViews.
     */
    public String pageTitle="";
    @Override
    public int getLayoutId() {
        return R.layout.fragment_forum_plate;
    }

    @Override
    public void loadData() {

    }

    /**
     * Runs the setup sequence; the views and the request are only set up when a board id is known,
     * while the picker and filter popups are always created.
     */
    @Override
    public void init() {
        // Registration is guarded so a repeated init does not register this fragment twice;
        // onDestroy unregisters it.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        // Arguments come first; when the fragment was not created from a module, the activity
        // intent below can replace the board id.
        if (getArguments() != null) {
            fromModule = getArguments().getBoolean("isFromModule");
            forumId = getArguments().getString(FID_KEY);
            pageTitle=getArguments().getString("pagettitle");
        }
        if (!fromModule) {
            try {
                // A VIEW intent carries the board in URI query parameters, and any other intent
                // carries it in extras.
                if (Intent.ACTION_VIEW.equals(getActivity().getIntent().getAction())) {
                    Uri uri = getActivity().getIntent().getData();
                    if (uri != null) {
                        // Prefixing with an empty string turns the parameter into a String before
                        // it is stored.
                        forumId = "" + uri.getQueryParameter("fid");
                        String typeIdStr = uri.getQueryParameter("typeid");
                        String sortIdStr = uri.getQueryParameter("sortid");
                        try {
                            // A non-numeric typeid is ignored, leaving typeId at its current
                            // value, which is 0 unless it was set earlier.
                            if (!TextUtils.isEmpty(typeIdStr)) {
                                typeId = Integer.parseInt(typeIdStr);
                            }
                        } catch (NumberFormatException e) {

                        }
                        try {
                            // A non-numeric sortid resets sortId to 0; for example "sortid=abc"
                            // yields 0 while "sortid=3" yields 3.
                            if (!TextUtils.isEmpty(sortIdStr)) {
                                sortId = Integer.parseInt(sortIdStr);
                            }
                        } catch (NumberFormatException e) {
                            sortId = 0;
                        }
                        // Links carry no board name, so the title stays empty until the load
                        // returns the forum's name.
                        forumName = "";
                        if (getActivity().isTaskRoot()) {
                            isTaskRoot = true;
                        } else {
                            isTaskRoot = false;
                        }
                    }
                } else {
                    //普通的分发点
                    forumId = getActivity().getIntent().getStringExtra(FID_KEY);
                    // Missing name extra defaults to an empty string; an exception anywhere in
                    // this block is swallowed and leaves whatever fields were already set.
                    forumName = getActivity().getIntent().getExtras().getString(FNAME_KEY, "");
                }
            } catch (Exception e) {
            }
        }

        // Without a board id the fragment shows the empty state and never sets up listeners or
        // starts a request.
        if (StringUtils.isEmpty(forumId)) {
            mLoadingView.showEmpty(true);
        } else {
            // Loading view stays up until loadForumPlate's callback dismisses it or replaces it
            // with a failure view.
            mLoadingView.showLoading(true);
            initViews();
            bindListeners();
            loadForumPlate();
        }
        fromSourceAllPlat = getActivity().getIntent().getBooleanExtra(FROM_SOURCE_ALL_PLAT_KEY, false);
        childPlatIndex = getActivity().getIntent().getIntExtra(CHILD_PLAT_INDEX_KEY, -1);
        // Both popups are created before selectTab(0) is called on the filter popup, and before
        // the request's asynchronous callback can use either of them.
        initForumPicker();
        initFilterPopup();
        filterPopup.selectTab(0);
    }

    /**
     * Sets up the filter icon as an open/close toggle; the icon gets the main colour while open
     * and grey while closed, and the mask over the content is toggled on every tap.
     */
    public final void initFilterPopup() {
        filterPopup = new ForumFilterPopupWindow(getActivity());
        imv_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!filterShowing) {
                    Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_filtrer_select);
                    ImageTintUtil.tintImageWithMainColor(mContext,drawable,imv_filter);
                    filterShowing = true;
                    filterPopup.show(toolbar);
                } else {
                    filterShowing = false;
                    Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_filtrer_normal);
                    TintedImageUtil.setTintedImage(mContext, R.color.color_666666, drawable, imv_filter);
                    if (filterPopup != null) {
                        filterPopup.close();
                    }
                }
                aml_layout.toggleMask();
            }
        });
        // Covers dismissal by any means, such as a touch outside the popup, by hiding the mask and
        // resetting the icon and flag just as the close branch does.
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                aml_layout.hideMask();
                filterShowing = false;
                Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_filtrer_normal);
                TintedImageUtil.setTintedImage(mContext, R.color.color_666666, drawable, imv_filter);
            }
        });
    }

    /**
     * Both the board title and the arrow next to it open the same category popup anchored on the
     * title, and a tap is ignored while it is already showing.
     */
    public final void initForumPicker() {
        typeList = new ArrayList<>();
        forumPickerPopup = new ForumTypePopupWindow(getActivity());
        tv_forum_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!forumPickerPopup.isShowing()) {
                    forumPickerPopup.show(tv_forum_name);
                }
            }
        });
        iv_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!forumPickerPopup.isShowing()) {
                    forumPickerPopup.show(tv_forum_name);
                }
            }
        });
    }

    /**
     * Prepares the static parts of the screen; the title is disabled and the filter icon hidden
     * until a load delivers categories and filters.
     */
    private void initViews() {
        refreshTabBar();
        publishFlag = ResUtils.getString(R.string.bbs_publish);
        // Visibility of the publish button is taken from the resource here and again in
        // updateFloatEntrance whenever no float entrance is shown.
        if ("1".equals(publishFlag)) {
            iv_publish.show();
        } else {
            iv_publish.hide();
        }
        srf_refresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        toolbar.setContentInsetsAbsolute(0, 0);
        tv_forum_name.setText("" + forumName);
        tv_forum_name.setEnabled(false);
        imv_filter.setVisibility(View.GONE);
        // Search icon appears only when the search setting returns 2; its click opens a scheme URL
        // for thread search limited to this board's id.
        if (BaseSettingUtils.getInstance().getSearchType() == 2) {
            imvSearch.setVisibility(View.VISIBLE);
            imvSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap map = new HashMap();
                    map.put("type", "thread");
                    map.put("category_id", forumId);
                    String startUrl = SchemeUtils.INSTANCE.buildUrl(ResUtils.getString(R.string.app_name_pinyin), "powerfulsearch", map);
                    UrlRouter.open(mContext, startUrl, false);
                }
            });
        } else {
            imvSearch.setVisibility(View.GONE);//搜索
        }

        layoutManager = new VirtualLayoutManager(mContext);
        rv_content.setLayoutManager(layoutManager);
        // Header adapter shares the RecyclerView's pool and the virtual layout manager; the item
        // decoration is built from the same adapter's sub-adapters.
        headAdapter = new ForumPlateHeadDelegateAdapter(mContext, rv_content.getRecycledViewPool(), layoutManager, 0);
        // Setting the change animation to zero makes updated header items redraw without the
        // default cross-fade.
        if (rv_content.getItemAnimator() != null) {
            rv_content.getItemAnimator().setChangeDuration(0);
        }
        rv_content.addItemDecoration(new ModuleDivider(mContext, headAdapter.getAdapters()));
        rv_content.setAdapter(headAdapter);
        // Pull-to-refresh is enabled only when the app bar offset is 0 or more, that is, with the
        // bar fully expanded, so a downward drag inside a collapsed bar scrolls instead of
        // refreshing.
        barLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= 0) {
                    srf_refresh.setEnabled(true);
                } else {
                    srf_refresh.setEnabled(false);
                }
            }
        });
        setTitle(tv_forum_name, pageTitle);
    }

    /**
     * Attaches the handlers for back, publish, double tap, refresh, page changes and share.
     */
    private void bindListeners() {
        //返回
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        //发帖
        iv_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Publishing needs a logged-in user and a passing bound-phone check; otherwise the
                // login screen opens or the check handles the prompt.
                if (UserManager.getInstance().isLogin()) {
                    if (BindPhoneUtils.checkBindPhone(mContext, 1)) {
                        if (sortType == 1) {
                            Intent publish = new Intent(mContext, SelectTypeActivity.class);
                            publish.putExtra("fname", "" + forumName);
                            publish.putExtra("fid", "" + forumId);
                            mContext.startActivity(publish);
                        } else {
                            //如果是旧版本论坛，直接进入旧版本论坛发帖界面
                            if (BaseSettingUtils.getInstance().getPublishVersion() == 0) {
                                if (!FaceAuthLimitUtil.INSTANCE.isLimited(0)) {
                                    if (themeType != null) {
                                        //移除“全部”分类
                                        List<TypesBean> types = themeType.getTypes();
                                        // The entry with type id 0 is the synthetic "all" entry
                                        // added during loading; it is removed from themeType's
                                        // list before the list goes to the publish screen, so the
                                        // first match is the only one dropped.
                                        if (types != null && types.size() > 0) {
                                            TypesBean typesBean = null;
                                            for (TypesBean bean : types) {
                                                if (bean.getTypeid() == 0) {
                                                    typesBean = bean;
                                                    break;
                                                }
                                            }
                                            if (typesBean != null) {
                                                types.remove(typesBean);
                                            }
                                        }
                                    }
                                    Intent publish = new Intent(mContext, ForumPublishActivity.class);
                                    publish.putExtra("fname", "" + forumName);
                                    publish.putExtra("fid", "" + forumId);
                                    publish.putExtra("ftheme", themeType);
                                    publish.putExtra("type_id", typeId);
                                    mContext.startActivity(publish);
                                }
                            } else if (BaseSettingUtils.getInstance().getPublishVersion() == 1) {
                                //进入新发帖界面
                                NewForumPublish2Activity.navToActivityWithFid(mContext, Integer.valueOf(forumId));
                            }
                        }
                    }
                } else {
                    Intent login = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(login);
                }
            }
        });
        // Double tap on the toolbar scrolls the current pager page to the top once the pager
        // adapter exists.
        rl_toolbar.setOnDoubleClickListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
                if (pagerAdapter != null) {
                    pagerAdapter.scrollToTop(viewpager.getCurrentItem());
                }
            }
        });
        // A refresh reloads the header and ext data and posts RefreshTabEvent with the current tab
        // id for the tab page to reload; the spinner stops only when FinishRefreshEvent arrives.
        srf_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshing = true;
                loadForumPlate();
                RefreshTabEvent e = new RefreshTabEvent(0);
                e.tabId = tabId;
                MyApplication.getBus().post(e);
            }
        });
        //Tab滑动监听
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // On the third page the filter icon is hidden, and on other pages it reappears
                // when filters exist and the popup is switched to the matching tab.
                if (position == 2) {
                    imv_filter.setVisibility(View.GONE);
                } else {
                    if (filterList != null && filterList.size() > 0) {
                        imv_filter.setVisibility(View.VISIBLE);
                    }
                    if (filterPopup != null) {
                        filterPopup.selectTab(position);
                    }
                }
                // Position is used directly as an index into tabs, which assumes the pager pages
                // follow the tab list order as built in loadForumPlate.
                if (tabs != null) {
                    tabId = tabs.get(position).getTab_id();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        icon_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialogFromIcon();
            }
        });
    }

    private void refreshTabBar() {
        if (mainTabBar != null) {
            mainTabBar.refresh();
        }
    }

    /**
     * Requests the board data and applies it in the success callback; the request is asynchronous,
     * and loading stays true until onAfter runs.
     */
    private void loadForumPlate() {
        loading = true;
        forumService.getForumPlateIndex(1, typeId, forumId, 0, sortId, null).enqueue(new EntityCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int requestCode) {
                // Failure shows the failed view with a retry click that repeats the same request.
                mLoadingView.showFailed(requestCode);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadForumPlate();
                    }
                });
            }

            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> entity) {
                mLoadingView.dismissLoadingView();
                if (entity.getData() != null) {
                    // Header is cleared, and float-entrance modules are pulled out of the head
                    // list, before the list goes to the adapter, so those modules are never drawn
                    // as header items.
                    headAdapter.cleanData();
                    updateFloatEntrance(entity.getData());
                    headAdapter.setData(entity.getData().getHead());
                    if (GDTUtils.adEnabled) {
                        GDTUtils.loadTopAd(getActivity(), entity.getData().getTop(), flAd, "8_3");
                    }
                    ModuleDataEntity.DataEntity.ExtEntity extEntity = entity.getData().getExt();
                    if (extEntity != null) {
                        extEntity.getTab_id();
                        tabs = extEntity.getTabs();
                        for (int i = 0; i < tabs.size(); i++) {
                            tabs.get(i).getTab_name();
                            tabs.get(i).getTab_id();
                        }
                        // Pager is built only once; for example, with tab ids [5, 9, 12] and a
                        // default tab id of 9, the loop picks index 1, the pager opens on the
                        // second page and tabId becomes 9.
                        if (!tabsInitialized) {
                            viewpager.removeAllViews();
                            //由模块进入时使用子FragmentManager
                            FragmentManager fragmentManager = null;
                            // Embedded in a module, the pages belong to this fragment's child
                            // manager; otherwise the fragment's manager is used, falling back to
                            // the activity's, and the callback stops if there is no activity.
                            if (fromModule) {
                                fragmentManager = getChildFragmentManager();
                            } else {
                                fragmentManager = getFragmentManager();
                                if (null == fragmentManager && isAdded()) {
                                    if (null == getActivity()) {
                                        return;
                                    }
                                    fragmentManager = getActivity().getSupportFragmentManager();
                                }
                            }
                            pagerAdapter = new ForumPlatePagerAdapter(fragmentManager, forumId, typeId, tabs, sortId);
                            viewpager.setAdapter(pagerAdapter);
                            tabLayout.setViewPager(viewpager);
                            // Up to three pages on each side of the current one are kept alive.
                            viewpager.setOffscreenPageLimit(3);
                            int selectTab = -1;
                            for (int i = 0; i < tabs.size(); i++) {
                                if (extEntity.getTabid() == tabs.get(i).getTab_id()) {
                                    selectTab = i;
                                }
                            }
                            viewpager.setCurrentItem(selectTab);
                            tabId = tabs.get(selectTab).getTab_id();
                            tabsInitialized = true;
                        }
                        forumExt = extEntity.getForum();
                        if (forumExt != null) {
                            filterList = forumExt.getSort();
                            if (filterList != null && filterList.size() > 0) {
                                imv_filter.setVisibility(View.VISIBLE);
                                // Filter data reaches the popup only when no pull-to-refresh has
                                // happened yet.
                                if (!refreshing) {
                                    filterPopup.setData(filterList, sortId);
                                }
                            } else {
                                imv_filter.setVisibility(View.GONE);
                            }
                            themeType = forumExt.getType();
                            if (themeType != null) {
                                List<TypesBean> types = themeType.getTypes();
                                if (types != null && types.size() > 0) {
                                    //其中typeId为传进来的的父分类id
                                    if (typeId > 0) {
                                        // With typeId 7 and a matching category, that category is
                                        // marked selected and its name becomes the title; with no
                                        // match, the prepended "all" entry is selected and the
                                        // title reverts to the forum name.
                                        boolean hasSelect = false;
                                        for (TypesBean typesBean : types) {
                                            if (typesBean.getTypeid() == typeId) {
                                                hasSelect = true;
                                                typesBean.setSelect(true);
                                                tv_forum_name.setText("" + typesBean.getTypename());
                                                break;
                                            }
                                        }
                                        TypesBean allBean = new TypesBean();
                                        allBean.setTypeid(0);
                                        allBean.setTypename("全部");
                                        allBean.setSelect(!hasSelect);
                                        types.add(0, allBean);
                                        if (!hasSelect) {
                                            tv_forum_name.setText("" + extEntity.getForum().getName());
                                        }
                                    } else {
                                        //如果没有点击分类，则选中全部
                                        TypesBean allBean = new TypesBean();
                                        // Without a preselected category the synthetic "all"
                                        // entry, id 0, is prepended and selected.
                                        allBean.setTypeid(0);
                                        allBean.setTypename("全部");
                                        allBean.setSelect(true);
                                        types.add(0, allBean);
                                    }
                                    // Picker list is replaced in place so the popup keeps
                                    // receiving the same list instance; a non-empty category list
                                    // also enables the title and shows the arrow.
                                    typeList.clear();
                                    typeList.addAll(types);
                                    iv_forward.setVisibility(View.VISIBLE);
                                    tv_forum_name.setEnabled(true);
                                    forumPickerPopup.setData(typeList);//更新分类数据
                                } else {
                                    iv_forward.setVisibility(View.GONE);
                                    tv_forum_name.setEnabled(false);
                                }
                            }
                            // Stored for the publish button, which checks whether this value is 1.
                            sortType = forumExt.getIs_sort();
                        }
                        shareEntity = extEntity.getShare(); //获取分享数据
                        // Runs after the category title logic, and updateForumName overwrites the
                        // title only when typeId is 0, so a selected category's name stays.
                        updateForumName(extEntity.getForum());
                        forumEntity = extEntity.getForum();
                    }
                }
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> entity, int requestCode) {
                // Non-success responses show the failed view with the server's ret code.
                mLoadingView.showFailed(entity.getRet());
            }


            @Override
            public void onAfter() {
                // Clears the flag checked by showShareDialogFromIcon.
                loading = false;
            }
        });
    }

    /**
     * Skipped for module-embedded fragments; otherwise chooses between the server's float entrance
     * and the plain publish button.
     */
    private void updateFloatEntrance(ModuleDataEntity.DataEntity dataEntity) {
        if (fromModule)
            return;
        FloatEntrance floatEntrance = null;
        if (dataEntity.getHead() != null) {
            // Walks backwards so remove(i) does not shift entries not yet visited; for a head of
            // four with matches at 1 and 3, index 3 is removed first, then 1, and the match at
            // index 1 supplies the entrance because it is processed last.
            for (int i = dataEntity.getHead().size() - 1; i >= 0; i--) {
                //2107为悬浮按钮模块
                if (dataEntity.getHead().get(i).getType() == 2107) {
                    InfoFlowFloatButtonEntity infoFlowFloatButtonEntity = parseFloatButton(dataEntity.getHead().get(i).getData());
                    if (infoFlowFloatButtonEntity != null && infoFlowFloatButtonEntity.items != null && infoFlowFloatButtonEntity.items.size() > 0) {
                        floatEntrance = FloatButtonHelper.createFloatEntrance(infoFlowFloatButtonEntity, mContext);
                    }
                    // Matching modules are removed even when parsing fails or the item list is
                    // empty.
                    dataEntity.getHead().remove(i);
                }
            }
        }
        // Float entrance and publish button take turns: showing the entrance hides the button, and
        // removing it restores the button according to publishFlag.
        floatEntranceShown = floatEntrance != null;
        if (floatEntranceShown) {
            iv_publish.hide();
            FloatButtonHelper.showFloatButton(floatEntrance, null, mRootView);
        } else {
            FloatButtonHelper.removeFloatButton(mRootView);
            if ("1".equals(publishFlag)) {
                iv_publish.show();
            } else {
                iv_publish.hide();
            }
        }
    }

    /**
     * Converts a header module's data by serialising the fastjson object and parsing it as the
     * float-button entity; null data, data of another type or a parse error all yield null.
     */
    public final InfoFlowFloatButtonEntity parseFloatButton(Object data) {
        try {
            JSONObject jsonObject = (JSONObject) data;
            String json = jsonObject.toJSONString();
            return JSON.parseObject(json, InfoFlowFloatButtonEntity.class);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Keeps the stored name current for titles, publishing and the "all" category, but changes the
     * visible title only when no category is selected.
     */
    public void updateForumName(InfoFlowForumExtEntity forumEntity) {
        if (typeId == 0) {
            tv_forum_name.setText(forumEntity.getName());
        }
        forumName = "" + forumEntity.getName();
    }

    /**
     * While a load is running a toast is shown instead; with no share data the tap does nothing.
     */
    private void showShareDialogFromIcon() {
        if (loading) {
            Toast.makeText(mContext, "正在初始化...", Toast.LENGTH_SHORT).show();
            return;
        }
        if (shareEntity != null) {
            // Dialog is built on first use and reused for later shares.
            if (shareDialog == null) {
                shareDialog = new ShareDialog.Builder(mContext, 6).build();
            }
            ShareEntity shareEntityShare = new ShareEntity(forumId, shareEntity.getTitle(),
                    shareEntity.getUrl(), shareEntity.getDesc(), shareEntity.getImage(), 6, 0, 0, 1, shareEntity.getDirect());
            // Local share data carries the favourite state of the last loaded forum along with the
            // all-boards flag and child index read in init.
            LocalShareEntity localShareEntity = new LocalShareEntity(forumId, shareEntity.getUrl(), 6,
                    forumEntity.getIsfavor(), fromSourceAllPlat, childPlatIndex, forumEntity);
            shareDialog.showShare(shareEntityShare,
                    localShareEntity,
                    null);
        }
    }

    public void onEvent(UpdateUserInfoEvent event) {
        refreshTabBar();
    }

    public void scrollToTop() {

    }

    /**
     * Destroys the top ad view that loadTopAd put into the ad container, unregisters from the bus
     * and closes the filter popup.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != flAd && flAd.getChildCount() > 0) {
            GDTUtils.destroyAd(flAd.getChildAt(0));
        }
        MyApplication.getBus().unregister(this);
        if (filterPopup != null) {
            filterPopup.close();
            filterPopup = null;
        }
    }

    @Override
    public void refreshTheme() {

    }

    /**
     * Closes the picker, marks only the entry with the event's type id as selected, and sets the
     * title to the forum name for id 0 or to the category name otherwise; the new typeId is used
     * by the next request and by publishing, and no reload starts here.
     */
    public void onEvent(SelectTypeEvent event) {
        forumPickerPopup.close();
        // If no entry matches, every entry ends up unselected and typeId keeps its old value.
        try {
            for (int i = 0; i < typeList.size(); i++) {
                TypesBean typesBean = typeList.get(i);
                if (typesBean.getTypeid() == event.getTypeId()) {
                    typesBean.setSelect(true);
                    if (typesBean.getTypeid() == 0) {
                        tv_forum_name.setText(forumName);
                    } else {
                        tv_forum_name.setText(typesBean.getTypename());
                    }
                    typeId = event.getTypeId();
                } else {
                    typesBean.setSelect(false);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Type 0 hides the publish button; type 1 shows it only when the flag allows it and no float
     * entrance is shown, so the button does not cover the entrance.
     */
    public void onEvent(PublishFlagEvent updatePublishFlag) {
        if (updatePublishFlag.getType() == 0) {
            if (iv_publish != null) {
                iv_publish.hide();
            }
        } else if (updatePublishFlag.getType() == 1) {
            if (iv_publish != null && "1".equals(publishFlag) && !floatEntranceShown) {
                iv_publish.show();
            }
        }
    }

    /**
     * Ends the spinner started by pull-to-refresh once a tab page reports that it has finished.
     */
    public void onEvent(FinishRefreshEvent finishRefreshing) {
        srf_refresh.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshTabBar();
    }

    @Override
    public void onTabReselected() {
    }

    public void onEventMainThread(LoginOutEvent event) {
        refreshTabBar();
    }

    /**
     * A module switches the screen to the module tab bar, hides the toolbar and the publish
     * button, and gives the tab bar the same double-tap scroll-to-top as the toolbar.
     */
    @Override
    public void setModule(Module module) {
        if (module != null) {
            mainTabBar.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.GONE);
            mainTabBar.bindModule(module);
            iv_publish.hide();
            mainTabBar.setOnDoubleClickListener(new OnDoubleClickListener() {

                @Override
                public void onDoubleClick() {
                    if (pagerAdapter != null) {
                        pagerAdapter.scrollToTop(viewpager.getCurrentItem());
                    }
                }
            });
        }
    }
}
