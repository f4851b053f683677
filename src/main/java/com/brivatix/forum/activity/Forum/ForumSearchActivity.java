/*
 * Runs a search screen made of a search bar, a list of past keywords stored per uid in a local
 * database, and a web view that shows the remote search results page. Submitting a keyword or
 * tapping a history row saves or reuses the keyword, builds the search URL from the base settings
 * plus a keyword parameter, syncs cookies and loads it, fetching the settings first when they are
 * incomplete. After each page finishes, a JS bridge is injected if the page lacks it, and the page
 * also reaches the app through the QFNew interface. Results of sharing, payment, rewards, uploads
 * and login arrive as events on the application bus registered in init. Many handlers keep only
 * events carrying this screen's sessionTag, then send JSON to a callback function named by the
 * page.
 */
package com.brivatix.forum.activity.Forum;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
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
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import network.UnsupportedMessageChecker;

import user.UserManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.event.TextTriple;
import app.event.WebviewLoginEvent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.UrlUtils;
import com.brivatix.forum.activity.Forum.adapter.SearchHistoryAdapter;
import com.brivatix.forum.js.AndroidJsUtil;
import com.brivatix.forum.js.WebAppInterface;
import com.brivatix.forum.js.system.SystemCookieUtil;
import com.brivatix.forum.util.ThirdPartyLoginHelper;
import com.brivatix.forum.util.UrlRouter;
import com.brivatix.forum.webviewlibrary.HijackLogger;
import com.brivatix.forum.wedgit.SearchForumBar;
import com.brivatix.forum.wedgit.dialog.PhotoDialog;
import com.greendao.SearchHistoryItemEntityDao;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.CusShareEntity;
import com.cyrofen.base.entity.WxParams;
import com.cyrofen.base.entity.event.LoginEvent;
import com.cyrofen.base.entity.event.gift.GiftResultEvent;
import com.cyrofen.base.entity.event.my.JsOpenRedPacketEvent;
import com.cyrofen.base.entity.event.my.PayResultEvent;
import com.cyrofen.base.entity.event.webview.CusShareEvent;
import com.cyrofen.base.entity.event.webview.JsUploadEvent;
import com.cyrofen.base.entity.event.webview.PostSideEvent;
import com.cyrofen.base.entity.event.webview.PostThreadEvent;
import com.cyrofen.base.entity.event.webview.QfH5_AddressEvent;
import com.cyrofen.base.entity.event.webview.QfH5_HideMenuEvent;
import com.cyrofen.base.entity.event.webview.QfH5_JumpBindMobileEvent;
import com.cyrofen.base.entity.event.webview.QfH5_OpenShareDialogEvent;
import com.cyrofen.base.entity.event.webview.QfH5_OpenShareEvent;
import com.cyrofen.base.entity.event.webview.QfH5_RefreshEvent;
import com.cyrofen.base.entity.event.webview.QfH5_SetOutOpenEvent;
import com.cyrofen.base.entity.event.webview.QfH5_SetSharableEvent;
import com.cyrofen.base.entity.event.webview.QfH5_SetShareInfoEvent;
import com.cyrofen.base.entity.event.webview.QfH5_SetTitleEvent;
import com.cyrofen.base.entity.event.webview.QfH5_ShareFailedEvent;
import com.cyrofen.base.entity.event.webview.QfH5_ShareSuccessEvent;
import com.cyrofen.base.entity.event.webview.QfH5_ShowEvent;
import com.cyrofen.base.entity.event.webview.QfH5_jumpNewWebviewEvent;
import com.cyrofen.base.entity.event.webview.oldwebview.Webview_StartOtherAppEvent;
import com.cyrofen.base.entity.event.webview.oldwebview.Webview_ThirdWebLoginEvent;
import com.cyrofen.base.entity.reward.AddressCancelEvent;
import com.cyrofen.base.entity.webview.ShareEntity;
import com.wangjing.utilslibrary.ActivityUtils;
import com.cyrofen.base.util.FontScaleUtils;
import com.cyrofen.base.util.MiniProgramLauncher;
import com.cyrofen.base.util.WebViewSettingsUtil;
import com.cyrofen.base.util.basesetting.BaseSettingObserver;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.skinlibrary.helper.ConfigHelper;
import com.tencent.mmkv.MMKV;
import com.wangjing.dbhelper.model.SearchHistoryItemEntity;
import com.wangjing.qfwebview.custom.CustomWebview;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;

import com.orhanobut.logger.Logger;

import webview.IWebview;
import webview.WebViewBuilder;
import webview.WebViewHelper;

import app.forum.support.UrlUtil;

import app.share.ShareDialog;

import webclient.FileChooserHandler;
import webclient.InterceptRequestHandler;
import webclient.UrlOverrideHandler;
import webclient.WebChromeClientBase;

import jsbridge.JsCallbackUtil;
import jsbridge.WebviewCookieUtil;

import reward.RewardStepEvent;

import event.UploadForumFailedEvent;
import event.UploadPaiFailedEvent;
import event.UploadPaiSuccessEvent;
import event.UploadPublishForumSuccessEvent;

import photo.BitmapCropper;

import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import api.NewsApiHolder;

import config.AppConfig2;

import share.ShareActionListener;

import db.DaoManager;

// 应用搜索Activity，搜索结果在webview中展示
public class ForumSearchActivity extends BaseActivity {

    /**
     * Message code for handler: a message with this what value carries a URL string in obj, and
     * that URL is reloaded from a fresh share state.
     */
    public static final int WEBVIEW_RELOAD_AFTER_LOGIN = 3;
    /**
     * Request code checked in onActivityResult; only results with this code are passed to
     * uploadMessage.
     */
    public static final int REQUEST_CODE_UPLOAD_FILE = 1;
    public static final int REQUEST_CODE_SELECT_FILE = 2;
    /**
     * Initial value of shareStyle, which is handed both to the ShareDialog builder in initView and
     * to the ShareEntity built for the share dialog.
     */
    public static final int DEFAULT_SHARE_STYLE = 3;

    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.recyclerView_search)
    RecyclerView recyclerView;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.video_fullView)
    FrameLayout video_fullView;
    @BindView(R.id.web_layout)
    FrameLayout web_layout;
    @BindView(R.id.webviewLayout)
    FrameLayout webviewLayout;
    @BindView(R.id.rl_no_history_data)
    RelativeLayout rl_no_history_data;
    @BindView(R.id.search_forum_Bar)
    SearchForumBar searchForumBar;

    public String currentTitle;
    /**
     * Created lazily by getWebviewStrategy and set back to null in onDestroy, so access goes
     * through getIWebview rather than this field.
     */
    public WebViewHelper webviewStrategy;
    /**
     * Single-shot file callback: onActivityResult gives it one result (or null) and then clears
     * it, so a later result cannot reach a stale callback.
     */
    public ValueCallback<Uri> uploadMessage;
    public PhotoDialog photoDialog;
    /**
     * Callback name stored by a tag-matched PostSideEvent; the two UploadPai handlers do nothing
     * while it is empty.
     */
    public String postSideFunctionName;
    /**
     * Callback name from the last share-info event; used for share success, failure and
     * bad-platform replies, and each of those returns early while it is empty.
     */
    public String shareCallbackName;
    /**
     * Copied from the share-info event; the delayed share success and failure replies are sent
     * only when it is true.
     */
    public boolean fromNewJS;
    public ShareDialog shareDialog;
    public Bitmap shareBitmap;
    /**
     * Keywords loaded in initView, in reversed query order and cut to at most 8 by trimHistory;
     * the adapter is built on this list.
     */
    public List<SearchHistoryItemEntity> searchHistory;
    public SearchHistoryAdapter historyAdapter;
    /**
     * Built once in initView as the current time in milliseconds followed by the cached search
     * URL, and given to the web view builder so events from this page can be matched here.
     */
    public String sessionTag;
    /**
     * Default user agent read from the web view before any changes; each URL override recomputes
     * the agent from this base value.
     */
    public String userAgent;
    /**
     * Callback name stored by a tag-matched PostThreadEvent; both forum upload handlers return
     * early while it is empty.
     */
    public String postThreadFunctionName;
    /**
     * Reward order saved on a reward step 3 event; a later PayResultEvent with the same order id
     * gets the reward reply, after which the three reward fields are reset.
     */
    public int rewardOrderId;
    public float rewardCash;
    public String rewardDesc;
    public String shareTitle;
    public String shareUrl;
    public String shareImageUrl;
    public String shareDescription;
    /**
     * Set from the share-info event and reset to 1 by resetAndLoadUrl; passed to both share
     * helpers.
     */
    public int shareType;
    public WxParams wxParams;
    public String shareAppLink;
    public boolean firstLoad = true;
    public boolean shareIsHidden = false;

    /**
     * Bound to the main looper, so the reload runs on the UI thread even if the message is sent
     * from another thread; obj must be a String URL, because it is cast without a check.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == WEBVIEW_RELOAD_AFTER_LOGIN) {
                String locationUrl = (String) msg.obj;
                ErrorLog.logError("locationUrl; ", locationUrl, "location_handler");
                resetAndLoadUrl(locationUrl);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Style passed to ShareDialog.Builder in initView and to the ShareEntity in the share dialog
     * handler.
     */
    public int shareStyle = DEFAULT_SHARE_STYLE;

    /**
     * Steps run in a fixed order: history must be loaded before the adapter is built, and
     * sessionTag must exist before initWebview, because the web view builder copies it.
     */
    private void initView() {
        setContentView(R.layout.activity_forum_search);
        ButterKnife.bind(this);
        setSlideBack();
        ll_root.setFitsSystemWindows(true);
        // trimHistory works on the field, so the load has to come first; for example, 11 stored
        // rows are cut to 8 before the adapter sees them.
        searchHistory = loadSearchHistory();
        trimHistory();
        // The web view area starts hidden in both branches and only searchKeyword shows it; the
        // branch only chooses between the list and the empty-history view.
        if (searchHistory != null && searchHistory.size() != 0) {
            recyclerView.setVisibility(View.VISIBLE);
            rl_no_history_data.setVisibility(View.GONE);
            webviewLayout.setVisibility(View.GONE);
        } else {
            rl_no_history_data.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            webviewLayout.setVisibility(View.GONE);
        }
        historyAdapter = new SearchHistoryAdapter(ForumSearchActivity.this, searchHistory);
        // Example: a time of 1234 and a cached search URL of "u" give the tag "1234u". A tag that
        // differs between screens stops one screen's events from reaching another.
        sessionTag = System.currentTimeMillis() + BaseSettingUtils.getInstance().getSearchUrlCached();
        // Creates the web view and attaches it to web_layout; this uses sessionTag, which is set
        // on the line above.
        initWebview();


        LinearLayoutManager linearlayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearlayoutManager);
        recyclerView.setAdapter(historyAdapter);

        searchForumBar.setActivity(this);
        // Built once with copy and refresh options; the share-dialog event handlers later change
        // this same instance.
        ShareDialog.Builder builder = new ShareDialog.Builder(mContext, shareStyle);
        builder.withCopy(true);
        builder.withRefresh(true);
        shareDialog = builder.build();

        String hint = "";
        // If an intent exists, the hint becomes null unless a "hint" extra is present; a failing
        // read is ignored and leaves it null.
        if (null != getIntent()) {
            hint = null;
            try {
                hint = getIntent().getStringExtra("hint");
            } catch (Exception e) {

            }
        }

        // Focus is requested on the search field so typing can start right away; the field may be
        // null, so the bar's getter is checked first.
        EditText searchEditText = searchForumBar.getSearchEditText();
        if (searchEditText != null) {
            searchEditText.setFocusable(true);
            searchEditText.setFocusableInTouchMode(true);
            searchEditText.requestFocus();
            searchEditText.findFocus();
            searchEditText.setHint(hint);
        }


    }

    // 执行搜索，并在webview中加载搜索结果页
    private void searchKeyword(final String keyword) {

        // The keyword is logged through the news API with the current uid before the network
        // check, so the request is sent even when the device is offline.
        NewsApiHolder.INSTANCE.getService().searchLogV2(String.valueOf(UserManager.getInstance().getUid()), keyword);

        // When offline, the loading view shows a failure state whose tap handler calls
        // searchKeyword again with the same keyword, and the method returns without touching the
        // web view.
        final boolean isNetworkAvailable = UnsupportedMessageChecker.isNetworkAvailable(this);
        if (!isNetworkAvailable) {
            mLoadingView.showFailed(true, 9999);
            mLoadingView.setBackgroundColor(getResources().getColor(R.color.white));
            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLoadingView.showLoading(true);
                    mLoadingView.setBackgroundColor(getResources().getColor(R.color.white));
                    searchKeyword(keyword);
                }
            });
            return;
        } else {
            // Switches the screen from the history list to the web view area before the URL is
            // known, so both branches below load into a visible view.
            rl_no_history_data.setVisibility(View.GONE);
            webviewLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            web_layout.setVisibility(View.VISIBLE);
        }
        // The cached search URL is used directly only when the home URL, the host URL and the
        // cookie allow-list are also present; otherwise fresh base settings are requested.
        final String baseUrl = BaseSettingUtils.getInstance().getSearchUrlCached();
        if (baseUrl == null || StringUtils.isEmpty(baseUrl) || TextUtils.isEmpty(BaseSettingUtils.getInstance().getHomeUrl()) || TextUtils.isEmpty(BaseSettingUtils.getInstance().getHostUrl()) || SystemCookieUtil.getAllowdomainsIsEmpty()) {

            // The search URL is rebuilt from the fresh settings only when the observer reports an
            // update; if there is no update, the same retryable failure view as the offline case
            // is shown.
            BaseSettingUtils.getInstance().requestBaseSetting(new BaseSettingObserver() {
                @Override
                public void onBaseSettingReceived(boolean isBaseSettingUpdate) {
                    if (isBaseSettingUpdate) {
                        try {
                            String url = BaseSettingUtils.getInstance().getSearchUrl();
                            if (url.contains("?")) {
                                resetAndLoadUrl(url + "&keyword=" + URLEncoder.encode(keyword));
                            } else {
                                resetAndLoadUrl(url + "?keyword=" + URLEncoder.encode(keyword));
                            }
                        } catch (Exception e) {
                            // Any exception while building or loading the URL closes the screen.
                            finish();
                        }
                    } else {
                        mLoadingView.showFailed(true, 9999);
                        mLoadingView.setBackgroundColor(getResources().getColor(R.color.white));
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mLoadingView.showLoading(true);
                                mLoadingView.setBackgroundColor(getResources().getColor(R.color.white));
                                searchKeyword(keyword);
                            }
                        });
                    }
                }
            });
        } else {
            // With cached settings, the load is posted to web_layout with a 100 ms delay and goes
            // straight to loadUrl. This path sends no Referer header and does not reset the share
            // fields the way resetAndLoadUrl does.
            if (baseUrl.contains("?")) {
                web_layout.postDelayed((new Runnable() {
                    @Override
                    public void run() {
                        // 同步Cookie
                        SystemCookieUtil.syncBBSCookie(mContext, baseUrl);
                        getIWebview().loadUrl(baseUrl + "&keyword=" + URLEncoder.encode(keyword));
                    }
                }), 100);

            } else {
                web_layout.postDelayed((new Runnable() {
                    @Override
                    public void run() {
                        // 同步Cookie
                        SystemCookieUtil.syncBBSCookie(mContext, baseUrl);
                        getIWebview().loadUrl(baseUrl + "?keyword=" + URLEncoder.encode(keyword));
                    }
                }), 100);
            }
        }


    }

    /**
     * Clears the share data of the previous page so that prepareShareData fills in defaults for
     * the new page, then syncs cookies for the URL and loads it with a Referer header. shareTitle
     * is not cleared here.
     */
    private void resetAndLoadUrl(String url) {
        shareUrl = "";
        shareDescription = "";
        shareImageUrl = "";
        shareBitmap = null;
        shareAppLink = "";
        shareType = 1;
        wxParams = null;
        // 同步Cookie
        SystemCookieUtil.syncBBSCookie(this, url);
        // Cookies are synced on the line above, before the request starts, so the first request
        // already carries them.
        loadUrlWithReferer(url);

    }

    /**
     * Connects the search bar's back, search and clear actions and the history row clicks to the
     * search and web view logic.
     */
    private void initListener() {
        searchForumBar.setOnSearchBackListener(new SearchForumBar.OnSearchBackListener() {
            @Override
            public void onBack() {
                // The bar's back action moves through the web view history; the system back button
                // instead closes the screen in onBackPressed.
                getIWebview().goBack();
            }
        });

        searchForumBar.setOnSearchListener(new SearchForumBar.OnSearchListener() {
            @Override
            public void onSearch(String keyword) {
                hideKeyboard(recyclerView);
                // Only non-blank input is saved and searched, so "   " shows a toast and nothing
                // is stored.
                if (!keyword.trim().isEmpty()) {
                    saveSearchHistory(keyword);
                    searchKeyword(keyword);
                } else {
                    Toast.makeText(ForumSearchActivity.this, "请输入搜索内容……", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onTextChange(String input) {

            }

            // Clearing the text hides the results and shows the history list again, scrolled to
            // the top; any failure here is ignored.
            @Override
            public void onClean() {
                try {
                    webviewLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.smoothScrollToPosition(0);
                } catch (Exception e) {

                }
            }
        });

        // A history tap reuses the stored keyword without saving it again, so repeated taps do not
        // grow the history.
        historyAdapter.setOnItemClickListener(new SearchHistoryAdapter.OnHistoryItemClickListener() {
            @Override
            public void onItemClick(SearchHistoryItemEntity searchHistoryItemEntity) {
                searchForumBar.setSearchText(searchHistoryItemEntity.getKeyword());
                hideKeyboard(recyclerView);
                searchKeyword(searchHistoryItemEntity.getKeyword());
            }
        });

    }

    /**
     * Hides the soft keyboard through the window token of the given view; any attached view of the
     * window works.
     */
    private void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Each call goes through getWebviewStrategy, so a web view is created on demand if none
     * exists.
     */
    private IWebview getIWebview() {
        return getWebviewStrategy().getWebview();
    }

    /**
     * Creates a new helper when there is none or it has lost its web view, and refreshes base
     * settings first. After onDestroy sets the field to null, a later call builds a fresh
     * CustomWebview.
     */
    private WebViewHelper getWebviewStrategy() {
        if (webviewStrategy == null || webviewStrategy.getWebview() == null) {
            BaseSettingUtils.getInstance().refreshSetting();
            webviewStrategy = new WebViewHelper(new CustomWebview(this));
        }
        return webviewStrategy;
    }

    /**
     * Called from onPageFinished. Cookies are synced, the page is checked for a QF function, and
     * the bridge script is injected only when that check does not return "true", so a finished
     * page does not get the script twice.
     */
    public final void initJsBridge() {
        WebviewCookieUtil.syncCookies(getIWebview());
        // evaluateJavascript passes the result as a string, so a page that defines QF as a
        // function gives "true" and any other result, such as "false", leads to injection.
        getIWebview().getWebView().evaluateJavascript("javascript:typeof QF == 'function'", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                if (!"true".equals(s)) {
                    Logger.d("未注入过js，开始注入，注入完成调用QFH5ready");
                    // After injection the page's QFH5ready is called only if the page defines it,
                    // which lets the page start using the bridge.
                    JsCallbackUtil.injectScript(getIWebview(), AndroidJsUtil.getAndroidJs(mContext), new ValueCallback() {
                        @Override
                        public void onReceiveValue(Object o) {
                            JsCallbackUtil.evaluateScript(getIWebview(), "if(typeof(QFH5ready) != \"undefined\"){QFH5ready();}");
                        }
                    }, null);
                } else {
                    Logger.d("已经注入过js，无需再注入");
                }
            }
        });
        // The search bar's back control is updated from the web view history, so it can reflect
        // whether there is a page to go back to after this load.
        boolean canGoBack = getIWebview().canGoBack();
        if (this.searchForumBar != null) {
            this.searchForumBar.setSearchBack(canGoBack);

        }

    }

    /**
     * Maps raw progress onto three steps. For example, 45 gives 80 and the bar stays visible, 85
     * gives 90, 95 gives 100 but the bar stays visible, and only exactly 100 hides it and tells
     * the search bar that loading is complete.
     */
    public final void onProgressUpdate(int progress) {
        if (this.progressbar != null) {
            try {
                if (progress <= 80) {
                    progressbar.setProgress(80);
                } else {
                    if (progress <= 90) {
                        progressbar.setProgress(90);
                    } else {
                        progressbar.setProgress(100);
                    }
                }
                // The hide check uses the raw value rather than the stepped one, so values 91 to
                // 99 show a full but visible bar.
                if (progress == 100) {
                    this.progressbar.setVisibility(View.GONE);
                    searchForumBar.onProgressComplete();
                } else {
                    this.progressbar.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Handles a navigation from the page. Checks run in order: tel links open the dialer, links
     * starting with the app's pinyin name go to UrlRouter, other non-http links open in an
     * external app if one can handle them, and http links are reloaded by the app below Android O.
     */
    public final boolean afterShouldOverrideUrlLoading(WebResourceRequest request) {
        LogUtils.e("aaaa", request.getUrl().toString() + "");
        final String url = request.getUrl().toString() + "";

        // The user agent is recomputed from the stored base value for each target URL before the
        // navigation is handled.
        getIWebview().setUserAgentString(UrlUtil.appendUserAgent(url, userAgent));
        if (url.startsWith("tel:")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            startActivity(intent);
            return true;
        }
        // The prefix comes from a string resource, so links in the app's own scheme are routed
        // inside the app and not loaded by the web view.
        if (url.startsWith(getString(R.string.app_name_pinyin))) {
            UrlRouter.open(mContext, url, false);
            return true;
        }
        // A non-http link is started with ACTION_VIEW only if resolveActivity finds an app for it,
        // so a scheme with no handler does nothing, and parse errors are ignored.
        if (!url.startsWith("http") && !url.startsWith("https")) {
            try {
                if (!TextUtils.isEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(this.getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
            } catch (Exception e) {

            }
        } else {

            // Below O the app loads http links itself through resetAndLoadUrl, which clears share
            // data and adds a Referer header.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                // 同步Cookie
                resetAndLoadUrl(url);
            }

        }


        // The return value depends only on the SDK level. Below O it is true, because the app has
        // already loaded the link; on O or later it is false, so the web view loads the link
        // itself after cookies are synced on the UI thread.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        } else {
            runOnUiThread((new Runnable() {
                @Override
                public void run() {
                    // 同步Cookie
                    SystemCookieUtil.syncBBSCookie(mContext, url);
                }
            }));
            return false;
        }
    }

    /**
     * Same decision steps as the WebResourceRequest overload, for the request type of the
     * com.tencent.smtt package, with the same SDK-based return value.
     */
    public final boolean shouldOverrideUrlTencent(com.tencent.smtt.export.external.interfaces.WebResourceRequest request) {
        LogUtils.e("aaaa", request.getUrl().toString() + "");
        final String url = request.getUrl().toString() + "";

        getIWebview().setUserAgentString(UrlUtil.appendUserAgent(url, userAgent));
        if (url.startsWith("tel:")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            startActivity(intent);
            return true;
        }
        if (url.startsWith(getString(R.string.app_name_pinyin))) {
            UrlRouter.open(mContext, url, false);
            return true;
        }
        if (!url.startsWith("http") && !url.startsWith("https")) {
            try {
                if (!TextUtils.isEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(this.getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
            } catch (Exception e) {

            }
        } else {

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                // 同步Cookie
                resetAndLoadUrl(url);
            }

        }


        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        } else {
            runOnUiThread((new Runnable() {
                @Override
                public void run() {
                    // 同步Cookie
                    SystemCookieUtil.syncBBSCookie(mContext, url);
                }
            }));
            return false;
        }
    }



    /**
     * Queries rows whose Uid equals the current user's uid, so each account sees only its own
     * keywords.
     */
    public final List<SearchHistoryItemEntity> loadSearchHistory() {
        List<SearchHistoryItemEntity> list = DaoManager.getDaoSession().getSearchHistoryItemEntityDao().queryBuilder().
                where(SearchHistoryItemEntityDao.Properties.Uid.eq(UserManager.getInstance().getUid())).list();
        if (null != list) {
            // The query has no sort order, so the list shown is the reverse of the order the rows
            // are returned in; trimHistory then removes from the end of this reversed list.
            Collections.reverse(list);
        }
        return list;
    }

    /**
     * Saves a keyword for the current uid and adds it to the adapter. The count check uses the
     * stored rows, and only the adapter list is trimmed.
     */
    public final void saveSearchHistory(String searchText) {
        List<SearchHistoryItemEntity> all = loadSearchHistory();

        // For example, with 8 stored rows the adapter is cut to 7, and the added item brings it
        // back to 8. The trim also happens when saving is turned off.
        if (all.size() >= 8) {
            historyAdapter.trimTo(7);
        }
        SearchHistoryItemEntity searchHistoryItem = new SearchHistoryItemEntity();
        searchHistoryItem.setKeyword(searchText);
        searchHistoryItem.setUid(UserManager.getInstance().getUid());
        // When the MMKV flag not_save_search_history is true, the keyword is neither inserted nor
        // shown, but the search itself still runs.
        boolean notSave = MMKV.defaultMMKV().decodeBool("not_save_search_history", false);
        if (!notSave) {
            DaoManager.getDaoSession().insert(searchHistoryItem);
            historyAdapter.addItem(searchHistoryItem);
        }
    }

    // 历史记录最多保留8条
    public final void trimHistory() {
        // Removes the last item and calls itself until at most 8 remain; a list of 11 takes three
        // removals. A null list or one with 8 or fewer items is left unchanged.
        if (searchHistory != null && searchHistory.size() > 8) {
            searchHistory.remove(searchHistory.size() - 1);
            trimHistory();
        }
    }


    /**
     * The window is set to translucent with hardware acceleration before the views are made. Bus
     * registration happens before initView, so events can arrive from the start.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // Every onEvent method below depends on this registration; it is undone in onDestroy.
        MyApplication.getBus().register(this);
        initView();
        initListener();
    }

    /**
     * Only the upload request code with a pending callback is handled. A cancelled or failed pick
     * delivers null, so the waiting side is still answered.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_UPLOAD_FILE && uploadMessage != null) {
            Uri result;
            if (data != null && resultCode == RESULT_OK) {
                result = data.getData();
            } else {
                result = null;
            }
            // The callback receives exactly one value and is then cleared, so a second result for
            // the same request is ignored.
            uploadMessage.onReceiveValue(result);
            LogUtils.e("onActivityResult==>", "" + result);
            uploadMessage = null;
        }
    }

    @Override
    public void setAppTheme() {
        // do nothing
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Removes all views from the window, unregisters from the bus, destroys the web view and
     * clears web_layout. Any exception is ignored, so a failure part-way leaves the later steps
     * undone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            ViewGroup view = (ViewGroup) getWindow().getDecorView();
            view.removeAllViews();
            // Unregistering here stops bus events from reaching a destroyed screen.
            MyApplication.getBus().unregister(this);
            if (web_layout != null) {

                getIWebview().destroy();
                webviewStrategy = null;
                web_layout.setVisibility(View.GONE);
                web_layout.removeAllViews();
            }


        } catch (Exception e) {

        }
    }

    /**
     * The system back button closes the screen directly, without going back through web pages; web
     * history is reached through the search bar's back action.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * The refresh repeats the search for the text now in the search bar rather than reloading the
     * current page, so links followed from the results are not reloaded.
     */
    public void onEvent(QfH5_RefreshEvent refreshEvent) {
        // 点击刷新，Tag为本地唯一标识，用于区分传给哪一个Webview

        LogUtils.e("onEvent", "收到QfH5_RefreshEvent");
        if (!sessionTag.equals(refreshEvent.getTag())) {
            return;
        }
        searchKeyword(searchForumBar.getSearchText());
    }

    public void onEvent(QfH5_ShowEvent qfH5_showEvent) {
        if (!sessionTag.equals(qfH5_showEvent.getTag())) {
            return;
        }
    }

    /**
     * A payment whose order id equals rewardOrderId is answered as a reward, and any other payment
     * is answered as a generic payment. Result code 9000 is treated as success, and for failures
     * the event's own result code is passed on as the callback status.
     */
    public void onEvent(final PayResultEvent event) {
        // 支付结果回调
        if (!sessionTag.equals(event.getTag())) {
            return;
        }
        // rewardOrderId is set only by a reward step 3 event; after a reward reply it is reset to
        // 0, so a second result for the same order falls into the generic branch.
        if (rewardOrderId == event.getOrderId()) {
            if (event.getResultCode() == 9000) {
                JSONObject json = new JSONObject();
                json.put("order_id", event.getOrderId());
                json.put("cash", rewardCash);
                json.put("gold", 0);
                json.put("desc", rewardDesc);
                JsCallbackUtil.callbackToJs(getIWebview(), 1, json.toString(), event.getFunctionName());
            } else {
                JSONObject json = new JSONObject();
                json.put("error", event.getResultText());
                JsCallbackUtil.callbackToJs(getIWebview(), event.getResultCode(), json.toString(), event.getFunctionName());
            }
            rewardOrderId = 0;
            rewardDesc = "";
            rewardCash = 0;
        } else {
            // A generic successful payment is answered 200 ms later through handler, and the reply
            // carries only the order id; a failure is answered at once with the error text.
            if (event.getResultCode() == 9000) {
                // 支付成功
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject json = new JSONObject();
                        json.put("order_id", event.getOrderId());
                        JsCallbackUtil.callbackToJs(getIWebview(), 1, json.toString(), event.getFunctionName());
                    }
                }, 200);


            } else {
                JSONObject json = new JSONObject();
                json.put("error", event.getResultText());
                JsCallbackUtil.callbackToJs(getIWebview(), event.getResultCode(), json.toString(), event.getFunctionName());
            }
        }
    }

    /**
     * Older string-based override used by urlOverrideHandler. Unlike the request overload, it
     * shows a toast for non-http links instead of launching them, loads http links itself on every
     * SDK level, and always returns true.
     */
    public final boolean afterShouldOverrideUrlLoading(String url) {
        LogUtils.e("bbbbb", url + "");

        if (url.startsWith("tel:")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            startActivity(intent);
        } else if (url.startsWith(getString(R.string.app_name_pinyin))) {
            UrlRouter.open(mContext, url, false);
        } else if (!url.startsWith("http") && !url.startsWith("https")) {
            try {
                if (!StringUtils.isEmpty(url)) {
                    Toast.makeText(mContext, "暂不支持当前Url类型==>" + url, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {

            }
        } else {
            resetAndLoadUrl(url);
        }
        return true;
    }

    public void onEvent(AddressCancelEvent event) {
        // 收货地址界面取消，回调js
        if (!sessionTag.equals(event.getTag())) {
            return;
        }
        // A cancelled address choice is answered with status 0 and id 0.
        JSONObject json = new JSONObject();
        json.put("id", 0);
        JsCallbackUtil.callbackToJs(getIWebview(), 0, json.toString(), event.getFunctionName());
    }

    /**
     * The capture event uses its subtitle as the tag and its title as the callback name, and its
     * URL carries the scanned text.
     */
    public void onEvent(TextTriple captureEvent) {
        // 扫一扫结果回调
        LogUtils.e("onCaptureEvent", "收到了onCaptureEvent" + captureEvent.getUrl());
        if (!sessionTag.equals(captureEvent.getSubtitle())) {
            return;
        }
        JSON json;
        // A fixed marker value in the URL means the scan was cancelled and gives a status 2 error;
        // any other value is sent to the page as content with status 1.
        if (!captureEvent.getUrl().equals("quadalio##1024")) {
            JSONObject result = new JSONObject();
            result.put("content", captureEvent.getUrl());
            JsCallbackUtil.callbackToJs(getIWebview(), 1, result.toString(), captureEvent.getTitle());
        } else {
            json = JsonBuilder.singleEntryJson("error", "取消了扫一扫");
            JsCallbackUtil.callbackToJs(getIWebview(), 2, json.toString(), captureEvent.getTitle());
        }
    }

    /**
     * On success the user's uid, name, avatar, device id and phone go to the callback with status
     * 1. The current page is then reloaded from a fresh share state so it reflects the new
     * binding.
     */
    public void onEvent(QfH5_JumpBindMobileEvent event) {
        // 绑定手机号码
        if (!sessionTag.equals(event.getTag())) {
            return;
        }
        JSONObject json = new JSONObject();
        if (event.isBindSuccess()) {
            LogUtils.e("QfH5_JumpBindMobileEvent", "bind success");
            String uid = UrlUtils.buildUrl(new StringBuilder(), "");
            String userName = UserManager.getInstance().getUserName() + "";
            String avatar = UserManager.getInstance().getFace() + "";
            String deviceId = UrlRouter.getDeviceId() + "";
            String phoneNumber = UserManager.getInstance().getPhone() + "";
            json.put("uid", uid);
            json.put("etUserName", userName);
            json.put("face", avatar);
            json.put("deviceid", deviceId);
            json.put("phone", phoneNumber);

            JsCallbackUtil.callbackToJs(getIWebview(), 1, json.toString(), event.getFunctionName());
            resetAndLoadUrl(getIWebview().getCurrentUrl());

        } else {
            json.put("error", "绑定手机失败");
            JsCallbackUtil.callbackToJs(getIWebview(), 0, json.toString(), event.getFunctionName());
            LogUtils.e("QfH5_JumpBindMobileEvent", "bind fail");
        }
    }

    /**
     * Only scene 3 is handled. With status 1, step 4 sends the cash amount as rewardstep, and step
     * 3 stores order id, cash and description for the later PayResultEvent. Status 2 sends the
     * error with status 2.
     */
    public void onEvent(RewardStepEvent event) {
        if (!event.getTag().equals(sessionTag)) {
            return;
        }
        if (event.getScene() == 3) {
            if (event.getStatus() == 1) {
                if (event.getStep() == 4) {
                    JSONObject json = new JSONObject();
                    json.put("rewardstep", event.getCash());
                    JsCallbackUtil.callbackToJs(getIWebview(), 1, json.toString(), event.getFunctionName());

                } else if (event.getStep() == 3) {
                    rewardOrderId = event.getOrderId();
                    rewardCash = event.getCash();
                    rewardDesc = event.getDesc();
                }

            } else if (event.getStatus() == 2) {
                JSONObject json = new JSONObject();
                json.put("error", event.getError() + "");
                JsCallbackUtil.callbackToJs(getIWebview(), 2, json.toString(), event.getFunctionName());
            }
        }
    }

    public void onEvent(QfH5_AddressEvent addressEvent) {
        // 收货地址界面选择收货地址完成，将结果回调到js层
        if (!sessionTag.equals(addressEvent.getTag())) {
            return;
        }
        JSONObject json = new JSONObject();
        json.put("id", addressEvent.getId());
        JsCallbackUtil.callbackToJs(getIWebview(), 1, json.toString(), addressEvent.getFunctionName());
    }

    /**
     * Has no tag check: any upload success while postSideFunctionName is set is reported, with the
     * sid as a string and a uid built by UrlUtils.buildUrl.
     */
    public void onEvent(final UploadPaiSuccessEvent event) {
        if (TextUtils.isEmpty(postSideFunctionName)) {
            return;
        }

        String sid = event.getSid() + "";

        String uid = UrlUtils.buildUrl(new StringBuilder(), "");

        JSONObject json = new JSONObject();
        json.put("sid", sid);
        json.put("uid", uid);
        JsCallbackUtil.callbackToJs(getIWebview(), 1, json.toString(), postSideFunctionName);
        LogUtils.e("UploadPaiSuccessEvent", "webview本地圈发布成功");

    }

    /**
     * The error text combines the configured name from ConfigHelper.getPaiName with a fixed
     * suffix, and it is sent with status 0 to the stored callback.
     */
    public void onEvent(UploadPaiFailedEvent event) {
        if (TextUtils.isEmpty(postSideFunctionName)) {
            return;
        }

        JSONObject json = new JSONObject();
        String putName = ConfigHelper.getPaiName(mContext) + "发布失败";
        json.put("error", putName + "");
        JsCallbackUtil.callbackToJs(getIWebview(), 0, json.toJSONString(), postSideFunctionName);
        LogUtils.e("UploadPaiFailedEvent", "本地圈发布失败");
    }

    /**
     * Stores the callback name used later by the untagged UploadPai success and failure handlers.
     */
    public void onEvent(PostSideEvent sideEvent) {
        if (!sessionTag.equals(sideEvent.getTag())) {
            return;
        }

        postSideFunctionName = sideEvent.getFunctionName();
    }

    /**
     * Stores the page's share information for later share events; nothing is shown here.
     */
    public void onEvent(QfH5_SetShareInfoEvent shareInfoEvent) {


        if (!shareInfoEvent.getTag().equals(sessionTag)) {
            return;
        }

        // Joining with "" turns a null value into the text "null", so missing fields become "null"
        // rather than an empty string.
        shareTitle = shareInfoEvent.getTitle() + "";
        shareImageUrl = shareInfoEvent.getImage() + "";
        shareUrl = shareInfoEvent.getUrl() + "";
        shareDescription = shareInfoEvent.getDescription() + "";
        fromNewJS = shareInfoEvent.isFromNewJS();
        shareCallbackName = shareInfoEvent.getFunctionName();
        shareType = shareInfoEvent.getShareType();
        // An empty app link, or the literal text "null" or "undefined", falls back to the URL of
        // the current page.
        if (!TextUtils.isEmpty(shareInfoEvent.getShareAppLink()) && !shareInfoEvent.getShareAppLink().equals("null") && !shareInfoEvent.getShareAppLink().equals("undefined")) {
            shareAppLink = shareInfoEvent.getShareAppLink();
        } else {
            shareAppLink = getIWebview().getCurrentUrl();
        }
        wxParams = shareInfoEvent.getWxParams();


        LogUtils.e("QfH5_SetShareInfoEvent", "title: " + shareTitle + "; shareImageUrl: " + shareImageUrl + "; shareLink: " + shareUrl + "; content: " + shareDescription);


    }

    public void onEvent(QfH5_HideMenuEvent hideMenuEvent) {
        if (!hideMenuEvent.getTag().equals(sessionTag)) {
            return;
        }
    }

    public void onEvent(QfH5_SetTitleEvent event) {
        if (!event.getTag().equals(sessionTag)) {
            return;
        }
    }

    // 模板红包结果
    public void onEvent(JsOpenRedPacketEvent event) {
        // Has no tag check. The event object is converted with fastjson and cast to JSONObject,
        // open and err are added, and the result is wrapped in a one-item array; the open value is
        // also used as the callback status. A failed conversion or cast is ignored, and then no
        // reply is sent.
        try {
            JSONArray arr = new JSONArray();
            JSONObject json;
            if (event.object != null) {
                json = (JSONObject) JSON.toJSON(event.object);
            } else {
                json = new JSONObject();
            }
            json.put("open", event.open);
            json.put("err", event.err);
            arr.add(json);
            JsCallbackUtil.callbackToJs(getIWebview(), event.open, arr.toString(), event.getFunctionName());
        } catch (Exception e) {

        }
    }

    // 补全分享所需的默认数据
    public final void prepareShareData() {
        // Fills empty share fields before a share: the URL and app link fall back to the current
        // page, and the title and description fall back to a fixed text.
        if (StringUtils.isEmpty(shareUrl)) {
            shareUrl = getIWebview().getCurrentUrl();
        }
        if (StringUtils.isEmpty(shareTitle)) {
            shareTitle = "搜索";
        }
        if (StringUtils.isEmpty(shareDescription)) {
            shareDescription = "搜索";
        }
        if (StringUtils.isEmpty(shareImageUrl)) {
            shareImageUrl = "";
        }
        // A screenshot of the web view is taken only when there is no bitmap, so it is reused
        // until resetAndLoadUrl clears it for a new page.
        if (shareBitmap == null) {
            shareBitmap = BitmapCropper.captureView(getIWebview().getIView());
        }
        if (StringUtils.isEmpty(shareAppLink) || shareAppLink.equals("undefined")) {
            shareAppLink = "" + getIWebview().getCurrentUrl();
        }
    }

    /**
     * Shares directly to one platform chosen by the event's number, without showing the dialog.
     */
    public void onEvent(QfH5_OpenShareEvent openShareEvent) {
        if (!openShareEvent.getTag().equals(sessionTag)) {
            return;
        }
        LogUtils.e("webviewActivity", "QfH5_OpenShareEvent===>platform: " + openShareEvent.getPlatform());

        prepareShareData();

        // The helper gets the share fields with "" appended, so nulls become "null", and a fixed
        // style of 3 rather than shareStyle.
        com.cyrofen.base.util.ShareDialog shareHelper = new com.cyrofen.base.util.ShareDialog(mContext, null, "0", shareTitle + "", shareUrl + "", shareDescription + "", shareImageUrl + "", 3, shareType, wxParams, null);
        if (shareBitmap == null) {
            shareBitmap = BitmapCropper.captureView(getIWebview().getIView());
        }
        shareHelper.bitmap = shareBitmap;
        // Platforms 1 to 5 call the helper's WeChat, WeChat Moments, Weibo, QQ and Qzone methods
        // in that order.
        switch (openShareEvent.getPlatform()) {
            case 1:
                shareHelper.shareToWechat();
                break;
            case 2:
                shareHelper.shareToWechatMoments();
                break;
            case 3:
                shareHelper.shareToWeibo();

                break;
            case 4:
                shareHelper.shareToQQ();

                break;
            case 5:
                shareHelper.shareToQzone();

                break;
            // Platform 6 builds a ShareEntity that includes shareAppLink and passes it to
            // MiniProgramLauncher instead of the share helper.
            case 6:
                ShareEntity entity = new ShareEntity("0", shareTitle + "", shareUrl + "", shareDescription + "", shareImageUrl + "", 3, shareType, shareAppLink);
                MiniProgramLauncher.launch(mContext, entity);
                break;
            // Any other number is answered with status 0 and an error, but only if the page has
            // registered a share callback.
            default:
                if (!StringUtils.isEmpty(shareCallbackName)) {
                    JSON json = JsonBuilder.singleEntryJson("error", "分享平台错误，platforum:0不存在");
                    JsCallbackUtil.callbackToJs(getIWebview(), 0, json.toString(), shareCallbackName);
                }
                break;
        }
    }

    /**
     * Shows the shared dialog with the share data and screenshot; any exception while building or
     * showing it is ignored.
     */
    public void onEvent(QfH5_OpenShareDialogEvent openShareDialogEvent) {
        if (!openShareDialogEvent.getTag().equals(sessionTag)) {
            return;
        }

        try {
            prepareShareData();
            if (shareDialog != null) {
                ShareEntity entity = new ShareEntity("0", shareTitle, shareUrl, shareDescription, shareImageUrl, shareStyle, shareType, shareAppLink, getIWebview().getCurrentUrl() + "", wxParams, null);
                shareDialog.showShareWithBitmap(entity, shareBitmap);
                // The dialog's refresh action sets shareIsHidden and repeats the search for the
                // current bar text. The listener is replaced each time the dialog is opened.
                shareDialog.callBack = new ShareActionListener() {
                    @Override
                    public void onRefresh() {
                        shareIsHidden = true;
                        searchKeyword(searchForumBar.getSearchText());
                    }
                };
            }
        } catch (Exception e) {

        }
    }

    /**
     * A hideOut value of exactly 1 hides the open-in-browser option, and any other value shows it;
     * the flag stays on the shared dialog until changed.
     */
    public void onEvent(QfH5_SetOutOpenEvent outOpenEvent) {
        if (!outOpenEvent.getTag().equals(sessionTag)) {
            return;
        }
        LogUtils.e("webviewActivity", "QfH5_SetOutOpenEvent===>hide:" + outOpenEvent.getHideOut());
        if (outOpenEvent.getHideOut() == 1) {
            LogUtils.e("webviewActivity", "QfH5_SetOutOpenEvent===>hide");
            if (shareDialog != null) {
                shareDialog.hideOpenInBrowser = true;
            }
        } else {
            LogUtils.e("webviewActivity", "QfH5_SetOutOpenEvent===>show");
            if (shareDialog != null) {
                shareDialog.hideOpenInBrowser = false;
            }
        }
    }

    /**
     * A hide value of exactly 1 hides the share platforms in the dialog, and any other value shows
     * them.
     */
    public void onEvent(QfH5_SetSharableEvent sharableEvent) {
        if (!sharableEvent.getTag().equals(sessionTag)) {
            return;
        }
        LogUtils.e("webviewActivity", "QfH5_SetSharableEvent===>hide:" + sharableEvent.getHide());
        if (sharableEvent.getHide() == 1) {
            LogUtils.e("webviewActivity", "QfH5_SetSharableEvent===>hide");
            if (shareDialog != null) {
                shareDialog.setHideSharePlat(true);
            }
        } else {
            LogUtils.e("webviewActivity", "QfH5_SetSharableEvent===>show");
            if (shareDialog != null) {
                shareDialog.setHideSharePlat(false);
            }
        }
    }

    /**
     * Has no tag check, so a login from anywhere in the app repeats the current search, as long as
     * web_layout is bound.
     */
    public void onEvent(LoginEvent event) {
        LogUtils.e("onEvent", "收到LoginEvent");

        if (this.web_layout != null) {
            searchKeyword(searchForumBar.getSearchText());
            LogUtils.e("onEvent", "执行完了刷新reload");
        }
    }

    /**
     * A logged-in user gets the current page reloaded; otherwise a named page callback is called
     * directly through a javascript: URL with status 0.
     */
    public void onEvent(WebviewLoginEvent wle) {
        // 收到登录消息后刷新webview，登录失败则回调js
        if (wle.getTag().equals(sessionTag)) {
            LogUtils.e("onEvent", "收到WebviewLoginEvent");
            if (web_layout != null) {
                if (UserManager.getInstance().isLogin()) {
                    resetAndLoadUrl(getIWebview().getCurrentUrl());
                    LogUtils.e("onEvent", "执行完了刷新reload");
                } else {
                    if (!TextUtils.isEmpty(wle.getJsCallbackName())) {
                        JSON json = JsonBuilder.singleEntryJson("error", "登录失败");
                        // For example, the callback cb gives "javascript:cb(0,{...});" with the
                        // error JSON inside the parentheses.
                        String jsStr = "javascript:" + wle.getJsCallbackName() + "(" + 0 + "," + json.toString() + ");";
                        getIWebview().loadUrl(jsStr);
                    }
                }
            }
        }
    }

    /**
     * Has no tag check and depends on shareCallbackName. The reply is posted with a 500 ms delay
     * and is sent only for pages that set share info through the newer JS.
     */
    public void onEvent(QfH5_ShareFailedEvent shareFailedEvent) {

        if (StringUtils.isEmpty(shareCallbackName)) {
            return;
        }
        if (web_layout == null) {
            return;
        }
        web_layout.postDelayed((new Runnable() {
            @Override
            public void run() {
                LogUtils.e("webviewActivity", "QfH5_ShareFailedEvent===>failedReason: " + shareFailedEvent.getFailedReason());
                JSONObject json = new JSONObject();
                json.put("error", shareFailedEvent.getFailedReason() + "");
                if (fromNewJS) {
                    JsCallbackUtil.callbackToJs(getIWebview(), 0, json.toString(), shareCallbackName);
                }
            }
        }), 500);
    }

    /**
     * Posted with a 500 ms delay, it reports the platform type with status 1, sent only when
     * fromNewJS is true; errors inside the task are ignored.
     */
    public void onEvent(QfH5_ShareSuccessEvent qfH5_shareSuccessEvent) {

        if (StringUtils.isEmpty(shareCallbackName)) {
            return;
        }
        if (web_layout == null) {
            return;
        }
        web_layout.postDelayed((new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtils.e("webviewActivity", "QfH5_ShareSuccessEvent===>type: " + qfH5_shareSuccessEvent.getPlatType());

                    JSONObject json = new JSONObject();
                    json.put("type", qfH5_shareSuccessEvent.getPlatType());
                    if (fromNewJS) {
                        JsCallbackUtil.callbackToJs(getIWebview(), 1, json.toString(), shareCallbackName);
                    }
                } catch (Exception e) {

                }

            }
        }), 500);
    }

    /**
     * Launches the app with the package name from the event, for this screen's tag only; any
     * error, including a null tag, is ignored.
     */
    public void onEvent(Webview_StartOtherAppEvent startOtherAppEvent) {
        try {
            if (startOtherAppEvent.getTag().equals(sessionTag)) {
                com.wangjing.utilslibrary.ActivityUtils.startApp(mContext, startOtherAppEvent.getPackageName());
            }

        } catch (Exception e) {

        }
    }

    /**
     * Has no tag check: a forum upload failure is reported with status 2 whenever
     * postThreadFunctionName is set.
     */
    public void onEvent(UploadForumFailedEvent event) {
        if (TextUtils.isEmpty(postThreadFunctionName)) {
            return;
        }

        JSON json = JsonBuilder.singleEntryJson("error", "帖子发布失败");
        JsCallbackUtil.callbackToJs(getIWebview(), 2, json.toString(), postThreadFunctionName);
        LogUtils.e("UploadForumFailedlEvent", "帖子发布失败");

    }

    /**
     * Sends tid, fid and title as strings (a null becomes "null") and a uid built by
     * UrlUtils.buildUrl, with status 1.
     */
    public void onEvent(UploadPublishForumSuccessEvent event) {
        if (TextUtils.isEmpty(postThreadFunctionName)) {
            return;
        }

        String tid = event.getTid() + "";
        String fid = event.getFid() + "";
        String title = event.getTitle() + "";

        String uid = UrlUtils.buildUrl(new StringBuilder(), "");

        JSONObject json = new JSONObject();
        json.put("tid", tid);
        json.put("fid", fid);
        json.put("title", title);
        json.put("uid", uid);
        JsCallbackUtil.callbackToJs(getIWebview(), 1, json.toString(), postThreadFunctionName);
        LogUtils.e("UploadPublishForumSuccessEvent", "webview帖子发布成功");

    }

    /**
     * On success the order id, gift name and count are sent with status 1; on failure an empty
     * JSON object is sent with status 0.
     */
    public void onEvent(GiftResultEvent event) {
        if (!sessionTag.equals(event.getTag())) {
            return;
        }
        JSONObject json = new JSONObject();
        if (event.getIsSuccess() == 1) {
            json.put("order_id", event.getOrderId());
            json.put("name", event.getDisplayEntity().getGiftName());
            json.put("num", event.getDisplayEntity().getGiftCount());
            JsCallbackUtil.callbackToJs(getIWebview(), 1, json.toString(), event.getJsCallbackName());
            LogUtils.d("赠送礼物成功");
        } else {
            JsCallbackUtil.callbackToJs(getIWebview(), 0, json.toString(), event.getJsCallbackName());
            LogUtils.d("赠送礼物失败");
        }
    }

    /**
     * Stores the callback name used by the untagged forum upload success and failure handlers.
     */
    public void onEvent(PostThreadEvent postThreadEvent) {

        if (!sessionTag.equals(postThreadEvent.getTag())) {
            return;
        }
        postThreadFunctionName = postThreadEvent.getFunctionName();
    }

    /**
     * Passes the upload state and the JSON URL list from the event straight to the page callback
     * without changes.
     */
    public void onEvent(JsUploadEvent jsUploadEvent) {

        if (!jsUploadEvent.getTag().equals(sessionTag)) {
            return;
        }
        LogUtils.e("webview", "收到JsUploadEvent==》" + jsUploadEvent.getFunctionName());
        JsCallbackUtil.callbackToJs(getIWebview(), jsUploadEvent.getState(), jsUploadEvent.getJsonUrls(), jsUploadEvent.getFunctionName());


    }

    /**
     * Has no tag check. A failure only shows a toast to the user; a success sends unionid and
     * openid to the bind callback named in the event.
     */
    public void onEvent(final Webview_ThirdWebLoginEvent event) {
        ThirdPartyLoginHelper.onThirdWebLogin(event, new ThirdPartyLoginHelper.ThirdLoginListener() {
            @Override
            public void onFailure(String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String avatarUrl, String unionid, String openid) {
                JSONObject json = new JSONObject();
                json.put("unionid", unionid);
                json.put("openid", openid);
                JsCallbackUtil.callbackToJs(getIWebview(), 1, json.toJSONString(), event.getBindThirdPlatformCallbackName());
            }
        });
    }


    /**
     * Has no tag check. It replaces the share dialog's items with the event's list and gives the
     * dialog's adapter the web view; shareDialog must already exist from initView.
     */
    public void onEvent(final CusShareEvent cusShareEvent) {
        List<CusShareEntity> list = cusShareEvent.getList();
        shareDialog.setShareItems(list);
        shareDialog.cusShareManagerAdapter.webview = getIWebview();
    }

    /**
     * The empty check runs on the name joined with "", and the source tag must equal this screen's
     * tag; the page is then called with status 1 and an empty payload.
     */
    public void onEvent(QfH5_jumpNewWebviewEvent jumpNewWebviewEvent) {
        // 从新打开的Webview页面返回到当前页面时的回调

        LogUtils.e("QfH5_jumpNewWebviewEvent", "收到QfH5_jumpNewWebviewEvent 回调");

        if (TextUtils.isEmpty(jumpNewWebviewEvent.getFunctionName() + "")) {
            return;
        }
        if (!sessionTag.equals(jumpNewWebviewEvent.getFromTag())) {
            return;
        }
        JsCallbackUtil.callbackToJs(getIWebview(), 1, "", jumpNewWebviewEvent.getFunctionName());
    }

    // -1 即 WebSettings.LOAD_DEFAULT
    private int getWebviewCacheMode() {
        return -1;
    }

    /**
     * Created on first use by the file chooser handler, so the dialog is not built until a page
     * asks for a file.
     */
    public void initFileChooseDialog() {
        photoDialog = new PhotoDialog(mContext);
    }

    /**
     * Attaches the web view, sets cookies and settings, and then builds one WebViewBuilder holding
     * the JS interface, URL handlers, file chooser and chrome client. It must run after sessionTag
     * is set.
     */
    @SuppressLint("ResourceType")
    public final void initWebview() {
        // The web view fills web_layout, which searchKeyword later makes visible.
        web_layout.addView(getIWebview().getIView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));





        // Captured before the builder changes the agent, so later overrides always build on the
        // web view's default value.
        userAgent = getIWebview().getUserAgentString();

        // Third-party cookies are allowed and the app cookies are synced before the first load.
        getIWebview().setAcceptThirdPartyCookies(true);
        WebviewCookieUtil.syncCookies(getIWebview());
        WebViewSettingsUtil.initWebSettings(getIWebview().getWebView());

        // webview配置
        IWebview wv = getIWebview();
        WebViewBuilder builder = new WebViewBuilder();
        builder.appHost = AppConfig2.getAppHost();
        builder.userAgent = UrlUtil.appendUserAgent("", userAgent);
        builder.fontScale = FontScaleUtils.getFontScale();
        // Gives the web view this screen's tag; it is the value that incoming events are checked
        // against.
        builder.sessionTag = sessionTag;
        builder.cacheMode = getWebviewCacheMode();
        builder.javaScriptEnabled = true;
        builder.domStorageEnabled = true;
        builder.cacheEnabled = true;
        // Exposes a WebAppInterface to page scripts under the name QFNew, given this activity, the
        // web view, true, 0 and 50 dp converted to pixels.
        builder.addJavascriptInterface(new WebAppInterface(this, getIWebview(), true, 0, DensityUtils.dp2px(mContext, 50f)), "QFNew");
        // Both override variants return true to the web view. The string one does so after the
        // app's own handling, while the request one returns whatever afterShouldOverrideUrlLoading
        // decides.
        builder.urlOverrideHandler = new UrlOverrideHandler() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                afterShouldOverrideUrlLoading(url);

                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return afterShouldOverrideUrlLoading(request);
            }
        };
        builder.interceptRequestHandler = new InterceptRequestHandler() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

                runOnUiThread((new Runnable() {
                    @Override
                    public void run() {

                    }
                }));

                return null;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, final WebResourceRequest request) {


                // Each intercepted request posts a cookie sync for its URL to the UI thread. The
                // work is posted because this callback may run off the UI thread.
                runOnUiThread((new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e("shouldInterceptRequest2", "执行了shouldInterceptRequest2");
                        final String url = request.getUrl().toString() + "";
                        // 同步Cookie
                        SystemCookieUtil.syncBBSCookie(mContext, url);
                    }
                }));


                // Returning null lets the web view load every request normally; nothing is
                // replaced.
                return null;
            }
        };
        // Every file request from a page is passed to PhotoDialog, which receives the callback and
        // the chooser options; returning true tells the web view the request is being handled.
        builder.fileChooserHandler = new FileChooserHandler() {
            @Override
            public boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                LogUtils.e("onShowFileChooser==>", "执行了");
                if (photoDialog == null) initFileChooseDialog();
                photoDialog.onShowFileChooser(filePathCallback, fileChooserParams);
                photoDialog.show();
                return true;
            }
        };
        // 内核前端请求事件监听
        builder.webChromeClient = new WebChromeClientBase() {
            // Progress changes drive the stepped progress bar in onProgressUpdate.
            @Override
            public void onProgressChanged(int newProgress) {
                super.onProgressChanged(newProgress);
                onProgressUpdate(newProgress);
            }

            // Each finished page runs initJsBridge, which injects the bridge only when the page
            // lacks QF.
            @Override
            public void onPageFinished(String url) {
                super.onPageFinished(url);
                initJsBridge();
            }

            @Override
            public void onReceivedTitle(String title) {
                super.onReceivedTitle(title);
            }

            // Logs the current URL, the failing URL and the error type, then shows a dialog;
            // either button calls handler.cancel(), so the page with the certificate error is not
            // loaded.
            @Override
            public void onReceivedSslError(final SslErrorHandler handler, SslError error) {

                HijackLogger.logSslError(getIWebview().getCurrentUrl(), error.getUrl(), error.getPrimaryError());
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("SSL证书验证失败");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }

            // The JsResult is answered through the buttons: cancel for "取消" and confirm for "确定".
            // The page's alert call stays waiting until one of them is pressed.
            @Override
            public void onJsAlert(String url, String message, final JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                        .setTitle("提示")
                        .setMessage(message)
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.cancel();
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        });
                // Making the dialog non-cancelable means it can only be closed with a button, so
                // the JsResult is always answered.
                builder.setCancelable(false);
                builder.create();
                builder.show();
            }
        };

        // Settings take effect only at this point, so every builder field has to be set before
        // this call.
        wv.setWebviewBuilderWithBuild(builder);
        // Downloads are passed to an external app through ACTION_VIEW if one can handle the URL;
        // otherwise nothing happens.
        getIWebview().getWebView().setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Logger.d("download url--->" + url + " userAgent--->" + userAgent + " contentDisposition-->" + contentDisposition + " mimetype-->" + mimetype + " contentLength-->" + contentLength);
                Uri uri = Uri.parse(url + "");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });
    }

    public final void loadUrlWithReferer(String url) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Referer", url + "");
        getIWebview().loadUrl(url + "", map);
    }

}
