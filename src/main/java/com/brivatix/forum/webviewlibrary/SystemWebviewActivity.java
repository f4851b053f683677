/*
 * Hosts one embedded web page inside an Android activity and connects that page to native
 * features. init reads the target address from a deep link or from intent extras and hands a fixed
 * set of external-app schemes to UrlRouter. For every other address it builds the toolbars, waits
 * for base settings, creates the web view, and loads the page through loadPage,
 * syncBaseSettingAndLoad, loadUrl and loadUrlInWebview. Script calls from the page come back as
 * event-bus events; most handlers first compare the event's tag with webviewTag, so only the
 * instance that raised a request answers it, and they reply by invoking a named JavaScript
 * function through JsCallbackUtil. Navigation handlers, page callbacks and events all read and
 * rewrite the same fields: url, the share fields, the per-URL title cache, and the LiveData flags
 * that drive the toolbar buttons and the title padding.
 */
package com.brivatix.forum.webviewlibrary;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import user.UserManager;

import api.FriendApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.http2.EntityCallback;

import photo.BitmapCropper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.binding.webview.DelegateBottomReplayComponent;
import com.binding.webview.SystemWebViewViewModel;
import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.RxTransformerOne;
import com.brivatix.forum.RxTransformerTwo;
import com.brivatix.forum.UrlUtils;
import com.brivatix.forum.activity.Forum.ErrorLog;
import com.brivatix.forum.activity.Forum.JsonBuilder;
import com.brivatix.forum.activity.JsFullCommentActivity;
import com.brivatix.forum.activity.advertisement.RewardVideoActivity;
import com.brivatix.forum.base.retrofit.HostManager;
import com.brivatix.forum.entity.webview.WebviewTitleEntity;
import com.brivatix.forum.js.AndroidJsUtil;
import com.brivatix.forum.js.WebAppInterface;
import com.brivatix.forum.js.system.SystemCookieUtil;
import com.brivatix.forum.util.IntentHelper;
import com.brivatix.forum.util.ThirdPartyLoginHelper;
import com.brivatix.forum.util.UrlRouter;
import com.brivatix.forum.wedgit.dialog.LongClickImageDialog;
import com.brivatix.forum.wedgit.dialog.PhotoDialog;
import com.brivatix.forum.weboffonline.OfflineH5Manager;
import com.cyrofen.base.apiservice.ForumService;
import com.cyrofen.base.apiservice.InitService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.CusShareEntity;
import com.cyrofen.base.entity.EveryButtonData;
import com.cyrofen.base.entity.InitIndexEntity;
import com.cyrofen.base.entity.WxParams;
import com.cyrofen.base.entity.event.BaseJsEvent;
import com.cyrofen.base.entity.event.CloseRedPacketEvent;
import com.cyrofen.base.entity.event.LoginEvent;
import com.cyrofen.base.entity.event.LoginOutEvent;
import com.cyrofen.base.entity.event.forum.CustomForumReplyEvent;
import com.cyrofen.base.entity.event.gift.GiftResultEvent;
import com.cyrofen.base.entity.event.my.JsOpenRedPacketEvent;
import com.cyrofen.base.entity.event.my.PayResultEvent;
import com.cyrofen.base.entity.event.pai.JsAddRedPacketEvent;
import com.cyrofen.base.entity.event.webview.CusShareEvent;
import com.cyrofen.base.entity.event.webview.FullVideoSizeEvent;
import com.cyrofen.base.entity.event.webview.H5AuthSceneEvent;
import com.cyrofen.base.entity.event.webview.InspireVideoEvent;
import com.cyrofen.base.entity.event.webview.JsUploadEvent;
import com.cyrofen.base.entity.event.webview.PostSideEvent;
import com.cyrofen.base.entity.event.webview.PostThreadEvent;
import com.cyrofen.base.entity.event.webview.PreloadInspireEvent;
import com.cyrofen.base.entity.event.webview.QFH5CloseEvent;
import com.cyrofen.base.entity.event.webview.QFH5_Bottom_ReplyEvent;
import com.cyrofen.base.entity.event.webview.QFH5_Reply_ComponentEvent;
import com.cyrofen.base.entity.event.webview.QfH5_AddressEvent;
import com.cyrofen.base.entity.event.webview.QfH5_HideMenuEvent;
import com.cyrofen.base.entity.event.webview.QfH5_JumpBindMobileEvent;
import com.cyrofen.base.entity.event.webview.QfH5_JumpPostThread_CancelEvent;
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
import com.cyrofen.base.entity.event.webview.QfH5_ShowEvent;
import com.cyrofen.base.entity.event.webview.QfH5_jumpNewWebviewEvent;
import com.cyrofen.base.entity.event.webview.oldwebview.Webview_StartOtherAppEvent;
import com.cyrofen.base.entity.event.webview.oldwebview.Webview_ThirdWebLoginEvent;
import com.cyrofen.base.entity.forum.CheckAnonymous;
import com.cyrofen.base.entity.js.JsReplyData;
import com.cyrofen.base.entity.reward.AddressCancelEvent;
import com.cyrofen.base.entity.webview.ShareEntity;
import com.cyrofen.base.retrofit.rx.RxSubscriber;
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
import com.cyrofen.base.wedgit.custom.ReplyConfig;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.cyrofen.skinlibrary.helper.ConfigHelper;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.wangjing.dbhelper.model.DiscoverViewStateEntity;
import com.wangjing.qfwebview.custom.CustomWebview;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.ResUtils;
import com.wangjing.utilslibrary.StringUtils;

import config.AppConfig2;

import db.DaoManager;

import app.share.DialogFactory;
import app.share.ShareDialog;

import editor.CustomEditorEvent;

import app.forum.support.H5AssetManager;
import app.forum.support.UrlUtil;

import jsbridge.JsCallbackUtil;
import jsbridge.WebviewCookieUtil;

import app.event.SelectCountryEvent;
import app.event.TextTriple;
import app.event.WebviewLoginEvent;
import jsevent.WebviewReloadEvent;

import kotlin.Unit;

import com.orhanobut.logger.Logger;

import app.http.ApiClient;

import preference.PreferenceHelper;

import retrofit2.Call;

import bus.RewardEvent;
import reward.RewardSignEvent;

import link.Link;

import share.ShareActionListener;

import event.UploadForumFailedEvent;
import event.UploadForumSuccessEvent;
import event.UploadPaiFailedEvent;
import event.UploadPaiSuccessEvent;

import store.ColumnStore;

import webclient.FileChooserHandler;
import webclient.InterceptRequestHandler;
import webclient.UrlOverrideHandler;
import webclient.WebChromeClientBase;

import webview.IWebview;
import listener.ScrollChangedListener;
import webview.WebViewBuilder;
import webview.WebViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * initView registers the activity on the application bus and onDestroy unregisters it; the onEvent
 * overloads below receive those events. Many handlers call getIWebview, which creates a web view
 * if none exists yet.
 */
public class SystemWebviewActivity extends BaseActivity {

    /**
     * MODE_HIDDEN_TOPBAR has the value 3, which is the topBarMode for which applyTopBarMode hides
     * the top bar. The methods here compare topBarMode and windowType against literal numbers, not
     * these constants.
     */
    public static final int DIRECTION_PORTRAIT_NAV_3 = 3;
    public static final int MODE_PRIMARY = 1;
    public static final int MODE_MINI = 2;
    public static final int MODE_HIDDEN_TOPBAR = 3;
    /**
     * Name of the JavaScript function sent along with a share word. QfH5_SetShareWordEvent stores
     * it and answers it at once, so it holds the name from the last such call.
     */
    public String wordCallbackName;
    /**
     * Time in milliseconds of the last accepted refresh tap; clickRefresh ignores taps that come
     * within 1000 ms of it. It starts at 0, so the first tap always passes.
     */
    public long lastRefreshTime;
    /**
     * At most one leave-the-app dialog is kept: showHijackDialog dismisses a dialog that is still
     * visible before it builds and stores the next one.
     */
    public AlertDialog hijackDialog;
    /**
     * Raw share description set by QfH5_SetShareInfoEvent. prepareShareData copies it into
     * shareContent, or uses the shown page title when it is blank.
     */
    public String shareDescription;
    /**
     * Share image as resolved by prepareShareData: the shareImage sent by the page, or an empty
     * string when none was given. resetUrlState clears it on every navigation.
     */
    public String shareImageResolved;
    /**
     * Share word sent by the page and passed into every ShareEntity and share helper.
     * resetUrlState does not clear it, so it persists across navigations within this activity.
     */
    public String shareWord;
    /**
     * Built in bindClickListeners, which runs only when init has a non-blank url. Most handlers
     * that use it check it for null first; the CusShareEvent handler does not.
     */
    public ShareDialog shareDialog;

    public String getUrl() {
        return url;
    }

    /**
     * Address of the current page and the central piece of state. init sets it; navigation
     * handlers, onWebPageFinished and the login events replace it with the web view's current URL;
     * loadUrl and loadUrlInWebview rewrite it through H5AssetManager.resolveUrl. Reloads, cookie
     * syncs, permission scenes and saved scroll positions all use it as their key.
     */
    public String url = null;
    /**
     * The share fields come in pairs. shareTitle, shareImage, shareLink and shareDescription hold
     * what the page sent. shareTitleResolved, shareImageResolved, shareUrl and shareContent are
     * recomputed from them by prepareShareData just before each share.
     */
    public String shareUrl;
    public String shareImage;
    public String shareContent;
    public String shareTitle;
    /**
     * Title pushed by the page script. It is set, stored into titleEntities and then cleared to an
     * empty string, so a non-blank value is a title still waiting for onWebPageFinished to apply
     * it.
     */
    public String jsTitle;
    public String shareTitleResolved;
    /**
     * True when the last share info came through the newer script API. The share success and
     * failure handlers answer shareFunctionName only while it is set.
     */
    public boolean isShareFromNewJs = false;
    public String shareDirectLink;
    /**
     * Created on first use by showReplyDialog and reused afterwards, so a field set for one reply
     * keeps its value until a later call overwrites it.
     */
    public ReplyConfig replyConfig;
    public int shareType;
    public WxParams wxParams;
    public boolean typeFindPassword = false;
    /**
     * Screenshot of rel_root taken by prepareShareData; the QfH5_OpenShareEvent handler takes one
     * itself if it is still null. resetUrlState drops it.
     */
    public Bitmap shareBitmap;
    /**
     * Container the web view is added to, looked up in initView. Several handlers check it for
     * null to tell whether view setup ran at all, because a blank url skips initView.
     */
    public FrameLayout webContainer;
    /**
     * Both back paths set it before going back; onWebPageFinished clears it once the next page has
     * finished loading.
     */
    public boolean isBackPressed = false;
    public LongClickImageDialog imageMenu;
    public PhotoDialog photoDialog;
    public String shareLink;
    public boolean isLoading = true;
    public boolean fromMianzeNotice = false;
    public boolean showClearWalletNotice = false;
    public boolean isSharable = true;
    /**
     * False from the start of each syncBaseSettingAndLoad until onWebPageFinished. clickShare
     * refuses to share while it is false, and the login events pass it along as the
     * onlyUpdateCookie argument.
     */
    public boolean isPageFinished = false;
    /**
     * Order captured from a RewardEvent at step 3. A PayResultEvent with the same order id is
     * answered with this cash and description, and then all three fields are reset; a payOrderId
     * of 0 means no order is pending.
     */
    public int payOrderId;
    public String payDesc;
    public float payCash;
    /**
     * Callback name from QfH5_SetShareInfoEvent; the share success and failure handlers do nothing
     * while it is blank.
     */
    public String shareFunctionName;
    public String newFunctionName;
    /**
     * forumId and topicId come from the fid and tid extras, defaulting to 0. showReplyDialog sends
     * them with its anonymous-reply check.
     */
    public int forumId;
    public int topicId;
    /**
     * Callback names registered by PostThreadEvent and PostSideEvent. The upload success and
     * failure handlers answer them and do nothing while they are empty.
     */
    public String threadFunctionName;
    public String postSideFunctionName;
    @BindView(R.id.rel_root)
    RelativeLayout rel_root;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.frame_full_video)
    FrameLayout frame_full_video;
    @BindView(R.id.layout_topbar)
    LinearLayout ll_topbar;
    @BindView(R.id.rel_top_refresh)
    RelativeLayout rel_top_refresh;
    @BindView(R.id.rel_novideo)
    RelativeLayout rel_novideo;
    @BindView(R.id.frame_full_video_content)
    FrameLayout frameFullVideoContent;
    @BindView(R.id.imv_video_back)
    ImageView imvVideoBack;
    @BindView(R.id.toolbar_miniProgram)
    Toolbar toolbarMiniProgram;
    @BindView(R.id.backiv_miniProgram)
    ImageView backIv_miniProgram;
    @BindView(R.id.titletv_miniProgram)
    TextView title_miniProgram;
    @BindView(R.id.refleshiv_miniProgram)
    ImageView refleshIv_miniProgram;
    @BindView(R.id.shareiv_miniProgram)
    ImageView shareIv_miniProgram;
    @BindView(R.id.closeiv_miniProgram)
    ImageView closeIv_miniProgram;
    @BindView(R.id.toolbar_lassify)
    Toolbar toolbar_lassify;
    @BindView(R.id.backiv_classify)
    ImageView backIv_classify;
    @BindView(R.id.titletv_classify)
    TextView title_classify;
    @BindView(R.id.refleshiv_classify)
    ImageView refleshIv_classify;
    @BindView(R.id.shareiv_classify)
    ImageView shareIv_classify;
    @BindView(R.id.closeiv_classify)
    ImageView closeIv_classify;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.ll_share_and_close)
    LinearLayout ll_share_and_close;
    /**
     * This container is bound to a separate layout id but acts as the back button of the mini
     * toolbar: bindClickListeners sends its clicks to clickBack, and init hides it when isHome is
     * set.
     */
    @BindView(R.id.ll_share_left)
    RelativeLayout backRl_miniProgram;
    @BindView(R.id.rl_finish)
    RelativeLayout backRl_classify;
    @BindView(R.id.deleteiv_miniProgram)
    ImageView deleteIv_miniProgram;
    @BindView(R.id.deleteiv_classify)
    ImageView deleteIv_classify;
    @BindView(R.id.rl_refresh)
    RelativeLayout rlRefresh;
    @BindView(R.id.icon_share)
    RelativeLayout icon_share;
    /**
     * Receives the button list from QFH5_Bottom_ReplyEvent together with the web view, so its
     * buttons can act on the page.
     */
    @BindView(R.id.bottom_replay_component)
    DelegateBottomReplayComponent bottom_replay_component;
    public int isAnonymous;
    /**
     * Direct link from the page's share info. QfH5_SetShareInfoEvent replaces an empty, "null" or
     * "undefined" value with the current URL, and prepareShareData copies the result into
     * shareDirectLink.
     */
    public String shareAppLink;
    /**
     * Created lazily and reused by both the reply component handler and showReplyDialog.
     */
    public JsReplyView jsReplyView;
    public ProgressDialog progressDialog;
    /**
     * Callback name from the latest InspireVideoEvent; RewardSignEvent later sends the reward
     * result to this function.
     */
    public String inspireCallbackName;
    /**
     * Set when a reward ad was requested in advance, and passed to RewardVideoActivity as
     * has_preload; RewardSignEvent clears it once a result arrives.
     */
    public boolean hasPreloadInspire = false;
    /**
     * Visibility flags for the toolbar title and buttons. The observers set up in observeLiveData
     * and bindClickListeners apply each value to both toolbars, and updateTitlePadding reads the
     * current values directly, so it must run again after any of them changes.
     */
    public MutableLiveData<String> titleLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> refreshLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> cleanLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> shareLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> closeLiveData = new MutableLiveData<>();
    /**
     * From the isHome extra. When true, both back containers are hidden, which also changes the
     * padding that updateTitlePadding picks.
     */
    public boolean isHome = false;
    /**
     * From the is_raw_content extra. When true, loadUrl passes url to loadData as HTML text, and
     * the title logic in handleReceivedTitle and onWebPageFinished leaves the title alone.
     */
    public boolean isRawContent = false;
    /**
     * Source of the launch, from the comeType extra. "wxPay" hides the toolbar and the share
     * button, sends a Referer header, and ties the activity's lifetime to pause and resume; "scan"
     * loads url as HTML text.
     */
    public String comeType = "";
    /**
     * onPause sets it in the wxPay flow; the next onResume sees it and finishes the activity.
     */
    public boolean resumedFromPay = false;
    /**
     * User agent read from the web view before anything changes it. Each navigation sets the web
     * view's agent to UrlUtil.appendUserAgent of this base value, so the result never depends on
     * earlier appends.
     */
    public String userAgent;
    /**
     * Channel value passed to the share dialog, the share entities and the image menu; it starts
     * at 3 and nothing in this class changes it.
     */
    public int shareChannel = 3;
    public SystemWebViewViewModel webViewViewModel;
    public String wapTag = "";
    /**
     * Created lazily by getWebviewStrategy and cleared in onDestroy. getIWebview must not run
     * after onDestroy, because it would then build a new web view.
     */
    public WebViewHelper webviewStrategy;
    /**
     * Identity of this page for bus events, made in initWebview from the current time in
     * milliseconds followed by url: a time of 1000 and url <u> give "1000<u>". It stays null when
     * url is blank, because initWebview never runs in that case.
     */
    public String webviewTag;
    /**
     * Layout choice from the type extra: "primary" gives 0, "mini" gives 1, anything else 2. It is
     * copied into the view model as webviewMode. The style methods use the classify toolbar for 0
     * and the mini toolbar for every other value; updateTitlePadding pads the mini title only for
     * 1.
     */
    public int windowType = 2;
    /**
     * When true, closing goes through finishAndGoToMain instead of finish. Deep links set it when
     * this activity is the root of its task.
     */
    public boolean isGoToMain = false;
    /**
     * Top bar layout from the model extra. 1 and 2 float the bar over the page, 3 hides it, and
     * any other value keeps the normal bar, including 0, which a blank or unparsable extra
     * produces.
     */
    public int topBarMode;

    /**
     * Full-screen video state: the custom view and callback from onShowCustomView, plus the root's
     * top padding and fitsSystemWindows, which showFullScreenVideo saves and exitFullScreenVideo
     * restores.
     */
    public View fullVideoView;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public int savedPaddingTop;
    public boolean savedFitsSystemWindows;
    /**
     * Permission scenes for page features. H5AuthSceneEvent replaces the list, and the file
     * chooser, geolocation and media permission requests consult it.
     */
    public List<InitIndexEntity.H5Auth> h5Auths = new ArrayList<>();

    /**
     * Cache of titles per page URL, matched by exact string in findTitleIndexByUrl.
     * QfH5_SetTitleEvent and onWebPageFinished add entries; nothing in this class removes them.
     */
    public List<WebviewTitleEntity> titleEntities = new ArrayList<>();

    /**
     * Main-thread handler. Message what 3 logs the address carried in obj and then loads the url
     * field (not obj) through loadUrlInWebview; other values are ignored. The 200 ms delayed
     * payment callback also runs on it.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    String url = (String) msg.obj;
                    ErrorLog.logError("locationUrl; ", url, "location_handler");
                    loadUrlInWebview();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start the activity from a non-activity context.
     */
    public static void jump(Context context, String url) {
        Intent intent = new Intent(context, SystemWebviewActivity.class);
        intent.putExtra("url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Each argument goes into its own extra. The title, type, model and other values that init
     * reads are not set here, so they take init's defaults.
     */
    public static void jump(Context context, String url, String comeType,
                            boolean isGoToMain, boolean typeFindPassword,
                            boolean fromMianzeNotice, int forumId, boolean showClearWalletNotice, String functionName) {
        Intent intent = new Intent(context, SystemWebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("comeType", comeType);
        intent.putExtra("isGoToMain", isGoToMain);
        intent.putExtra("type_find_password", typeFindPassword);
        intent.putExtra("webview_from_mianze_notice", fromMianzeNotice);
        intent.putExtra("newWebviewFunctionName", functionName);
        intent.putExtra("show_clear_wallet_notice", showClearWalletNotice);
        intent.putExtra("fid", forumId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Runs once at creation. The layout is bound first, then the address is resolved. Only a
     * non-blank address gets toolbar state and click handlers, and, once base settings arrive, the
     * web view.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_system_webview);
        ButterKnife.bind(this);
        // The view model is scoped to this activity. It holds webviewMode and the toolbar
        // visibility flags that the style and padding methods read.
        webViewViewModel = new ViewModelProvider(SystemWebviewActivity.this).get(SystemWebViewViewModel.class);
        String action = getIntent().getAction();
        // Created up front because the long-press listener installed in initWebview uses it
        // without a null check.
        imageMenu = new LongClickImageDialog(mContext);
        // A deep link carries the page address after a fixed prefix built from the app_name_pinyin
        // string, with or without a slash before the query. For example,
        // <scheme>://webview/?url=<target> leaves url as <target>. A link with neither prefix sets
        // url to null, which later counts as blank.
        if (Intent.ACTION_VIEW.equals(action)) {
            //scheme跳转进入
            try {
                Uri uri = getIntent().getData();
                if (uri != null) {
                    String scheme = uri.toString();
                    if (scheme.contains(getResources().getString(R.string.app_name_pinyin) + "://webview/?url=")) {
                        url = "" + scheme.replace(getResources().getString(R.string.app_name_pinyin) + "://webview/?url=", "");
                    } else if (scheme.contains(getResources().getString(R.string.app_name_pinyin) + "://webview?url=")) {
                        url = "" + scheme.replace(getResources().getString(R.string.app_name_pinyin) + "://webview?url=", "");
                    } else {
                        url = null;
                    }
                    // When a link opens this activity as the root of its task, isGoToMain is set,
                    // so closing it opens the main screen instead of leaving an empty task.
                    if (isTaskRoot()) {
                        isGoToMain = true;
                    } else {
                        isGoToMain = false;
                    }
                } else {
                    // ACTION_VIEW without data falls back to the same extras as a normal launch.
                    url = "" + getIntent().getStringExtra("url");
                    if (getIntent().hasExtra("title")) {
                        titleLiveData.setValue("" + getIntent().getStringExtra("title"));
                    }
                }
            } catch (Exception e) {
                // Any failure while parsing the link leaves an empty address, which leads to the
                // empty view below.
                url = "";
            }
        } else {
            //原程序跳转
            isGoToMain = getIntent().getBooleanExtra("isGoToMain", false);
            url = "" + getIntent().getStringExtra("url");
            if (getIntent().hasExtra("title")) {
                titleLiveData.setValue("" + getIntent().getStringExtra("title"));
            }
        }
        // Addresses in the app's own scheme, or containing one of several fixed external-app
        // schemes, are handed to UrlRouter instead of being shown here. The activity finishes only
        // when the router reports RESULT_STARTED. Otherwise it stays open with no toolbar state
        // and no web view, because the else branch that sets them up is skipped.
        if (!StringUtils.isBlank(url) && (url.startsWith(getString(R.string.app_name_pinyin)) || url.contains("openapp.jdmobile://")
                || url.contains("imeituan://") || url.contains("pinduoduo://") || url.contains("tbopen://")
                || url.contains("taobaolite://"))) {
            int result = UrlRouter.openUrlForResult(mContext, url, false, null, false);
            if (result == UrlRouter.RESULT_STARTED) {
                finish();
            }
        } else {
            // Ordinary pages read the remaining extras here. Missing integer extras default to 0
            // and missing booleans to false.
            typeFindPassword = getIntent().getBooleanExtra("type_find_password", false);
            fromMianzeNotice = getIntent().getBooleanExtra("webview_from_mianze_notice", false);
            newFunctionName = getIntent().getStringExtra("newFunctionName");
            showClearWalletNotice = getIntent().getBooleanExtra("show_clear_wallet_notice", false);
            comeType = "" + getIntent().getStringExtra("comeType");
            forumId = getIntent().getIntExtra("fid", 0);
            topicId = getIntent().getIntExtra("tid", 0);
            forumAuthorId = getIntent().getIntExtra("fourm_author_id", 0);
            isAnonymous = getIntent().getIntExtra("is_anonymous", 0);
            wapTag = getIntent().getStringExtra("wap_tag");
            isHome = getIntent().getBooleanExtra("isHome", false);
            isRawContent = getIntent().getBooleanExtra("is_raw_content", false);
            // windowType changes only when the type extra is present and non-blank; otherwise it
            // keeps its default of 2.
            if (getIntent().hasExtra("type")) {
                String tempType = getIntent().getStringExtra("type");
                if (!StringUtils.isBlank(tempType)) {
                    LogUtils.logWarn("webview", "tempType-->" + tempType);
                    if ("primary".equals(tempType)) {
                        windowType = 0;
                    } else if ("mini".equals(tempType)) {
                        windowType = 1;
                    } else {
                        windowType = 2;
                    }
                }
            }
            // Must be copied before applyTopBarMode and updateTitlePadding below, which read the
            // mode from the view model.
            webViewViewModel.webviewMode = windowType;
            Logger.d("webview load url-->" + url);
            try {
                // A blank extra parses as "0", and text that is not a number falls back to 0
                // through the catch. For example, "2" gives 2 and "abc" gives 0.
                topBarMode = Integer.parseInt(StringUtils.isBlank(getIntent().getStringExtra("model")) ? "0" : getIntent().getStringExtra("model"));
            } catch (Exception exception) {
                topBarMode = 0;
            }
            // With no address only the empty view is shown. initView and initWebview never run, so
            // webContainer, shareDialog and webviewTag stay null.
            if (StringUtils.isBlank(url)) {
                mLoadingView.showEmpty(false);
            } else {
                //数据初始化
                observeLiveData();
                // Runs after the observers are attached, so the starting values it assigns reach
                // the views. It must also run before initWebview, which adds the web view to the
                // webContainer that initView looks up.
                initView();
                // Pages opened from the mianze notice are built at once. All others wait for base
                // settings, and initWebview runs whether or not those settings were received,
                // since the success flag is ignored.
                if (fromMianzeNotice) {
                    initWebview();
                } else {
                    BaseSettingUtils.getInstance().addObserver(new BaseSettingObserver() {
                        @Override
                        public void onBaseSettingReceived(boolean success) {
                            initWebview();
                        }
                    });
                }
            }
            // Only the wxPay flow hides the toolbar.
            boolean showToolbar = !comeType.equals("wxPay");
            webViewViewModel.setShowToolbar(showToolbar);
            if (isHome) {
                backRl_classify.setVisibility(View.GONE);
                backRl_miniProgram.setVisibility(View.GONE);
            }
            // needToMove is true only in this call, so a floating top bar is re-parented once; the
            // scroll listener later calls with false to restyle the bar without moving it.
            applyTopBarMode(true);
            // The padding depends on the LiveData flags that initView sets, and initView runs only
            // for a non-blank address.
            if (!StringUtils.isBlank(url)) {
                updateTitlePadding();
            }
        }
    }

    /**
     * 初始化 view
     */
    private void initView() {
        // Every toolbar flag starts at false. The assignments further down set the final values,
        // and only those final values reach the observers and updateTitlePadding.
        webViewViewModel.miniToolbarVisible.setValue(false);
        titleLiveData.setValue("");
        toolbarMiniProgram.setContentInsetsAbsolute(0, 0);
        closeLiveData.setValue(false);
        refreshLiveData.setValue(false);
        cleanLiveData.setValue(false);
        refreshLiveData.setValue(false);
        shareLiveData.setValue(false);
        webViewViewModel.classifyToolbarVisible.setValue(false);
        toolbar_lassify.setContentInsetsAbsolute(0, 0);
        closeLiveData.setValue(false);
        refreshLiveData.setValue(false);
        // Looked up here rather than bound through ButterKnife; initWebview and many handlers
        // depend on it being set.
        webContainer = findViewById(R.id.web_layout);
        // The guard prevents a second registration if initView is ever reached again.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        // The share visibility checks run in order, and each later check overrides the earlier
        // ones. A clear-wallet notice and the wxPay flow both end with share hidden.
        if (typeFindPassword) {
            shareLiveData.setValue(false);
        } else {
            shareLiveData.setValue(true);
        }
        if (fromMianzeNotice) {
            shareLiveData.setValue(false);
            refreshLiveData.setValue(false);
        } else {
            shareLiveData.setValue(true);
        }
        // The clear-wallet notice shows the clean button and hides share and refresh.
        if (showClearWalletNotice) {
            cleanLiveData.setValue(true);
            shareLiveData.setValue(false);
            refreshLiveData.setValue(false);
        }
        if (comeType.equals("wxPay")) {
            shareLiveData.setValue(false);
        }
        // Builds the share dialog, so shareDialog exists only after this point.
        bindClickListeners();

    }

    /**
     * Both toolbars are wired to the same actions: back, refresh, clean, share and close. A change
     * to one listener usually needs the matching change on the other toolbar.
     */
    public final void bindClickListeners() {
        // The share dialog is created once, with copy and refresh entries. Later events only
        // toggle parts of it or replace its items.
        ShareDialog.Builder builder = new ShareDialog.Builder(mContext, shareChannel);
        builder.withCopy(true);
        builder.withRefresh(true);
        shareDialog = builder.build();
        backRl_miniProgram.setOnClickListener(v -> clickBack());
        rlRefresh.setOnClickListener(v -> clickRefresh());
        deleteIv_miniProgram.setOnClickListener(v -> clickClean());
        // The clean flag controls the delete icons in both toolbars; it is observed here rather
        // than in observeLiveData.
        cleanLiveData.observe(this, visible -> {
            if (visible) {
                deleteIv_classify.setVisibility(View.VISIBLE);
                deleteIv_miniProgram.setVisibility(View.VISIBLE);
                return;
            }
            deleteIv_classify.setVisibility(View.GONE);
            deleteIv_miniProgram.setVisibility(View.GONE);
        });
        shareIv_miniProgram.setOnClickListener(v -> clickShare());
        closeIv_miniProgram.setOnClickListener(v -> clickClose());
        backRl_classify.setOnClickListener(v -> clickBack());
        rel_top_refresh.setOnClickListener(v -> clickRefresh());
        icon_share.setOnClickListener(v -> clickShare());
        deleteIv_classify.setOnClickListener(v -> clickClean());
        closeIv_classify.setOnClickListener(v -> clickClose());
    }

    /**
     * Each observer applies one flag to the matching views in both toolbars, so other code changes
     * their visibility by setting the LiveData value.
     */
    public final void observeLiveData() {
        webViewViewModel.miniToolbarVisible.observe(this, visible -> {
            if (visible) {
                toolbarMiniProgram.setVisibility(View.VISIBLE);
                return;
            }
            toolbarMiniProgram.setVisibility(View.GONE);
        });
        titleLiveData.observe(this, title -> {
            title_miniProgram.setText(title);
            title_classify.setText(title);
        });
        refreshLiveData.observe(this, visible -> {
            if (visible) {
                rel_top_refresh.setVisibility(View.VISIBLE);
                rlRefresh.setVisibility(View.VISIBLE);
                return;
            }
            rel_top_refresh.setVisibility(View.GONE);
            rlRefresh.setVisibility(View.GONE);
        });
        // The global hideShare setting overrides the flag. It makes the share views INVISIBLE and
        // disabled, so they keep their space in the layout; a false flag uses GONE, which frees
        // the space.
        shareLiveData.observe(this, visible -> {
            if (AppConfig2.hideShare) {
                icon_share.setVisibility(View.INVISIBLE);
                icon_share.setEnabled(false);
                ll_share_and_close.setVisibility(View.INVISIBLE);
                ll_share_and_close.setEnabled(false);
                return;
            }
            if (visible) {
                icon_share.setVisibility(View.VISIBLE);
                ll_share_and_close.setVisibility(View.VISIBLE);
                return;
            }
            icon_share.setVisibility(View.GONE);
            ll_share_and_close.setVisibility(View.GONE);
        });
        webViewViewModel.classifyToolbarVisible.observe(this, visible -> {
            if (visible) {
                toolbar_lassify.setVisibility(View.VISIBLE);
                return;
            }
            toolbar_lassify.setVisibility(View.GONE);
        });
        closeLiveData.observe(this, visible -> {
            if (visible) {
                closeIv_classify.setVisibility(View.VISIBLE);
                return;
            }
            closeIv_classify.setVisibility(View.GONE);
        });
    }

    /**
     * Picks the top bar style from topBarMode and the view model's webviewMode. Modes 1 and 2
     * float the bar over the page with light icons, 3 hides it, and any other value keeps it in
     * the column with fitsSystemWindows on the root. Any exception, such as a second move of the
     * bar, falls back to fitsSystemWindows on the root.
     */
    public final void applyTopBarMode(boolean needToMove) {
        try {
            // Fill-and-stroke paint with a 1.3 stroke width thickens the title text without
            // switching to a bold font.
            title_miniProgram.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            title_miniProgram.getPaint().setStrokeWidth(1.3f);
            title_classify.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            title_classify.getPaint().setStrokeWidth(1.3f);
            // Mode 1 gives a white classify title and mode 2 a black one. The classify style
            // applies only when webviewMode is 0; every other mode uses the mini style.
            if (topBarMode == 1) {
                ll_topbar.setVisibility(View.VISIBLE);
                if (needToMove) {
                    moveTopBarToRoot(1);
                }
                int webviewMode = webViewViewModel.getWebviewMode();
                if(webviewMode==0){
                    applyClassifyWhiteStyle(false,1);
                }else{
                    applyMiniWhiteStyle(false);
                }
            } else if (topBarMode == 2) {
                ll_topbar.setVisibility(View.VISIBLE);
                if (needToMove) {
                    moveTopBarToRoot(2);
                }
                int webviewMode = webViewViewModel.getWebviewMode();
                if(webviewMode==0){
                    applyClassifyWhiteStyle(false,2);
                }else{
                    applyMiniWhiteStyle(false);
                }
            } else if (topBarMode == 3) {
                ll_topbar.setVisibility(View.GONE);
            } else {
                ll_topbar.setVisibility(View.VISIBLE);
                rel_root.setFitsSystemWindows(true);
                int webviewMode = webViewViewModel.getWebviewMode();
                if(webviewMode==0){
                    applyClassifyTopBarStyle(false);
                }else{
                    applyMiniTopBarStyle(false);
                }
            }
        } catch (Exception e) {
            rel_root.setFitsSystemWindows(true);
        }

    }

    /**
     * Moves the top bar from the vertical column into the root layout so the page lies under it.
     * It may run only once: on a second call the bar already has a parent and addView throws,
     * which applyTopBarMode catches.
     */
    public final void moveTopBarToRoot(int nav) {
        rel_root.setFitsSystemWindows(false);
        ViewGroup topBar = ll_topbar;
        ll_main.removeView(topBar);
        rel_root.addView(topBar);
        // With nav 1 the bar itself takes the status-bar inset, so the page reaches the top edge
        // behind it; otherwise the root takes the inset for all its children.
        if (nav == 1) {
            topBar.setFitsSystemWindows(true);
        } else {
            rel_root.setFitsSystemWindows(true);
        }
        // The divider under the bar is hidden once the bar floats over the content.
        view_line.setVisibility(View.GONE);
    }

    /**
     * Light style for a floating classify toolbar. When needSmall is false, the back icon's left
     * margin is set to 3 dp, and the back icon gets the half-transparent background drawable.
     */
    public final void applyClassifyWhiteStyle(boolean needSmall, int nav) {
        if (!needSmall) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backIv_classify.getLayoutParams();
            layoutParams.leftMargin = DensityUtils.dpToPx(mContext, 3.0f);
            backIv_classify.setLayoutParams(layoutParams);
        }
        backIv_classify.setImageResource(R.mipmap.icon_web_new_close_whitebg);
        backIv_classify.setBackground(getDrawable(R.drawable.bg_half_transparent));
        if (nav == 1) {
            title_classify.setTextColor(getColor(R.color.white));
        } else {
            title_classify.setTextColor(getColor(R.color.black));
        }
        refleshIv_classify.setImageResource(R.mipmap.icon_web_refresh_white);
        deleteIv_classify.setImageResource(R.mipmap.icon_clear_wallet_notice_white);
        shareIv_classify.setImageResource(R.mipmap.icon_web_share_white);
        closeIv_classify.setImageResource(R.mipmap.close_web_white);
    }

    /**
     * Light style for a floating mini toolbar. Besides swapping the icons, it puts
     * half-transparent backgrounds behind the share-and-close group and its two buttons.
     */
    public final void applyMiniWhiteStyle(boolean needSmall) {
        if (!needSmall) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backIv_miniProgram.getLayoutParams();
            layoutParams.leftMargin = DensityUtils.dpToPx(mContext, 3.0f);
            backIv_miniProgram.setLayoutParams(layoutParams);
        }
        backIv_miniProgram.setImageResource(R.mipmap.icon_web_new_close_white);
        title_miniProgram.setTextColor(getColor(R.color.black));
        refleshIv_miniProgram.setImageResource(R.mipmap.icon_web_new_refresh);
        deleteIv_miniProgram.setImageResource(R.mipmap.icon_clear_wallet_notice);
        shareIv_miniProgram.setImageResource(R.mipmap.icon_web_more);
        closeIv_miniProgram.setImageResource(R.mipmap.icon_web_new_close);
        ll_share_and_close.setBackground(getDrawable(R.drawable.bg_half_transparent));
        shareIv_miniProgram.setBackground(getDrawable(R.drawable.bg_web_more_htransparent));
        closeIv_miniProgram.setBackground(getDrawable(R.drawable.bg_web_close_htransparent));
    }

    /**
     * Normal style for the classify toolbar. It is used when the bar does not float, and by the
     * scroll listener once the page has scrolled 200 px or more; in that case needSmall is true
     * and the back icon's left margin becomes 12 dp.
     */
    public final void applyClassifyTopBarStyle(boolean needSmall) {
        if (needSmall) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backIv_classify.getLayoutParams();
            layoutParams.leftMargin = DensityUtils.dpToPx(mContext, 12.0f);
            backIv_classify.setLayoutParams(layoutParams);
        }
        backIv_classify.setImageResource(R.mipmap.icon_web_new_back);
        title_classify.setTextColor(getColor(R.color.black));
        refleshIv_classify.setImageResource(R.mipmap.icon_web_new_refresh);
        deleteIv_classify.setImageResource(R.mipmap.icon_clear_wallet_notice);
        shareIv_classify.setImageResource(R.mipmap.icon_web_share);
        closeIv_classify.setImageResource(R.mipmap.icon_close_25);
    }

    /**
     * Mini-toolbar counterpart of applyClassifyTopBarStyle; it also restores the normal background
     * of the share-and-close group.
     */
    public final void applyMiniTopBarStyle(boolean needSmall) {
        if (needSmall) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backIv_miniProgram.getLayoutParams();
            layoutParams.leftMargin = DensityUtils.dpToPx(mContext, 12.0f);
            backIv_miniProgram.setLayoutParams(layoutParams);
        }
        backIv_miniProgram.setImageResource(R.mipmap.icon_web_new_back);
        title_miniProgram.setTextColor(getColor(R.color.black));
        refleshIv_miniProgram.setImageResource(R.mipmap.icon_web_new_refresh);
        deleteIv_miniProgram.setImageResource(R.mipmap.icon_clear_wallet_notice);
        shareIv_miniProgram.setImageResource(R.mipmap.icon_web_more);
        closeIv_miniProgram.setImageResource(R.mipmap.icon_web_new_close);
        ll_share_and_close.setBackground(getDrawable(R.drawable.bg_web_share_and_close));
    }

    /**
     * Creates the dialog shared by both file chooser paths; callers create it only while it is
     * still null.
     */
    public void initFileChooseDialog() {
        photoDialog = new PhotoDialog(mContext);
    }

    /**
     * Toolbar back. Page history is used first: after stepping back, the close button is shown,
     * the title padding is recomputed for the new button set, and a CloseRedPacketEvent is posted.
     * With no history the activity closes, going through the main screen when isGoToMain is set.
     */
    public void clickBack() {
        isBackPressed = true;
        if (webContainer != null && getIWebview().canGoBack()) {
            getIWebview().goBack();
            closeLiveData.setValue(true);
            updateTitlePadding();
            MyApplication.getBus().post(new CloseRedPacketEvent());
        } else {
            if (isGoToMain) {
                finishAndGoToMain();
            } else {
                finish();
            }

        }
    }

    /**
     * Asks for confirmation, then calls the clearWallet API. onAfter dismisses the progress
     * dialog, and the page reloads through loadUrl only when the response's ret is 0; failures
     * produce no message.
     */
    public void clickClean() {
        Custom2btnDialog dialog = new Custom2btnDialog(mContext);
        dialog.setContentAndButtons("确认清空钱包通知吗?", "清空", "取消");
        dialog.cancelButton.setOnClickListener(v -> dialog.dismiss());
        dialog.confirmButton.setOnClickListener(v -> {
            showProgressDialog("清除中...");
            ApiClient.getInstance().createService(FriendApi.class).clearWallet().enqueue(new EntityCallback<BaseEntity<Void>>() {
                @Override
                public void onAfter() {
                    dismissProgressDialog();
                }

                @Override
                public void onFail(Call<BaseEntity<Void>> call, Throwable t, int what) {
                }

                @Override
                public void onOtherRet(BaseEntity<Void> voidBaseEntity, int what) {
                }

                @Override
                public void onSuc(BaseEntity<Void> voidBaseEntity) {
                    if (voidBaseEntity.getRet() == 0) {
                        loadUrl();
                    }
                }
            });
            // The confirmation dialog closes as soon as the request is queued, without waiting for
            // the answer.
            dialog.dismiss();
        });
    }

    public void clickClose() {
        if (isGoToMain) {
            finishAndGoToMain();
        } else {
            finish();
        }
    }

    /**
     * Throttles refresh taps. If a tap is accepted at time T, a tap at T+600 ms is ignored and one
     * at T+1500 ms reloads, because only gaps longer than 1000 ms pass.
     */
    public void clickRefresh() {
        if (System.currentTimeMillis() - lastRefreshTime > 1000) {
            lastRefreshTime = System.currentTimeMillis();
            reloadPage();
        }
    }

    /**
     * Cookies for the current url are synced before the reload, so the reload carries the cookies
     * that were just synced.
     */
    private void reloadPage() {
        SystemCookieUtil.syncBBSCookie(mContext, url);
        getIWebview().reload();
    }

    /**
     * Sharing waits for a finished load because the share fields fall back to the page title and
     * the current URL. prepareShareData resolves the fields and takes a screenshot, and the
     * dialog's callback reloads the page after a share action.
     */
    public void clickShare() {
        if (!isPageFinished) {
            Toast.makeText(mContext, "数据还没加载完成，请稍后重试~", Toast.LENGTH_SHORT).show();
            return;
        }
        prepareShareData();
        if (shareDialog != null) {
            ShareEntity shareEntity = new ShareEntity("0", shareTitleResolved,
                    shareUrl, shareContent,
                    shareImageResolved, shareChannel,
                    shareType, shareDirectLink, "" + getIWebview().getCurrentUrl(), wxParams, shareWord);

            shareDialog.showShareWithBitmap(shareEntity, shareBitmap);
            shareDialog.callBack = new ShareActionListener() {

                @Override
                public void onShareAction() {
                    reloadPage();
                }
            };
        }
    }

    // 绑定手机结果回调
    public void onEvent(QfH5_JumpBindMobileEvent event) {
        // Result of the bind-phone flow. On success the page gets status 1 with the user's id,
        // name, avatar, device id and phone, and the current page is loaded again through
        // loadPage. On failure the page gets status 0 with an error text.
        if (!webviewTag.equals(event.getTag())) return;
        JSONObject json = new JSONObject();
        if (event.isBindSuccess()) {
            LogUtils.logInfo("QfH5_JumpBindMobileEvent", "bind success");
            // uid is whatever UrlUtils.buildUrl returns for an empty builder and an empty string;
            // the upload success handlers use the same call.
            String uid = UrlUtils.buildUrl(new StringBuilder(), "");
            String username = "" + UserManager.getInstance().getUsername();
            String face = "" + UserManager.getInstance().getAvatar();
            String deviceId = "" + UrlRouter.getDeviceId();
            String phone = "" + UserManager.getInstance().getPhone();
            json.put("uid", uid);
            json.put("etUserName", username);
            json.put("face", face);
            json.put("deviceid", deviceId);
            json.put("phone", phone);
            JsCallbackUtil.callbackJs(getIWebview(), 1, json.toString(), event.getFunctionName());
            if (!StringUtils.isBlank(getIWebview().getCurrentUrl())) {
                url = getIWebview().getCurrentUrl();
            }
            loadPage();
        } else {
            json.put("error", "绑定手机失败");
            JsCallbackUtil.callbackJs(getIWebview(), 0, json.toString(), event.getFunctionName());
            LogUtils.logInfo("QfH5_JumpBindMobileEvent", "bind fail");
        }
    }

    // 发布帖子取消
    public void onEvent(QfH5_JumpPostThread_CancelEvent event) {
        // Reports a cancelled post only when a PostThreadEvent registered threadFunctionName
        // earlier. The answer goes to the event's own function name with status 0, and exceptions
        // are swallowed.
        try {
            if (!TextUtils.isEmpty(threadFunctionName)) {
                JSONObject json = new JSONObject();
                json.put("error", "取消发布帖子");
                JsCallbackUtil.callbackJs(getIWebview(), 0, json.toString(), event.getFunctionName());
                LogUtils.logInfo("QfH5_JumpPostThread_CancelEvent", "取消发布帖子");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Entry point for every full load, reached through loadPage and the login events. When base
     * settings already hold a cookie name, a cookie value and allowed domains,
     * WebViewPermissionHelper decides at once between the loadUrl and reloadPage actions.
     * Otherwise the decision waits until base settings arrive. A failed settings fetch shows a
     * failed view whose retry calls this method again with false.
     */
    public final void syncBaseSettingAndLoad(final boolean onlyUpdateCookie) {
        // Cleared first, so clickShare stays blocked until the new load finishes.
        isPageFinished = false;
        // Pages from the mianze notice skip the cookie and settings steps entirely.
        if (fromMianzeNotice) {
            loadUrl();
            return;
        }
        if (!TextUtils.isEmpty(BaseSettingUtils.getInstance().getCookieName().trim())
                && !TextUtils.isEmpty(BaseSettingUtils.getInstance().getCookieValue().trim())
                && !SystemCookieUtil.getAllowdomainsIsEmpty()) {
            WebViewPermissionHelper.Companion.handleConfirmClick(false, url, () -> {
                loadUrl();
                return Unit.INSTANCE;
            }, () -> {
                reloadPage();
                return Unit.INSTANCE;
            });
            return;
        }
        BaseSettingUtils.getInstance().addObserver(new BaseSettingObserver() {

            @Override
            public void onBaseSettingReceived(boolean success) {
                if (success) {
                    try {
                        WebViewPermissionHelper.Companion.handleConfirmClick(onlyUpdateCookie, url, () -> {
                            loadUrl();
                            return Unit.INSTANCE;
                        }, () -> {
                            reloadPage();
                            return Unit.INSTANCE;
                        });
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
                // mLoadingView may be null; in that case a failed fetch leaves the screen
                // unchanged.
                if (mLoadingView != null) {
                    mLoadingView.dismissLoadingView();
                    mLoadingView.showFailed(9999);
                    mLoadingView.setOnFailedClickListener(v -> syncBaseSettingAndLoad(false));
                }
            }
        });

    }

    /**
     * Asks for confirmation before leaving the app for a link that is not whitelisted, and returns
     * without a dialog if the user turned the reminder off. The message depends on the lower-cased
     * scheme: market or itms-apps gives the app-store text, a scheme starting with http gives the
     * browser text, and any other scheme, or a link that fails to parse, gives the generic
     * third-party-app text.
     */
    public final void showHijackDialog(String url) {
        if (!PreferenceHelper.getInstance().getBoolean("isShowHijack", true)) {
            return;
        }
        if (hijackDialog != null && hijackDialog.isShowing()) {
            hijackDialog.dismiss();
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String protocol = "";
        try {
            Uri uri = Uri.parse(url);
            if (uri.getScheme() != null)
                protocol = uri.getScheme().toLowerCase();
        } catch (Exception e) {
        }
        String msg = "即将打开第三方应用";
        if (protocol.startsWith("market") || protocol.startsWith("itms-apps")) {
            msg = "即将跳转至应用市场，查看或下载相关应用";
        } else if (protocol.startsWith("http")) {
            msg = "即将在浏览器中打开外部网页";
        }
        builder.setTitle("即将离开" + ResUtils.getString(R.string.app_name));
        builder.setMessage(msg + "，是否继续？\n跳转链接：\n" + url);
        builder.setCancelable(true);
        // The neutral button turns the prompt off permanently by storing false under isShowHijack;
        // both this method and openWithWhiteList check that key.
        builder.setNeutralButton("不再提醒", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PreferenceHelper.getInstance().putBoolean("isShowHijack", false);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Confirming opens the link with ACTION_VIEW only when some activity can handle it.
        // Otherwise nothing happens, and any exception is swallowed.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    dialog.dismiss();
                    if (!TextUtils.isEmpty(url)) {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
        hijackDialog = builder.create();
        hijackDialog.show();
    }

    /**
     * One progress dialog is created on first use and reused afterwards with a new title each
     * time.
     */
    public final void showProgressDialog(String text) {
        if (progressDialog == null) {
            progressDialog = DialogFactory.createProgressDialog(mContext);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setTitle(text);
        progressDialog.show();
    }

    public final void dismissProgressDialog() {
        Dialog dialog = progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Only reward events of type 3 are handled. With status 1, step 4 sends the amount to the page
     * as rewardstep, and step 3 stores the order id, amount and description for the PayResultEvent
     * that follows. Status 2 sends the error text with callback status 2.
     */
    public void onEvent(RewardEvent event) {
        if (!event.getTag().equals(webviewTag)) return;
        if (event.getType() == 3) {
            if (event.getStatus() == 1) {
                if (event.getStep() == 4) {
                    JSONObject json = new JSONObject();
                    json.put("rewardstep", event.getAmount());
                    JsCallbackUtil.callbackJs(getIWebview(), 1, json.toString(), event.getCallbackName());
                } else if (event.getStep() == 3) {
                    payOrderId = event.getOrderId();
                    payCash = event.getAmount();
                    payDesc = event.getDesc();
                }
            } else if (event.getStatus() == 2) {
                JSONObject json = new JSONObject();
                json.put("error", "" + event.getErrorMessage());
                JsCallbackUtil.callbackJs(getIWebview(), 2, json.toString(), event.getCallbackName());
            }
        }
    }

    /**
     * Payment result. When its order id matches the stored payOrderId, result code 9000 sends the
     * order id, the stored cash, gold 0 and the description; any other code sends the error text
     * with that raw code as the status. For other orders, code 9000 is answered after 200 ms with
     * only the order id, and other codes are answered at once with the error text.
     */
    public void onEvent(PayResultEvent event) {
        if (!webviewTag.equals(event.getTag())) return;
        if (payOrderId == event.getOrderId()) {
            if (event.getResultCode() == 9000) {
                JSONObject json = new JSONObject();
                json.put("order_id", event.getOrderId());
                json.put("cash", payCash);
                json.put("gold", 0);
                json.put("desc", payDesc);
                JsCallbackUtil.callbackJs(getIWebview(), 1, json.toString(), event.getFunctionName());
            } else {
                JSONObject json = new JSONObject();
                json.put("error", event.getResultText());
                JsCallbackUtil.callbackJs(getIWebview(), event.getResultCode(), json.toString(), event.getFunctionName());
            }
            //重置
            payOrderId = 0;
            // Because the stored order is reset after an answer, a second result for the same
            // order falls into the unmatched branch below.
            payDesc = "";
            payCash = 0;
        } else {
            if (event.getResultCode() == 9000) {
                //延迟200ms回调
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject json = new JSONObject();
                        json.put("order_id", event.getOrderId());
                        JsCallbackUtil.callbackJs(getIWebview(), 1, json.toString(), event.getFunctionName());
                    }
                }, 200);
            } else {
                JSONObject json = new JSONObject();
                json.put("error", event.getResultText());
                JsCallbackUtil.callbackJs(getIWebview(), event.getResultCode(), json.toString(), event.getFunctionName());
            }
        }
    }

    /**
     * Only type 1 is handled: hideMenu 1 hides the share button, any other value shows it, and the
     * title padding is recomputed.
     */
    public void onEvent(QfH5_HideMenuEvent event) {
        if (!event.getTag().equals(webviewTag)) return;
        LogUtils.logInfo("webview", "hideMenuEvent===>>hideMenu_value: " + event.getHideMenu());
        if (event.getType() == 1) {
            if (event.getHideMenu() == 1) {
                shareLiveData.setValue(false);
            } else {
                shareLiveData.setValue(true);
            }
            updateTitlePadding();
        }

    }

    /**
     * Same flow as clickShare, but without the finished-page check; a missing share dialog or any
     * exception makes it do nothing.
     */
    public void onEvent(QfH5_OpenShareDialogEvent event) {
        if (!event.getTag().equals(webviewTag)) return;
        try {
            prepareShareData();
            if (shareDialog == null) return;
            final ShareEntity shareEntity = new ShareEntity("0", shareTitleResolved,
                    shareUrl, shareContent,
                    shareImageResolved, shareChannel,
                    shareType, shareDirectLink, "" + getIWebview().getCurrentUrl(), wxParams, shareWord);

            shareDialog.showShareWithBitmap(shareEntity, shareBitmap);
            shareDialog.callBack = new ShareActionListener() {

                @Override
                public void onShareAction() {
                    reloadPage();
                }
            };
        } catch (Exception e) {
        }
    }

    /**
     * Scan result. The subtitle carries the page tag and the title carries the callback name. The
     * URL field holds either the scanned content, sent with status 1, or a fixed marker string for
     * a cancelled scan, which is sent as an error with status 2.
     */
    public void onEvent(TextTriple event) {
        LogUtils.logInfo("onCaptureEvent", "收到了onCaptureEvent" + event.getUrl());
        if (!webviewTag.equals(event.getSubtitle())) return;
        if (event.getUrl().equals("quadalio##1024")) {
            JSON json = JsonBuilder.singleEntryJson("error", "取消了扫一扫");
            JsCallbackUtil.callbackJs(getIWebview(), 2, json.toString(), event.getTitle());
        } else {
            JSONObject json = new JSONObject();
            json.put("content", event.getUrl());
            JsCallbackUtil.callbackJs(getIWebview(), 1, json.toString(), event.getTitle());
        }
    }

    /**
     * Shares directly to one platform. Platform codes 1 to 5 each call a different method of the
     * share helper, 6 opens a mini program with a share entity, and any other code does nothing.
     * The helper always gets channel 3 and the screenshot, which is taken here if it is still
     * null.
     */
    public void onEvent(QfH5_OpenShareEvent event) {
        if (!event.getTag().equals(webviewTag)) return;
        LogUtils.logInfo("webviewActivity", "QfH5_OpenShareEvent===>platform: " + event.getPlatform());
        prepareShareData();
        final com.cyrofen.base.util.ShareDialog shareHelper = new com.cyrofen.base.util.ShareDialog(mContext,
                null, "0",
                "" + shareTitleResolved, "" + shareUrl, "" + shareContent, "" + shareImageResolved, 3, shareType, wxParams, shareWord);
        if (shareBitmap == null) {
            shareBitmap = BitmapCropper.captureView(rel_root);
        }
        shareHelper.bitmap = shareBitmap;

        switch (event.getPlatform()) {
            case 1:
                shareHelper.shareToWechat();
                break;
            case 2:
                shareHelper.shareToWechatMoments();
                break;
            case 3:
                shareHelper.shareToQQ();
                break;
            case 4:
                shareHelper.shareToWeibo();
                break;
            case 5:
                shareHelper.shareToQzone();
                break;
            case 6:
                ShareEntity shareEntity = new ShareEntity("0",
                        "" + shareTitleResolved,
                        "" + shareUrl, "" + shareContent, "" + shareImageResolved,
                        3,
                        shareType, shareDirectLink);
                MiniProgramLauncher.openMiniProgram(mContext, shareEntity);
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the share dialog's items with items defined by the page and hands the web view to
     * the dialog's adapter. There is no tag check, so every instance applies it; it expects
     * shareDialog to exist.
     */
    public void onEvent(CusShareEvent event) {
        List<CusShareEntity> list = event.getList();
        shareDialog.setShareItems(list);
        shareDialog.cusShareManagerAdapter.webview = getIWebview();
    }

    /**
     * Reloads through loadPage, which runs the full settings-and-cookie path rather than a plain
     * reload.
     */
    public void onEvent(QfH5_RefreshEvent event) {
        LogUtils.logInfo("onEvent", "收到QfH5_RefreshEvent");
        if (!webviewTag.equals(event.getTag())) return;
        loadPage();
    }

    /**
     * No tag check: every open instance reloads.
     */
    public void onEvent(WebviewReloadEvent event) {
        loadPage();
    }

    /**
     * hide 1 hides the share platforms in the share dialog; any other value shows them.
     */
    public void onEvent(QfH5_SetSharableEvent event) {
        if (!event.getTag().equals(webviewTag)) return;
        LogUtils.logInfo("webviewActivity", "QfH5_SetSharableEvent===>hide:" + event.getHide());
        if (event.getHide() == 1) {
            LogUtils.logInfo("webviewActivity", "QfH5_SetSharableEvent===>hide");
            if (shareDialog != null) shareDialog.setHideSharePlat(true);
        } else {
            LogUtils.logInfo("webviewActivity", "QfH5_SetSharableEvent===>show");
            if (shareDialog != null) shareDialog.setHideSharePlat(false);
        }
    }

    /**
     * hideOut 1 hides the dialog's open-in-browser entry; any other value shows it.
     */
    public void onEvent(QfH5_SetOutOpenEvent event) {
        if (!event.getTag().equals(webviewTag)) return;
        LogUtils.logInfo("webviewActivity", "QfH5_SetOutOpenEvent===>hide:" + event.getHideOut());
        if (event.getHideOut() == 1) {
            LogUtils.logInfo("webviewActivity", "QfH5_SetOutOpenEvent===>hide");
            if (shareDialog != null) shareDialog.hideOpenInBrowser = true;
        } else {
            LogUtils.logInfo("webviewActivity", "QfH5_SetOutOpenEvent===>show");
            if (shareDialog != null) shareDialog.hideOpenInBrowser = false;
        }
    }

    /**
     * Title set by the page. The cache keeps the latest script title per URL, so a later system
     * title does not replace it. For a URL with no entry, a new entry is stored with both titles
     * set to the new value. For a known URL, a repeated value leaves the entry as it is, and a new
     * value replaces its jsTitle. The shown title is the jsTitle, else the stored title, else a
     * fixed fallback text.
     */
    public void onEvent(QfH5_SetTitleEvent event) {
        LogUtils.logInfo("onReceivedTitle", "收到QfH5_SetTitleEvent==》" + event.getTitle());
        if (!event.getTag().equals(webviewTag)) return;
        try {
            int i = findTitleIndexByUrl("" + getIWebview().getCurrentUrl());
            if (i < 0) {
                LogUtils.logInfo("onReceivedTitle", "当前url未存储相关数据");
                try {
                    jsTitle = "" + event.getTitle();
                    titleLiveData.setValue("" + jsTitle);
                    WebviewTitleEntity webviewTitleEntity = new WebviewTitleEntity();
                    webviewTitleEntity.setJsTitle(jsTitle);
                    webviewTitleEntity.setTitle(jsTitle);
                    webviewTitleEntity.setUrl("" + getIWebview().getCurrentUrl());
                    titleEntities.add(webviewTitleEntity);
                    jsTitle = "";
                } catch (Exception e) {
                }
            } else {
                jsTitle = "" + event.getTitle();
                WebviewTitleEntity webviewTitleEntity = titleEntities.get(i);
                LogUtils.logInfo("onReceivedTitle", "当前ur已经存储了相关数据==>url==>"
                        + getIWebview().getCurrentUrl().toString() + "  jstitle==>" + webviewTitleEntity.getTitle());
                // Example: the entry has jsTitle "A". An event with "A" clears jsTitle and still
                // shows "A" from the entry; an event with "B" stores and shows "B".
                if (jsTitle.equals("" + webviewTitleEntity.getJsTitle())) {
                    jsTitle = "";
                } else {
                    webviewTitleEntity.setJsTitle(jsTitle);
                }
                if (!StringUtils.isBlank(webviewTitleEntity.getJsTitle())) {
                    titleLiveData.setValue("" + webviewTitleEntity.getJsTitle());
                } else if (!StringUtils.isBlank(webviewTitleEntity.getTitle())) {
                    titleLiveData.setValue("" + webviewTitleEntity.getTitle());
                } else {
                    titleLiveData.setValue("详情");
                }
            }
            // The video script is injected again after a title change only when the site_id
            // integer resource equals 1085; its result is ignored.
            int siteId = getResources().getInteger(R.integer.site_id);
            if (siteId == 1085) {
                JsCallbackUtil.runScriptWithCallback(getIWebview(),
                        AndroidJsUtil.getAndroidVideoJs(mContext), new ValueCallback() {
                            @Override
                            public void onReceiveValue(Object value) {

                            }
                        }, null);
            }
        } catch (Exception e) {
        }
    }

    /**
     * A chosen address is sent with status 1 and its id; AddressCancelEvent below answers with
     * status 0 and id 0.
     */
    public void onEvent(QfH5_AddressEvent event) {
        if (!webviewTag.equals(event.getTag())) return;
        JSONObject json = new JSONObject();
        json.put("id", event.getId());
        JsCallbackUtil.callbackJs(getIWebview(), 1, json.toString(), event.getFunctionName());
    }

    public void onEvent(AddressCancelEvent event) {
        if (!webviewTag.equals(event.getTag())) return;
        JSONObject json = new JSONObject();
        json.put("id", 0);
        JsCallbackUtil.callbackJs(getIWebview(), 0, json.toString(), event.getFunctionName());
    }

    /**
     * Cancelling sends status 0 with an error text; a selection sends status 1 with area_code and
     * name.
     */
    public void onEvent(SelectCountryEvent event) {
        if (!event.getTag().equals(webviewTag)) return;
        LogUtils.logInfo("onEvent", "收到SelectCountryEvent==》" + event.getCallbackName());
        //当取消的时候
        if (event.isCancelled()) {
            JSON json = JsonBuilder.singleEntryJson("error", "取消了地区选择");
            JsCallbackUtil.callbackJs(getIWebview(), 0, json.toString(), "" + event.getCallbackName());
        } else {
            JSONObject json = new JSONObject();
            json.put("area_code", event.getAreaCode());
            json.put("name", event.getName());
            JsCallbackUtil.callbackJs(getIWebview(), 1, json.toString(), "" + event.getCallbackName());
        }
    }

    //分享成功
    public void onEvent(QfH5_ShareSuccessEvent event) {
        // Share success is answered only to callers that registered shareFunctionName through the
        // newer script API. The answer, status 1 with the platform type, is sent 500 ms later
        // through the container's message queue.
        if (!StringUtils.isBlank(shareFunctionName)) {
            if (webContainer != null) {
                webContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            LogUtils.logInfo("webviewActivity", "QfH5_ShareSuccessEvent===>type: " + event.getPlatType());
                            JSONObject json = new JSONObject();
                            json.put("type", event.getPlatType());
                            if (isShareFromNewJs) {
                                JsCallbackUtil.callbackJs(getIWebview(), 1, json.toString(), shareFunctionName);
                            }
                        } catch (Exception e) {
                        }
                    }
                }, 500);
            }
        }

    }

    //通知web分享失败: failedReason 失败原因
    public void onEvent(QfH5_ShareFailedEvent event) {
        // Failure counterpart of the success handler: same 500 ms delay and conditions, status 0
        // with the reason.
        if (!StringUtils.isBlank(shareFunctionName)) {
            if (webContainer != null) {
                webContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.logInfo("webviewActivity", "QfH5_ShareFailedEvent===>failedReason: " + event.getFailedReason());
                        JSONObject json = new JSONObject();
                        json.put("error", "" + event.getFailedReason());
                        if (isShareFromNewJs) {
                            JsCallbackUtil.callbackJs(getIWebview(), 0, json.toString(), shareFunctionName);
                        }
                    }
                }, 500);
            }
        }

    }

    /**
     * show 1 sets the refresh flag false and any other value sets it true; the padding is
     * recomputed because the set of buttons changed.
     */
    public void onEvent(QfH5_ShowEvent event) {
        if (!webviewTag.equals(event.getTag())) return;
        if (event.getShow() == 1) {
            refreshLiveData.setValue(false);
        } else {
            refreshLiveData.setValue(true);
        }
        updateTitlePadding();
    }

    /**
     * Starts another installed app by package name for this page; any failure is ignored.
     */
    public void onEvent(Webview_StartOtherAppEvent event) {
        try {
            if (event.getTag().equals(webviewTag)) {
                com.wangjing.utilslibrary.ActivityUtils.startAppByPackage(mContext, event.getPackageName());
            }
        } catch (Exception e) {
        }
    }

    /**
     * No tag check. The event's object becomes a JSON object, open and err are added to it, and
     * the result is sent wrapped in a one-element array; the open value also serves as the
     * callback status.
     */
    public void onEvent(JsOpenRedPacketEvent event) {
        try {
            JSONArray json = new JSONArray();
            JSONObject data;
            if (event.object != null) {
                data = (JSONObject) JSON.toJSON(event.object);
            } else {
                data = new JSONObject();
            }
            data.put("open", event.open);
            data.put("err", event.err);
            json.add(data);
            JsCallbackUtil.callbackJs(getIWebview(), event.open, json.toString(), event.getFunctionName());
        } catch (Exception e) {
        }
    }

    /**
     * Stores the page's share info for the next share. An empty, "null" or "undefined" direct link
     * counts as missing and falls back to the current URL.
     */
    public void onEvent(QfH5_SetShareInfoEvent event) {
        if (!event.getTag().equals(webviewTag)) return;
        shareTitle = "" + event.getTitle();
        shareImage = "" + event.getImage();
        shareLink = "" + event.getUrl();
        shareDescription = "" + event.getDescription();
        isShareFromNewJs = event.isFromNewJS();
        shareFunctionName = event.getFunctionName();
        if (TextUtils.isEmpty(event.getShareAppLink()) || event.getShareAppLink().equals("null") || event.getShareAppLink().equals("undefined")) {
            shareAppLink = getIWebview().getCurrentUrl();
        } else {
            shareAppLink = event.getShareAppLink();
        }
        // shareType and wxParams are stored as resolved values directly, so resetUrlState resets
        // them on the next navigation, while the raw fields above persist.
        shareType = event.getShareType();
        wxParams = event.getWxParams();
        LogUtils.logInfo("QfH5_SetShareInfoEvent", "shareTitle: " + shareTitle + "; content: "
                + shareDescription + "; shareImageUrl: " + shareImage + "; shareLink: "
                + shareLink + "; fromNewJs: " + isShareFromNewJs + "; shareFunctionName: "
                + shareFunctionName + "; \ndirect: " + shareAppLink + "; \nshareType: " + shareType + "; \nwxParams: " + wxParams);
    }

    /**
     * Post published: answers threadFunctionName with tid, fid, title and uid as strings, and
     * ignores the event when no name is registered. There is no tag check; only the registration
     * made by PostThreadEvent ties the result to this page.
     */
    public void onEvent(UploadForumSuccessEvent event) {
        if (TextUtils.isEmpty(threadFunctionName)) return;
        String tid = "" + event.getTid();
        String fid = "" + event.getFid();
        String title = "" + event.getTitle();
        String uid = UrlUtils.buildUrl(new StringBuilder(), "");
        JSONObject json = new JSONObject();
        json.put("tid", tid);
        json.put("fid", fid);
        json.put("title", title);
        json.put("uid", uid);
        JsCallbackUtil.callbackJs(getIWebview(), 1, json.toString(), threadFunctionName);
        LogUtils.logInfo("UploadPublishForumSuccessEvent", "webview帖子发布成功");
    }

    /**
     * Failure sends status 2 with a fixed error text.
     */
    public void onEvent(UploadForumFailedEvent event) {
        if (TextUtils.isEmpty(threadFunctionName)) return;
        JSON json = JsonBuilder.singleEntryJson("error", "帖子发布失败");
        JsCallbackUtil.callbackJs(getIWebview(), 2, json.toString(), threadFunctionName);
        LogUtils.logInfo("UploadForumFailedlEvent", "帖子发布失败");
    }

    /**
     * Only the latest registration is kept; a new one replaces the name.
     */
    public void onEvent(PostThreadEvent event) {
        if (!webviewTag.equals(event.getTag())) return;
        threadFunctionName = event.getFunctionName();
    }

    /**
     * Same pattern as the thread handlers, keyed on postSideFunctionName; success sends sid and
     * uid.
     */
    public void onEvent(UploadPaiSuccessEvent event) {
        if (TextUtils.isEmpty(postSideFunctionName)) return;
        String sid = "" + event.getSid();
        String uid = UrlUtils.buildUrl(new StringBuilder(), "");
        JSONObject json = new JSONObject();
        json.put("sid", sid);
        json.put("uid", uid);
        JsCallbackUtil.callbackJs(getIWebview(), 1, json.toString(), postSideFunctionName);
        LogUtils.logInfo("UploadPaiSuccessEvent", "webview本地圈发布成功");
    }

    /**
     * Failure sends status 0 with an error text built from the configured pai name.
     */
    public void onEvent(UploadPaiFailedEvent event) {
        if (TextUtils.isEmpty(postSideFunctionName)) return;
        JSONObject json = new JSONObject();
        String errorInfo = ConfigHelper.getPaiName(mContext) + "发布失败";
        json.put("error", "" + errorInfo);
        JsCallbackUtil.callbackJs(getIWebview(), 0, json.toJSONString(), postSideFunctionName);
        LogUtils.logInfo("UploadPaiFailedEvent", "本地圈发布失败");
    }

    /**
     * Gift result. isSuccess 1 sends the order id, gift name and count with status 1; any other
     * value sends status 0 with an empty object.
     */
    public void onEvent(GiftResultEvent event) {
        if (!webviewTag.equals(event.getTag())) return;
        JSONObject json = new JSONObject();
        if (event.getIsSuccess() == 1) {
            json.put("order_id", event.getOrderId());
            json.put("name", event.getDisplayEntity().getGiftName());
            json.put("num", event.getDisplayEntity().getGiftCount());
            JsCallbackUtil.callbackJs(getIWebview(), 1, json.toString(), event.getJsCallbackName());
            LogUtils.logDebug("赠送礼物成功");
        } else {
            JsCallbackUtil.callbackJs(getIWebview(), 0, json.toString(), event.getJsCallbackName());
            LogUtils.logDebug("赠送礼物失败");
        }
    }

    public void onEvent(PostSideEvent event) {
        if (!webviewTag.equals(event.getTag())) return;
        postSideFunctionName = event.getFunctionName();
    }

    /**
     * Passes the upload state and the JSON list of URLs through unchanged.
     */
    public void onEvent(JsUploadEvent event) {
        if (!event.getTag().equals(webviewTag)) return;
        LogUtils.logInfo("webview", "收到JsUploadEvent==》" + event.getFunctionName());
        JsCallbackUtil.callbackJs(getIWebview(), event.getState(),
                event.getJsonUrls(), event.getFunctionName());
    }

    /**
     * Stores the share word and answers at once: a non-empty word gets status 1 with an empty
     * payload, and an empty or null word gets status 2 with an error.
     */
    public void onEvent(QfH5_SetShareWordEvent event) {
        if (!event.getTag().equals(webviewTag)) return;
        LogUtils.logInfo("webview", "收到QfH5_SetShareWordEvent==》" + event.getWord()
                + "\nJsCallbackName==>" + event.getJsCallbackName());
        shareWord = event.getWord();
        wordCallbackName = event.getJsCallbackName();
        if (!TextUtils.isEmpty(shareWord)) {
            JsCallbackUtil.callbackJs(getIWebview(), 1, "", wordCallbackName);
            return;
        }
        JSON json = JsonBuilder.singleEntryJson("error", "口令不能为空哦");
        JsCallbackUtil.callbackJs(getIWebview(), 2, json.toString(), wordCallbackName);
    }

    /**
     * No tag check, so every instance reacts. The current page address is kept and the load path
     * runs again, re-syncing cookies; isPageFinished is passed as the onlyUpdateCookie flag.
     */
    public void onEvent(LoginEvent event) {
        LogUtils.logInfo("onEvent", "收到LoginEvent");
        if (webContainer != null) {
            if (!StringUtils.isBlank(getIWebview().getCurrentUrl())) {
                url = getIWebview().getCurrentUrl();
            }
            syncBaseSettingAndLoad(isPageFinished);
        }
    }

    /**
     * Logout mirrors the login handler, so every open instance re-runs its load path.
     */
    public void onEvent(LoginOutEvent event) {
        LogUtils.logInfo("onEvent", "收到LoginEvent");
        if (webContainer != null) {
            if (!StringUtils.isBlank(getIWebview().getCurrentUrl())) {
                url = getIWebview().getCurrentUrl();
            }
            syncBaseSettingAndLoad(isPageFinished);
        }
    }

    /**
     * Only failure is reported here: if the user is still not logged in, the page gets status 0
     * with an error text.
     */
    public void onEvent(WebviewLoginEvent event) {
        if (!event.getTag().equals(webviewTag)) return;
        LogUtils.logInfo("onEvent", "收到WebviewLoginEvent==》" + event.getCallbackName());
        if (webContainer != null) {
            if (!UserManager.getInstance().isLogin()) {
                if (!TextUtils.isEmpty(event.getCallbackName())) {
                    JSON json = JsonBuilder.singleEntryJson("error", "登录失败");
                    JsCallbackUtil.callbackJs(getIWebview(),
                            0, json.toString(), "" + event.getCallbackName());
                }
            }
        }
    }

    /**
     * Opens a reply editor configured by the page, unless FaceAuthLimitUtil reports that the limit
     * for type 1 is reached. The config is tagged with webviewTag. A full-screen config opens
     * JsFullCommentActivity and sends its result with status 1; otherwise the reusable bottom
     * reply view is shown.
     */
    public void onEvent(QFH5_Reply_ComponentEvent event) {
        if (!event.getTag().equals(webviewTag)) return;
        if (FaceAuthLimitUtil.INSTANCE.isLimitReached(1)) {
            return;
        }
        final ReplyConfig finalReplyConfig = event.getReplyConfig();
        finalReplyConfig.webViewTag = webviewTag;
        if (finalReplyConfig.isFull()) {
            JsFullCommentActivity.naveToActivity(SystemWebviewActivity.this, finalReplyConfig, new JsFullCommentActivity.JsCommentResultListener() {
                @Override
                public void onCommentResult(JsReplyData jsReplyData) {
                    JsCallbackUtil.callbackWithData(getIWebview(), 1, jsReplyData, finalReplyConfig.callBackName);
                }
            });
        } else {
            if (jsReplyView == null)
                jsReplyView = new JsReplyView();
            jsReplyView.show(getSupportFragmentManager(), finalReplyConfig, getIWebview());
        }
    }


    /**
     * From the fourm_author_id extra, default 0; showReplyDialog passes it to the reply view as a
     * string.
     */
    public int forumAuthorId;

    /**
     * Builds the native reply editor for CustomEditorEvent. It first asks the server whether
     * anonymous replies are open for forumId and topicId. Whichever outcome callback runs sets
     * hideUser, and onAfter then fills in the remaining settings from maxQuality and shows the
     * view with the given type, tips and map.
     */
    private void showReplyDialog(String tips, final String page_title_pre, final String page_title_after, final String comeFrom, final String maxQuality, final int type, Map<String, String> map) {
        if (jsReplyView == null)
            jsReplyView = new JsReplyView();
        if (replyConfig == null) {
            replyConfig = new ReplyConfig();
        }
        replyConfig.page_title_pre = page_title_pre;
        replyConfig.page_title_after = page_title_after;
        // The placeholder comes from base settings, or from the video_comment_hint string when
        // none is set.
        if (TextUtils.isEmpty(BaseSettingUtils.getInstance().getVideoPlaceholder())) {
            replyConfig.contentPlaceholder = mContext.getResources().getString(R.string.video_comment_hint);
        } else {
            replyConfig.contentPlaceholder = BaseSettingUtils.getInstance().getVideoPlaceholder();
        }
        ForumService forumService = ApiClient.getInstance().createService(ForumService.class);
        HashMap hashMap = new HashMap<>();
        hashMap.put("fid", forumId);
        hashMap.put("tid", topicId);
        forumService.getHasOpenAnonymous(hashMap).enqueue(new EntityCallback<BaseEntity<CheckAnonymous>>() {
            @Override
            public void onSuc(BaseEntity<CheckAnonymous> entity) {
                // hideUser is 2 when anonymous replies are open and getSelect_anonymous_btn is 1,
                // 1 when they are open otherwise, and 0 when they are closed or the request fails.
                if (entity.getData().anonymous == 1) {
                    if (entity.getData().getSelect_anonymous_btn() == 1) {
                        replyConfig.hideUser = 2;
                    } else {
                        replyConfig.hideUser = 1;
                    }
                } else {
                    replyConfig.hideUser = 0;
                }
                replyConfig.setCheckAnonymous(entity.getData());
            }

            @Override
            public void onOtherRet(BaseEntity<CheckAnonymous> checkAnonymousBaseEntity, int what) {
                replyConfig.hideUser = 0;
            }

            @Override
            public void onFail(Call<BaseEntity<CheckAnonymous>> call, Throwable t, int what) {
                replyConfig.hideUser = 0;
            }

            @Override
            public void onAfter() {
                replyConfig.login = 0;
                replyConfig.content = 1;
                replyConfig.style = 0;
                // With no config, emoji and @ are on and attach is 3. Otherwise the emoji, at and
                // section entries each switch their option to 1 or 0. A textPlaceholder such as
                // "回复 楼主" sets the title prefix to "回复" and the suffix to " 楼主", with every "回复"
                // removed.
                if (TextUtils.isEmpty(maxQuality)) {
                    replyConfig.emoticon = 1;
                    replyConfig.at = 1;
                    replyConfig.attach = 3;
                } else {
                    LogUtils.logVerbose("===", maxQuality);
                    JSONObject jsonObject = JSON.parseObject(maxQuality);
                    if (jsonObject.getBoolean("emoji")) {
                        replyConfig.emoticon = 1;
                    } else {
                        replyConfig.emoticon = 0;
                    }
                    if (jsonObject.getBoolean("at")) {
                        replyConfig.at = 1;
                    } else {
                        replyConfig.at = 0;
                    }
                    if (jsonObject.getBoolean("section")) {
                        replyConfig.attach = 1;
                    } else {
                        replyConfig.attach = 0;
                    }
                    String textPlaceholder = jsonObject.getString("textPlaceholder");
                    if (!TextUtils.isEmpty(textPlaceholder)) {
                        replyConfig.page_title_pre = "回复";
                        replyConfig.page_title_after = textPlaceholder.replace("回复", "");
                    }
                }
                replyConfig.filter_type = 0;
                // callBackName is cleared; the page's callback name travels in the map instead.
                // The attachment options below are a fixed JSON string.
                replyConfig.callBackName = "";
                replyConfig.attach_options = "{\"picFormat\":0,\"picMaxSize\":1280,\"compressOption\":80,\"uploadNum\":9,\"uploadType\":0,\"showCamera\":true}";
                jsReplyView.show(getSupportFragmentManager(), replyConfig, getIWebview(), true, type, forumId, 0, tips, "" + forumAuthorId, comeFrom, "", map);
            }
        });

    }

    /**
     * Reply posted from the native editor. The page's own callback parameters are parsed,
     * is_anonymous is added, and the raw object is sent to the callback. A refresh is then posted
     * with the tag from this activity's wap_tag extra, so the instance whose webviewTag equals
     * that tag reloads.
     */
    public void onEvent(CustomForumReplyEvent event) {
        if (!webviewTag.equals(event.getTag())) {
            return;
        }
        JSONObject jsonParams = JSON.parseObject(event.getCallbackParams());
        jsonParams.put("is_anonymous", event.getAnonymous());
        JsCallbackUtil.invokeCallbackRaw(getIWebview(), jsonParams.toString(),
                event.getCallbackName());
        try {
            String tag = getIntent().getStringExtra("wap_tag");
            BaseJsEvent refreshEvent = new QfH5_RefreshEvent();
            refreshEvent.setTag(tag);
            MyApplication.getBus().post(refreshEvent);
        } catch (Exception exception) {
        }
    }

    public void onEvent(QFH5_Bottom_ReplyEvent event) {
        if (!event.getTag().equals(webviewTag)) return;
        List<EveryButtonData> list = event.getButtons();
        bottom_replay_component.bindButtons(list, getIWebview());
    }

    /**
     * No tag check: every instance sends order_id and package_id with status 1 to the named
     * function.
     */
    public void onEvent(JsAddRedPacketEvent event) {
        JSONObject json = new JSONObject();
        json.put("order_id", event.getOrder_id());
        json.put("package_id", event.getPackage_id());
        JsCallbackUtil.callbackJs(getIWebview(), 1, json.toString(), event.getFuncationName());
    }

    /**
     * Third-party login for the page. On success, unionid and openid go to the bind callback with
     * status 1; on failure only a toast is shown and the page gets no answer.
     */
    public void onEvent(Webview_ThirdWebLoginEvent event) {
        ThirdPartyLoginHelper.onThirdWebLogin(event, new ThirdPartyLoginHelper.ThirdLoginListener() {
            @Override
            public void onSuccess(String thirdParty, String unionId, String openId) {
                JSONObject data_content_str = new JSONObject();
                data_content_str.put("unionid", unionId);
                data_content_str.put("openid", openId);
                JsCallbackUtil.callbackJs(
                        getIWebview(),
                        1,
                        data_content_str.toJSONString(),
                        event.getBindThirdPlatformCallbackName());
            }

            @Override
            public void onFailure(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The page asks for the native reply editor. The request URL, the extra parameters, the
     * callback name and this page's tag are packed into the map handed to the reply view; the
     * fixed texts and type 2 configure the editor.
     */
    public void onEvent(CustomEditorEvent event) {
        if (!webviewTag.equals(event.getTag())) {
            return;
        }
        if (FaceAuthLimitUtil.INSTANCE.isLimitReached(1)) {
            return;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("additionalParams", event.getAdditionalParams());
        map.put("requestUrl", event.getRequestUrl());
        map.put("callbackName", event.getJsCallbackName());
        map.put("jsTag", webviewTag);
        showReplyDialog("", "回复 ", "楼主", "0", event.getConfigJson(), 2, map);
    }

    /**
     * Handled only while a full-screen view is active and the tag matches. The view hidden by
     * showFullScreenVideo becomes visible, and a video wider than it is tall turns the screen to
     * landscape: 1920 by 1080 rotates, 720 by 1280 does not.
     */
    public void onEvent(FullVideoSizeEvent event) {
        LogUtils.logInfo("Debug", "收到FullVideoSizeEvent==》width==>" + event.getWidth() + " height==>" + event.getHeight());
        if (customViewCallback != null && webviewTag.equals(event.getTag())) {
            View view = fullVideoView;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            if (event.getWidth() > event.getHeight()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    /**
     * Requests the reward ad ahead of playback and records that, so RewardVideoActivity can be
     * told it was preloaded.
     */
    public void onEvent(PreloadInspireEvent event) {
        LogUtils.logInfo("webview", "PreloadInspireEvent==》" + event.getType() + event.getJsCallbackName());
        if (webviewTag.equals(event.getTag())) {
            hasPreloadInspire = true;
            CloudAdUtils.INSTANCE.requestRewardAd(mContext, event.getType(), webviewTag);
        }
    }

    //开始播放广告
    public void onEvent(InspireVideoEvent event) {
        // Starts the reward video for this page with the sign type, this page's tag and the
        // preload flag; a RewardSignEvent with the same tag later sends the result to
        // inspireCallbackName.
        LogUtils.logInfo("webview", "收到InspireVideoEvent==》" + event.getType() + event.getJsCallbackName());
        if (webviewTag.equals(event.getTag())) {
            inspireCallbackName = event.getJsCallbackName();
            Intent intent = new Intent(mContext, RewardVideoActivity.class);
            intent.putExtra("sign_type", event.getType());
            intent.putExtra("wap_tag", webviewTag);
            intent.putExtra("has_preload", hasPreloadInspire);
            mContext.startActivity(intent);
        }
    }

    /**
     * Clears the preload flag, so the next video request starts without one, then sends the state
     * and sign to the stored callback.
     */
    public void onEvent(RewardSignEvent event) {
        if (event == null) {
            return;
        }
        if (webviewTag.equals(event.tag)) {
            hasPreloadInspire = false;
            CloudAdUtils.INSTANCE.sendSignToWebView(getIWebview(), event.state, event.sign, inspireCallbackName);
        }
    }

    //保存图片到相册
    public void onEvent(Link link) {
        // Saves an image the page asked for, going through the permission step, and reports the
        // outcome only with a toast.
        if (link == null) return;
        if (!webviewTag.equals(link.tag)) return;
        SaveImageUtils.saveImageWithPermission(link.url, new SaveImageUtils.SaveImageListenerCallBack() {
            @Override
            public void onSuccess(String saveUrl) {
                Toast.makeText(mContext, "图片保存成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The page asked to close; unlike the toolbar close button, this ignores isGoToMain.
     */
    public void onEvent(QFH5CloseEvent event) {
        if (!webviewTag.equals(event.getTag())) return;
        finish();
    }

    /**
     * Answers the callback named by the page that opened a new web view. The match is on fromTag,
     * so only the opening page replies, with status 1 and an empty payload.
     */
    public void onEvent(QfH5_jumpNewWebviewEvent event) {
        LogUtils.logInfo("QfH5_jumpNewWebviewEvent", "收到QfH5_jumpNewWebviewEvent 回调,functionName:" + event.getFunctionName() + " fromTag:" + event.getFromTag() + " mTag" + webviewTag);

        if (TextUtils.isEmpty("" + event.getFunctionName())) return;

        if (!webviewTag.equals(event.getFromTag())) return;

        JsCallbackUtil.callbackJs(getIWebview(),
                1, "", event.getFunctionName());
    }

    public void onEvent(H5AuthSceneEvent event) {
        if (webviewTag.equals(event.getTag())) {
            h5Auths = event.getList();
        }
    }

    /**
     * Location picker result for request code 621. The extras carry the place name, the
     * coordinates and the callback name. The longitude extra and JSON key are both spelled
     * lontitude and must match what the picker and the page use. A place name of "显示位置" is
     * answered with status 2 and an error text.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 621 && data != null) {
            String poiName = data.getExtras().getString("poi_name");
            String latitude = data.getExtras().getString("latitude", "");
            String longitude = data.getExtras().getString("lontitude", "");
            String callbackName = data.getExtras().getString("jsCallbackName", "");
            if (!TextUtils.isEmpty(callbackName)) {
                if (poiName.equals("显示位置")) {
                    JSON json = JsonBuilder.singleEntryJson("error", "未选择位置");
                    JsCallbackUtil.callbackJs(getIWebview(), 2, json.toString(), callbackName);
                    return;
                }
                JSONObject json = new JSONObject();
                json.put("address", poiName);
                json.put("latitude", latitude);
                json.put("lontitude", longitude);
                JsCallbackUtil.callbackJs(getIWebview(), 1, json.toString(), callbackName);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 微信支付返回后关闭页面
     */
    @Override
    public void onResume() {
        // In the wxPay flow, onPause sets resumedFromPay, so the first resume after any pause
        // finishes the activity.
        super.onResume();
        if (comeType.equals("wxPay") && resumedFromPay) {
            resumedFromPay = false;
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (comeType.equals("wxPay")) {
            resumedFromPay = true;
        }
    }

    /**
     * In the wxPay flow, the plain string "finish" is posted to the bus on stop; cookies are
     * synced on every stop.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (comeType.equals("wxPay")) {
            MyApplication.getBus().post("finish");
        }
        SystemCookieUtil.syncCookie();
    }

    /**
     * Teardown after super: removes every view from the decor, unregisters from the bus, saves the
     * scroll position for url, then destroys the web view and detaches its container. Everything
     * runs in one try block, so a failure silently skips the remaining steps.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            ((ViewGroup) getWindow().getDecorView()).removeAllViews();
            MyApplication.getBus().unregister(this);
            // Must run before the web view is destroyed below, because it reads the web view's
            // current scroll offset.
            saveScrollPosition();
            if (rel_root != null && webContainer != null) {
                getIWebview().destroy();
                webviewStrategy = null;
                webContainer.setVisibility(View.GONE);
                webContainer.removeAllViews();
                rel_root.removeView(webContainer);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Creates the web view lazily. The base web config is initialised before the CustomWebview is
     * constructed, and a helper that has lost its view is replaced with a new one.
     */
    private WebViewHelper getWebviewStrategy() {
        if (webviewStrategy == null || webviewStrategy.getIWebview() == null) {
            BaseSettingUtils.getInstance().initWebConfig();
            CustomWebview customWebview = new CustomWebview(SystemWebviewActivity.this);
            webviewStrategy = new WebViewHelper(customWebview);
        }
        return webviewStrategy;
    }

    public IWebview getIWebview() {
        return getWebviewStrategy().getIWebview();
    }

    /**
     * Navigation rule for the alternate engine's request type, matching
     * afterShouldOverrideUrlLoading below; returning true stops the web view from loading the
     * address itself.
     */
    private boolean shouldOverrideRequest(WebResourceRequest request) {
        LogUtils.logInfo("aaaa", "" + request.getUrl().toString());
        String requestUrl = "" + request.getUrl().toString();
        HijackLogger.logRedirect(url, requestUrl, true);
        // Each navigation resets the user agent from the base value for the target address.
        getIWebview().setUserAgentString(UrlUtil.appendUserAgent(requestUrl, userAgent));
        // Phone links open the dialer with the number filled in; no call is placed.
        if (requestUrl.startsWith("tel:")) {
            Uri uri = Uri.parse(requestUrl);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            this.startActivity(intent);
            return true;
        }
        // Links in the app's own scheme go to the in-app router.
        if (requestUrl.startsWith(getString(R.string.app_name_pinyin))) {
            UrlRouter.openUrl(mContext, requestUrl, false);
            return true;
        }
        // For non-web schemes, a sandbox page becomes the new url. Before Android O the activity
        // loads it itself and cancels the web view's own load; from O on the web view continues
        // the load. Any other scheme goes through the whitelist check, which may open another app.
        if (!requestUrl.startsWith("http") && !requestUrl.startsWith("https")) {
            if (H5AssetManager.isSandboxUrl(this, requestUrl)) {
                url = requestUrl;
                resetUrlState();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    loadUrl();
                    return true;
                }
                return false;
            }
            try {
                if (!StringUtils.isBlank(requestUrl)) {
                    checkHijackAndOpen(requestUrl);
                }
                return true;
            } catch (Exception e) {
            }
        } else {
            // A web address becomes the new url and the share state is reset. Before Android O the
            // full load path starts here and the navigation is cancelled; from O on, cookies for
            // the target are synced through runOnUiThread and the web view loads the address
            // itself.
            url = requestUrl;
            resetUrlState();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                loadPage();
            }
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SystemCookieUtil.syncBBSCookie(mContext, requestUrl);
            }
        });
        return false;
    }

    /**
     * Called by the URL override handler for request objects. Returns true when this class handled
     * the address and false when the web view should load it. Same routing as
     * shouldOverrideRequest, except that a failure to start the dialer is swallowed.
     */
    boolean afterShouldOverrideUrlLoading(android.webkit.WebResourceRequest request) {
        LogUtils.logInfo("aaaa", "" + request.getUrl().toString());
        String requestUrl = "" + request.getUrl().toString();
        HijackLogger.logRedirect(url, requestUrl, true);
        getIWebview().setUserAgentString(UrlUtil.appendUserAgent(requestUrl, userAgent));
        if (requestUrl.startsWith("tel:")) {
            try {
                Uri uri = Uri.parse(requestUrl);
                startActivity(new Intent(Intent.ACTION_DIAL, uri));
            } catch (Exception e) {
            }
            return true;
        }
        if (requestUrl.startsWith(getString(R.string.app_name_pinyin))) {
            UrlRouter.openUrl(mContext, requestUrl, false);
            return true;
        }
        if (!requestUrl.startsWith("http") && !requestUrl.startsWith("https")) {
            if (H5AssetManager.isSandboxUrl(this, requestUrl)) {
                url = requestUrl;
                resetUrlState();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    loadUrl();
                    return true;
                }
                return false;
            }
            try {
                if (!StringUtils.isBlank(requestUrl)) {
                    checkHijackAndOpen(requestUrl);
                }
                return true;
            } catch (Exception e) {
            }
        } else {
            url = requestUrl;
            resetUrlState();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                loadPage();
            }
        }
        // Before Android O, every address that reaches this point is cancelled; web addresses were
        // already loaded above through loadPage.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SystemCookieUtil.syncBBSCookie(mContext, requestUrl);
            }
        });
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
    }

    /**
     * Full load path: base settings and cookies, then loadUrl, with onlyUpdateCookie false.
     */
    private void loadPage() {
        syncBaseSettingAndLoad(false);
    }

    // 显示进度条
    void updateProgressBar(int newProgress) {
        // The bar hides at 100, and any lower value shows it, so each new load brings it back.
        try {
            ProgressBar bar = progressbar;
            if (bar != null) {
                bar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressbar.setVisibility(View.GONE);
                    return;
                }
                progressbar.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Enters full-screen video. It keeps the view, hides it for now, saves and clears the root's
     * inset handling, hides the system bars, and shows the video in the full-screen frame. A back
     * button over the video is added only when WebViewPermissionHelper2.isSpecialBuild returns
     * true.
     */
    private void showFullScreenVideo(View view) {
        if (WebViewPermissionHelper2.isSpecialBuild()) {
            imvVideoBack.setVisibility(View.VISIBLE);
            imvVideoBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 退出全屏
                    exitFullScreenVideo();
                }
            });
        }

        // ---- 1. 保存bar状态 ----
        fullVideoView = view;
        // Hidden here; FullVideoSizeEvent makes it visible again once the page reports the video
        // size.
        view.setVisibility(View.GONE);
        savedFitsSystemWindows = rel_root.getFitsSystemWindows();
        savedPaddingTop = rel_root.getPaddingTop();

        // ---- 2. 去除根布局的系统栏占位 ----
        rel_root.setFitsSystemWindows(false);
        rel_root.setPadding(0, 0, 0, 0);
        // ---- 3. 隐藏系统栏（全屏） ----
        view.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LOW_PROFILE |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        );

        // ---- 4. 内嵌 ----
        frameFullVideoContent.removeAllViews();
        frameFullVideoContent.addView(view);
        frame_full_video.setVisibility(View.VISIBLE);

        // ---- 5. 调整当前窗口 ----
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }


    /**
     * Value handed to the builder as cacheMode in initWebview.
     */
    private int getUnsetValue() {
        return -1;
    }

    /**
     * Stored scroll offset for url, or 0 when nothing is stored.
     */
    private int getSavedScrollY() {
        DiscoverViewStateEntity entity = ColumnStore.getViewState(url);
        if (entity == null) {
            return 0;
        }
        return entity.getScrollY();
    }

    /**
     * Gives the photo dialog the permission scenes that apply to url. photoDialog must already
     * exist, which both file chooser paths ensure.
     */
    public void setPhotoDialogPermissionScene() {
        photoDialog.setAuths(WebViewPermissionHelper.Companion.buildH5Auths(url, h5Auths));
    }

    /**
     * Called from the chrome client's onPageFinished. It marks the load finished, adds a debug
     * console in debug builds, syncs cookies into the web view, injects the bridge scripts when
     * the page lacks them, takes the web view's current URL as url, and applies any pending script
     * title.
     */
    void onWebPageFinished() {
        LogUtils.logVerbose("onReceivedTitle", "" + getIWebview().getCurrentTitle());
        LogUtils.logInfo("onPageFinished", "onPageFinished url-->" + getIWebview().getCurrentUrl());
        isLoading = false;
        isPageFinished = true;
        if (AppConfig2.isDebug()) {
            JsCallbackUtil.evaluateJs(getIWebview(), AndroidJsUtil.getVConsoleJs());
        }
        WebviewCookieUtil.syncCookies(getIWebview());
        // typeof QF == 'function' tells whether the bridge is already on the page. The result
        // arrives as the string "true" or "false", so anything other than "true" triggers
        // injection.
        getIWebview().getWebView().evaluateJavascript("javascript:typeof QF == 'function'", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (!"true".equals(value)) {
                    Logger.d("未注入过js，开始注入，注入完成调用QFH5ready");
                    // The scripts are chained through their callbacks: the video script runs
                    // first, then the main script, and only then is QFH5ready called, if the page
                    // defines it.
                    JsCallbackUtil.runScriptWithCallback(getIWebview(), AndroidJsUtil.getAndroidVideoJs(mContext), new ValueCallback() {
                        @Override
                        public void onReceiveValue(Object videoResult) {
                            JsCallbackUtil.runScriptWithCallback(getIWebview(), AndroidJsUtil.getAndroidJs(mContext), new ValueCallback() {
                                @Override
                                public void onReceiveValue(Object jsResult) {
                                    JsCallbackUtil.evaluateJs(getIWebview(), "if(typeof(QFH5ready) != \"undefined\"){QFH5ready();}");
                                }
                            }, null);
                        }
                    }, null);
                    return;
                }
                Logger.d("已经注入过js，无需再注入");
            }
        });
        if (!TextUtils.isEmpty(getIWebview().getCurrentUrl())) {
            url = getIWebview().getCurrentUrl();
        }
        // The back flag is cleared once a page finishes loading after a back step.
        if (isBackPressed && getIWebview().getCurrentUrl() != null) {
            isBackPressed = false;
        }
        LogUtils.logVerbose("onReceivedTitle2", "jsTitle==>" + jsTitle + "   url==>" + getIWebview().getCurrentUrl());
        // A pending script title is cached for this URL when no entry exists, shown, and then
        // cleared; raw content skips this step.
        if (!StringUtils.isBlank(jsTitle) && !isRawContent) {
            if (findTitleIndexByUrl("" + getIWebview().getCurrentUrl()) < 0) {
                WebviewTitleEntity webviewTitleEntity = new WebviewTitleEntity();
                webviewTitleEntity.setJsTitle(jsTitle);
                webviewTitleEntity.setTitle(jsTitle);
                webviewTitleEntity.setUrl("" + getIWebview().getCurrentUrl());
                titleEntities.add(webviewTitleEntity);
            }
            titleLiveData.setValue("" + jsTitle);
            jsTitle = "";
        }
    }

    /**
     * System title from the chrome client. A cached script title for the current URL wins.
     * Otherwise the system title is shown unless it is blank or contained in the current URL, for
     * example a title that is the address itself; in those cases the shown title is emptied.
     */
    public final void handleReceivedTitle(String title) {
        LogUtils.logVerbose("onReceivedTitle", "" + title);
        if (isRawContent) return;
        try {
            int i = findTitleIndexByUrl("" + getIWebview().getCurrentUrl());
            if (i >= 0 && !StringUtils.isBlank(titleEntities.get(i).getJsTitle())) {
                titleLiveData.setValue("" + titleEntities.get(i).getJsTitle());
                LogUtils.logInfo("onReceivedTitle", "收到onReceivedTitle i>=0");
            } else {
                LogUtils.logInfo("onReceivedTitle", "收到onReceivedTitle i<0 或者jstitle为空=>" + i);
                if (!StringUtils.isBlank(title) && !getIWebview().getCurrentUrl().contains(title)) {
                    titleLiveData.setValue("" + title);
                } else {
                    //设置标题内容为空
                    titleLiveData.setValue("");
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Linear search by exact string match that returns the first index or -1, so URLs that differ
     * only in query or fragment get separate entries.
     */
    public final int findTitleIndexByUrl(String pageUrl) {
        for (int i = 0; i < titleEntities.size(); i++) {
            if (pageUrl.equals(titleEntities.get(i).getUrl())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * File picker for the system web view. The dialog receives the callback and parameters and
     * delivers the chosen files; returning true tells the web view that the app will answer the
     * callback.
     */
    boolean handleFileChooser(ValueCallback<Uri[]> filePathCallback,
                                      WebChromeClient.FileChooserParams fileChooserParams) {
        LogUtils.logInfo("onShowFileChooser==>", "执行了");
        if (photoDialog == null) initFileChooseDialog();
        setPhotoDialogPermissionScene();
        photoDialog.onShowFileChooser(filePathCallback, fileChooserParams);
        photoDialog.show();
        return true;
    }

    /**
     * Same as handleFileChooser, for the alternate engine's callback types.
     */
    private boolean handleFileChooserLegacy(com.tencent.smtt.sdk.ValueCallback<Uri[]> uriValueCallback,
                                            com.tencent.smtt.sdk.WebChromeClient.FileChooserParams fileChooserParams) {
        LogUtils.logInfo("onShowFileChooser==>", "执行了");
        if (photoDialog == null) initFileChooseDialog();
        setPhotoDialogPermissionScene();
        photoDialog.onShowTbsFileChooser(uriValueCallback, fileChooserParams);
        photoDialog.show();
        return true;
    }

    /**
     * Undoes showFullScreenVideo: empties the frame, restores the root's saved inset handling and
     * top padding, forces portrait, and swaps the full-screen window flag back.
     */
    private void exitFullScreenVideo() {
        // ---- 1. 清理容器 ----
        frameFullVideoContent.removeAllViews();
        frame_full_video.setVisibility(View.GONE);
        fullVideoView = null;

        // ---- 2. bar回归 ----
        rel_root.setFitsSystemWindows(savedFitsSystemWindows);
        rel_root.setPadding(0, savedPaddingTop, 0, 0);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

    }

    /**
     * Back during full-screen video only leaves the video: the engine's callback is told the view
     * is hidden, the page column is shown, and the frame is emptied and hidden; page history is
     * not touched.
     */
    @Override
    public void onBackPressed() {
        if (frame_full_video != null && frame_full_video.getVisibility() == View.VISIBLE) {
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
            }
            ll_main.setVisibility(View.VISIBLE);
            frame_full_video.removeAllViews();
            frame_full_video.setVisibility(View.GONE);
            return;
        }
        // Otherwise the same as clickBack, except that any exception simply finishes the activity.
        isBackPressed = true;
        try {
            if (webContainer != null && getIWebview().canGoBack()) {
                getIWebview().goBack();
                closeLiveData.setValue(true);
                updateTitlePadding();
                MyApplication.getBus().post(new CloseRedPacketEvent());
            } else {
                if (isGoToMain) {
                    finishAndGoToMain();
                } else {
                    finish();
                }
            }
        } catch (Exception e) {
            finish();
        }
    }


    /**
     * Handler for the string form of shouldOverrideUrlLoading. It loads or routes every address
     * itself and returns true in all cases; sandbox and web addresses are loaded here at once,
     * whatever the Android version.
     */
    public final boolean handleUrlOverride(String targetUrl) {
        HijackLogger.logRedirect(url, targetUrl, true);
        if (targetUrl.startsWith("tel:")) {
            Uri uri = Uri.parse(targetUrl);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            startActivity(intent);
        } else if (targetUrl.startsWith(getString(R.string.app_name_pinyin))) {
            UrlRouter.openUrl(mContext, targetUrl, false);
        } else if (!targetUrl.startsWith("http") && !targetUrl.startsWith("https")) {
            if (H5AssetManager.isSandboxUrl(this, targetUrl)) {
                url = targetUrl;
                resetUrlState();
                loadUrl();
            } else {
                try {
                    if (!StringUtils.isBlank(targetUrl)) {
                        checkHijackAndOpen(targetUrl);
                    }
                } catch (Exception e) {
                }
            }
        } else {
            resetUrlState();
            url = targetUrl;
            loadPage();
        }
        return true;
    }

    /**
     * Opens targetUrl in another app only when it starts with one of the whitelist prefixes; the
     * first match decides. intent: links are parsed with flag 1, marked BROWSABLE, and stripped of
     * component and selector, so they cannot name a specific component; other links use
     * ACTION_VIEW. Nothing opens when no app resolves the intent. With no match the leave dialog
     * is shown if allowed, and a null or empty list does nothing.
     */
    public final void openWithWhiteList(List<String> whiteList, String targetUrl) {
        if (whiteList != null && !whiteList.isEmpty()) {
            for (int i = 0; i < whiteList.size(); i++) {
                if (targetUrl.startsWith(whiteList.get(i))) {
                    try {
                        if (!TextUtils.isEmpty(targetUrl)) {
                            if (targetUrl.startsWith("intent://")) {
                                Intent intent = IntentHelper.parseIntentUriFlags(targetUrl, 1);
                                if (intent != null) {
                                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                    intent.setComponent(null);
                                    intent.setSelector(null);
                                }
                                if (intent != null && intent.resolveActivity(getPackageManager()) != null) {
                                    startActivity(intent);
                                }
                                return;
                            }
                            Uri uri = Uri.parse(targetUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            if (intent.resolveActivity(getPackageManager()) != null) {
                                startActivity(intent);
                            }
                        }
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
            }
            if (PreferenceHelper.getInstance().getBoolean("isShowHijack", true)) {
                showHijackDialog(targetUrl);
            }
        }
    }

    /**
     * Uses the cached whitelist when it has entries. Otherwise it fetches the init index, stores
     * it in base settings and retries with the fetched list; a failed fetch or another result code
     * shows the leave dialog directly.
     */
    public final void checkHijackAndOpen(String targetUrl) {
        List<String> whiteList = BaseSettingUtils.getInstance().getHijackWhiteList();
        if (whiteList != null && !whiteList.isEmpty()) {
            openWithWhiteList(whiteList, targetUrl);
            return;
        }
        RxTransformerOne.apply(RxTransformerTwo.apply(ApiClient.getInstance().createRxService(InitService.class).getInitIndex()))
                .subscribe(new RxSubscriber<InitIndexEntity>() {
                    @Override
                    public void onSuccess(InitIndexEntity entity) {
                        try {
                            BaseSettingUtils.getInstance().setInitIndex(entity);
                            openWithWhiteList(BaseSettingUtils.getInstance().getHijackWhiteList(), targetUrl);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onAfter() {
                    }

                    @Override
                    public void onFail(Throwable e, int code) {
                        showHijackDialog(targetUrl);
                    }

                    @Override
                    public void onOtherRet(BaseEntity entity, int code) {
                        showHijackDialog(targetUrl);
                    }
                });
    }

    /**
     * On Android, shouldInterceptRequest runs off the UI thread, so logging and cookie sync are
     * posted to the UI thread. The response comes from OfflineH5Manager; under the Android API a
     * null response lets the web view fetch the resource normally.
     */
    public final WebResourceResponse interceptRequest(final android.webkit.WebResourceRequest request) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.logInfo("shouldInterceptRequest2", "执行了shouldInterceptRequest2");
                String requestUrl = "" + request.getUrl().toString();
                if (request.isForMainFrame()) {
                    HijackLogger.logMainFrame(requestUrl, request.getMethod());
                }
                SystemCookieUtil.syncBBSCookie(SystemWebviewActivity.this, requestUrl);
            }
        });
        return OfflineH5Manager.INSTANCE.shouldInterceptRequest(request);
    }

    /**
     * Same as interceptRequest, for the alternate engine's request and response types.
     */
    public final com.tencent.smtt.export.external.interfaces.WebResourceResponse interceptTbsRequest(final WebResourceRequest request) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.logInfo("shouldInterceptRequest2", "执行了shouldInterceptRequest2");
                String requestUrl = "" + request.getUrl().toString();
                if (request.isForMainFrame()) {
                    HijackLogger.logMainFrame(requestUrl, request.getMethod());
                }
                SystemCookieUtil.syncBBSCookie(SystemWebviewActivity.this, requestUrl);
            }
        });
        return OfflineH5Manager.INSTANCE.interceptX5Request(request);
    }

    public final void handleInterceptUrl(String interceptedUrl) {
    }

    /**
     * Scroll positions are stored per url: a new record with the current offset, or an update of
     * the existing record.
     */
    private void saveScrollPosition() {
        DiscoverViewStateEntity entity = ColumnStore.getViewState(url);
        if (entity == null) {
            ColumnStore.saveViewState(url, getIWebview().getCurrentScrollY(), 1);
        } else {
            entity.setScrollY(getIWebview().getCurrentScrollY());
            DaoManager.getInstance().update(entity);
        }
    }

    /**
     * Final step of a full load. url is resolved to its local form if it has one, the share state
     * is reset, and cookies are synced. A string that matches the web-address pattern, or starts
     * with http, https or file, is loaded as a page unless isRawContent is set. Anything else is
     * treated as HTML text and loaded through loadData after 300 ms; for example, "<p>hi</p>" is
     * rendered as HTML.
     */
    private void loadUrl() {
        url = H5AssetManager.resolveUrl(this, url);
        resetUrlState();
        SystemCookieUtil.syncBBSCookie(mContext, url);
        LogUtils.logInfo("loadUrl", "url==>" + url);

        //正则表达式，判断是否为一个URL
        boolean isUrl = Patterns.WEB_URL.matcher(url).find();
        if ((isUrl || url.startsWith("http") || url.startsWith("https") || url.startsWith("file")) && !isRawContent) {
            loadUrlInWebview();
        } else {
            webContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getIWebview().loadData(url, "text/html; charset=UTF-8", null);
                }
            }, 300);
        }


    }

    /**
     * Whether pageUrl is one of the app's own pages: a local (sandbox) page, or an http(s) page of the app's host (or
     * a subdomain) or of the site's allowed domains.
     */
    private boolean isAppPage(String pageUrl) {
        Uri uri = Uri.parse(pageUrl);
        // A sandbox page counts as an app page unless its path contains "..".
        if (H5AssetManager.isSandboxUrl(this, pageUrl)) {
            return !String.valueOf(uri.getPath()).contains("..");
        }
        // Only http and https qualify, and any backslash in the address disqualifies it.
        if (!("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme())) || pageUrl.contains("\\")) {
            return false;
        }
        String host = uri.getHost();
        String appDomain = AppConfig2.getDomain();
        // The host check compares against a dot-prefixed domain: with domain <d>, the hosts <d>
        // and m.<d> pass, while x<d> does not.
        return SystemCookieUtil.isInWhiteList(pageUrl) || host != null && !TextUtils.isEmpty(appDomain)
                && (host.equalsIgnoreCase(appDomain) || host.toLowerCase().endsWith("." + appDomain.toLowerCase()));
    }

    /**
     * Builds the web view and starts the first load. The tag is made first because the builder and
     * the bridges use it. The base user agent is read before the builder changes it, and cookies
     * are synced before any page loads. The builder then receives the engine settings, clients and
     * handlers, and loadPage runs last, once everything is attached.
     */
    private void initWebview() {
        webviewTag = System.currentTimeMillis() + url;
        webContainer.addView(getIWebview().getIView(), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Read before setWebviewBuilderWithBuild applies the builder's agent, so userAgent keeps
        // the engine's unmodified string.
        userAgent = getIWebview().getUserAgentString();
        getIWebview().setAcceptThirdPartyCookies(true);
        SystemCookieUtil.syncBBSCookie(this, url);
        WebviewCookieUtil.syncCookies(getIWebview());
        WebViewSettingsUtil.applyFontScale(getIWebview().getWebView());
        IWebview iWebview = getIWebview();
        WebViewBuilder builder = new WebViewBuilder();
        builder.debuggable = AppConfig2.isDebug();
        // sandboxed and the agent are computed from the starting url; later navigations change the
        // agent in the override handlers.
        builder.sandboxed = H5AssetManager.isSandboxUrl(this, url);
        builder.userAgent = UrlUtil.appendUserAgent(url, userAgent);
        builder.fontScale = FontScaleUtils.getFontScale();
        builder.webviewTag = webviewTag;
        builder.cacheMode = getUnsetValue();
        builder.errorViewClient = new ErrorWebViewClient(true, 0);
        // only the app's own pages get file access and the JS bridges; other addresses open without them
        boolean appPage = isAppPage(url);
        builder.allowFileAccess = appPage;
        builder.useLocalCache = true;
        if (appPage) {
            // Both bridges get this activity, the web view, topBarMode and a height of 50 dp
            // converted to pixels.
            builder.addJavascriptInterface(new WebAppInterface(this, getIWebview(), true, topBarMode, DensityUtils.dpToPx(mContext, 50.0f)), "QFNew");
            builder.addJavascriptInterface(new WebAppInterface(this, getIWebview(), true, topBarMode, DensityUtils.dpToPx(mContext, 50.0f)), "QFH5");
        }
        // Fades the top bar in as the page scrolls. At offset 0 or less the bar is transparent.
        // Between 1 and 199 the light style is applied and the bar is white with alpha t/200 ×
        // 255, so t = 100 gives alpha 127. From 200 on the bar is opaque white with the normal
        // dark icons.
        builder.scrollListener = new ScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                if (t <= 0) {
                    ll_topbar.setBackgroundColor(getColor(R.color.transparent));
                } else if (t > 0 && t < 200) {
                    applyTopBarMode(false);
                    ll_topbar.setBackgroundColor(Color.argb((int) (t / 200.0f * 255.0f), 255, 255, 255));
                } else {
                    ll_topbar.setBackgroundColor(getColor(R.color.white));
                    int webviewMode = webViewViewModel.getWebviewMode();
                    if (webviewMode == 0) {
                        applyClassifyTopBarStyle(true);
                    } else {
                        applyMiniTopBarStyle(true);
                    }
                }
            }
        };
        builder.fileChooserHandler = new FileChooserHandler() {
            @Override
            public boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                return SystemWebviewActivity.this.handleFileChooser(filePathCallback, fileChooserParams);
            }
        };
        builder.chromeClient = new WebChromeClientBase() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Geolocation prompts are checked against the scene found for url with scene type
                // 0; the media permissions below use type 3.
                WebViewPermissionHelper2.checkWhiteListPermission(origin,
                        new LegacyGeolocationCallback(callback),
                        WebViewPermissionHelper.Companion.findSceneByAuth(url, h5Auths, 0));
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                LogUtils.logInfo("Debug", "onHideCustomView");

                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                    customViewCallback = null;
                }
                exitFullScreenVideo();
            }

            // Page alerts become a native dialog with OK and Cancel. The dialog cannot be
            // dismissed any other way, so one of the two buttons settles the JsResult and the
            // page's script continues.
            @Override
            public void onJsAlert(String pageUrl, String message, final JsResult result) {
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(mContext)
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
                alertBuilder.setCancelable(false);
                alertBuilder.create();
                alertBuilder.show();
            }

            // onWebPageFinished updates url and the titles before the finish is logged.
            @Override
            public void onPageFinished(String pageUrl) {
                super.onPageFinished(pageUrl);
                onWebPageFinished();
                HijackLogger.logPageFinish(pageUrl);
            }

            @Override
            public void onPageStarted(String pageUrl, Bitmap favicon) {
                super.onPageStarted(pageUrl, favicon);
                HijackLogger.logPageStart(pageUrl);
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                WebViewPermissionHelper2.handleMediaPermissions(mContext,
                        new NativePermissionRequest(request),
                        WebViewPermissionHelper.Companion.findSceneByAuth(url, h5Auths, 3));
            }

            @Override
            public void onProgressChanged(int newProgress) {
                super.onProgressChanged(newProgress);
                updateProgressBar(newProgress);
            }

            // Certificate errors are logged and shown in a dialog, and both of its buttons call
            // cancel on the handler.
            @Override
            public void onReceivedSslError(SslErrorHandler sslHandler, SslError error) {
                HijackLogger.logSslError(getIWebview().getCurrentUrl(), error.getUrl(), error.getPrimaryError());
                AlertDialog.Builder sslBuilder = new AlertDialog.Builder(mContext);
                sslBuilder.setMessage("SSL证书验证失败");
                sslBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sslHandler.cancel();
                    }
                });
                sslBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sslHandler.cancel();
                    }
                });
                AlertDialog dialog = sslBuilder.create();
                dialog.show();
            }

            @Override
            public void onReceivedTitle(String title) {
                super.onReceivedTitle(title);
                handleReceivedTitle(title);
            }

            // The engine's callback is kept so that back and onHideCustomView can tell the engine
            // the view was closed.
            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                LogUtils.logInfo("Debug", "onShowCustomView");
                customViewCallback = callback;
                showFullScreenVideo(view);
            }
        };
        // The string form always goes through handleUrlOverride and claims the navigation; the
        // request form lets afterShouldOverrideUrlLoading decide.
        builder.urlOverrideHandler = new UrlOverrideHandler() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String targetUrl) {
                handleUrlOverride(targetUrl);
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, android.webkit.WebResourceRequest request) {
                return afterShouldOverrideUrlLoading(request);
            }
        };
        builder.interceptHandler = new InterceptRequestHandler() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, android.webkit.WebResourceRequest request) {
                return interceptRequest(request);
            }

            // The string form of interception only forwards the address to handleInterceptUrl on
            // the UI thread and returns null, so the web view fetches the resource itself.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, final String requestUrl) {
                SystemWebviewActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleInterceptUrl(requestUrl);
                    }
                });
                return null;
            }
        };
        // Applies the builder's settings to the web view; settings made directly on the web view
        // afterwards, such as the file access setting below, override what the builder set.
        iWebview.setWebviewBuilderWithBuild(builder);
        // the builder only turns file access on, and before Android 11 it is on by default: turn it off for other pages
        getIWebview().getWebView().getSettings().setAllowFileAccess(appPage);
        // 下载链接交给系统处理
        getIWebview().getWebView().setDownloadListener(new DownloadListener() {
            // Downloads are not handled inside the app: the link is handed to any app that can
            // view it, and dropped when none can.
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse("" + url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });
        // Long press. While long press is disabled in base settings, the listener returns true and
        // consumes the gesture. Otherwise cookies are synced, and an image or image link opens the
        // image menu with the current share title; returning false lets the default long-press
        // handling run as well.
        getIWebview().getIView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!BaseSettingUtils.longPressEnabled) {
                    return true;
                }
                WebviewCookieUtil.syncCookies(getIWebview());
                WebView.HitTestResult hitTestResult = getIWebview().getCurrentHitTestResult();
                Logger.d("长按事件触发,type=====>" + hitTestResult.getType() + "extra=====>" + hitTestResult.getExtra());
                // 如果是图片类型或者是带有图片链接的类型
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE
                        || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    imageMenu.setShareInfo("0", shareTitleResolved, shareChannel);
                    imageMenu.loadImageUrl(hitTestResult.getExtra());
                }
                return false;
            }
        });

        loadPage();

    }

    /**
     * Clears the resolved share data and the screenshot on each navigation, so the next share
     * recomputes them for the new page. The raw values sent by the page, and shareWord, are kept,
     * and shareType returns to 1.
     */
    public final void resetUrlState() {
        shareUrl = "";
        shareTitleResolved = "";
        shareContent = "";
        shareImageResolved = "";
        shareBitmap = null;
        shareDirectLink = "";
        shareType = 1;
        wxParams = null;
    }

    /**
     * Pads the title on one side by one of a set of fixed dp amounts. The mini branch is used when
     * webviewMode is 1 and the classify branch for any other mode. The amount depends on whether
     * the back container is visible and on the close, refresh, share and clean flags.
     */
    public final void updateTitlePadding() {
        try {
            int mode = webViewViewModel.getWebviewMode();
            if (mode == 1) {
                // Example: with back visible, share and refresh shown and clean hidden, the left
                // padding is 93 dp; with clean shown as well it is 148 dp.
                if (backRl_miniProgram.getVisibility() == View.VISIBLE) {
                    // The share value is unboxed here without a null check. initView assigns it
                    // first, and any exception leaves the padding unchanged through the catch at
                    // the end.
                    if (shareLiveData != null && shareLiveData.getValue()) {
                        if (refreshLiveData.getValue() != null && refreshLiveData.getValue()) {
                            if (cleanLiveData.getValue() != null && cleanLiveData.getValue()) {
                                title_miniProgram.setPadding(com.wangjing.utilslibrary.DensityUtils.dpToPx(mContext, 148), 0, 0, 0);
                            } else {
                                title_miniProgram.setPadding(com.wangjing.utilslibrary.DensityUtils.dpToPx(mContext, 93), 0, 0, 0);
                            }
                        } else {
                            if (cleanLiveData.getValue() != null && cleanLiveData.getValue()) {
                                title_miniProgram.setPadding(com.wangjing.utilslibrary.DensityUtils.dpToPx(mContext, 97), 0, 0, 0);
                            } else {
                                title_miniProgram.setPadding(com.wangjing.utilslibrary.DensityUtils.dpToPx(mContext, 45), 0, 0, 0);
                            }
                        }
                    } else {
                        if (refreshLiveData.getValue() != null && refreshLiveData.getValue()) {
                            if (cleanLiveData.getValue() != null && cleanLiveData.getValue()) {
                                title_miniProgram.setPadding(com.wangjing.utilslibrary.DensityUtils.dpToPx(mContext, 55), 0, 0, 0);
                            } else {
                                title_miniProgram.setPadding(com.wangjing.utilslibrary.DensityUtils.dpToPx(mContext, 0), 0, 0, 0);
                            }
                        } else {
                            if (cleanLiveData.getValue() != null && cleanLiveData.getValue()) {
                                title_miniProgram.setPadding(com.wangjing.utilslibrary.DensityUtils.dpToPx(mContext, 5), 0, 0, 0);
                            } else {
                                title_miniProgram.setPadding(0, 0, com.wangjing.utilslibrary.DensityUtils.dpToPx(mContext, 45), 0);
                            }
                        }
                    }
                } else {
                    if (shareLiveData != null && shareLiveData.getValue()) {
                        if (refreshLiveData.getValue() != null && refreshLiveData.getValue()) {
                            if (cleanLiveData.getValue() != null && cleanLiveData.getValue()) {
                                title_miniProgram.setPadding(com.wangjing.utilslibrary.DensityUtils.dpToPx(mContext, 193), 0, 0, 0);
                            } else {
                                title_miniProgram.setPadding(com.wangjing.utilslibrary.DensityUtils.dpToPx(mContext, 137), 0, 0, 0);
                            }
                        } else {
                            if (cleanLiveData.getValue() != null && cleanLiveData.getValue()) {
                                title_miniProgram.setPadding(com.wangjing.utilslibrary.DensityUtils.dpToPx(mContext, 142), 0, 0, 0);
                            } else {
                                title_miniProgram.setPadding(com.wangjing.utilslibrary.DensityUtils.dpToPx(mContext, 87), 0, 0, 0);
                            }
                        }
                    } else {
                        if (refreshLiveData.getValue() != null && refreshLiveData.getValue()) {
                            if (cleanLiveData.getValue() != null && cleanLiveData.getValue()) {
                                title_miniProgram.setPadding(com.wangjing.utilslibrary.DensityUtils.dpToPx(mContext, 105), 0, 0, 0);
                            } else {
                                title_miniProgram.setPadding(com.wangjing.utilslibrary.DensityUtils.dpToPx(mContext, 50), 0, 0, 0);
                            }
                        } else {
                            if (cleanLiveData.getValue() != null && cleanLiveData.getValue()) {
                                title_miniProgram.setPadding(com.wangjing.utilslibrary.DensityUtils.dpToPx(mContext, 55), 0, 0, 0);
                            } else {
                                title_miniProgram.setPadding(0, 0, 0, 0);
                            }
                        }
                    }
                }
            } else {
                // Classify example: with back visible, close, refresh and share shown and clean
                // hidden, the left padding is 10 dp; with every optional button hidden, the right
                // padding is 90 dp.
                if (backRl_classify.getVisibility() == View.VISIBLE) {
                    if (closeLiveData.getValue() != null && closeLiveData.getValue()) {
                        if (refreshLiveData.getValue() != null && refreshLiveData.getValue()) {
                            if (shareLiveData.getValue() != null && shareLiveData.getValue()) {
                                if (cleanLiveData.getValue() != null && cleanLiveData.getValue()) {
                                    title_classify.setPadding(DensityUtils.dpToPx(mContext, 65), 0, 0, 0);
                                } else {
                                    title_classify.setPadding(DensityUtils.dpToPx(mContext, 10), 0, 0, 0);
                                }
                            } else {
                                if (cleanLiveData.getValue() != null && cleanLiveData.getValue()) {
                                    title_classify.setPadding(DensityUtils.dpToPx(mContext, 15), 0, 0, 0);
                                } else {
                                    title_classify.setPadding(0, 0, DensityUtils.dpToPx(mContext, 40), 0);
                                }
                            }
                        } else {
                            if (shareLiveData.getValue() != null && shareLiveData.getValue()) {
                                if (cleanLiveData.getValue() != null && cleanLiveData.getValue()) {
                                    title_classify.setPadding(DensityUtils.dpToPx(mContext, 15), 0, 0, 0);
                                } else {
                                    title_classify.setPadding(0, 0, DensityUtils.dpToPx(mContext, 40), 0);
                                }
                            } else {
                                if (cleanLiveData.getValue() != null && cleanLiveData.getValue()) {
                                    title_classify.setPadding(0, 0, DensityUtils.dpToPx(mContext, 35), 0);
                                } else {
                                    title_classify.setPadding(0, 0, DensityUtils.dpToPx(mContext, 90), 0);
                                }
                            }
                        }
                    } else {
                        if (refreshLiveData.getValue() != null && refreshLiveData.getValue()) {
                            if (shareLiveData.getValue() != null && shareLiveData.getValue()) {
                                if (cleanLiveData.getValue() != null && cleanLiveData.getValue()) {
                                    title_classify.setPadding(DensityUtils.dpToPx(mContext, 105), 0, 0, 0);
                                } else {
                                    title_classify.setPadding(DensityUtils.dpToPx(mContext, 50), 0, 0, 0);
                                }
                            } else {
                                if (cleanLiveData.getValue() != null && cleanLiveData.getValue()) {
                                    title_classify.setPadding(DensityUtils.dpToPx(mContext, 55), 0, 0, 0);
                                } else {
                                    title_classify.setPadding(0, 0, 0, 0);
                                }
                            }
                        } else {
                            if (shareLiveData.getValue() != null && shareLiveData.getValue()) {
                                if (cleanLiveData.getValue() != null && cleanLiveData.getValue()) {
                                    title_classify.setPadding(DensityUtils.dpToPx(mContext, 55), 0, 0, 0);
                                } else {
                                    title_classify.setPadding(0, 0, 0, 0);
                                }
                            } else {
                                if (cleanLiveData.getValue() != null && cleanLiveData.getValue()) {
                                    title_classify.setPadding(DensityUtils.dpToPx(mContext, 5), 0, 0, 0);
                                } else {
                                    title_classify.setPadding(0, 0, DensityUtils.dpToPx(mContext, 50), 0);
                                }
                            }
                        }
                    }
                } else {
                    if (closeLiveData.getValue() != null && closeLiveData.getValue()) {
                        if (refreshLiveData.getValue() != null && refreshLiveData.getValue()) {
                            if (shareLiveData.getValue() != null && shareLiveData.getValue()) {
                                if (cleanLiveData.getValue() != null && cleanLiveData.getValue()) {
                                    title_classify.setPadding(DensityUtils.dpToPx(mContext, 115), 0, 0, 0);
                                } else {
                                    title_classify.setPadding(DensityUtils.dpToPx(mContext, 60), 0, 0, 0);
                                }
                            } else {
                                if (cleanLiveData.getValue() != null && cleanLiveData.getValue()) {
                                    title_classify.setPadding(DensityUtils.dpToPx(mContext, 65), 0, 0, 0);
                                } else {
                                    title_classify.setPadding(DensityUtils.dpToPx(mContext, 10), 0, 0, 0);
                                }
                            }
                        } else {
                            if (shareLiveData.getValue() != null && shareLiveData.getValue()) {
                                if (cleanLiveData.getValue() != null && cleanLiveData.getValue()) {
                                    title_classify.setPadding(DensityUtils.dpToPx(mContext, 65), 0, 0, 0);
                                } else {
                                    title_classify.setPadding(DensityUtils.dpToPx(mContext, 10), 0, 0, 0);
                                }
                            } else {
                                if (cleanLiveData.getValue() != null && cleanLiveData.getValue()) {
                                    title_classify.setPadding(DensityUtils.dpToPx(mContext, 15), 0, 0, 0);
                                } else {
                                    title_classify.setPadding(0, 0, DensityUtils.dpToPx(mContext, 40), 0);
                                }
                            }
                        }
                    } else {
                        if (refreshLiveData.getValue() != null && refreshLiveData.getValue()) {
                            if (shareLiveData.getValue() != null && shareLiveData.getValue()) {
                                if (cleanLiveData.getValue() != null && cleanLiveData.getValue()) {
                                    title_classify.setPadding(DensityUtils.dpToPx(mContext, 155), 0, 0, 0);
                                } else {
                                    title_classify.setPadding(DensityUtils.dpToPx(mContext, 100), 0, 0, 0);
                                }
                            } else {
                                if (cleanLiveData.getValue() != null && cleanLiveData.getValue()) {
                                    title_classify.setPadding(DensityUtils.dpToPx(mContext, 105), 0, 0, 0);
                                } else {
                                    title_classify.setPadding(DensityUtils.dpToPx(mContext, 50), 0, 0, 0);
                                }
                            }
                        } else {
                            if (shareLiveData.getValue() != null && shareLiveData.getValue()) {
                                if (cleanLiveData.getValue() != null && cleanLiveData.getValue()) {
                                    title_classify.setPadding(DensityUtils.dpToPx(mContext, 105), 0, 0, 0);
                                } else {
                                    title_classify.setPadding(DensityUtils.dpToPx(mContext, 50), 0, 0, 0);
                                }
                            } else {
                                if (cleanLiveData.getValue() != null && cleanLiveData.getValue()) {
                                    title_classify.setPadding(DensityUtils.dpToPx(mContext, 50), 0, 0, 0);
                                } else {
                                    title_classify.setPadding(0, 0, 0, 0);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Final page load; url is resolved to its local form first. The wxPay flow sends the app host
     * as Referer: on Android releases 4.4.3 and 4.4.4 through a small page, loaded with that host
     * as base URL, whose script redirects to url, and elsewhere as an extra header. The scan flow
     * renders url as HTML text. Every other page is loaded with the current page address as
     * Referer.
     */
    private void loadUrlInWebview() {
        url = H5AssetManager.resolveUrl(this, url);
        if (comeType.equals("wxPay")) {
            String currentSysVersion = android.os.Build.VERSION.RELEASE;
            if ("4.4.3".equals(currentSysVersion) || "4.4.4".equals(currentSysVersion)) {
                getIWebview().loadDataWithBaseUrl(HostManager.HOST, "<script>window.location.href=\"" + url + "\";</script>", "text/html", "utf-8", null);
            } else {
                HashMap<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("Referer", HostManager.HOST);
                getIWebview().loadUrl(url, extraHeaders);
            }
        } else {
            if ("scan".equals(comeType)) {
                getIWebview().loadDataWithBaseUrl(null, url, "text/html", "utf-8", null);
            } else {
                HashMap<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("Referer", "" + getIWebview().getCurrentUrl());
                getIWebview().loadUrl("" + url, extraHeaders);
            }
        }
    }

    /**
     * 准备分享的数据
     */
    private void prepareShareData() {
        // Resolves the share values from what the page sent, falling back to the current page: the
        // URL to the current address, the title and the description to the shown title, and the
        // image to an empty string. For example, with no share info and a shown title T, both
        // title and description become T. A fresh screenshot of the root view is taken on every
        // call.
        if (StringUtils.isBlank(shareLink)) {
            shareUrl = getIWebview().getCurrentUrl();
        } else {
            shareUrl = shareLink;
        }
        if (StringUtils.isBlank(shareTitle)) {
            shareTitleResolved = titleLiveData.getValue();
        } else {
            shareTitleResolved = shareTitle;
        }
        if (StringUtils.isBlank(shareDescription)) {
            shareContent = "" + titleLiveData.getValue() + "";
        } else {
            shareContent = shareDescription;
        }
        if (StringUtils.isBlank(shareImage)) {
            shareImageResolved = "";
        } else {
            shareImageResolved = shareImage;
        }
        shareBitmap = BitmapCropper.captureView(rel_root);
        // A blank or "undefined" direct link falls back to the current address.
        if (StringUtils.isBlank(shareAppLink) || shareAppLink != null && shareAppLink.equals("undefined")) {
            shareDirectLink = "" + getIWebview().getCurrentUrl();
        } else {
            shareDirectLink = shareAppLink;
        }
    }

    /**
     * Window setup that must come before any content view is set, because Android rejects
     * requestWindowFeature after content has been added. It sets a translucent pixel format, no
     * title bar, hardware acceleration, and a keyboard that resizes the layout and starts hidden.
     */
    @Override
    public void setAppTheme() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        } catch (Exception e) {
        }
    }

}
