/*
 * Hosts one Android WebView inside a fragment. It loads a page taken from its arguments or from
 * server column data, and it acts as the native side of the page's JavaScript bridge. init() must
 * run first: readArguments sets mContext, currentUrl and the per-instance webTag, initMainTabBar
 * registers the fragment on the application bus, and initWebView builds the web view, wires its
 * clients and starts the first load unless the fragment sits in a channel. Navigation requests go
 * through shouldOverrideUrl or handleUrl into loadPage, loadWithSettings and loadCurrentUrl, and
 * each finished page gets the bridge script from injectJs. Native results come back as bus events,
 * many of them filtered by webTag, and are answered by calling the named JavaScript callback
 * through JsCallbackUtil; share, payment and publish callbacks keep their state in fields between
 * events.
 */
package com.brivatix.forum.webviewlibrary;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import app.channel.ChannelTag;
import app.event.SelectCountryEvent;
import app.event.TextTriple;
import app.event.WebReloadEvent;
import app.event.WebviewLoginEvent;
import app.forum.support.ColumnFragmentFactory;
import app.forum.support.ColumnHelper;
import app.forum.support.UrlUtil;
import app.share.ShareDialog;
import callback.QfCallback;
import config.AppConfig2;
import jsbridge.JsCallbackUtil;
import jsbridge.WebviewCookieUtil;
import link.Link;
import com.orhanobut.logger.Logger;
import app.http.ApiClient;
import tips.PermissionTipHelper;
import photo.BitmapCropper;
import preference.PreferenceHelper;
import reward.PayRewardEvent;
import reward.RewardVideoResultEvent;
import share.ShareActionListener;
import event.UploadForumFailedEvent;
import event.UploadPaiFailedEvent;
import event.UploadPaiSuccessEvent;
import event.UploadPublishForumSuccessEvent;
import user.UserManager;
import webclient.FileChooserListener;
import webclient.InterceptRequestListener;
import webclient.UrlLoadingListener;
import webclient.WebViewCallback;
import webview.IWebview;
import listener.ScrollChangedListener;
import webview.WebViewBuilder;
import webview.WebViewHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.RxTransformerOne;
import com.brivatix.forum.RxTransformerTwo;
import com.brivatix.forum.UrlUtils;
import com.brivatix.forum.activity.Forum.ErrorLog;
import com.brivatix.forum.activity.Forum.JsonBuilder;
import com.brivatix.forum.activity.JsFullCommentActivity;
import com.brivatix.forum.activity.advertisement.RewardVideoActivity;
import com.brivatix.forum.activity.photo.CaptureActivity;
import com.brivatix.forum.js.AndroidJsUtil;
import com.brivatix.forum.js.WebAppInterface;
import com.brivatix.forum.js.system.SystemCookieUtil;
import com.brivatix.forum.util.IntentHelper;
import com.brivatix.forum.util.ThirdPartyLoginHelper;
import com.brivatix.forum.util.UrlRouter;
import com.brivatix.forum.weboffonline.OfflineH5Manager;
import com.brivatix.forum.wedgit.custom.BottomReplayComponent;
import com.brivatix.forum.wedgit.dialog.LongClickImageDialog;
import com.brivatix.forum.wedgit.dialog.PhotoDialog;
import com.cyrofen.base.BaseFragment;
import com.cyrofen.base.apiservice.HomeService;
import com.cyrofen.base.apiservice.InitService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.base.fragment.BaseColumnFragment;
import com.cyrofen.base.wedgit.myscrolllayout.ScrollableHelper;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.EveryButtonData;
import com.cyrofen.base.entity.InitIndexEntity;
import com.cyrofen.base.entity.WxParams;
import com.cyrofen.base.entity.channel.ChannelAuthEntity;
import com.cyrofen.base.entity.cmd.UpdateUserInfoEvent;
import com.cyrofen.base.entity.event.LoginEvent;
import com.cyrofen.base.entity.event.LoginOutEvent;
import com.cyrofen.base.entity.event.gift.GiftResultEvent;
import com.cyrofen.base.entity.event.my.JsOpenRedPacketEvent;
import com.cyrofen.base.entity.event.my.PayResultEvent;
import com.cyrofen.base.entity.event.pai.JsAddRedPacketEvent;
import com.cyrofen.base.entity.event.webview.H5AuthSceneEvent;
import com.cyrofen.base.entity.event.webview.InspireVideoEvent;
import com.cyrofen.base.entity.event.webview.JsUploadEvent;
import com.cyrofen.base.entity.event.webview.PostSideEvent;
import com.cyrofen.base.entity.event.webview.PostThreadEvent;
import com.cyrofen.base.entity.event.webview.PreloadInspireEvent;
import com.cyrofen.base.entity.event.webview.QFH5IsShowScanEvent;
import com.cyrofen.base.entity.event.webview.QFH5_Bottom_ReplyEvent;
import com.cyrofen.base.entity.event.webview.QFH5_Reply_ComponentEvent;
import com.cyrofen.base.entity.event.webview.QfH5_AddressEvent;
import com.cyrofen.base.entity.event.webview.QfH5_HideMenuEvent;
import com.cyrofen.base.entity.event.webview.QfH5_JumpBindMobileEvent;
import com.cyrofen.base.entity.event.webview.QfH5_OpenShareDialogEvent;
import com.cyrofen.base.entity.event.webview.QfH5_OpenShareEvent;
import com.cyrofen.base.entity.event.webview.QfH5_RefreshEvent;
import com.cyrofen.base.entity.event.webview.QfH5_SetOutOpenEvent;
import com.cyrofen.base.entity.event.webview.QfH5_SetSharableEvent;
import com.cyrofen.base.entity.event.webview.QfH5_SetShareInfoEvent;
import com.cyrofen.base.entity.event.webview.QfH5_SetShareWordEvent;
import com.cyrofen.base.entity.event.webview.QfH5_SetTitleEvent;
import com.cyrofen.base.entity.event.webview.QfH5_ShareFailedEvent;
import com.cyrofen.base.entity.event.webview.QfH5_ShareSuccessEvent;
import com.cyrofen.base.entity.event.webview.QfH5_jumpNewWebviewEvent;
import com.cyrofen.base.entity.event.webview.oldwebview.Webview_StartOtherAppEvent;
import com.cyrofen.base.entity.event.webview.oldwebview.Webview_ThirdWebLoginEvent;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.cyrofen.base.entity.js.JsReplyData;
import com.cyrofen.base.entity.reward.AddressCancelEvent;
import com.cyrofen.base.entity.webview.ShareEntity;
import com.cyrofen.base.retrofit.rx.BaseObserver;
import com.wangjing.utilslibrary.ActivityUtils;
import com.cyrofen.base.util.CloudAdUtils;
import com.cyrofen.base.util.FaceAuthLimitUtil;
import com.cyrofen.base.util.FontScaleUtils;
import com.cyrofen.base.util.MiniProgramLauncher;
import com.cyrofen.base.util.SaveImageUtils;
import com.cyrofen.base.util.WebViewSettingsUtil;
import com.cyrofen.base.util.basesetting.BaseSettingObserver;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.base.wedgit.JsReplyView;
import com.cyrofen.base.wedgit.MainTabBar.MainTabBar;
import com.cyrofen.base.wedgit.MainTabBar.OnShareClickListener;
import com.cyrofen.base.wedgit.NestedScrollWebView;
import com.cyrofen.base.wedgit.custom.ReplyConfig;
import com.cyrofen.base.wedgit.doubleclick.OnDoubleClickListener;
import com.cyrofen.skinlibrary.bean.config.Center;
import com.cyrofen.skinlibrary.bean.config.Entrance;
import com.cyrofen.skinlibrary.bean.config.FloatEntrance;
import com.cyrofen.skinlibrary.bean.config.Left;
import com.cyrofen.skinlibrary.bean.config.Module;
import com.cyrofen.skinlibrary.bean.config.Right;
import com.cyrofen.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.AppUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.ResUtils;
import com.wangjing.utilslibrary.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import retrofit2.Call;

/**
 * Implements ScrollableHelper.ScrollableContainer so an enclosing scroll layout can ask for the
 * view that actually scrolls, which is the web view, and for the content height, which is the
 * measured height of the swipe layout.
 */
public class SystemWebViewFragment extends BaseColumnFragment implements ScrollableHelper.ScrollableContainer {
    public static final int SCENE_FIRST = 1;
    public static final int SCENE_SECOND = 2;
    public static final int SCENE_THIRD = 3;
    public static final int SCENE_DEFAULT = 3;

    /**
     * The annotated fields are bound from the layout returned by getLayoutId and are null until
     * binding has happened, which is why several methods check mainTabBar, progressbar,
     * swipeRefreshLayout or web_layout for null before touching them.
     */
    @BindView(R.id.mainTabBar)
    MainTabBar mainTabBar;
    @BindView(R.id.web_layout)
    FrameLayout web_layout;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.bottom_replay_component)
    BottomReplayComponent bottomReplayComponent;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.frame_full_video_content)
    FrameLayout frameFullVideoContent;
    @BindView(R.id.imv_video_back)
    ImageView imvVideoBack;
    @BindView(R.id.frame_full_video)
    FrameLayout frame_full_video;
    @BindView(R.id.rel_novideo)
    RelativeLayout rel_novideo;
    @BindView(R.id.rel_root)
    RelativeLayout rel_root;
    /**
     * Created on demand by getOrCreateWebViewHolder and set back to null in onDestroy; a
     * getWebViewHolder call made after that builds a brand-new web view rather than reusing the
     * destroyed one.
     */
    public WebViewHelper webViewHolder;
    /**
     * Becomes true when initTopBar receives a Module from outside; from then on updateTitle and
     * the QfH5_SetTitleEvent handler leave the toolbar title as configured and only update
     * shareTitle.
     */
    public boolean moduleProvided = false;
    /**
     * Page capture used as the share image; it is taken lazily from rel_root by prepareShareData
     * or the open-share handler and cleared by loadCurrentUrl so the next page gets a fresh
     * capture.
     */
    public Bitmap screenshot;
    /**
     * orderId, cashAmount and goodsDesc are filled from a PayRewardEvent with sub type 3, then
     * read and reset by the PayResultEvent whose order id matches; zero means no order is pending.
     */
    public int orderId;
    public float cashAmount;
    public String goodsDesc;
    public String shareUrl;
    public String shareTitle;
    public String shareContent;
    public String shareImageUrl;
    public String shareAppLink;
    /**
     * Passed as the source value to ShareDialog.Builder, to the long-press image dialog and to the
     * ShareEntity built by the share-dialog paths.
     */
    public int shareSource = 3;
    public int shareType;
    /**
     * Set by QfH5_SetShareWordEvent and handed to the share dialog entities and the open-share
     * utility; it is not cleared by loadCurrentUrl, unlike the other share fields.
     */
    public String shareWord;
    public WxParams wxParams;
    /**
     * True after a PreloadInspireEvent has requested an ad, passed to RewardVideoActivity as
     * "has_preload", and reset to false once the RewardVideoResultEvent for this tag arrives.
     */
    public boolean hasPreload = false;
    /**
     * JavaScript function named by the page through QfH5_SetShareInfoEvent; the share success and
     * failure handlers call it only when it is non-empty and fromNewJs is true.
     */
    public String shareCallbackName;
    public String shareWordCallbackName;
    /**
     * JavaScript function names stored by PostSideEvent and PostThreadEvent; the upload result
     * events carry no tag, so an instance answers them only when its matching callback name is
     * set.
     */
    public String publishPaiCallback;
    public String publishForumCallback;
    public String inspireCallbackName;
    /**
     * Base user agent captured once in initWebView and never changed; handleUrl and the builder
     * call UrlUtil.appendUserAgent on this base each time, so every computed agent starts from the
     * same string.
     */
    public String userAgent;
    /**
     * Kept from onShowCustomView; both exit paths call onCustomViewHidden on it and then null it,
     * so the WebView is told at most once that the full-screen view has closed.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;
    public boolean reloadPending = false;
    /**
     * False from the moment loadWithSettings asks for a load until injectJs runs for the finished
     * page; showShareDialog refuses to share while it is false, and the login observer passes it
     * on as the dialog flag.
     */
    public boolean webReady = false;
    public boolean showBack = false;
    public boolean shouldRefresh = true;
    /**
     * Set by refreshPage and by the first column load, and cleared by injectJs once the requested
     * page has finished.
     */
    public boolean refreshRequested = false;
    /**
     * Built lazily on the first file-chooser request; its permission scenes are rebuilt from
     * currentUrl and h5AuthList before each use.
     */
    public PhotoDialog photoDialog;
    public FragmentManager childFragmentManager;
    public LongClickImageDialog shareDialog;
    public ShareDialog shareHelper;
    /**
     * 是否显示主导航头部
     */
    public boolean showToolbar;
    /** Whether the page is a tab of the main tab bar (set by newInstance). */
    public boolean isMainTab;
    public FragmentTransaction fragmentTransaction;
    /**
     * Child fragment made once from the column link when isInChannel is true; fetchColumnData
     * places it into web_layout and reloads it on channel refreshes.
     */
    public BaseFragment webFragment;
    /**
     * URL the next load will use; it is refreshed from the web view's current address by injectJs,
     * refreshPage and the login handlers, so reloads follow where the user has navigated.
     */
    public String currentUrl = "";
    /**
     * First URL of the page (from arguments or from column data); shouldOverrideUrl loads a link
     * equal to it in place instead of opening a new screen.
     */
    public String originalUrl = "";
    public String titleText = "";
    public String defaultTitle = "";
    /**
     * Creation time in milliseconds followed by the title; events whose tag differs are ignored,
     * so several web fragments alive at once answer only their own page's calls.
     */
    public String webTag = "";
    /**
     * Lifecycle-aware relay for login and logout: LiveData delivers only to an active observer and
     * redelivers the latest value when the fragment becomes active again, so a login that happens
     * while this page is in the background reloads it on return.
     */
    public MutableLiveData<String> loginLiveData = new MutableLiveData<>();
    /**
     * When true, every http link is loaded in place, as if it were a redirect.
     */
    public boolean reloadOnRedirect = false;
    /**
     * Set by a matching ChannelTag event and consumed after the next column response, which then
     * reloads webFragment once.
     */
    public boolean shareRefreshFlag = false;
    /**
     * Replaced wholesale by H5AuthSceneEvent; used to build the photo dialog's permissions and to
     * look up the scene for geolocation and camera or microphone requests on currentUrl.
     */
    public List<InitIndexEntity.H5Auth> h5AuthList = new ArrayList<>();

    /**
     * Main-thread handler; it loads a URL sent as message 3, moves shouldInterceptRequest work
     * onto the main thread, and delays payment callbacks.
     */
    public Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 3 is handled, and its obj must be a String URL; that URL is passed
            // straight to the web view without going through loadWithSettings, so no settings
            // check or cookie sync happens first.
            switch (msg.what) {
                case 3:
                    String locationUrl = (String) msg.obj;
                    ErrorLog.logError("locationUrl; ", locationUrl, "location_handler");
                    getWebViewHolder().loadUrl(locationUrl);
                    Logger.d(currentUrl + "===>webview.loadUrl");
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Created on the first inline reply request and reused afterwards, so each later request shows
     * the same JsReplyView instance.
     */
    public JsReplyView replyView;
    /**
     * Copied from the last QfH5_SetShareInfoEvent; share results are reported to the page only
     * when this is true.
     */
    public boolean fromNewJs = false;
    /**
     * Kept so that a hijack prompt still on screen is dismissed before the next one is shown,
     * leaving at most one visible.
     */
    public AlertDialog hijackDialog;

    public SystemWebViewFragment() {
    }

    /**
     * Channel variant: no "url" key is stored, so readArguments gets a null currentUrl and the
     * address arrives later from fetchColumnData. isMainTab is assigned on the instance and is not
     * part of the arguments Bundle.
     */
    public static final SystemWebViewFragment newInstance(int tabId, String title, int channelId, boolean isInChannel,
            boolean showToolbar, boolean showBack, boolean isMainTab, ChannelAuthEntity channelAuth) {
        Bundle bundle = new Bundle();
        bundle.putInt("tab_id", tabId);
        bundle.putString("title", title);
        bundle.putInt("channel_id", channelId);
        bundle.putBoolean("is_in_channel", isInChannel);
        bundle.putBoolean("show_toolbar", showToolbar);
        bundle.putBoolean("show_back", showBack);
        bundle.putSerializable("channel_auth", channelAuth);
        SystemWebViewFragment fragment = new SystemWebViewFragment();
        fragment.setArguments(bundle);
        fragment.isMainTab = isMainTab;
        return fragment;
    }

    /**
     * Defaults: tab id 0, toolbar shown, no back button, not a main tab, not a column.
     */
    public static final SystemWebViewFragment newInstance(String url, String title) {
        return newInstance(url, title, 0, true, true, false, false);
    }

    /**
     * Column variant: passes isColumn true and showBack false, so fetchColumnData also runs for
     * this page.
     */
    public static final SystemWebViewFragment newInstance(String url, String title, int tabId, boolean showToolbar,
            boolean isMainTab) {
        return newInstance(url, title, tabId, showToolbar, false, isMainTab, true);
    }

    /**
     * Full URL builder that the other URL variants delegate to; the keys written here are the ones
     * readArguments reads back.
     */
    public static final SystemWebViewFragment newInstance(String url, String title, int tabId, boolean showToolbar,
            boolean showBack, boolean isMainTab, boolean isColumn) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putInt("tab_id", tabId);
        bundle.putBoolean("show_toolbar", showToolbar);
        bundle.putBoolean("show_back", showBack);
        bundle.putBoolean("isColumn", isColumn);
        SystemWebViewFragment fragment = new SystemWebViewFragment();
        fragment.setArguments(bundle);
        fragment.isMainTab = isMainTab;
        return fragment;
    }

    /**
     * Same as the two-argument variant but lets the caller choose whether the back button is
     * shown.
     */
    public static final SystemWebViewFragment newInstance(String url, String title, boolean showBack) {
        return newInstance(url, title, 0, true, showBack, false, false);
    }

    /**
     * Tab id 0, no back button and not a column; only toolbar visibility and isMainTab come from
     * the caller.
     */
    public static final SystemWebViewFragment newInstance(String url, String title, boolean showToolbar,
            boolean isMainTab) {
        return newInstance(url, title, 0, showToolbar, false, isMainTab, false);
    }

    /**
     * 获取当前webview对象 并初始化
     *
     * @return
     */
    IWebview getWebViewHolder() {
        // Every web view access in this class goes through here, so the first call creates the
        // view; mContext must already be set, which init guarantees by calling readArguments
        // first.
        return getOrCreateWebViewHolder().getIWebview();
    }

    private WebViewHelper getOrCreateWebViewHolder() {
        WebViewHelper holder = webViewHolder;
        // Rebuilds when either the helper or its inner IWebview is missing; ensureSetting runs
        // before the new NestedScrollWebView is constructed.
        if (holder == null || holder.getIWebview() == null) {
            BaseSettingUtils.getInstance().ensureSetting();
            NestedScrollWebView view = new NestedScrollWebView(mContext, null);
            webViewHolder = new WebViewHelper(view);
        }
        return webViewHolder;
    }

    private void readArguments() {
        // Assigned before anything touches the web view, because getOrCreateWebViewHolder passes
        // mContext to the NestedScrollWebView constructor.
        mContext = getActivity();
        // getArguments() must be non-null here, so the fragment has to come from one of the
        // newInstance factories.
        currentUrl = getArguments().getString("url");
        originalUrl = currentUrl;
        titleText = getArguments().getString("title");
        showToolbar = getArguments().getBoolean("show_toolbar", true);
        showBack = getArguments().getBoolean("show_back", false);
        defaultTitle = titleText;
        // Example: a page titled "News" created at time 1700000000000 gets the tag
        // "1700000000000News".
        webTag = System.currentTimeMillis() + titleText;
        // Observes with the fragment as lifecycle owner, so the observer is removed automatically
        // when the fragment is destroyed.
        loginLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                LogUtils.e("onEvent", "收到LoginEvent");
                if (SystemWebViewFragment.this.web_layout != null) {
                    // Reloads only while the view hierarchy exists; webReady is passed as the
                    // isDialog flag, which matters only when loadWithSettings must first fetch
                    // base settings.
                    loadWithSettings(webReady);
                }
            }
        });
    }

    /**
     * 创建图片弹窗对象
     */
    void createPhotoDialog() {
        // Permissions are taken from the current URL at creation time; updateShareDialogData
        // refreshes them before each file-chooser use.
        PhotoDialog pd = new PhotoDialog(getContext());
        photoDialog = pd;
        pd.setAuths(WebViewPermissionHelper.Companion.buildH5Auths(currentUrl, h5AuthList));
    }

    /**
     * 注入JS
     */
    void injectJs() {
        // The console script is injected only in debug builds.
        if (AppConfig2.isDebug()) {
            JsCallbackUtil.evaluate(getWebViewHolder(), AndroidJsUtil.getVConsoleJs());
        }
        // Marked ready here, when the page has finished, which lets showShareDialog proceed from
        // now on.
        webReady = true;

        WebviewCookieUtil.syncCookie(getWebViewHolder());

        // evaluateJavascript returns the result as a JSON string, so a page that already defines
        // QF yields "true" and the bridge is not injected twice.
        getWebViewHolder().getWebView().evaluateJavascript("javascript:typeof QF == 'function'", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (!"true".equals(value)) {
                    Logger.d("未注入过js，开始注入，注入完成调用QFH5ready");
                    JsCallbackUtil.evaluateWithCallback(getWebViewHolder(), AndroidJsUtil.getAndroidJs(mContext), new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            // Runs only after the bridge script has evaluated, and calls QFH5ready
                            // only if the page defines it, so pages without the hook do not throw.
                            JsCallbackUtil.evaluate(getWebViewHolder(), "if(typeof(QFH5ready) != \"undefined\"){QFH5ready();}");
                        }
                    });
                } else {
                    Logger.d("已经注入过js，无需再注入");
                }

            }
        });

        // Follows the web view's real address (after redirects or in-page navigation) so later
        // reloads and shares use it.
        if (!TextUtils.isEmpty(getWebViewHolder().getCurrentUrl())) {
            currentUrl = getWebViewHolder().getCurrentUrl();
        }
        if (reloadPending && getWebViewHolder().getCurrentUrl() != null) {
            reloadPending = false;
        }
        if (refreshRequested) {
            refreshRequested = false;
        }
    }

    /**
     * 更新加载进度
     */
    void updateProgress(int newProgress) {
        // Progress is shown in three steps and never below 80: for example 50 shows 80, 85 shows
        // 90, 95 shows 100 but stays visible, and only exactly 100 hides the bar.
        Logger.d(currentUrl + "progress===>" + newProgress);
        if (progressbar == null) return;
        if (newProgress <= 80) {
            progressbar.setProgress(80);
        } else if (newProgress <= 90) {
            progressbar.setProgress(90);
        } else {
            progressbar.setProgress(100);
        }
        if (newProgress == 100) {
            progressbar.setVisibility(View.GONE);
        } else {
            progressbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新标题文字
     */
    void updateTitle(String title) {
        LogUtils.i("onReceivedTitle", title + "");
        // shareTitle tracks every non-empty page title even when the toolbar title is fixed by a
        // module.
        if (!StringUtils.isEmpty(title)) {
            shareTitle = title;
        }

        // With a server-provided module or no toolbar, only the share title is updated.
        if (moduleProvided || mainTabBar == null) return;

        if (!StringUtils.isEmpty(title)) {
            if (!TextUtils.isEmpty(getWebViewHolder().getCurrentUrl()) && !getWebViewHolder().getCurrentUrl().contains(title)) {
                titleText = title + "";
                mainTabBar.setTitle(titleText);
                return;
            }
        }
        // titleText is refilled from defaultTitle when empty, and the toolbar shows defaultTitle
        // in every fallthrough case.
        if (StringUtils.isEmpty(titleText)) {
            titleText = defaultTitle;
        }
        mainTabBar.setTitle(defaultTitle);
    }

    /**
     * 处理 url 拦截
     */
    boolean handleUrl(String url) {
        // Handles the String overload of shouldOverrideUrlLoading and always returns true, so the
        // WebView never navigates by itself on this path.
        ErrorLog.logError("", url, "bbbbb");
        HijackLogger.logRedirect(currentUrl, url, true);
        // The user agent is recomputed from the captured base for each URL, since
        // UrlUtil.appendUserAgent receives the target URL.
        getWebViewHolder().setUserAgentString(UrlUtil.appendUserAgent(url, userAgent));
        // Order of checks: tel: opens the dialer, a URL starting with the app's own scheme string
        // goes to UrlRouter, http(s) is loaded through loadPage, and anything else is checked
        // against the open-app whitelist.
        if (url.startsWith("tel:")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            startActivity(intent);
        } else if (url.startsWith(getString(R.string.app_name_pinyin))) {
            UrlRouter.openUrl(mContext, url, false);
        } else if (url.startsWith("http") || url.startsWith("https")) {
            currentUrl = url;
            loadPage();
        } else {
            try {
                if (!StringUtils.isEmpty(url)) {
                    fetchSettingsThenHandle(url);
                }
            } catch (Exception e) {
            }
        }
        return true;
    }

    /**
     * Whitelist check for non-web schemes: the first entry that the URL starts with decides, and
     * the method returns after trying that launch whether or not an app was found. With no match,
     * the hijack prompt is shown if the user has not turned it off; an empty or null list returns
     * without any prompt.
     */
    private void checkHijackList(List<String> data, String url) {
        if (data == null || data.isEmpty()) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            if (url.startsWith(data.get(i))) {
                try {
                    if (TextUtils.isEmpty(url) || TextUtils.isEmpty(url)) {
                        return;
                    }
                    if (url.startsWith("intent://")) {
                        Intent intent = IntentHelper.parseIntentUriFlags(url, 1);
                        if (intent != null) {
                            // Adding the browsable category and clearing component and selector
                            // mean the launch resolves only to activities that declare themselves
                            // browsable for the intent's data, not to a component named inside the
                            // URI.
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                        }
                        // startActivity runs only when some activity resolves, so a missing app is
                        // a silent no-op instead of an ActivityNotFoundException.
                        if (intent != null && intent.resolveActivity(getActivity().getPackageManager()) != null) {
                            startActivity(intent);
                        }
                        return;
                    } else {
                        // Other whitelisted schemes are opened as a plain ACTION_VIEW on the URI,
                        // again only if something can handle it.
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                }
                return;
            }
        }
        // Preference defaults to true, so the prompt shows until the user picks the neutral
        // button.
        if (PreferenceHelper.getInstance().getBoolean("isShowHijack", true)) {
            showHijackDialog(url);
        }
    }

    private void fetchSettingsThenHandle(final String url) {
        // A cached non-empty whitelist is used straight away; otherwise the init index is fetched
        // first and checked once it arrives.
        List<String> hijackList = BaseSettingUtils.getInstance().getOpenAppWhiteList();
        if (hijackList != null && !hijackList.isEmpty()) {
            checkHijackList(hijackList, url);
            return;
        }
        // After a successful fetch the data is stored in BaseSettingUtils, so the next non-web
        // link uses the cache; if the fetched list is still empty, checkHijackList shows nothing.
        RxTransformerTwo.applyRxTransformerTwo(RxTransformerOne.applyRxTransformerOne(ApiClient.getInstance().getRxService(InitService.class).getInitIndex()))
                .subscribe(new BaseObserver<InitIndexEntity>() {
                    @Override
                    public void onSuccess(InitIndexEntity data) {
                        try {
                            BaseSettingUtils.getInstance().setInitIndexData(data);
                            checkHijackList(BaseSettingUtils.getInstance().getOpenAppWhiteList(), url);
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onFail(Throwable e, int errorType) {
                        // Network failure and non-success return codes both fall back to the
                        // prompt, which showHijackDialog suppresses if the user disabled it.
                        showHijackDialog(url);
                    }

                    @Override
                    public void onOtherRet(BaseEntity<InitIndexEntity> data, int ret) {
                        showHijackDialog(url);
                    }
                });
    }

    private void showHijackDialog(final String url) {
        // The preference is checked again here because the onFail and onOtherRet paths call this
        // method directly.
        if (!PreferenceHelper.getInstance().getBoolean("isShowHijack", true)) {
            return;
        }
        // Dismisses a prompt still on screen so rapid non-web links do not stack dialogs.
        if (hijackDialog != null && hijackDialog.isShowing()) {
            hijackDialog.dismiss();
        }
        AlertDialog.Builder hDialog = new AlertDialog.Builder(getActivity());
        hDialog.setTitle("疑似发现网页被劫持链接");
        hDialog.setMessage("是否跳转到对应链接地址\n" + url);
        hDialog.setCancelable(true);
        // The neutral button writes false to "isShowHijack", which turns the prompt off
        // permanently for both checkHijackList and this method.
        hDialog.setNeutralButton("不再提醒", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PreferenceHelper.getInstance().putBoolean("isShowHijack", false);
                dialog.dismiss();
            }
        });
        hDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Confirming opens the URL with ACTION_VIEW only when an activity can handle it; an empty
        // URL does nothing.
        hDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    dialog.dismiss();
                    if (!TextUtils.isEmpty(url)) {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
        hijackDialog = hDialog.create();
        hijackDialog.show();
    }

    /**
     * All in-page loads go through here with the dialog flag false.
     */
    private void loadPage() {
        loadWithSettings(false);
    }

    private void loadWithSettings(final boolean isDialog) {
        // Cleared first so sharing is blocked until injectJs marks the new page ready.
        webReady = false;
        // Fast path: when site URL, domain and the allowed cookie domains are all known, loading
        // does not wait for base settings.
        if (!TextUtils.isEmpty(BaseSettingUtils.getInstance().getSiteUrl())
                && !TextUtils.isEmpty(BaseSettingUtils.getInstance().getDomain())
                && !SystemCookieUtil.getAllowdomainsIsEmpty()) {
            // WebViewPermissionHelper decides which lambda runs; the first loads currentUrl fresh
            // and the second re-syncs cookies and reloads the existing page.
            WebViewPermissionHelper.Companion.handleConfirmClick(false, currentUrl, () -> {
                loadCurrentUrl();
                return Unit.INSTANCE;
            }, () -> {
                refreshCookiesAndReload();
                return Unit.INSTANCE;
            });
            // Stops a pull-to-refresh spinner on the fast path only; on the slow path the spinner
            // is left to the page.
            if (swipeRefreshLayout != null) {
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
            return;
        }
        // Slow path: base settings are fetched first and the same confirm step runs afterwards
        // with the caller's isDialog flag.
        BaseSettingUtils.getInstance().requestBaseSetting(new BaseSettingObserver() {
            @Override
            public void onBaseSettingReceived(boolean isSuc) {
                if (isSuc) {
                    try {
                        if (mLoadingView != null) {
                            mLoadingView.dismissLoadingView();
                        }
                        WebViewPermissionHelper.Companion.handleConfirmClick(isDialog, currentUrl, () -> {
                            loadCurrentUrl();
                            return Unit.INSTANCE;
                        }, () -> {
                            refreshCookiesAndReload();
                            return Unit.INSTANCE;
                        });
                    } catch (Exception e) {
                    }
                } else {
                    // On failure, the loading view shows failure code 9999 and tapping it retries
                    // the whole sequence with the dialog flag false.
                    if (mLoadingView != null) {
                        mLoadingView.dismissLoadingView();
                        mLoadingView.showFailed(9999);
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadWithSettings(false);
                            }
                        });
                    }
                }
            }
        });
    }

    private void loadCurrentUrl() {
        // An empty currentUrl loads nothing; this is the case for a channel page before
        // fetchColumnData has supplied its link.
        if (!StringUtils.isEmpty(currentUrl)) {
            // Share data from the previous page is wiped, so a share triggered before the new page
            // sends its own info falls back to prepareShareData defaults.
            shareUrl = "";
            shareTitle = "";
            shareContent = "";
            shareImageUrl = "";
            screenshot = null;
            shareAppLink = "";
            shareType = 1;
            wxParams = null;
            // The cookie is synced before the request so the first response already sees it.
            SystemCookieUtil.syncBBSCookie(getActivity(), currentUrl + "");//  设置js授权cookie。
            // Anything that is not an http, https or file URL is treated as raw HTML: for example
            // "<p>Hi</p>" is shown through loadData 300 ms later instead of being requested.
            if (currentUrl.startsWith("http") || currentUrl.startsWith("https") || currentUrl.startsWith("file")) {
                loadUrlWithReferer(currentUrl + "");
            } else {
                web_layout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getWebViewHolder().loadData(currentUrl, "text/html; charset=UTF-8", null);
                    }
                }, 300);
            }
        }
    }

    private void loadUrlWithReferer(String url) {
        Map<String, String> extraHeaders = new HashMap<>();
        // The Referer is the address the web view is leaving, so the server sees the in-app page
        // that led here.
        extraHeaders.put("Referer", getWebViewHolder().getCurrentUrl() + "");
        getWebViewHolder().loadUrlWithHeaders(url + "", extraHeaders);
    }

    private void showFullscreenVideo(View view) {
        // Only special builds get a visible back button; it hides the custom view through the
        // callback and then collapses the overlay, the same steps onHideCustomView takes.
        if (WebViewPermissionHelper2.isSpecialBuild()) {
            imvVideoBack.setVisibility(View.VISIBLE);
            imvVideoBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (customViewCallback != null) {
                        customViewCallback.onCustomViewHidden();
                        customViewCallback = null;
                    }
                    exitFullscreenVideo();
                }
            });
        }
        // The full-screen frame is shown and the WebView-supplied view is added to the content
        // container; exitFullscreenVideo removes it again.
        frame_full_video.setVisibility(View.VISIBLE);
        frameFullVideoContent.addView(view);
    }

    private void exitFullscreenVideo() {
        if (WebViewPermissionHelper2.isSpecialBuild()) {
            imvVideoBack.setVisibility(View.GONE);
        }
        frameFullVideoContent.removeAllViews();
        frame_full_video.setVisibility(View.GONE);
    }

    private int getWebCacheMode() {
        // Returns -1, which is the value of WebSettings.LOAD_DEFAULT.
        return -1;
    }

    private void prepareShareData() {
        // Fills any share fields the page did not set: with nothing set, the URL becomes the
        // current address, the title "详情", the content the same title, the image empty, the
        // screenshot a capture of rel_root, and the app link the current address.
        if (StringUtils.isEmpty(shareUrl)) {
            shareUrl = getWebViewHolder().getCurrentUrl();
        }
        if (StringUtils.isEmpty(shareTitle)) {
            shareTitle = "详情";
        }
        if (StringUtils.isEmpty(shareContent)) {
            shareContent = shareTitle + "";
        }
        if (StringUtils.isEmpty(shareImageUrl)) {
            shareImageUrl = "";
        }
        if (screenshot == null) {
            screenshot = BitmapCropper.captureView(rel_root);
        }
        // A JavaScript "undefined" arriving as text is treated the same as an empty app link.
        if (StringUtils.isEmpty(shareAppLink) || (shareAppLink != null && shareAppLink.equals("undefined"))) {
            shareAppLink = getWebViewHolder().getCurrentUrl() + "";
        }
    }

    private void refreshCookiesAndReload() {
        // Used when the page should not be reloaded from scratch: the cookie for currentUrl is
        // written first so the reload sends it.
        SystemCookieUtil.syncBBSCookie(mContext, currentUrl);
        getWebViewHolder().reload();
    }

    private void initMainTabBar() {
        try {
            // Registers the fragment on the application bus, which is what starts delivery to the
            // onEvent methods below; onDestroy unregisters it.
            MyApplication.getBus().register(this);
            refreshTabBar();
        } catch (Exception e) {
        }
        if (showToolbar) {
            mainTabBar.setVisibility(View.VISIBLE);
        } else {
            mainTabBar.setVisibility(View.GONE);
        }

        // Double-tapping the toolbar goes through autoRefresh, which shows the spinner before
        // refreshing.
        mainTabBar.setOnDoubleClickListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
                autoRefresh();
            }
        });

        shareDialog = new LongClickImageDialog(getContext());
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        // Pull-to-refresh calls refreshPage directly, since the layout already shows its own
        // spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                refreshPage();
            }
        });
    }

    private void refreshTabBar() {
        if (mainTabBar != null) {
            mainTabBar.updateUserInfo();
        }
    }

    void setSwipeRefreshEnabled(boolean enable) {
        // Safe to call before binding; it does nothing while swipeRefreshLayout is null.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(enable);
        }
    }

    @Override
    public void lazyLoad() {

    }

    /**
     * Ignored while a refresh is already running, so repeated double taps do not queue several
     * reloads; the 300 ms delay lets the spinner appear first.
     */
    @Override
    public void autoRefresh() {
        if (web_layout != null) {
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
                swipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshPage();
                    }
                }, 300);
            }
        }
    }

    @Override
    public void init() {
        // Order matters: arguments set mContext and currentUrl, the tab bar registers on the bus,
        // and only then is the web view built and the first load started.
        readArguments();
        initMainTabBar();
        initWebView();
        // Inside a channel, pull-to-refresh is off and nested scrolling is on so an outer scroll
        // container drives the page; otherwise the web view keeps its own scrolling.
        if (isInChannel) {
            setSwipeRefreshEnabled(false);
            getWebViewHolder().getIView().setNestedScrollingEnabled(true);
        } else {
            getWebViewHolder().getIView().setNestedScrollingEnabled(false);
        }
        // Returns at once unless the page is a channel page or a column.
        fetchColumnData();
    }

    public final void refreshPage() {
        // shareHelper must already exist, which initWebView ensures; it is dismissed before the
        // reload.
        refreshRequested = true;
        shareHelper.dismiss();
        // Reloads the address the user navigated to rather than the original argument.
        if (!StringUtils.isEmpty(getWebViewHolder().getCurrentUrl())) {
            currentUrl = getWebViewHolder().getCurrentUrl() + "";
        }
        fetchColumnData();
        loadPage();
    }

    public final void fetchColumnData() {
        // Only channel pages and columns have server column data.
        if (!isInChannel && !isColumn) {
            return;
        }
        // The saved "select_name" and the selected city adcode are sent along, so the column data
        // follows the user's current choices.
        String selectName = PreferenceHelper.getInstance().getString("select_name", "");
        ApiClient.getInstance().getService(HomeService.class)
                .getColumData(tabId, channelId, 1, "0", selectName, ColumnHelper.INSTANCE.getSelectedCityAdcode())
                .enqueue(new QfCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
                    @Override
                    public void onAfter() {
                        try {
                            // onAfter runs for every outcome and marks the data as loaded.
                            SystemWebViewFragment.this.dataHasLoad = true;
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int httpCode) {
                        try {
                            SystemWebViewFragment.this.mLoadingView.showFailed();
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> response, int ret) {
                        // Return code 1211 disables the toolbar's right view and shows the
                        // topic-error empty state; other codes are ignored here.
                        if (ret == 1211) {
                            try {
                                SystemWebViewFragment.this.mainTabBar.getRightView().setEnabled(false);
                                SystemWebViewFragment.this.mLoadingView.showEmpty(getString(R.string.pai_topic_error), false);
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> response) {
                        try {
                            // Only return code 0 with a data body is applied.
                            if (response.getRet() == 0 && response.getData() != null) {
                                if (isInChannel) {
                                    // For channel pages the column's link becomes the page address
                                    // on every response.
                                    currentUrl = "" + response.getData().getExt().getLink();
                                    // The child fragment is created only on the first response;
                                    // its URL also becomes originalUrl, and a non-empty one
                                    // triggers the first load.
                                    if (webFragment == null) {
                                        webFragment = ColumnFragmentFactory.create(mContext, currentUrl, true);
                                        originalUrl = currentUrl;
                                        if (!TextUtils.isEmpty(originalUrl)) {
                                            refreshRequested = true;
                                            loadWithSettings(false);
                                        }
                                    }
                                }
                                // An open share dialog is closed because the column data can
                                // change what is shared.
                                Dialog dialog = shareHelper;
                                if (dialog != null && dialog.isShowing()) {
                                    shareHelper.dismiss();
                                }
                                SystemWebViewFragment.this.applyColumnData(response.getData());
                                if (webFragment != null) {
                                    initChildFragmentManager();
                                    // The child fragment is added to web_layout only if nothing
                                    // occupies that container yet, so later responses do not
                                    // replace it.
                                    if (childFragmentManager.findFragmentById(R.id.web_layout) == null) {
                                        childFragmentManager.beginTransaction()
                                                .replace(R.id.web_layout, webFragment).commit();
                                    }
                                    // A ChannelTag event set this flag; it is consumed here so the
                                    // child reloads exactly once per channel refresh.
                                    if (shareRefreshFlag) {
                                        shareRefreshFlag = false;
                                        webFragment.reload();
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    public final void initChildFragmentManager() {
        // Both objects are created lazily and kept; the add in fetchColumnData opens its own
        // transaction and commits it.
        if (childFragmentManager == null) {
            childFragmentManager = getChildFragmentManager();
        }
        if (fragmentTransaction == null) {
            fragmentTransaction = childFragmentManager.beginTransaction();
        }
    }

    public void setReloadOnRedirect(boolean reloadOnRedirect) {
        this.reloadOnRedirect = reloadOnRedirect;
    }

    public void updateShareDialogData() {
        // Rebuilds the PhotoDialog permissions from the current URL and h5AuthList; photoDialog
        // must already exist, which the file chooser ensures.
        photoDialog.setAuths(WebViewPermissionHelper.Companion.buildH5Auths(currentUrl, h5AuthList));
    }

    @Override
    public void onResume() {
        // The tab bar user info is refreshed on every resume so login changes made elsewhere are
        // shown.
        refreshTabBar();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cookies are synced whenever the fragment stops.
        SystemCookieUtil.syncCookie();
    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public ViewGroup getScrollableContainer() {
        return swipeRefreshLayout;
    }

    @Override
    public View getScrollableView() {
        return getWebViewHolder().getIView();
    }

    @Override
    public int getContentHeight() {
        // Reports 0 until the layout is bound, so a container can ask for the height before
        // binding.
        if (swipeRefreshLayout == null) {
            return 0;
        }
        return swipeRefreshLayout.getMeasuredHeight();
    }

    @Override
    public FloatEntrance getFloatEntrance() {
        return floatEntrance;
    }

    @Override
    public String getColumnTitle() {
        return super.getColumnTitle();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_system_webview;
    }

    @Override
    public void initStatusBar() {
    }

    @Override
    public void initTopBar(Module moduleBean) {
        if (mainTabBar != null) {
            if (moduleBean == null) {
                // With no server module, a default header is built: centered title (option 2) from
                // titleText, an optional back button (option 100), and scan and share entrances on
                // the right.
                moduleBean = new Module();
                Center center = new Center();
                center.setCenter_option(2);
                center.setTitle(titleText);
                // 填充头部数据
                moduleBean.setCenter(center);
                if (showBack) {
                    Left left = new Left();
                    left.setLeft_option(100);
                    moduleBean.setLeft(left);
                    // Back steps through the web history first and finishes the hosting activity
                    // only when there is no history left.
                    mainTabBar.getBackView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (getWebViewHolder().canGoBack()) {
                                getWebViewHolder().goBack();
                            } else if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }
                    });
                }
                Right right = new Right();
                ArrayList<Entrance> entranceList = new ArrayList<>();
                Entrance entrance_scan = new Entrance();
                entrance_scan.setIcon("scan_normal");
                // The directs end in "scan" and "showsharedialog", the keys that
                // QFH5IsShowScanEvent and QfH5_HideMenuEvent later pass to showEntrance and
                // hideEntrance.
                entrance_scan.setDirect(ResUtils.getString(R.string.app_name_pinyin) + "://scan");
                entranceList.add(entrance_scan);

                Entrance entrance_share = new Entrance();
                entrance_share.setIcon("icon_share_expend");
                entrance_share.setDirect(ResUtils.getString(R.string.app_name_pinyin) + "://showsharedialog");
                entranceList.add(entrance_share);

                right.setFlat_entrances(entranceList);
                moduleBean.setRight(right);
            } else {
                // A supplied module is used as is, and the flag stops page titles from overwriting
                // its title.
                moduleProvided = true;
            }
            mainTabBar.setConfig(moduleBean);
            // Every header variant shares through showShareDialog, which enforces the webReady
            // check.
            mainTabBar.setOnShareClickListener(new OnShareClickListener() {
                @Override
                public void onShareClick() {
                    showShareDialog();
                }
            });
        }
    }

    public boolean handleBackPressed() {
        // Returns true when the back press went to web history; false lets the host handle it.
        if (getWebViewHolder().canGoBack()) {
            getWebViewHolder().goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 621 is the location pick; a null result intent is ignored.
        if (requestCode == 621 && data != null) {
            String poiName = data.getExtras().getString("poi_name");
            String latitude = data.getExtras().getString("latitude", "");
            // Read with the key spelled "lontitude", and written back to the page under the same
            // key.
            String longitude = data.getExtras().getString("lontitude", "");
            String callbackName = data.getExtras().getString("jsCallbackName", "");
            if (!TextUtils.isEmpty(callbackName)) {
                // The placeholder name "显示位置" means no place was chosen, so the page gets status 2
                // with an error instead of coordinates.
                if (poiName.equals("显示位置")) {
                    JSON jsonStr = JsonBuilder.singleEntryJson("error", "未选择位置");
                    JsCallbackUtil.callJs(getWebViewHolder(), 2, jsonStr.toString(), callbackName);
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("address", poiName);
                jsonObject.put("latitude", latitude);
                jsonObject.put("lontitude", longitude);
                // Status 1 with a JSON object holding the address, latitude and longitude, sent to
                // the callback named in the result.
                JsCallbackUtil.callJs(getWebViewHolder(), 1, jsonObject.toString(), callbackName);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request 125 is the camera permission for scanning; the tip is dismissed in either case,
        // a grant opens CaptureActivity with type 0, and a denial or empty result shows a toast.
        if (requestCode == 125) {
            PermissionTipHelper.Companion.dismiss();
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(getContext(), CaptureActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                return;
            }
            Toast.makeText(getActivity(), "没有权限无法进行操作哦", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        LogUtils.e("DebugWJ", "执行了 onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        try {
            LogUtils.e("DebugWJ", "执行了 onDestroy");
            // Unregisters only if registered, so a fragment whose init never ran does not fail
            // here.
            if (MyApplication.getBus().isRegistered(this)) {
                MyApplication.getBus().unregister(this);
            }
            // The web view is destroyed, the holder is cleared and web_layout is removed from the
            // root, so nothing keeps the destroyed view attached.
            if (rel_root != null && web_layout != null) {
                getWebViewHolder().destroy();
                webViewHolder = null;
                web_layout.setVisibility(View.GONE);
                web_layout.removeAllViews();
                rel_root.removeView(web_layout);
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    private void initWebView() {
        LogUtils.e("DebugWJ", "执行了initWebview");
        // Pull-to-refresh starts enabled; init turns it off again for channel pages.
        setSwipeRefreshEnabled(true);
        // Creates the web view through getWebViewHolder and fills web_layout with it.
        web_layout.addView(getWebViewHolder().getIView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The share helper is built here with copy and refresh options, so refreshPage and the
        // share paths depend on initWebView having run.
        ShareDialog.Builder shareBuilder = new ShareDialog.Builder(mContext, shareSource);
        shareBuilder.withCopy(true);
        shareBuilder.withRefresh(true);
        shareHelper = shareBuilder.build();
        // The unmodified agent is saved before the builder appends the URL-specific part.
        userAgent = getWebViewHolder().getUserAgentString();
        // 启用同步cookie功能，在5.0以上默认禁用跨域cookie
        getWebViewHolder().setAcceptThirdPartyCookies(true);
        SystemCookieUtil.syncBBSCookie(mContext, currentUrl);
        WebviewCookieUtil.syncCookie(getWebViewHolder());
        WebViewSettingsUtil.initWebSettings(getWebViewHolder().getWebView());
        IWebview webviewBuilder = getWebViewHolder();
        WebViewBuilder builder = new WebViewBuilder();
        builder.userAgent = UrlUtil.appendUserAgent(currentUrl, userAgent);
        builder.debugMode = AppConfig2.isDebug();
        builder.fontScale = FontScaleUtils.getFontScale();
        builder.tag = webTag;
        // The builder collects every setting and listener below, and all of them take effect
        // together at setWebviewBuilderWithBuild.
        builder.cacheMode = getWebCacheMode();
        builder.settingConfig = new ErrorWebViewClient(true, 0);
        builder.blockNetworkImage = true;
        builder.fastOpen = true;
        // Two separate WebAppInterface instances with the same arguments are exposed under the
        // names "QFNew" and "QFH5", so pages using either name reach the native side.
        builder.addJavascriptInterface(new WebAppInterface((BaseActivity) getActivity(), getWebViewHolder(), true, 0, DensityUtils.dp2px(mContext, 50f)), "QFNew");

        builder.addJavascriptInterface(new WebAppInterface((BaseActivity) getActivity(), getWebViewHolder(), true, 0, DensityUtils.dp2px(mContext, 50f)), "QFH5");

        // 监听滚动切换的状态
        builder.scrollChangedListener = new ScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                LogUtils.e("onScrollChanged", "l==>" + l + "\nt==>" + t + "\noldl==>" + oldl + "\noldt==>" + oldt);
                LogUtils.e("onScrollChanged", "");
                // Outside channels pull-to-refresh is enabled only at the very top (t of 0 or 1),
                // so dragging down mid-page scrolls instead of refreshing.
                if (t <= 1 && !isInChannel) {
                    setSwipeRefreshEnabled(true);
                } else if (!isInChannel) {
                    setSwipeRefreshEnabled(false);
                }
            }
        };
        /**
         * 文件选择
         */
        builder.fileChooserListener = new FileChooserListener() {
            @Override
            public boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                LogUtils.e("onShowFileChooser==>", "执行了");
                // The dialog is created on the first request and its permissions are recomputed
                // for the current URL before each use.
                if (photoDialog == null) {
                    createPhotoDialog();
                }

                updateShareDialogData();
                photoDialog.onShowFileChooser(filePathCallback, fileChooserParams);
                photoDialog.show();
                // Returning true tells the WebView that the callback will be answered, here by the
                // photo dialog.
                return true;
            }
        };

        builder.webViewCallback = new WebViewCallback() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Geolocation prompts are checked against the whitelist with the scene found for
                // currentUrl, falling back to 0 when no auth entry matches.
                LegacyGeolocationCallback legacyCallback = new LegacyGeolocationCallback(callback);
                WebViewPermissionHelper2.checkWhiteListPermission(origin, legacyCallback, WebViewPermissionHelper.Companion.findSceneByAuth(currentUrl, h5AuthList, 0));
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                LogUtils.e("Debug", "onHideCustomView");
                // Hides the custom view through the stored callback once, then collapses the
                // overlay.
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                    customViewCallback = null;
                }
                exitFullscreenVideo();
            }

            // 重写 JavaScript alerts
            @Override
            public void onJsAlert(String url, String message, final JsResult result) {
                // The page's alert waits on a non-cancelable dialog; every button calls either
                // result.confirm or result.cancel, which the WebView needs before page scripts can
                // continue.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                        .setTitle("提示")
                        .setMessage(message)
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.cancel();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        });
                builder.setCancelable(false);
                builder.create();
                builder.show();
            }

            @Override
            public void onPageFinished(String url) {
                super.onPageFinished(url);
                // Each finished page gets the bridge injected and the ready flag set.
                injectJs();
                HijackLogger.logPageFinish(url);
            }

            @Override
            public void onPageStarted(String url, Bitmap favicon) {
                super.onPageStarted(url, favicon);
                HijackLogger.logPageStart(url);
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                NativePermissionRequest wrapper = new NativePermissionRequest(request);
                // Camera and microphone requests use the scene for currentUrl, falling back to 3
                // when no auth entry matches.
                String sceneType = WebViewPermissionHelper.Companion.findSceneByAuth(currentUrl, h5AuthList, 3);
                WebViewPermissionHelper2.handleMediaPermissions(mContext, wrapper, sceneType);
            }

            // 处理网页访问进度
            @Override
            public void onProgressChanged(int newProgress) {
                super.onProgressChanged(newProgress);
                // The base client handles progress first; updateProgress then maps it onto the
                // coarse bar.
                updateProgress(newProgress);
            }

            @Override
            public void onReceivedSslError(final SslErrorHandler handler, SslError error) {
                HijackLogger.logSslError(getWebViewHolder().getCurrentUrl(), error.getUrl(), error.getPrimaryError());
                // The request is cancelled before the user sees anything, so the dialog only
                // reports the failure and offers no way to proceed.
                handler.cancel();//不接受证书
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("SSL证书验证失败");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }

            @Override
            public void onReceivedTitle(String title) {
                super.onReceivedTitle(title);
                updateTitle(title);
            }

            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                LogUtils.e("Debug", "onShowCustomView");
                // Stored so the back button or onHideCustomView can close the full-screen view
                // later.
                customViewCallback = callback;
                showFullscreenVideo(view);
            }
        };

        /**
         * 处理webView 的 request， 拦截请求
         */
        builder.interceptRequestListener = new InterceptRequestListener() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, final WebResourceRequest request) {
                // This callback can arrive off the main thread, so logging and cookie sync are
                // posted to messageHandler; the response below is returned without waiting for
                // them.
                messageHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e("shouldInterceptRequest2", "执行了shouldInterceptRequest2");
                        String url = request.getUrl().toString() + "";
                        if (request.isForMainFrame()) {
                            String method = request.getMethod();
                            HijackLogger.logMainFrame(url, method);
                        }
                        SystemCookieUtil.syncBBSCookie(mContext, url);
                    }
                });
                // Requests the offline package can serve are answered locally; a null result lets
                // the WebView fetch from the network.
                return OfflineH5Manager.INSTANCE.shouldInterceptRequest(request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                messageHandler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                // The String overload never intercepts and always returns null.
                return null;
            }
        };

        /**
         * 监听加载url拦截
         */
        builder.urlLoadingListener = new UrlLoadingListener() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Delegates to handleUrl and always returns true, so the WebView never loads the
                // URL itself on this path.
                handleUrl(url);
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final WebResourceRequest request) {
                // isRedirect is available only from Android N (API 24); older versions treat every
                // request as a non-redirect.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    return SystemWebViewFragment.this.shouldOverrideUrl("" + request.getUrl().toString(), request.isRedirect());
                } else {
                    return SystemWebViewFragment.this.shouldOverrideUrl("" + request.getUrl().toString(), false);
                }
            }
        };
        // Applies every builder setting and listener above to the web view at once.
        webviewBuilder.setWebviewBuilderWithBuild(builder);
        getWebViewHolder().getWebView().setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                // Downloads are not handled in the app; the URL is offered to an external viewer
                // if one resolves.
                Uri uri = Uri.parse("" + url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });


        getWebViewHolder().getIView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebviewCookieUtil.syncCookie(getWebViewHolder());
                WebView.HitTestResult result = getWebViewHolder().getCurrentHitTestResult();
                // Only images get the share dialog; returning false keeps the WebView's normal
                // long-press handling.
                if (result.getType() == WebView.HitTestResult.IMAGE_TYPE) {
                    shareDialog.setShareInfo("0", shareTitle, shareSource);
                    shareDialog.loadImageUrl(result.getExtra());
                }
                // return true 不调用长按事件
                return false;
            }
        });

        // Channel pages wait for fetchColumnData to provide their address instead of loading now.
        if (!isInChannel) {
            loadPage();
        }
    }

    public final boolean shouldOverrideUrl(String url, boolean isRedirect) {
        // Example on Android O and later: a clicked link that is neither a redirect nor
        // originalUrl opens a new screen and returns true; a redirect sets currentUrl and returns
        // false so the WebView follows it. Before O, a redirect calls loadPage and the method
        // returns true.
        Logger.d("拦截url：" + url + " redirect：" + isRedirect);
        HijackLogger.logRedirect(originalUrl, url, isRedirect);
        boolean handled = false;
        // 重定向、指定刷新或原始地址时在当前页打开，否则新开页面
        boolean loadInPlace = isRedirect || reloadOnRedirect || url.equals(originalUrl);
        // tel: and the app's own scheme are always consumed here, whatever the Android version.
        if (url.startsWith("tel:")) {
            Uri uri = Uri.parse(url);
            startActivity(new Intent(Intent.ACTION_DIAL, uri));
            return true;
        }
        if (url.startsWith(getString(R.string.app_name_pinyin))) {
            UrlRouter.openUrl(mContext, url, false);
            return true;
        }
        // Non-web schemes go to the whitelist check and are consumed.
        if (!url.startsWith("http") && !url.startsWith("https")) {
            try {
                if (!StringUtils.isEmpty(url)) {
                    fetchSettingsThenHandle(url);
                }
                return true;
            } catch (Exception e) {
            }
        } else if (loadInPlace) {
            currentUrl = url;
            // Before Android O this class loads in place itself; from O on the method returns
            // false and lets the WebView do it.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                loadPage();
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            SystemWebviewActivity.jump(mContext, url);
        }
        // Before O every http link is reported as handled, whichever way it went.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        }
        // From O on only links that leave the page are consumed; in-place loads return false.
        if (!loadInPlace) {
            SystemWebviewActivity.jump(mContext, url);
            handled = true;
        }
        return handled;
    }

    public void showShareDialog() {
        // Sharing is refused with a toast until injectJs has run for the current page.
        if (!webReady) {
            Toast.makeText(getActivity(), "数据还没加载完成，请稍后重试~", Toast.LENGTH_SHORT).show();
        } else {
            prepareShareData();
            if (shareHelper != null) {
                ShareEntity shareEntity = new ShareEntity("0", shareTitle, shareUrl,
                        shareContent, shareImageUrl, shareSource, shareType, shareAppLink,
                        getWebViewHolder().getCurrentUrl() + "", wxParams, shareWord);
                // The dialog's callback is replaced on each show, so its refresh option reloads
                // this fragment's page.
                shareHelper.showShareWithBitmap(shareEntity, screenshot);
                shareHelper.callBack = new ShareActionListener() {
                    @Override
                    public void onRefresh() {
                        refreshPage();
                    }
                };
            }
        }
    }

    public void onEvent(QfH5_RefreshEvent event) {
        // Reloads only when the event carries this page's tag.
        if (!webTag.equals(event.getTag())) return;
        LogUtils.e("onEvent", "收到QfH5_RefreshEvent");
        loadPage();
    }

    public void onEvent(WebReloadEvent event) {
        // No tag check: every live instance reloads.
        loadPage();
    }

    // js SDK回调
    public void onEvent(TextTriple textTriple) {
        LogUtils.e("onCaptureEvent", "收到了onCaptureEvent" + textTriple.getUrl());
        // The subtitle carries the tag, the title the callback name and the url the scan text; the
        // sentinel "quadalio##1024" is reported to the page as a cancelled scan with status 2.
        if (webTag.equals(textTriple.getSubtitle())) {
            if (!textTriple.getUrl().equals("quadalio##1024")) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("content", textTriple.getUrl());
                JsCallbackUtil.callJs(getWebViewHolder(), 1, jsonObject.toString(), textTriple.getTitle());
            } else {
                JSON jsonStr = JsonBuilder.singleEntryJson("error", "取消了扫一扫");
                JsCallbackUtil.callJs(getWebViewHolder(), 2, jsonStr.toString(), textTriple.getTitle());
            }
        }
    }

    public void onEventMainThread(LoginOutEvent event) {
        // Both this and the plain onEvent handler below take LoginOutEvent; this one only
        // refreshes the tab bar.
        refreshTabBar();
    }

    /**
     * 支付结果回调
     */
    public void onEvent(final PayResultEvent event) {
        // Example: a PayRewardEvent stored order 42, and a result for order 42 with code 9000
        // sends {"order_id":42,"cash":...,"gold":0,"desc":...} with status 1; any other code is
        // passed through as the status together with the error text.
        if (!webTag.equals(event.getTag())) return;
        if (orderId == event.getOrderId()) {
            if (event.getResultCode() == 9000) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("order_id", event.getOrderId());
                jsonObject.put("cash", cashAmount);
                jsonObject.put("gold", 0);
                jsonObject.put("desc", goodsDesc);
                JsCallbackUtil.callJs(getWebViewHolder(), 1, jsonObject.toString(), event.getFunctionName());
            } else {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("error", event.getResultText());
                JsCallbackUtil.callJs(getWebViewHolder(), event.getResultCode(), jsonObject.toString(), event.getFunctionName());
            }
            // The pending order is cleared after its result is reported, so a later result for the
            // same id takes the fallback path.
            orderId = 0;
            goodsDesc = "";
            cashAmount = 0.0f;
            return;
        }
        // Results for other orders: code 9000 answers with the order id after 200 ms, and any
        // other code is reported at once with the code as status.
        if (event.getResultCode() == 9000) {
            messageHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("order_id", event.getOrderId());
                    JsCallbackUtil.callJs(getWebViewHolder(), 1, jsonObject.toString(), event.getFunctionName());
                }
            }, 200);
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("error", event.getResultText());
        JsCallbackUtil.callJs(getWebViewHolder(), event.getResultCode(), jsonObject.toString(), event.getFunctionName());
    }

    public void onEvent(QfH5_JumpBindMobileEvent event) {

        // On success the page gets the user's uid, name, avatar, device id and phone with status 1
        // and is then reloaded; on failure it gets status 0 with an error.
        if (!webTag.equals(event.getTag())) return;
        JSONObject jsonObject = new JSONObject();
        if (event.isBindSuccess()) {
            LogUtils.e("QfH5_JumpBindMobileEvent", "bind success");
            String uid = UrlUtils.buildUrl(new StringBuilder(), "");
            String username = UserManager.getInstance().getUserName() + "";
            String avatar = UserManager.getInstance().getFaceUrl() + "";
            String deviceId = UrlRouter.getDeviceId() + "";
            String mobile = UserManager.getInstance().getPhone() + "";

            jsonObject.put("uid", uid);
            jsonObject.put("etUserName", username);
            jsonObject.put("face", avatar);
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("phone", mobile);
            JsCallbackUtil.callJs(getWebViewHolder(), 1, jsonObject.toString(), event.getFunctionName());
            loadPage();
        } else {
            jsonObject.put("error", "绑定手机失败");
            JsCallbackUtil.callJs(getWebViewHolder(), 0, jsonObject.toString(), event.getFunctionName());
            LogUtils.e("QfH5_JumpBindMobileEvent", "bind fail");
        }
    }

    /**
     * 打赏与支付结果回调
     */
    public void onEvent(PayRewardEvent event) {
        // Only type 3 for this page: status 1 with sub type 4 reports the reward step, status 1
        // with sub type 3 stores the order for the later PayResultEvent, and status 2 reports the
        // error with status 2.
        if (event.getTag().equals(webTag) && event.getType() == 3) {
            if (event.getStatus() == 1) {
                if (event.getSubType() == 4) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("rewardstep", event.getAmount());
                    JsCallbackUtil.callJs(getWebViewHolder(), 1, jsonObject.toString(), event.getCallbackName());
                    return;
                }
                if (event.getSubType() == 3) {
                    orderId = event.getOrderId();
                    cashAmount = event.getAmount();
                    goodsDesc = event.getDesc();
                }
            } else if (event.getStatus() == 2) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("error", "" + event.getError());
                JsCallbackUtil.callJs(getWebViewHolder(), 2, jsonObject.toString(), event.getCallbackName());
            }
        }
    }

    /**
     * 地址选择
     *
     * @param event
     */
    public void onEvent(QfH5_AddressEvent event) {

        // Reports the chosen address id to the page with status 1.
        if (!webTag.equals(event.getTag())) return;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", event.getId());
        JsCallbackUtil.callJs(getWebViewHolder(), 1, jsonObject.toString(), event.getFunctionName());
    }

    /**
     * 地址取消
     *
     * @param event
     */
    public void onEvent(AddressCancelEvent event) {

        // Cancellation is reported with id 0 and status 0.
        if (!webTag.equals(event.getTag())) return;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", 0);
        JsCallbackUtil.callJs(getWebViewHolder(), 0, jsonObject.toString(), event.getFunctionName());
    }

    /**
     * js SDK 设置分享内容
     *
     * @param event
     */
    public void onEvent(QfH5_SetShareInfoEvent event) {
        // Appending "" turns each value into a string; these fields override the defaults in
        // prepareShareData until loadCurrentUrl clears them.
        if (!event.getTag().equals(webTag)) return;
        shareTitle = event.getTitle() + "";
        shareImageUrl = event.getImage() + "";
        shareUrl = event.getUrl() + "";
        shareContent = event.getDescription() + "";
        fromNewJs = event.isFromNewJS();
        shareCallbackName = event.getFunctionName();
        shareAppLink = event.getShareAppLink();
        shareType = event.getShareType();
        wxParams = event.getWxParams();
        LogUtils.e("QfH5_SetShareInfoEvent", "title: " + shareTitle + "; shareImageUrl: " + shareImageUrl + "; shareLink: " + shareUrl + "; content: " + shareContent);
    }

    /**
     * js SDK 设置标题
     */
    public void onEvent(QfH5_SetTitleEvent event) {
        try {
            // shareTitle always follows the page's setting; the toolbar changes only when no
            // server module fixed the header.
            if (event.getTag().equals(webTag)) {
                shareTitle = event.getTitle() + "";
                if (!moduleProvided) {
                    mainTabBar.setTitle(shareTitle + "");
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * js sdk 调用分享事件
     *
     * @param event
     */
    public void onEvent(QfH5_OpenShareEvent event) {
        // Platform codes 1 to 5 each call a different share method on the utility, 6 builds a
        // ShareEntity and passes it to MiniProgramLauncher, and any other code does nothing.
        if (event.getTag().equals(webTag)) {
            LogUtils.e("webviewActivity", "QfH5_OpenShareEvent===>platform: " + event.getPlatform());
            prepareShareData();
            com.cyrofen.base.util.ShareDialog util = new com.cyrofen.base.util.ShareDialog(mContext, null, "0",
                    shareTitle + "", shareUrl + "", shareContent + "",
                    shareImageUrl + "", 3, shareType, wxParams, shareWord);
            // The capture is taken here only if prepareShareData did not already take one.
            if (screenshot == null) {
                screenshot = BitmapCropper.captureView(rel_root);
            }
            util.bitmap = screenshot;
            switch (event.getPlatform()) {
                case 1:
                    util.shareToWechat();
                    break;
                case 2:
                    util.shareToWechatMoments();
                    break;
                case 3:
                    util.shareToWeibo();
                    break;
                case 4:
                    util.shareToQQ();
                    break;
                case 5:
                    util.shareToQzone();
                    break;
                case 6:
                    ShareEntity shareEntity = new ShareEntity("0", shareTitle + "", shareUrl + "",
                            shareContent + "", shareImageUrl + "", 3, shareType, shareAppLink);
                    MiniProgramLauncher.launch(mContext, shareEntity);
                    break;
            }
        }
    }

    /**
     * 收到登录
     *
     * @param event
     */
    public void onEvent(LoginEvent event) {
        LogUtils.e("onEvent", "收到LoginEvent");
        // The current address is recorded and pushed through loginLiveData, whose observer reloads
        // the page once the fragment is active.
        if (web_layout != null) {
            if (!StringUtils.isEmpty(getWebViewHolder().getCurrentUrl())) {
                currentUrl = getWebViewHolder().getCurrentUrl() + "";
            }
            loginLiveData.setValue(currentUrl);
        }
    }

    /**
     * 收到登出
     *
     * @param event
     */
    public void onEvent(LoginOutEvent event) {
        LogUtils.e("onEvent", "收到LoginEvent");
        // Handled the same way as login: the page reloads with the same URL so it sees the changed
        // cookies.
        if (web_layout != null) {
            if (!StringUtils.isEmpty(getWebViewHolder().getCurrentUrl())) {
                currentUrl = getWebViewHolder().getCurrentUrl() + "";
            }
            loginLiveData.setValue(currentUrl);
        }
    }

    /**
     * 收到登录
     */
    public void onEvent(WebviewLoginEvent event) {
        // Answers only when the user is still not logged in and the page named a callback; the
        // call is made through a javascript: URL with status 0.
        if (event.getTag().equals(webTag)) {
            LogUtils.e("onEvent", "收到WebviewLoginEvent");
            if (web_layout != null && !UserManager.getInstance().isLogin() && !TextUtils.isEmpty(event.getCallbackName())) {
                JSON jsonStr = JsonBuilder.singleEntryJson("error", "登录失败");
                String url = "javascript:" + event.getCallbackName() + "(0," + jsonStr.toString() + ");";
                getWebViewHolder().loadUrl(url);
            }
        }
    }

    /**
     * 收到地区选择
     *
     * @param event
     */
    public void onEvent(SelectCountryEvent event) {

        if (!event.getTag().equals(webTag)) return;
        LogUtils.e("onEvent", "收到SelectCountryEvent");
        // Cancellation sends status 0 with an error; a selection sends the area code and name with
        // status 1.
        if (event.isCancel()) {
            JSON jsonStr = JsonBuilder.singleEntryJson("error", "取消了地区选择");
            JsCallbackUtil.callJs(getWebViewHolder(), 0, jsonStr.toString(), event.getCallbackName() + "");
        } else {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("area_code", event.getAreaCode());
            jsonObject.put("name", event.getName());
            JsCallbackUtil.callJs(getWebViewHolder(), 1, jsonObject.toString(), event.getCallbackName() + "");
        }
    }

    /**
     * 打开其他应用
     */
    public void onEvent(Webview_StartOtherAppEvent event) {
        try {
            // Launches another installed app by package name for this page only.
            if (event.getTag().equals(webTag)) {
                AppUtils.launchApp(mContext, event.getPackageName());
            }
        } catch (Exception e) {
        }
    }

    public void onEvent(QFH5IsShowScanEvent event) {
        if (!event.getTag().equals(webTag)) return;
        // A value of 0 shows the scan entrance and any other value hides it.
        if (event.getIsShowScan() == 0) {
            mainTabBar.getRightView().showEntrance("scan");
        } else {
            mainTabBar.getRightView().hideEntrance("scan");
        }
    }

    /**
     * 收到请求调用分享的回调
     *
     * @param event
     */
    public void onEvent(QfH5_OpenShareDialogEvent event) {
        // Same as showShareDialog but without the webReady check, since the request comes from the
        // loaded page itself.
        if (event.getTag().equals(webTag)) {
            try {
                prepareShareData();
                if (shareHelper != null) {
                    ShareEntity shareEntity = new ShareEntity("0", shareTitle, shareUrl,
                            shareContent, shareImageUrl, shareSource, shareType, shareAppLink,
                            getWebViewHolder().getCurrentUrl() + "", wxParams, shareWord);
                    shareHelper.showShareWithBitmap(shareEntity, screenshot);
                    shareHelper.callBack = new ShareActionListener() {
                        @Override
                        public void onRefresh() {
                            refreshPage();
                        }
                    };
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 收到是否可分享的回调
     */
    public void onEvent(QfH5_SetSharableEvent event) {
        if (event.getTag().equals(webTag)) {
            LogUtils.e("webviewActivity", "QfH5_SetSharableEvent===>hide:" + event.getHide());
            // A value of 1 hides the share platforms in the dialog; any other value shows them.
            if (event.getHide() == 1) {
                LogUtils.e("webviewActivity", "QfH5_SetSharableEvent===>hide");

                if (shareHelper != null) {
                    shareHelper.setHideSharePlat(true);
                }
            } else {
                LogUtils.e("webviewActivity", "QfH5_SetSharableEvent===>show");
                if (shareHelper != null) {
                    shareHelper.setHideSharePlat(false);
                }
            }
        }

    }

    /**
     * 设置是否能在外部打开
     */
    public void onEvent(QfH5_SetOutOpenEvent event) {
        if (event.getTag().equals(webTag)) {
            LogUtils.e("webviewActivity", "QfH5_SetOutOpenEvent===>hide:" + event.getHideOut());
            // A value of 1 hides the open-in-browser option; any other value shows it.
            if (event.getHideOut() == 1) {
                LogUtils.e("webviewActivity", "QfH5_SetOutOpenEvent===>hide");

                if (shareHelper != null) {
                    shareHelper.hideOpenInBrowser = true;
                }
            } else {
                LogUtils.e("webviewActivity", "QfH5_SetOutOpenEvent===>show");
                if (shareHelper != null) {
                    shareHelper.hideOpenInBrowser = false;
                }
            }
        }
    }

    /**
     * 收到打开红包回调
     *
     * @param event
     */
    public void onEvent(JsOpenRedPacketEvent event) {
        // No tag check; the event object is converted to JSON, given the open and err fields,
        // wrapped in an array, and the open value is used as the callback status.
        try {
            JSONArray mArray = new JSONArray();
            JSONObject mObject;
            if (event.object != null) {
                mObject = (JSONObject) JSON.toJSON(event.object);
            } else {
                mObject = new JSONObject();
            }
            mObject.put("open", event.open);
            mObject.put("err", event.err);
            mArray.add(mObject);
            JsCallbackUtil.callJs(getWebViewHolder(), event.open, mArray.toString(), event.getFunctionName());
        } catch (Exception e) {
        }
    }

    /**
     * 收到分享成功的回调
     */
    public void onEvent(final QfH5_ShareSuccessEvent event) {
        // No tag check; an instance reports only if the page registered a share callback, after
        // 500 ms and only when the share info came from the new JS interface.
        if (!StringUtils.isEmpty(shareCallbackName) && web_layout != null) {
            web_layout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        LogUtils.e("webviewActivity", "QfH5_ShareSuccessEvent===>type: " + event.getPlatType());
                        JSONObject jsonStr = new JSONObject();
                        jsonStr.put("type", event.getPlatType());
                        if (fromNewJs) {
                            JsCallbackUtil.callJs(getWebViewHolder(), 1, jsonStr.toString(), shareCallbackName);
                        }
                    } catch (Exception e) {
                    }
                }
            }, 500);
        }
    }

    /**
     * 收到分享失败的回调
     */
    public void onEvent(final QfH5_ShareFailedEvent event) {
        // Reports the failure reason with status 0 under the same conditions and delay as the
        // success handler.
        if (!StringUtils.isEmpty(shareCallbackName) && web_layout != null) {
            web_layout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtils.e("webviewActivity", "QfH5_ShareFailedEvent===>failedReason: " + event.getFailedReason());

                    JSONObject jsonStr = new JSONObject();
                    jsonStr.put("error", event.getFailedReason() + "");
                    if (fromNewJs) {
                        JsCallbackUtil.callJs(getWebViewHolder(), 0, jsonStr.toString(), shareCallbackName);
                    }
                }
            }, 500);
        }
    }

    /**
     * 设置分享口令
     */
    public void onEvent(QfH5_SetShareWordEvent event) {
        // A non-empty word is acknowledged with status 1 and an empty payload; an empty one is
        // rejected with status 2.
        if (!event.getTag().equals(webTag)) return;

        LogUtils.e("webview", "收到QfH5_SetShareWordEvent==》" + event.getWord() + "\nJsCallbackName==>" + event.getJsCallbackName());
        shareWord = event.getWord();
        shareWordCallbackName = event.getJsCallbackName();
        if (!TextUtils.isEmpty(shareWord)) {
            JsCallbackUtil.callJs(getWebViewHolder(), 1, "", shareWordCallbackName);
        } else {
            JSON jsonStr = JsonBuilder.singleEntryJson("error", "口令不能为空哦");
            JsCallbackUtil.callJs(getWebViewHolder(), 2, jsonStr.toString(), shareWordCallbackName);
        }
    }

    /**
     * H5 权限场景
     */
    public void onEvent(H5AuthSceneEvent event) {
        if (webTag.equals(event.getTag())) {
            // The whole list is replaced; later permission lookups and photo dialog updates use
            // the new entries.
            h5AuthList = event.getList();
        }
    }

    /**
     * 本地圈发布成功回调
     *
     * @param event
     */
    public void onEvent(UploadPaiSuccessEvent event) {
        // Sends the new post's sid and uid with status 1 to the callback stored by PostSideEvent.
        if (TextUtils.isEmpty(publishPaiCallback)) return;
        String sid = event.getSid() + "";
        String uid = UrlUtils.buildUrl(new StringBuilder(), "");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sid", sid);
        jsonObject.put("uid", uid);
        JsCallbackUtil.callJs(getWebViewHolder(), 1, jsonObject.toString(), publishPaiCallback);
        LogUtils.e("UploadPaiSuccessEvent", "webview本地圈发布成功");
    }

    /**
     * 本地圈发布失败回调
     *
     * @param event
     */
    public void onEvent(UploadPaiFailedEvent event) {
        // The error text is built from the configured name followed by "发布失败" and sent with status
        // 0.
        if (TextUtils.isEmpty(publishPaiCallback)) return;
        JSONObject jsonObject = new JSONObject();
        String error = ConfigHelper.getPaiName(mContext) + "发布失败";
        jsonObject.put("error", error + "");
        JsCallbackUtil.callJs(getWebViewHolder(), 0, jsonObject.toJSONString(), publishPaiCallback);
        LogUtils.e("UploadPaiFailedEvent", "本地圈发布失败");
    }

    /**
     * 发送拍消息事件
     */
    public void onEvent(PostSideEvent event) {
        // Stores the callback that the upload result events will answer.
        if (!webTag.equals(event.getTag())) return;
        publishPaiCallback = event.getFunctionName();
    }

    /**
     * 发送帖子消息事件
     */
    public void onEvent(PostThreadEvent event) {
        if (!webTag.equals(event.getTag())) return;
        publishForumCallback = event.getFunctionName();
    }

    /**
     * 帖子发布成功回调
     */
    public void onEvent(UploadPublishForumSuccessEvent event) {
        // Sends tid, fid, title and uid with status 1 to the callback stored by PostThreadEvent.
        if (TextUtils.isEmpty(publishForumCallback)) return;
        String pid = event.getTid() + "";
        String fid = event.getFid() + "";
        String subject = event.getTitle() + "";
        String uid = UrlUtils.buildUrl(new StringBuilder(), "");

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("tid", pid);
        jsonObject.put("fid", fid);
        jsonObject.put("title", subject);
        jsonObject.put("uid", uid);
        JsCallbackUtil.callJs(getWebViewHolder(), 1, jsonObject.toString(), publishForumCallback);
        LogUtils.e("UploadPublishForumSuccessEvent", "webview帖子发布成功");
    }

    /**
     * 帖子发布失败回调
     */
    public void onEvent(UploadForumFailedEvent event) {
        // Forum publish failures are reported with status 2.
        if (TextUtils.isEmpty(publishForumCallback)) return;
        JSON jsonStr = JsonBuilder.singleEntryJson("error", "帖子发布失败");
        JsCallbackUtil.callJs(getWebViewHolder(), 2, jsonStr.toString(), publishForumCallback);
        LogUtils.e("UploadForumFailedlEvent", "帖子发布失败");
    }

    /**
     * 赠送礼物结果回调
     */
    public void onEvent(GiftResultEvent event) {
        // Success (isSuccess 1) sends the order id, gift name and count with status 1; anything
        // else sends an empty object with status 0.
        if (!webTag.equals(event.getTag())) return;
        JSONObject jsonObject = new JSONObject();
        if (event.getIsSuccess() == 1) {
            jsonObject.put("order_id", event.getOrderId());
            jsonObject.put("name", event.getDisplayEntity().getGiftName());
            jsonObject.put("num", event.getDisplayEntity().getGiftCount());
            JsCallbackUtil.callJs(getWebViewHolder(), 1, jsonObject.toString(), event.getJsCallbackName());
            LogUtils.d("赠送礼物成功");
            return;
        }
        JsCallbackUtil.callJs(getWebViewHolder(), 0, jsonObject.toString(), event.getJsCallbackName());
        LogUtils.d("赠送礼物失败");
    }

    /**
     * 文件上传回调
     */
    public void onEvent(JsUploadEvent event) {
        // Passes the upload state straight through as the callback status; empty URL JSON sends
        // nothing.
        if (event.getTag().equals(webTag)) {
            LogUtils.e("webview", "收到JsUploadEvent==》" + event.getFunctionName());
            if (!TextUtils.isEmpty(event.getJsonUrls())) {
                JsCallbackUtil.callJs(getWebViewHolder(), event.getState(), event.getJsonUrls(), event.getFunctionName());
            }
        }
    }

    public void onEvent(UpdateUserInfoEvent event) {
        refreshTabBar();
    }

    /**
     * 视频浮层回调
     */
    public void onEvent(InspireVideoEvent event) {
        LogUtils.e("webview", "收到InspireVideoEvent==》" + event.getType() + event.getJsCallbackName());
        // The callback is stored for RewardVideoResultEvent, and the activity receives this page's
        // tag and whether an ad was preloaded.
        if (webTag.equals(event.getTag())) {
            inspireCallbackName = event.getJsCallbackName();
            Intent intent = new Intent(mContext, RewardVideoActivity.class);
            intent.putExtra("sign_type", event.getType());
            intent.putExtra("wap_tag", webTag);
            intent.putExtra("has_preload", hasPreload);
            mContext.startActivity(intent);
        }
    }


    /**
     * 发送红包广播回调
     */

    public void onEvent(JsAddRedPacketEvent event) {
        // No tag check; the order and package ids go to the named callback with status 1.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("order_id", event.getOrder_id());
        jsonObject.put("package_id", event.getPackage_id());
        JsCallbackUtil.callJs(getWebViewHolder(), 1, jsonObject.toString(), event.getFuncationName());
    }

    /**
     * 激励视频结果回调
     */
    public void onEvent(RewardVideoResultEvent event) {
        // Only results for this page are forwarded; the preload flag is cleared so the next video
        // starts fresh.
        if (event == null || !webTag.equals(event.tag)) return;
        hasPreload = false;
        CloudAdUtils.INSTANCE.sendSignToWebView(getWebViewHolder(), event.type, event.data, inspireCallbackName);
    }

    /**
     * 保存图片
     *
     * @param link
     */
    public void onEvent(Link link) {
        // Saves the image for the link only when the link carries this page's tag.
        if (link != null && webTag.equals(link.tag)) {
            SaveImageUtils.saveImageWithPermission(link.url, new SaveImageUtils.SaveImageListenerCallBack() {
                @Override
                public void onSuccess(String msg) {
                    Toast.makeText(mContext, "图片保存成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(String msg) {
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 预加载激励视频
     */
    public void onEvent(PreloadInspireEvent event) {
        LogUtils.e("webview", "PreloadInspireEvent==》" + event.getType() + event.getJsCallbackName());
        // Marks that an ad was requested for this page, so the next video activity is told it was
        // preloaded.
        if (webTag.equals(event.getTag())) {
            hasPreload = true;
            CloudAdUtils.INSTANCE.requestRewardAd(mContext, event.getType(), webTag);
        }

    }

    /**
     * 新建webview回调
     *
     * @param event
     */
    public void onEvent(QfH5_jumpNewWebviewEvent event) {
        LogUtils.e("QfH5_jumpNewWebviewEvent", "收到QfH5_jumpNewWebviewEvent 回调");
        // Answers with status 1 and an empty payload only for the page that opened the new web
        // view.
        if (TextUtils.isEmpty("" + event.getFunctionName())) return;
        if (webTag.equals(event.getFromTag()))
            JsCallbackUtil.callJs(getWebViewHolder(), 1, "", event.getFunctionName());

    }

    /**
     * H5隐藏分享
     */
    public void onEvent(QfH5_HideMenuEvent event) {
        if (event.getTag().equals(webTag)) {
            LogUtils.e("webview", "hideMenuEvent===>>" + "hideMenu_value: " + event.getHideMenu());
            // Only type 1 toggles the share entrance: hideMenu 1 hides it and any other value
            // shows it.
            if (event.getType() == 1) {
                if (event.getHideMenu() == 1) {
                    mainTabBar.getRightView().hideEntrance("showsharedialog");
                } else {
                    mainTabBar.getRightView().showEntrance("showsharedialog");
                }
            }

        }
    }

    public void onEvent(ChannelTag channelTag) {
        // For the channel whose tag matches, the column data is fetched again and the flag makes
        // the child fragment reload after it arrives.
        if (isInChannel && channelAuthEntity != null && channelTag.channelTag.equals(channelAuthEntity.getTag())) {
            shareRefreshFlag = true;
            fetchColumnData();
        }
    }

    /**
     * 第三方网页登录
     */
    public void onEvent(final Webview_ThirdWebLoginEvent event) {
        // A failure shows the message as a toast; a success sends unionid and openid with status 1
        // to the page's bind callback.
        ThirdPartyLoginHelper.onThirdWebLogin(event, new ThirdPartyLoginHelper.ThirdLoginListener() {
            @Override
            public void onFailure(String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String data, String unionId, String openId) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("unionid", unionId);
                jsonObject.put("openid", openId);
                JsCallbackUtil.callJs(getWebViewHolder(), 1, jsonObject.toJSONString(),
                        event.getBindThirdPlatformCallbackName());
            }
        });
    }

    /**
     * H5底部回复按钮
     */
    public void onEvent(QFH5_Bottom_ReplyEvent event) {
        if (!event.getTag().equals(webTag)) return;
        List<EveryButtonData> data = event.getButtons();
        // Replaces the bottom bar's buttons with the page's list and gives them the web view for
        // their callbacks.
        bottomReplayComponent.setButtons(data, getWebViewHolder());
    }

    /**
     * H5底部蒙层评论框
     */
    public void onEvent(QFH5_Reply_ComponentEvent event) {
        if (!event.getTag().equals(webTag)) return;
        // Nothing is shown while FaceAuthLimitUtil reports a limit for type 1.
        if (FaceAuthLimitUtil.INSTANCE.isLimited(1)) {
            return;
        }
        final ReplyConfig replyConfig = event.getReplyConfig();
        // The config is tagged with this page, so replies come back to the right web view.
        replyConfig.webViewTag = webTag;
        // Full-screen configs open JsFullCommentActivity and return the reply with status 1;
        // others use the inline reply view on the child fragment manager.
        if (replyConfig.isFull()) {
            JsFullCommentActivity.naveToActivity(getActivity(), replyConfig, new JsFullCommentActivity.JsCommentResultListener() {
                @Override
                public void onCommentResult(JsReplyData jsData) {
                    JsCallbackUtil.callbackWithData(getWebViewHolder(), 1, jsData, replyConfig.callBackName);
                }
            });
        } else {
            if (replyView == null) {
                replyView = new JsReplyView();
            }
            replyView.show(getChildFragmentManager(), replyConfig, getWebViewHolder());
        }
    }
}
