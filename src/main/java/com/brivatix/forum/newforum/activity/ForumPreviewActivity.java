/*
 * Shows a server-rendered preview of a draft forum post in an embedded web view and lets the user
 * publish it. The draft arrives in the "data" extra; init clears two of its fields, posts it to
 * the preview endpoint and loads the returned HTML, and the returned pay_type decides the complete
 * button's label. Publishing sends the same draft to addForum: a positive order_id opens the pay
 * screen and a later PayResultEvent on the app bus finishes the flow, otherwise it finishes at
 * once. The web view is created lazily behind webviewStrategy, links tapped in the page are
 * dispatched by URL prefix, and onDestroy releases the view and the bus registration.
 */
package com.brivatix.forum.newforum.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.DialogRequestUtil;
import com.brivatix.forum.activity.Forum.ForumPlateActivity;
import com.brivatix.forum.activity.Forum.UserIdProvider;
import com.brivatix.forum.activity.My.wallet.PayActivity;
import com.brivatix.forum.js.WapAppInterface;
import com.brivatix.forum.js.WebAppInterface;
import com.brivatix.forum.js.system.SystemCookieUtil;
import com.brivatix.forum.util.UrlRouter;
import com.brivatix.forum.webviewlibrary.HijackLogger;
import com.brivatix.forum.webviewlibrary.SystemWebviewActivity;
import com.cyrofen.base.apiservice.ForumService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.event.my.PayResultEvent;
import com.cyrofen.base.entity.forum.newforum.ForumPublishResultData;
import com.cyrofen.base.entity.forum.newforum.PreviewForumResultData;
import com.cyrofen.base.entity.forum.newforum.PublishForumPageData;
import com.cyrofen.base.util.FontScaleUtils;
import com.cyrofen.base.util.WebViewSettingsUtil;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebView;
import com.wangjing.qfwebview.custom.CustomWebview;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.ClickUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtils;

import com.orhanobut.logger.Logger;

import webview.IWebview;
import webview.WebViewBuilder;
import webview.WebViewHelper;

import webclient.InterceptRequestHandler;
import webclient.UrlOverrideHandler;
import webclient.WebChromeClientBase;

import jsbridge.WebviewCookieUtil;

import app.http.ApiClient;

import app.http2.EntityCallback;

import config.ApiConfig;

import api.NewsApiHolder;

import config.AppConfig;
import config.AppConfig2;

import retrofit2.Call;

/**
 * 论坛预览界面
 */
public class ForumPreviewActivity extends BaseActivity {
    @BindView(R.id.web_layout)
    FrameLayout web_layout;

    /**
     * Set in init to the current time in milliseconds as text, then handed to the WebViewBuilder
     * tag and to WapAppInterface, so it must be assigned before initWebview runs.
     */
    private String mTag;

    @BindView(R.id.progressbar)
    ProgressBar progressbar;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;

    /**
     * The draft being previewed; the preview request and the publish request send this same
     * object, and publishForumSuccess reads target_fid and forum_name from it.
     */
    private PublishForumPageData data;//本次发帖对象
    /**
     * Built in init and passed to DialogRequestUtil.requestService for the publish call; that
     * call's onAfter dismisses it on every outcome.
     */
    private ProgressDialog publishProgress;//发帖过程中的dialog
    /**
     * Filled from the response body when addForum succeeds.
     */
    private ForumPublishResultData resultData;//本次发帖返回的数据

    /**
     * Holds the web view wrapper; getWebviewStrategy rebuilds it whenever it or its web view is
     * null.
     */
    private WebViewHelper webviewStrategy;

    /**
     * Every web view access in this class goes through here, so once the helper has been cleared,
     * the next call builds a new, unattached web view.
     */
    private IWebview getIWebview() {
        return getWebviewStrategy().getWebview();
    }

    private WebViewHelper getWebviewStrategy() {
        // A new CustomWebview is created on the first call and again whenever the helper was
        // cleared or lost its web view; otherwise the same helper and view are reused.
        if (webviewStrategy == null || webviewStrategy.getWebview() == null) {
            BaseSettingUtils.getInstance().getWebviewType();
            CustomWebview webview = new CustomWebview(this);
            webviewStrategy = new WebViewHelper(webview);
        }
        return webviewStrategy;
    }

    /**
     * 跳转
     *
     * @param context
     * @param data
     */
    public static void navToActivity(Context context, PublishForumPageData data) {
        // The draft travels under the key "data", which init reads back with getSerializableExtra
        // and casts to PublishForumPageData.
        Intent intent = new Intent(context, ForumPreviewActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forum_preview);
        ButterKnife.bind(this);
        // Registration lets onEvent receive PayResultEvent after the pay screen returns; onDestroy
        // unregisters it.
        MyApplication.getBus().register(this);

        setSlideBack();

        mTag = System.currentTimeMillis() + "";
        publishProgress = new ProgressDialog(this);
        publishProgress.setMessage("正在加载...");
        publishProgress.setCancelable(true);

        initWebview();

        // The "data" extra is required: if it is missing, getSerializableExtra yields null and the
        // field writes below throw a NullPointerException.
        data = (PublishForumPageData) getIntent().getSerializableExtra("data");
        //清空这两个字段
        data.themeTypeEntity = null;
        data.forum_name = null;
        // Runs after initWebview so the web view already exists when the preview HTML arrives.
        previewForum();
    }

    /**
     * webview初始化
     */
    private void initWebview() {
        // The first getIWebview call creates the web view, which is attached to fill the layout
        // before any settings are applied.
        web_layout.addView(getIWebview().getIView(), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        getIWebview().setAcceptThirdPartyCookies(true);
        WebviewCookieUtil.syncCookie(getIWebview());
        WebViewSettingsUtil.initWebSettings(getIWebview().getWebView());
        // This local is the same instance that later getIWebview calls return while the helper
        // keeps its web view, so the builder applied to it configures the attached view.
        IWebview iWebview = getIWebview();

        //配置WebView
        WebViewBuilder builder = new WebViewBuilder();
        builder.debug = AppConfig2.isDebug();
        builder.javaScriptEnabled = true;
        builder.fontScale = FontScaleUtils.getFontScale();
        builder.tag = mTag;
        // The configured user agent is the web view's default string with "; " and the app suffix
        // appended, for example "<default agent>; <suffix>".
        builder.userAgent = getIWebview().getUserAgentString() + "; " + AppConfig.USER_AGENT_SUFFIX;
        builder.domStorageEnabled = true;
        builder.supportZoom = false;

        // Page scripts can reach two separate WebAppInterface instances, under "QFNew" and "QFH5",
        // plus a WapAppInterface under "QFNewPost"; 44dp is converted to pixels for the current
        // screen density.
        builder.addJavascriptInterface(new WebAppInterface(this, getIWebview(), false, "", 0, DensityUtils.dp2px(mContext, 44.0f)), "QFNew");
        builder.addJavascriptInterface(new WebAppInterface(this, getIWebview(), false, "", 0, DensityUtils.dp2px(mContext, 44.0f)), "QFH5");
        builder.addJavascriptInterface(new WapAppInterface(ForumPreviewActivity.this, getIWebview(), mTag), "QFNewPost");
        // The string overload goes to afterShouldOverrideUrlLoading(String), which returns true on
        // every path, so the page never navigates itself for those links; the request overload
        // goes to the X5 variant.
        builder.urlOverrideHandler = new UrlOverrideHandler() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                return afterShouldOverrideUrlLoading(url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, com.tencent.smtt.export.external.interfaces.WebResourceRequest webResourceRequest) {
                return afterShouldOverrideUrlLoadingX5(webResourceRequest);
            }
        };
        builder.chromeClient = new WebChromeClientBase() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
            }

            // The alert cannot be dismissed by tapping outside or pressing back, so the pending
            // JsResult is settled only by one of the two buttons: cancel or confirm.
            @Override
            public void onJsAlert(String url, final String message, final com.tencent.smtt.export.external.interfaces.JsResult result) {
                AlertDialog.Builder b = new AlertDialog.Builder(mContext)
                        .setTitle("提示").setMessage(message)
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.cancel();
                            }
                        }).setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        result.confirm();
                                    }
                                });
                b.setCancelable(false);
                b.create();
                b.show();
            }

            @Override
            public void onPageFinished(String url) {
                super.onPageFinished(url);
            }

            // The bar shows the load percentage and hides at exactly 100: 40 leaves it visible at
            // 40, 100 hides it. The visibility calls sit outside the null check, so a null bar
            // throws there and the empty catch swallows it.
            @Override
            public void onProgressChanged(int newProgress) {
                super.onProgressChanged(newProgress);
                try {
                    if (progressbar != null) {
                        progressbar.setProgress(newProgress);
                    }

                    if (newProgress == 100) {
                        progressbar.setVisibility(View.GONE);
                    } else {
                        progressbar.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onReceivedSslError(final SslErrorHandler handler, SslError error) {
                // Each SSL error is logged first. The load then waits until either of the user's
                // buttons calls cancel on the handler.
                HijackLogger.logSslError(getIWebview().getCurrentUrl(), error.getUrl(), error.getPrimaryError());
                // Both buttons cancel the handler, so a page with a certificate error never
                // continues loading from this dialog.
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
                builder.create().show();
            }
        };
        // Both overloads return null, so the web view fetches every request itself. The request
        // overload only schedules a BBS cookie sync for the URL; when runOnUiThread is called off
        // the UI thread it posts the work, and the request does not wait for it.
        builder.interceptRequestHandler = new InterceptRequestHandler() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                return null;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, final com.tencent.smtt.export.external.interfaces.WebResourceRequest webResourceRequest) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e("shouldInterceptRequest2", "执行了shouldInterceptRequest2");
                        String url = webResourceRequest.getUrl().toString() + "";
                        SystemCookieUtil.syncBBSCookie(mContext, url);
                    }
                });
                return null;
            }
        };
        //进行WebView初始化-在最后执行
        iWebview.setWebviewBuilderWithBuild(builder);


        // A download is handed to whichever app handles ACTION_VIEW for the URL; when no activity
        // resolves, it is only logged and dropped.
        getIWebview().getWebView().setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                StringBuilder sb = new StringBuilder();
                sb.append("download url--->").append(url).append(" userAgent--->").append(userAgent).append(" contentDisposition-->")
                        .append(contentDisposition).append(" mimetype-->").append(mimetype).append(" contentLength-->").append(contentLength);
                Logger.d(sb.toString());
                Uri uri = Uri.parse(url + "");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });
        getIWebview().getIView().setDrawingCacheEnabled(true);


    }

    /**
     * 预览帖子
     */
    private void previewForum() {
        // The loading view covers the screen until the request ends. A network failure or a
        // non-success response shows the failed state, whose click calls previewForum again, so
        // the user can retry indefinitely.
        mLoadingView.showLoading(true);
        ApiClient.getInstance().create(ForumService.class).previewForum(data).enqueue(new EntityCallback<BaseEntity<PreviewForumResultData>>() {

            @Override
            public void onAfter() {
            }

            @Override
            public void onFail(Call<BaseEntity<PreviewForumResultData>> call, Throwable e, int id) {
                mLoadingView.showFailed(0);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        previewForum();
                    }
                });
            }

            @Override
            public void onOtherRet(BaseEntity<PreviewForumResultData> data, int id) {
                mLoadingView.showFailed(0);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        previewForum();
                    }
                });
            }

            @Override
            public void onSuc(BaseEntity<PreviewForumResultData> data) {
                mLoadingView.dismissLoadingView();
                // The HTML loads against ApiConfig.BASE_URL plus "v5_0/", so a relative link such
                // as "img/a.png" resolves to that base followed by "v5_0/img/a.png"; a null html
                // becomes the text "null" through the + "".
                getIWebview().loadDataWithBaseURL(ApiConfig.BASE_URL + "v5_0/", data.getData().html + "", "text/html", "utf-8", null);

                // A pay_type of 0 labels the button "发布" (publish); any other value labels it
                // "支付并发布" (pay and publish).
                if (data.getData().pay_type == 0) {
                    tvComplete.setText("发布");
                } else {
                    tvComplete.setText("支付并发布");
                }

            }
        });
    }

    /**
     * Cancel leaves through onBackPressed; complete starts publishing.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                onBackPressed();
                break;
            case R.id.tv_complete:
                publishForum();
                break;
        }
    }

    /**
     * 发帖
     */
    private void publishForum() {
        // Taps that ClickUtils reports as a fast click return before any request or dialog is
        // created.
        if (ClickUtils.isFastClick()) {
            return;
        }

        ForumService service = DialogRequestUtil.requestService(publishProgress, ForumService.class);
        service.addForum(data).enqueue(new EntityCallback<BaseEntity<ForumPublishResultData>>() {

            @Override
            public void onAfter() {
                publishProgress.dismiss();
            }

            // Failures are only logged; the user stays on the preview and can tap complete again.
            @Override
            public void onFail(Call<BaseEntity<ForumPublishResultData>> call, Throwable e, int id) {
                LogUtils.d("发帖失败");
            }

            @Override
            public void onOtherRet(BaseEntity<ForumPublishResultData> data, int id) {
                LogUtils.d("发帖失败");
            }

            @Override
            public void onSuc(BaseEntity<ForumPublishResultData> data) {
                // The callback parameter data shadows the field, so the draft is reached through
                // ForumPreviewActivity.this.data; the log report carries the user id, the new post
                // id, the draft items as JSON, the title and the literal "4".
                NewsApiHolder.instance.getService().reportLogV2(UserIdProvider.getCurrentUserId() , String.valueOf(data.getData().id) , JSON.toJSONString(ForumPreviewActivity.this.data.items_data), ForumPreviewActivity.this.data.title, "4");
                resultData = data.getData();
                // A positive order_id sends the user to PayActivity with it under "pay_info", and
                // completion then waits for PayResultEvent; zero or a negative value completes
                // immediately.
                if (data.getData().order_id > 0) {//需要跳转到支付
                    Intent intent = new Intent(mContext, PayActivity.class);
                    intent.putExtra("pay_info", data.getData().order_id);
                    startActivity(intent);
                } else {//发帖成功
                    publishForumSuccess();
                }
            }
        });
    }

    /**
     * Any non-null PayResultEvent completes the flow; the event's contents are not examined.
     */
    public void onEvent(PayResultEvent event) {
        if (event == null) {
            return;
        }
        //支付结果返回后跳转到板块首页
        publishForumSuccess();
    }

    /**
     * 发帖成功跳转到板块首页
     */
    private void publishForumSuccess() {
        // Closes this screen and NewForumPublishActivity, then opens the board page.
        // REORDER_TO_FRONT brings an existing ForumPlateActivity in the task forward instead of
        // stacking a new one, and fid is sent as text built from target_fid.
        finish();
        ActivityUtils.finishActivity(NewForumPublishActivity.class);
        //跳转到板块首页
        Intent intent = new Intent(mContext, ForumPlateActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("fid", data.target_fid + "");
        intent.putExtra("FNAME", data.forum_name + "");
        intent.putExtra("enter_after_publish_forum", true);//标示是发帖成功后跳转过去的
        intent.putExtra("isGoToMain", false);
        startActivity(intent);
    }


    //处理页面内链接跳转
    private boolean afterShouldOverrideUrlLoading(WebResourceRequest request) {
        LogUtils.e("aaaa", request.getUrl().toString() + "");
        String url = request.getUrl().toString() + "";
        // Links are dispatched by prefix: "tel:" opens the dialer, the app's own scheme goes to
        // UrlRouter, and any other non-http value opens in a matching external app when one
        // resolves. Web links fall through to the SDK check below.
        if (url.startsWith("tel:")) {
            Uri uri = Uri.parse(url);
            startActivity(new Intent(Intent.ACTION_DIAL, uri));
            return true;
        } else if (url.startsWith(getString(R.string.app_name_pinyin))) {
            //内部跳转
            UrlRouter.openUrl(mContext, url, false);
            return true;
        } else if (!url.startsWith("http") && !url.startsWith("https")) {//非http://前缀进行外部跳转
            try {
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

        // From API 26 on, returning false lets the web view load the link itself; on older
        // versions true is returned and the view does not load it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Every branch here ends in true, so the web view never loads the link itself: web links open
     * in SystemWebviewActivity as a new task, and other schemes go to the dialer, UrlRouter or an
     * external app.
     */
    private boolean afterShouldOverrideUrlLoading(String url) {
        LogUtils.e("bbbbb", url + "");
        if (url.startsWith("tel:")) {
            Uri uri = Uri.parse(url);
            startActivity(new Intent(Intent.ACTION_DIAL, uri));
        } else if (url.startsWith(getString(R.string.app_name_pinyin))) {
            //内部跳转
            UrlRouter.openUrl(mContext, url, false);
        } else if (url.startsWith("http") || url.startsWith("https")) {
            //http链接用内置浏览器打开
            Intent webviewIntent = new Intent(mContext, SystemWebviewActivity.class);
            webviewIntent.putExtra("url", url);
            // The new-task flag is required because the activity is started through mContext,
            // which need not be an activity.
            webviewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(webviewIntent);
        } else {//非http://前缀进行外部跳转
            try {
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
        return true;
    }

    /**
     * Same prefix dispatch as the android.webkit variant, applied to the X5 request type that the
     * URL handler passes in.
     */
    private boolean afterShouldOverrideUrlLoadingX5(com.tencent.smtt.export.external.interfaces.WebResourceRequest request) {
        LogUtils.e("aaaa", request.getUrl().toString() + "");
        String url = request.getUrl().toString() + "";
        if (url.startsWith("tel:")) {
            Uri uri = Uri.parse(url);
            startActivity(new Intent(Intent.ACTION_DIAL, uri));
            return true;
        } else if (url.startsWith(getString(R.string.app_name_pinyin))) {
            //内部跳转
            UrlRouter.openUrl(mContext, url, false);
            return true;
        } else if (!url.startsWith("http") && !url.startsWith("https")) {//非http://前缀进行外部跳转
            try {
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

        // For web links this result decides loading: from API 26 the page follows the link in
        // place, while older versions return true and the view stays where it is.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onDestroy() {
        // The registration check lets onDestroy run safely even if init never reached the register
        // call.
        if (MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().unregister(this);
        }
        if (web_layout != null) {
            // The web view is destroyed before the helper is cleared; clearing first would make
            // getIWebview build and destroy a new view instead. When web_layout is null, this
            // whole cleanup is skipped.
            getIWebview().destroy();

            webviewStrategy = null;
            web_layout.setVisibility(View.GONE);
            web_layout.removeAllViews();
        }
        super.onDestroy();
    }
}
