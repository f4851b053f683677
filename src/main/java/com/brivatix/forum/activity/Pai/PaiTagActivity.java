/*
 * Shows one picture-post topic: its header (banner, title, participants, owner, optional chat
 * group and an HTML introduction in a WebView), a follow toggle, a share button and a tabbed pager
 * of post lists. init resolves the topic id from a VIEW link's tid query parameter or from intent
 * extras, and initView then wires the listeners and requests page 1 through
 * getHeardViewPageTabData. TagDataCallback handles every response: the first one that carries ext
 * data builds the share fields, fragments and tabs once (guarded by tabsLoaded), and every
 * successful response refreshes the header and follow state through updateTopicDetail. followTopic
 * flips followStatus after the server confirms and posts bus events so other lists can update
 * their rows. currentTab, written by the pager listener, is sent with each later page request.
 */
package com.brivatix.forum.activity.Pai;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.GroupsActivity;
import com.brivatix.forum.activity.Chat.JoinGroupConfirmActivity;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.activity.My.PersonHomeActivity;
import com.brivatix.forum.entity.pai.PaiFloatEntity;
import com.brivatix.forum.entity.pai.Pai_Tag_Detail_Entity;
import com.brivatix.forum.fragment.pai.Pai_Topic_HotFragment;
import com.brivatix.forum.fragment.pai.Pai_Topic_NewFragment;
import com.brivatix.forum.util.IntentHelper;
import com.brivatix.forum.util.UrlRouter;
import com.brivatix.forum.wedgit.TouchWebView;
import com.brivatix.forum.wedgit.dialog.LongClickImageDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.cyrofen.base.BaseFragment;
import com.cyrofen.base.QfConstant;
import com.cyrofen.base.apiservice.PaiService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.business.photo.OnResultCallbackListener;
import com.cyrofen.base.business.photo.PictureSelector;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.CusShareEntity;
import com.cyrofen.base.entity.event.pai.PaiNewTopicFollowEvent;
import com.cyrofen.base.entity.event.pai.PaiTopicUnFollowEvent;
import com.cyrofen.base.entity.event.webview.CusShareEvent;
import com.cyrofen.base.entity.forum.ForumPlateShareEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ChatGroup;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.cyrofen.base.entity.photo.FileEntity;
import com.cyrofen.base.entity.webview.LocalShareEntity;
import com.cyrofen.base.entity.webview.ShareEntity;
import com.cyrofen.base.listener.OnLoadingFinishListener;
import com.cyrofen.base.util.BindPhoneUtils;
import com.cyrofen.base.util.DrawableTintUtil;
import com.cyrofen.base.util.FaceAuthLimitUtil;
import com.cyrofen.base.util.GroupUtils;
import com.cyrofen.base.util.UriImageLoader;
import com.cyrofen.base.util.WebViewSettingsUtil;
import com.cyrofen.base.wedgit.AspectRatioImageView;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.cyrofen.base.wedgit.doubleclick.DoubleTapRelativeLayout;
import com.cyrofen.base.wedgit.doubleclick.OnDoubleClickListener;
import com.cyrofen.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.ClickUtils;
import com.wangjing.utilslibrary.StringUtils;

import user.UserManager;

import app.http2.EntityCallback;

import app.share.DialogFactory;
import app.share.ShareDialog;

import image.ImageLoader;
import image.ImageOptions;

import app.forum.support.IntentExtras;

import com.orhanobut.logger.Logger;

import app.http.ApiClient;

import url.ShareUrlBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Registers itself on the application bus in init and unregisters in onDestroy; both onEvent
 * methods below are reached through that registration.
 */
public class PaiTagActivity extends BaseActivity {


    /**
     * Extra key for the topic id when the screen is opened by a normal intent; a missing value
     * falls back to "", which makes init show the empty state.
     */
    public static final String TAG_ID = "tag_id";
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rl_share)
    RelativeLayout rl_share;

    @BindView(R.id.iv_topic_like)
    ImageView ivTopicLike;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_top_doubletap)
    DoubleTapRelativeLayout rl_top_doubletap;
    @BindView(R.id.touch_webview)
    TouchWebView webview;
    @BindView(R.id.view_webview_top)
    View view_webview_top;
    @BindView(R.id.tv_view_operate)
    TextView tv_view_operate;
    @BindView(R.id.img_arrow)
    ImageView tip_arrow;
    @BindView(R.id.sdv_head_one)
    ImageView sdv_head_one;
    @BindView(R.id.sdv_head_two)
    ImageView sdv_head_two;
    @BindView(R.id.sdv_head_three)
    ImageView sdv_head_thress;
    @BindView(R.id.sdv_head_four)
    ImageView sdv_head_four;
    @BindView(R.id.sdv_head_five)
    ImageView sdv_head_five;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.appBar)
    AppBarLayout appBarLayout;
    @BindView(R.id.img_author)
    ImageView img_author;
    @BindView(R.id.pai_topic_detail)
    LinearLayout pai_topic_detail;
    @BindView(R.id.tv_topic_participate_num)
    TextView tv_topic_participate_num;
    @BindView(R.id.tv_topic_title)
    TextView tv_topic_title;
    @BindView(R.id.tv_participants_num)
    TextView tv_participants_num;
    @BindView(R.id.topic_image_bg)
    AspectRatioImageView topic_image_bg;
    @BindView(R.id.tv_fill)
    TextView tvFill;
    /**
     * Built lazily on the first follow tap and reused; the follow request callbacks dismiss it.
     */
    private ProgressDialog loadingDialog;
    public TagPagerAdapter pagerAdapter;
    public Pai_Topic_HotFragment hotTopicFragment;
    public Pai_Topic_NewFragment newTopicFragment;

    /**
     * Null until init runs; a null or empty value stops init before initView, so no listeners or
     * requests are set up.
     */
    public String topicId = null;
    public FragmentManager fragmentManager;
    public String tagName = "";
    public String shareTitle = "";
    public String shareDescription = "";
    public String shareImage = "";
    /**
     * Mirrors shareUrl once share data arrives and stays null before that; it is the last argument
     * of the ShareEntity built in shareTopic.
     */
    public String shareLink;
    public String shareUrl = "";
    public ForumPlateShareEntity shareEntity;
    @BindView(R.id.fl_pai_like)
    FrameLayout flPaiLike;
    /**
     * 0 means not followed and 1 means followed. It is seeded from the pai_follow_topic extra,
     * overwritten by the server's is_follow on each header response, and flipped by followTopic
     * after a successful request.
     */
    public int followStatus = 0;

    /**
     * 分享
     */
    public ShareDialog shareHelper;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;

    @BindView(R.id.ll_topic_detail)
    LinearLayout ll_topic_detail;
    /**
     * Tracks whether ll_topic_detail is visible; each tap on ll_view_topic_detail flips it
     * together with the label and arrow icon.
     */
    public boolean expanded = true;


    /**
     * True when the screen was opened as the task root by a VIEW link, or when the isGoToMain
     * extra asks for it; onBackPressed then leaves through finishAndGoToMain instead of finish.
     */
    public boolean goToMain = false;
    @BindView(R.id.icon_pai_photo)
    FloatingActionButton icon_pai_photo;

    /**
     * Filled in tab order by TagDataCallback and handed to TagPagerAdapter by reference, so the
     * adapter's page count follows this list.
     */
    public List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Row positions from the calling lists, echoed back in the follow events so those lists can
     * update the matching row; -1 when the caller sent none.
     */
    public int followedItemPosition = -1;
    public int newItemPosition = -1;
    @BindView(R.id.ll_view_topic_detail)
    LinearLayout ll_view_topic_detail;
    @BindView(R.id.ll_participants)
    LinearLayout ll_participants;
    @BindView(R.id.top_view)
    LinearLayout top_view;

    // 群聊 =================
    @BindView(R.id.ll_chat)
    LinearLayout llChat;
    @BindView(R.id.iv_group_head)
    ImageView ivGroupHead;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_group_desc)
    TextView tvGroupDesc;
    @BindView(R.id.iv_join_group)
    ImageView ivJoinGroup;
    /**
     * Recreated on every showGroupFullDialog call rather than reused.
     */
    Custom2btnDialog groupFullDialog;
    /**
     * Tint for the join icon while the group can still be joined; unlikeColor below is the tint
     * for a full group, set together with disabling the icon.
     */
    private int likeColor = Color.parseColor("#15BFFF");
    private int unlikeColor = Color.parseColor("#FFDCD7D7");
    private Drawable joinIconDrawable;
    /**
     * Created in initView and reused for every long press on an image in the introduction WebView.
     */
    public LongClickImageDialog actionDialog;

    @Override
    public void init(Bundle savedInstanceState) {
        // The layout must be set and bound before anything else touches the @BindView fields.
        setContentView(R.layout.activity_pai_topic_detail);
        ButterKnife.bind(this);
        // The isRegistered check keeps a repeated init from registering twice; onDestroy
        // unregisters even when init returned early on an empty topic id.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        try {
            // A VIEW link carries the topic id in its tid query parameter, while other launches
            // carry it in the TAG_ID extra.
            if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                Uri uri = getIntent().getData();
                if (uri != null) {
                    try {
                        topicId = uri.getQueryParameter("tid");
                    } catch (Exception e) {
                    }
                    // Task root means nothing in this app sits below the screen, so back
                    // navigation is routed to the main screen.
                    if (isTaskRoot()) {
                        goToMain = true;
                    } else {
                        goToMain = false;
                    }

                }
            } else {
                try {
                    goToMain = getIntent().getBooleanExtra("isGoToMain", false);
                } catch (Exception e) {
                }
                // The default of "" feeds the emptiness check below when the extra is absent.
                topicId = IntentExtras.getStringExtraOrDefault(getIntent(), TAG_ID, "");

            }
        } catch (Exception e) {
            // Any failure while reading the intent leaves an empty id, which leads to the empty
            // view below.
            topicId = "";
        }
        try {
            // Each optional extra is read in its own try block, so a failure on one keeps its
            // default without affecting the others.
            followStatus = getIntent().getIntExtra("pai_follow_topic", 0);
        } catch (Exception e) {
            followStatus = 0;
        }
        try {
            followedItemPosition = getIntent().getIntExtra("pai_follo_topic_item_position", -1);
        } catch (Exception e) {
            followedItemPosition = -1;
        }
        try {
            newItemPosition = getIntent().getIntExtra("pai_new_topic_item_position", -1);
        } catch (Exception e) {
            newItemPosition = -1;
        }
        // StringUtils.isEmpty covers both null (a VIEW link without tid) and ""; the screen then
        // shows only the empty state and initView never runs.
        if (StringUtils.isEmpty(topicId)) {
            mLoadingView.showEmpty(true);
            return;
        }
        initView();
    }

    private void initView() {
        // Order matters here: listeners are attached before the first request, so the refresh and
        // click handlers already exist when TagDataCallback fills the screen.
        fragmentManager = getSupportFragmentManager();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setContentInsetsAbsolute(0, 0);
        setSlidrCanBackIsGoMain(goToMain, R.id.pai_topic_detail);
        actionDialog = new LongClickImageDialog(this);
        // The follow button stays hidden and sharing stays disabled until a response with a
        // parsable head item arrives.
        flPaiLike.setVisibility(View.GONE);
        rl_share.setEnabled(false);
        // Loaded once and re-tinted with likeColor or unlikeColor whenever the join state changes.
        joinIconDrawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_join_group);
        initListener();
        // First request, for page 1 with currentTab still at its initial value of 1.
        getHeardViewPageTabData(1, topicId);
        configureWebView();
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links that start with the app's own pinyin name string are routed inside the
                // app; all others open through IntentHelper. Returning true keeps the WebView from
                // navigating away from the loaded introduction.
                if (url.startsWith(getString(R.string.app_name_pinyin))) {
                    UrlRouter.route(mContext, url, false);
                } else {
                    IntentHelper.openUrl(mContext, url, null);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                try {
                    // Lets parent views intercept touches again after the page has loaded.
                    webview.requestDisallowInterceptTouchEvent(false);
                } catch (Exception ex) {
                }
            }
        });
        webview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only image hits open the dialog, which receives topicId and the current
                // shareTitle so a shared image can refer back to this topic. Returning false
                // leaves the long press unconsumed.
                WebView.HitTestResult result = webview.getHitTestResult();

                Logger.d("长按事件触发,type=====>" + result.getType() + "extra=====>" + result.getExtra());
                if (result.getType() == WebView.HitTestResult.IMAGE_TYPE) {
                    actionDialog.setShareInfo(topicId, shareTitle, 4);
                    actionDialog.loadImageUrl(result.getExtra());
                }
                return false;
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the app bar is fully expanded and negative once it
                // scrolls, so pull-to-refresh only starts from the fully expanded header.
                if (verticalOffset >= 0) {
                    swiperefreshlayout.setEnabled(true);
                } else {
                    swiperefreshlayout.setEnabled(false);
                }
            }
        });
        setUniversalTitle(tvTitle);
    }

    private void configureWebView() {
        // Shared defaults are applied first, then the settings below override them for this
        // WebView.
        WebViewSettingsUtil.initWebSettings(webview);

        WebSettings s = webview.getSettings();
        // Lets http resources referenced by the introduction HTML load even though it is loaded
        // under the base URL from ShareUrlBuilder.
        s.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        s.setJavaScriptEnabled(true);
        s.setJavaScriptCanOpenWindowsAutomatically(true);
        // File access is turned off in all three forms while JavaScript and DOM storage stay on
        // for the introduction page.
        s.setAllowFileAccess(false);
        s.setAllowFileAccessFromFileURLs(false);
        s.setAllowUniversalAccessFromFileURLs(false);
        s.setDefaultTextEncodingName("UTF-8");
        s.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        s.setSupportZoom(true);
        s.setBuiltInZoomControls(true);
        s.setUseWideViewPort(true);
        s.setSupportMultipleWindows(false);
        s.setDatabaseEnabled(true);
        s.setDomStorageEnabled(true);
        s.setGeolocationEnabled(true);
        s.setPluginState(WebSettings.PluginState.ON_DEMAND);
        s.setRenderPriority(WebSettings.RenderPriority.HIGH);
        s.setCacheMode(WebSettings.LOAD_DEFAULT);
    }


    /**
     * 解析data部分的json
     */
    public static <T> T getInfoFlowEntity(Object jsonObject, Class<T> type) {
        // Re-serializes a fastjson JSONObject and parses the text into the requested type. A value
        // that is not a JSONObject throws ClassCastException and yields null, so callers check for
        // null; other parse errors are not caught here.
        try {
            return JSON.parseObject(((JSONObject) jsonObject).toJSONString(), type);
        } catch (ClassCastException e) {
            return null;
        }
    }

    /**
     * Holds two parallel lists: pages supplies the fragment and tabs the title at the same index.
     * The page count comes from pages alone.
     */
    public class TagPagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> pages;
        public List<ModuleDataEntity.DataEntity.ExtEntity.Tabs> tabs;

        public TagPagerAdapter(FragmentManager fm, List<BaseFragment> pages, List<ModuleDataEntity.DataEntity.ExtEntity.Tabs> tabs) {
            super(fm);
            this.pages = pages;
            this.tabs = tabs;
        }


        @Override
        public int getCount() {
            // A null page list reports zero pages instead of failing.
            if (pages != null) {
                return pages.size();
            } else {
                return 0;
            }
        }


        @Override
        @NonNull
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment instance from the list rather than creating a new one.
            return pages.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are read by index from the server's tab list, so position n shows the name of
            // the n-th server tab.
            return tabs.get(position).getTab_name();
        }
    }

    private void initListener() {
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onBackPressed so the goToMain choice also applies to the
                // toolbar's close button.
                onBackPressed();
            }
        });
        rl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTopic();
            }
        });

        flPaiLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops rapid repeat taps so one gesture cannot send two toggle requests that
                // would flip the follow state twice.
                if (ClickUtils.isFastClick()) return;
                if (loadingDialog == null) {
                    loadingDialog = DialogFactory.createProgressDialog(mContext);
                }
                // The dialog is shown before the request and dismissed in followTopic's onAfter or
                // onFail.
                loadingDialog.setMessage("正在加载中");
                loadingDialog.show();
                followTopic();
            }
        });
        ll_view_topic_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between collapsed and expanded: it hides or shows the detail block, swaps
                // the label text and arrow icon, and then records the new state.
                if (expanded) {
                    ll_topic_detail.setVisibility(View.GONE);
                    tv_view_operate.setText(mContext.getString(R.string.plate_expand));
                    ImageLoader.INSTANCE.loadResource(tip_arrow, R.mipmap.icon_topic_expand);
                    expanded = false;
                } else {
                    ll_topic_detail.setVisibility(View.VISIBLE);
                    tv_view_operate.setText(mContext.getString(R.string.plate_collapse));
                    ImageLoader.INSTANCE.loadResource(tip_arrow, R.mipmap.icon_topic_collapse);
                    expanded = true;
                }
            }
        });
        swiperefreshlayout.setColorSchemeResources(R.color.holo_blue_bright,
                R.color.holo_green_light, R.color.holo_orange_light,
                R.color.holo_red_light);
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pager position 0 maps to the new-posts fragment and 1 to the hot fragment,
                // matching the tab order built from server tab ids 1 and 2.
                if (viewpager.getCurrentItem() == 0) {
                    newTopicFragment.refresh();
                } else if (viewpager.getCurrentItem() == 1) {
                    hotTopicFragment.refresh();
                }
            }
        });

        icon_pai_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a login the tap only opens the login screen and goes no further.
                if (!UserManager.getInstance().isLogin()) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                // The phone-binding check runs before the picker opens and again when images come
                // back.
                if (BindPhoneUtils.checkBindPhone(mContext, 2)) {
                    if (mContext != null) {
                        // Opens the picker for up to 9 files. The chosen list is passed on as the
                        // BEFORESELECTLIST extra, and the text is prefilled with the topic title
                        // wrapped in hashes; a title of Cats becomes #Cats#.
                        PictureSelector.getInstance()
                                .setUploadType(-1)
                                .setMaxCount(9)
                                .setPermissionScene(QfConstant.Picture.PermissionScene.PAI_TAG)
                                .setSceneName(QfConstant.Picture.SceneName.PAI_TAG)
                                .setSourceTag(QfConstant.Picture.SourceTag.PAI_TAG)
                                .setProcessFirst(false)
                                .start(new OnResultCallbackListener() {
                                    @Override
                                    public void onResult(List<FileEntity> result) {
                                        if (BindPhoneUtils.checkBindPhone(mContext, 2)) {
                                            //判断 面部识别状态
                                            if (FaceAuthLimitUtil.INSTANCE.isLimited(2)) {
                                                return;
                                            }
                                            Intent intent = new Intent(mContext, PaiPublishActivity.class);
                                            intent.putExtra("BEFORESELECTLIST", (Serializable) result);
                                            intent.putExtra("content", "#" + tv_topic_title.getText().toString() + "#");
                                            mContext.startActivity(intent);
                                        }
                                    }
                                });
                    }
                }
            }
        });
        // Long press skips the picker and opens the publish screen in text-only mode
        // (long_click_publish_text), with the same login, phone-binding and face-authentication
        // checks as the tap. Every branch returns false.
        icon_pai_photo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (!UserManager.getInstance().isLogin()) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    return false;
                }

                if (!BindPhoneUtils.checkBindPhone(mContext, 2)) {
                    return false;
                }

                //判断 面部识别状态
                if (FaceAuthLimitUtil.INSTANCE.isLimited(2)) {
                    return false;
                }
                Intent intent = new Intent(mContext, PaiPublishActivity.class);
                intent.putExtra("content", "#" + tv_topic_title.getText().toString() + "#");
                intent.putExtra("long_click_publish_text", true);

                mContext.startActivity(intent);
                return false;
            }
        });

        rl_top_doubletap.setOnDoubleClickListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
                // Scrolls only the list on the visible page; the null checks cover taps made
                // before the tabs have been built.
                if (viewpager.getCurrentItem() == 0) {

                    if (newTopicFragment != null) {
                        newTopicFragment.scrollToTop();
                    }
                } else if (viewpager.getCurrentItem() == 1) {
                    if (hotTopicFragment != null) {
                        hotTopicFragment.scrollToTop();
                    }
                }
            }
        });
    }

    private void shareTopic() {
        // The share dialog is built on first use and kept, so onEvent(CusShareEvent) can reach it
        // later.
        if (shareHelper == null) {
            shareHelper = new ShareDialog.Builder(mContext, 4).build();
        }
        // Uses the share fields filled by TagDataCallback; before a response arrives they are
        // still empty strings, but the share button stays disabled until a head item is parsed.
        ShareEntity shareEntity = new ShareEntity(topicId, shareTitle,
                shareUrl, shareDescription, shareImage, 4, 0, 0, 1, shareLink);
        LocalShareEntity localShareEntity = new LocalShareEntity(shareUrl, null);
        shareHelper.showShareDetail(shareEntity, localShareEntity, null);
    }

    /**
     * 更新话题基本信息
     *
     * @param entity
     */
    private void updateTopicDetail(Pai_Tag_Detail_Entity entity, ChatGroup group) {
        // The header is refreshed from each successful response, and click listeners are set again
        // so they capture the latest group and owner.
        tv_topic_title.setText(entity.title + "");
        tv_topic_participate_num.setText(entity.desc + "");
        // Width is converted to float before the division, so the ratio keeps its fraction:
        // banner_w 750 and banner_h 300 give 2.5.
        topic_image_bg.setAspectRatio(Float.valueOf(entity.banner_w + "") / entity.banner_h);
        // A grey colour serves as both placeholder and error image, and the null transformation
        // leaves the banner untransformed.
        ImageOptions.Builder imageOptions = ImageOptions.Companion.placeholder(R.color.color_c3c3c3);
        imageOptions.errorImage = R.color.color_c3c3c3;
        imageOptions.transformation = null;
        ImageLoader.INSTANCE.load(topic_image_bg, entity.banner + "", imageOptions.build());

        tv_participants_num.setText(entity.user.user_num + "");

        // A missing group or a gid of 0 hides the whole chat row.
        if (group != null && group.getGid() != 0) {
            llChat.setVisibility(View.VISIBLE);
            UriImageLoader.INSTANCE.load(ivGroupHead, Uri.parse(group.getCover()));

            tvGroupName.setText(group.getName());
            tvGroupDesc.setText(group.getDesc());
            // is_max of 1 marks a full group: the full label shows and the join icon is greyed and
            // disabled. Any other value leaves joining enabled with the likeColor tint.
            if (group.getIs_max() == 1) {
                tvFill.setVisibility(View.VISIBLE);
                ivJoinGroup.setImageDrawable(DrawableTintUtil.tint(joinIconDrawable, unlikeColor));
                ivJoinGroup.setEnabled(false);
            } else {
                tvFill.setVisibility(View.GONE);
                ivJoinGroup.setImageDrawable(DrawableTintUtil.tint(joinIconDrawable, likeColor));
                ivJoinGroup.setEnabled(true);
            }
            llChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row opens a confirmation screen for the group, while the icon
                    // below joins directly.
                    Intent intent = new Intent(mContext, JoinGroupConfirmActivity.class);
                    intent.putExtra("gid", group.getGid());
                    startActivity(intent);
                }
            });

            ivJoinGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On a full-group reply, GroupUtils calls groupFull, which disables and greys
                    // the icon and shows a toast instead of a dialog.
                    GroupUtils.joinGroup(mContext, group.getGid(), group.getIm_group_id(), group.getName(), group.getCover(),
                            new GroupUtils.GroupFullListener() {
                                @Override
                                public void groupFull() {
                                    ivJoinGroup.setEnabled(false);
                                    ivJoinGroup.setImageDrawable(DrawableTintUtil.tint(joinIconDrawable, unlikeColor));
                                    Toast.makeText(mContext, "啊哦~你来晚了一步，看看别的群吧！", Toast.LENGTH_SHORT).show();
                                }
                            });
                }
            });
        } else {
            llChat.setVisibility(View.GONE);
        }


        // Up to five avatar slots are filled. With n users the first min(n,5) slots are shown and
        // loaded and the rest are INVISIBLE, which keeps their space; 3 users fill slots one to
        // three and leave four and five blank.
        if (entity.user == null || entity.user.user_list.size() == 0) {
            ll_participants.setVisibility(View.GONE);
        } else {
            ll_participants.setVisibility(View.VISIBLE);
            if (entity.user.user_list.size() == 1) {
                sdv_head_one.setVisibility(View.VISIBLE);
                sdv_head_two.setVisibility(View.INVISIBLE);
                sdv_head_thress.setVisibility(View.INVISIBLE);
                sdv_head_four.setVisibility(View.INVISIBLE);
                sdv_head_five.setVisibility(View.INVISIBLE);
                UriImageLoader.INSTANCE.load(sdv_head_one, Uri.parse(entity.user.user_list.get(0).avatar + ""));
            } else if (entity.user.user_list.size() == 2) {
                sdv_head_one.setVisibility(View.VISIBLE);
                sdv_head_two.setVisibility(View.VISIBLE);
                sdv_head_thress.setVisibility(View.INVISIBLE);
                sdv_head_four.setVisibility(View.INVISIBLE);
                sdv_head_five.setVisibility(View.INVISIBLE);
                UriImageLoader.INSTANCE.load(sdv_head_one, Uri.parse(entity.user.user_list.get(0).avatar + ""));
                UriImageLoader.INSTANCE.load(sdv_head_two, Uri.parse(entity.user.user_list.get(1).avatar + ""));
            } else if (entity.user.user_list.size() == 3) {
                sdv_head_one.setVisibility(View.VISIBLE);
                sdv_head_two.setVisibility(View.VISIBLE);
                sdv_head_thress.setVisibility(View.VISIBLE);
                sdv_head_four.setVisibility(View.INVISIBLE);
                sdv_head_five.setVisibility(View.INVISIBLE);
                UriImageLoader.INSTANCE.load(sdv_head_one, Uri.parse(entity.user.user_list.get(0).avatar + ""));
                UriImageLoader.INSTANCE.load(sdv_head_two, Uri.parse(entity.user.user_list.get(1).avatar + ""));
                UriImageLoader.INSTANCE.load(sdv_head_thress, Uri.parse(entity.user.user_list.get(2).avatar + ""));
            } else if (entity.user.user_list.size() == 4) {
                sdv_head_one.setVisibility(View.VISIBLE);
                sdv_head_two.setVisibility(View.VISIBLE);
                sdv_head_thress.setVisibility(View.VISIBLE);
                sdv_head_four.setVisibility(View.VISIBLE);
                sdv_head_five.setVisibility(View.INVISIBLE);
                UriImageLoader.INSTANCE.load(sdv_head_one, Uri.parse(entity.user.user_list.get(0).avatar + ""));
                UriImageLoader.INSTANCE.load(sdv_head_two, Uri.parse(entity.user.user_list.get(1).avatar + ""));
                UriImageLoader.INSTANCE.load(sdv_head_thress, Uri.parse(entity.user.user_list.get(2).avatar + ""));
                UriImageLoader.INSTANCE.load(sdv_head_four, Uri.parse(entity.user.user_list.get(3).avatar + ""));
            } else if (entity.user.user_list.size() >= 5) {
                sdv_head_one.setVisibility(View.VISIBLE);
                sdv_head_two.setVisibility(View.VISIBLE);
                sdv_head_thress.setVisibility(View.VISIBLE);
                sdv_head_four.setVisibility(View.VISIBLE);
                sdv_head_five.setVisibility(View.VISIBLE);
                UriImageLoader.INSTANCE.load(sdv_head_one, Uri.parse(entity.user.user_list.get(0).avatar + ""));
                UriImageLoader.INSTANCE.load(sdv_head_two, Uri.parse(entity.user.user_list.get(1).avatar + ""));
                UriImageLoader.INSTANCE.load(sdv_head_thress, Uri.parse(entity.user.user_list.get(2).avatar + ""));
                UriImageLoader.INSTANCE.load(sdv_head_four, Uri.parse(entity.user.user_list.get(3).avatar + ""));
                UriImageLoader.INSTANCE.load(sdv_head_five, Uri.parse(entity.user.user_list.get(4).avatar + ""));
            }
        }
        ll_participants.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The participant list screen receives the topic id as a string extra.
                Intent intent = new Intent(mContext, PaiParticipateListActivity.class);
                intent.putExtra("topicId", topicId + "");
                mContext.startActivity(intent);
            }
        });
        // The owner avatar and its link to the owner's profile are only set when the server sends
        // an owner.
        if (entity.user.owner != null) {
            UriImageLoader.INSTANCE.load(img_author, Uri.parse("" + entity.user.owner.getAvatar()));
            img_author.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PersonHomeActivity.class);
                    intent.putExtra("uid", entity.user.owner.getUid() + "");
                    mContext.startActivity(intent);
                }
            });
        }


    }

    private void followTopic() {
        // One endpoint toggles the follow. The client decides which way the toggle went from
        // followStatus as it was before the reply, so followStatus must match the server state
        // when the request is sent.
        ApiClient.getInstance().create(PaiService.class)
                .requestPaiTopicFollow(topicId)
                .enqueue(new EntityCallback<BaseEntity<Void>>() {
                    @Override
                    public void onSuc(BaseEntity<Void> entity) {
                        String msg = "";
                        // Unfollowing first tells the followed-topics list which row to drop,
                        // using followedItemPosition.
                        if (followStatus == 1) {
                            // 取消关注
                            MyApplication.getBus().post(new PaiTopicUnFollowEvent(followedItemPosition));
                            followStatus = 0;
                            // topicValid is false after a ret 1211 reply, and sharing is then kept
                            // disabled after an unfollow.
                            if (!topicValid) {
                                rl_share.setEnabled(false);
                            }
                            ivTopicLike.setImageResource(R.mipmap.icon_pai_tag_unlike);
                            ivTopicLike.clearColorFilter();
                            msg = "取消关注成功";
                        } else if (followStatus == 0) {
                            followStatus = 1;
                            ivTopicLike.setImageResource(R.mipmap.icon_pai_tag_like);
                            // The followed icon is tinted with the theme's main colour, and the
                            // unfollowed icon has its filter cleared, matching the states set in
                            // TagDataCallback.
                            ivTopicLike.setColorFilter(ConfigHelper.getColorMainInt(mContext));
                            msg = "关注成功";
                        }
                        // Sent after both directions with the new status, so the new-topics list
                        // can update the row at newItemPosition.
                        MyApplication.getBus().post(new PaiNewTopicFollowEvent(newItemPosition, followStatus));
                        Toast.makeText(PaiTagActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter() {
                        // The isShowing guard makes the dismiss here and in onFail harmless if
                        // both run.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<Void>> call, Throwable error, int code) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                    }

                    @Override
                    public void onOtherRet(BaseEntity<Void> entity, int ret) {

                    }
                });
    }

    private void showGroupFullDialog(ImageView iv) {
        // Builds a new two-button dialog each time. Cancel greys and disables the given join icon,
        // and confirm opens the group list screen.
        groupFullDialog = new Custom2btnDialog(mContext);
        groupFullDialog.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                groupFullDialog.dismiss();
                iv.setEnabled(false);
                iv.setImageDrawable(DrawableTintUtil.tint(joinIconDrawable, unlikeColor));
            }
        });
        groupFullDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                groupFullDialog.dismiss();
                Intent intent = new Intent(mContext, GroupsActivity.class);
                startActivity(intent);
            }
        });
        groupFullDialog.showInfo("啊哦~你来晚了一步，看看别的群吧！", "知道了", "看看别的");
    }


    /**
     * Set once the first response with ext data has built the fragments and tabs; later responses
     * skip that block and only refresh the header.
     */
    public boolean tabsLoaded;
    /**
     * Server tab number for the visible page: 1 for pager position 0, 2 for any other position. It
     * is sent as the last argument of getPaiTagNewList.
     */
    private int currentTab = 1;


    /**
     * Remembers the topic id and page of its request. Failure screens replace the page only when
     * page is 1; other pages just disable sharing on error replies.
     */
    public class TagDataCallback extends EntityCallback<BaseEntity<ModuleDataEntity.DataEntity>>
    {

        private final String topicId;
        private final int page;

        public TagDataCallback(String topicId, final int page) {
            this.topicId = topicId;
            this.page = page;
        }

        @Override
        public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> entity) {
            if (mLoadingView != null) {
                mLoadingView.dismissLoadingView();
            }

            // The publish button first appears after a successful response, so a failed load never
            // offers it.
            if (icon_pai_photo.getVisibility() != View.VISIBLE) {
                icon_pai_photo.setVisibility(View.VISIBLE);
            }
            ModuleDataEntity.DataEntity.ExtEntity ext = entity.getData().getExt();
            // Share data and tabs are read only from the first response that carries ext; a
            // response without ext leaves tabsLoaded false, so a later one can still build them.
            if (ext != null && !tabsLoaded) {
                /* 处理tab */
                List<ModuleDataEntity.DataEntity.ExtEntity.Tabs> tabs = ext.getTabs();
                shareEntity = ext.getShare();
                if (shareEntity != null) {
                    shareImage = shareEntity.getImage();
                    shareUrl = shareEntity.getUrl();
                    shareLink = shareUrl;
                    // The share description needs the parsed head item. A non-empty server share
                    // title is used as is; otherwise the text is built around the topic title. If
                    // the head item is missing or does not parse, shareDescription stays empty.
                    if (entity.getData().getHead().size() > 0 && entity.getData().getHead().get(0).getType() == 119) {
                        Pai_Tag_Detail_Entity pai_tag_detail_entity = getInfoFlowEntity(entity.getData().getHead().get(0).getData(), Pai_Tag_Detail_Entity.class);
                        if (pai_tag_detail_entity != null) {
                            if (StringUtils.isEmpty(shareEntity.getTitle())) {
                                shareDescription = "快来参加" + pai_tag_detail_entity.title + "话题";
                            } else {
                                shareDescription = shareEntity.getTitle() + "";
                            }
                        }
                    }
                }
                // Server tab id 1 becomes the new-posts fragment and 2 the hot fragment; other ids
                // add nothing. Tabs of [1, 2] give fragments at positions 0 and 1, the mapping
                // that refresh and double tap expect.
                for (ModuleDataEntity.DataEntity.ExtEntity.Tabs tab : tabs) {
                    switch (tab.getTab_id()) {
                        case 1:
                            newTopicFragment = Pai_Topic_NewFragment.newInstance(topicId);
                            // Hands this first-page response to the new-posts fragment once it
                            // reports that loading has finished.
                            newTopicFragment.setOnLoadingFinishListener(new OnLoadingFinishListener() {
                                @Override
                                public void onLoadingFinish() {
                                    newTopicFragment.setFirstPageData(entity);
                                }
                            });
                            // The fragments call these to show or hide the publish button; the
                            // null checks cover calls after the views are gone.
                            newTopicFragment.setFabListener(new Pai_Topic_NewFragment.FabListener() {
                                @Override
                                public void showFab() {
                                    if (icon_pai_photo != null) {
                                        icon_pai_photo.show();
                                    }
                                }

                                @Override
                                public void hideFab() {
                                    if (icon_pai_photo != null) {
                                        icon_pai_photo.hide();
                                    }
                                }
                            });
                            fragments.add(newTopicFragment);
                            break;
                        case 2:
                            hotTopicFragment = Pai_Topic_HotFragment.newInstance(topicId);
                            hotTopicFragment.setFabListener(new Pai_Topic_HotFragment.FabListener() {
                                @Override
                                public void showFab() {
                                    if (icon_pai_photo != null) {
                                        icon_pai_photo.show();
                                    }
                                }

                                @Override
                                public void hideFab() {
                                    if (icon_pai_photo != null) {
                                        icon_pai_photo.hide();
                                    }
                                }
                            });
                            fragments.add(hotTopicFragment);
                            break;
                        default:
                            break;
                    }

                }
                // A limit of 2 keeps the neighbouring tab's fragment alive while the other tab is
                // shown.
                viewpager.setOffscreenPageLimit(2);
                pagerAdapter = new TagPagerAdapter(getSupportFragmentManager(), fragments, tabs);
                viewpager.setAdapter(pagerAdapter);
                tabLayout.setupWithViewPager(viewpager);
                tabLayout.setTabsFromPagerAdapter(pagerAdapter);
                viewpager.setCurrentItem(0);
                viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Records the server tab number for the selected page, so retries and
                        // later page requests ask for that tab.
                        if (position == 0) {
                            currentTab = 1;
                        } else {
                            currentTab = 2;
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                tabsLoaded = true;
            }
            // Runs on every successful response, so a refresh also updates the header, the
            // introduction and the follow state. Sharing is enabled once a head item of type 119
            // is present, even if it does not parse.
            if (entity.getData().getHead().size() > 0 && entity.getData().getHead().get(0).getType() == 119) {
                Pai_Tag_Detail_Entity pai_tag_detail_entity = getInfoFlowEntity(entity.getData().getHead().get(0).getData(), Pai_Tag_Detail_Entity.class);
                rl_share.setEnabled(true);
                if (pai_tag_detail_entity != null) {
                    updateTopicDetail(pai_tag_detail_entity, entity.getData().getChat_group());

                    // An empty introduction hides the WebView and the view above it. Otherwise the
                    // HTML is loaded with the ShareUrlBuilder base URL, so relative links and
                    // resources resolve against it.
                    if (StringUtils.isEmpty(pai_tag_detail_entity.introduce)) {
                        webview.setVisibility(View.GONE);
                        view_webview_top.setVisibility(View.GONE);
                    } else {
                        webview.setVisibility(View.VISIBLE);
                        view_webview_top.setVisibility(View.VISIBLE);
                        webview.loadDataWithBaseURL("" + ShareUrlBuilder.getBaseUrl(), pai_tag_detail_entity.introduce + "", "text/html; charset=UTF-8", null, null);
                    }


                    // shareTitle is also passed to the image long-press dialog, so it follows the
                    // latest topic title.
                    shareTitle = mContext.getString(R.string.app_name) + "话题 : " + pai_tag_detail_entity.title;
                    // The server value replaces the one from the intent, so a stale extra cannot
                    // invert the next toggle.
                    followStatus = pai_tag_detail_entity.is_follow;
                    flPaiLike.setVisibility(View.VISIBLE);
                    // Only 0 shows the unfollowed icon; any other value shows the followed icon
                    // tinted with the theme colour.
                    if (followStatus == 0) {
                        ivTopicLike.setImageResource(R.mipmap.icon_pai_tag_unlike);
                        ivTopicLike.clearColorFilter();
                    } else {
                        ivTopicLike.setImageResource(R.mipmap.icon_pai_tag_like);
                        ivTopicLike.setColorFilter(ConfigHelper.getColorMainInt(mContext));
                    }
                }
            }
        }

        @Override
        public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> entity, int ret) {
            // Handles non-success ret codes: 404 shows the server's text with tap-to-retry, 1211
            // marks the topic invalid and shows a fixed error without retry, and any other code
            // shows the failed view only for page 1. Sharing is disabled in every case.
            if (mLoadingView != null) {
                mLoadingView.dismissLoadingView();
            }
            if (entity.getRet() == 404) {
                mLoadingView.showEmpty("" + entity.getText(), true);
                mLoadingView.setOnEmptyClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A retry always restarts from page 1 for this activity's topic and uses
                        // the current tab.
                        getHeardViewPageTabData(1, PaiTagActivity.this.topicId);
                    }
                });
                rl_share.setEnabled(false);
            } else if (entity.getRet() == 1211) {
                // Cleared here and never set back to true, so later unfollows in followTopic keep
                // sharing disabled.
                topicValid = false;
                rl_share.setEnabled(false);
                mLoadingView.showEmpty(getString(R.string.pai_topic_error), true);
            } else {
                rl_share.setEnabled(false);
                if (page == 1) {
                    mLoadingView.showFailed(true, entity.getRet());
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getHeardViewPageTabData(1, PaiTagActivity.this.topicId);
                        }
                    });
                }
            }
        }

        @Override
        public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable error, int code) {
            // Network failures only replace the screen for page 1, with a retry that reloads page
            // 1.
            if (page == 1) {
                rl_share.setEnabled(false);
                mLoadingView.showFailed(true, code);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getHeardViewPageTabData(1, topicId);
                    }
                });
            }

        }

        @Override
        public void onAfter() {
            // Stops the pull-to-refresh spinner after any reply, success or failure.
            if (swiperefreshlayout != null && swiperefreshlayout.isRefreshing()) {
                swiperefreshlayout.setRefreshing(false);
            }
        }
    }

    private boolean topicValid = true;

    /**
     * Only the very first request shows the full-screen loading view; later requests leave the
     * current screen in place.
     */
    private boolean firstLoad = true;

    /**
     * Sends the page number, topic id and currentTab, and passes the same page and id to
     * TagDataCallback so it can tell a first-page failure apart.
     */
    public void getHeardViewPageTabData(final int page, String topicId) {
        if (firstLoad) {
            mLoadingView.showLoading(true);
            firstLoad = false;
        }
        ApiClient.getInstance().create(PaiService.class)
                .getPaiTagNewList(page, topicId, currentTab)
                .enqueue(new TagDataCallback(topicId, page));
    }

    @Override
    public void onBackPressed() {
        // Screens opened from an external link, or asked to with isGoToMain, leave through
        // finishAndGoToMain instead of a plain finish.
        if (goToMain) {
            finishAndGoToMain();
            return;
        }
        finish();
    }

    @Override
    public void onDestroy() {
        // Balances the registration made in init.
        MyApplication.getBus().unregister(this);
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void setAppTheme() {

    }

    /**
     * Public so callers outside this class can start or stop the refresh spinner; it does nothing
     * before the layout is bound.
     */
    public void setRefeshing(boolean bool) {
        if (swiperefreshlayout != null) {
            swiperefreshlayout.setRefreshing(bool);
        }
    }

    public void onEvent(CusShareEvent cusShareEvent) {
        // Replaces the share dialog's items with the custom list from the event and clears its
        // adapter listener. shareHelper must already exist, which happens once shareTopic has run.
        List<CusShareEntity> cusShareEntityList = cusShareEvent.getList();
        shareHelper.setShareItems(cusShareEntityList);
        shareHelper.cusShareManagerAdapter.listener = null;
    }

    public void onEvent(PaiFloatEntity floatEvent) {
        floatEvent.isScrollUp();
    }
}
