/*
 * Shows a thread's comment list as a bottom-sheet dialog that hosts a web view, and connects reply
 * actions from the page to a native reply view. When the view is created, loadOfflinePackOrRemote
 * picks the page URL. setupViews then styles the sheet and wires its buttons. initWebView builds
 * the web view with its chrome, override, intercept and download listeners and calls loadPage,
 * which loads the page through loadUrl, or through loadHtmlContent for values that are not URLs.
 * When a page finishes, onPageReady injects the JavaScript bridge once per document. Links that
 * are not http or app routes go through a host-list check that either opens them directly or asks
 * the user first. Bus events received between onResume and onDestroy reload the page after login
 * and open the reply UI for this instance's webViewTag; the shared url field is rewritten by the
 * navigation handlers, onPageReady and the login handler, and it is what loadPage loads.
 */
package com.brivatix.forum.wedgit.video

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import app.http2.EntityCallback
import com.brivatix.forum.MyApplication
import com.brivatix.forum.R
import com.brivatix.forum.RxTransformerOne
import com.brivatix.forum.RxTransformerTwo
import com.brivatix.forum.activity.JsFullCommentActivity
import com.brivatix.forum.activity.StringHelper
import com.brivatix.forum.base.retrofit.HostManager
import com.brivatix.forum.databinding.LayoutJsVideoCommentListBinding
import com.brivatix.forum.js.AndroidJsUtil
import com.brivatix.forum.js.WebAppInterface
import com.brivatix.forum.js.system.SystemCookieUtil
import com.brivatix.forum.util.IntentHelper
import com.brivatix.forum.util.UrlRouter
import com.brivatix.forum.webviewlibrary.HijackLogger
import com.brivatix.forum.webviewlibrary.LegacyGeolocationCallback
import com.brivatix.forum.webviewlibrary.WebViewPermissionHelper2
import com.brivatix.forum.webviewlibrary.X5GeolocationCallback
import com.brivatix.forum.weboffonline.OfflineH5Manager
import com.brivatix.forum.weboffonline.OfflinePackManager
import com.cyrofen.base.apiservice.ForumService
import com.cyrofen.base.apiservice.InitService
import com.cyrofen.base.base.BaseActivity
import com.cyrofen.base.base.FragmentBindingDelegate
import com.cyrofen.base.base.dialog.BaseDialogFragment
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.InitIndexEntity
import com.cyrofen.base.entity.event.LoginEvent
import com.cyrofen.base.entity.event.webview.QFH5_Reply_ComponentEvent
import com.cyrofen.base.entity.forum.CheckAnonymous
import com.cyrofen.base.entity.init.OfflinePackEntity
import com.cyrofen.base.entity.js.JsReplyData
import com.cyrofen.base.entity.pai.newpai.PaiReplyCallBackEntity
import com.cyrofen.base.retrofit.rx.RxEntityCallback
import com.cyrofen.base.util.FaceAuthLimitUtil
import com.cyrofen.base.util.FontScaleUtils
import com.cyrofen.base.util.WebViewSettingsUtil
import com.cyrofen.base.util.basesetting.BaseSettingUtils
import com.cyrofen.base.wedgit.JsReplyView
import com.cyrofen.base.wedgit.LoadingView
import com.cyrofen.base.wedgit.custom.ReplyConfig
import com.cyrofen.base.wedgit.dialog.BaseBottomDialogFragment
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import com.tencent.smtt.export.external.interfaces.JsResult as TencentJsResult
import com.tencent.smtt.export.external.interfaces.SslError as TencentSslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler as TencentSslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceRequest as TencentWebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse as TencentWebResourceResponse
import com.tencent.smtt.sdk.WebView as TencentWebView
import com.wangjing.qfwebview.custom.CustomWebview
import com.wangjing.utilslibrary.ActivityUtils
import com.wangjing.utilslibrary.DensityUtils
import com.wangjing.utilslibrary.LogUtils
import com.wangjing.utilslibrary.ResUtils
import com.wangjing.utilslibrary.StringUtils
import com.wangjing.utilslibrary.ViewShapeUtil
import config.AppConfig2
import app.forum.support.H5AssetManager
import app.forum.support.UrlUtil
import jsbridge.JsCallbackUtil
import jsbridge.WebviewCookieUtil
import com.orhanobut.logger.Logger
import app.http.ApiClient
import preference.PreferenceHelper
import retrofit2.Call
import webclient.ChromeClientListener
import webclient.InterceptListener
import webclient.UrlOverrideListener
import webview.IWebview
import webview.WebViewBuilder
import webview.WebViewHelper
import webclient.InterceptRequestHandler
import webclient.UrlOverrideHandler
import webclient.WebChromeClientBase
import java.io.File
import java.util.HashMap
import java.util.Locale

/**
 * Build it with the six-argument constructor before calling showFragment. The no-argument
 * constructor leaves the lateinit mFragmentManager unset, so showFragment and the reply view would
 * throw UninitializedPropertyAccessException.
 */
class JsCommentListView : BaseBottomDialogFragment {
    /**
     * Set only by the full constructor. It is used both to add this dialog and to show the native
     * reply view.
     */
    private lateinit var mFragmentManager: FragmentManager
    /**
     * Checksum that the caller supplies. loadOfflinePackOrRemote compares it with the local
     * offline pack's checksum to decide whether the local page is current.
     */
    private var remoteMd5: String? = ""
    /**
     * Shown in the header as "N条评论" and incremented once for each successful reply.
     */
    private var commentCount = 0
    /**
     * Sent as "fid" in the anonymous-reply check. It stays 0 unless setForumId is called first.
     */
    private var forumId = 0
    private var threadId = 0
    /**
     * Set to true when a page finishes and cleared at the start of every loadPage call.
     */
    private var jsInjectPending = false
    /**
     * Set by the back button. onPageReady clears it once the web view reports a current URL.
     */
    private var isUserTriggered = false
    /**
     * Base user agent, captured before the builder appends to it. Each override handler rebuilds
     * the agent from this base, so the appended parts do not pile up across navigations.
     */
    private var userAgent: String? = null
    /**
     * Timestamp plus the initial URL, so the tag is distinct per instance. Reply-component events
     * carrying any other tag are ignored.
     */
    private var webViewTag: String? = null
    /**
     * Called after each successful reply. It must be set through setJsReplyListener first;
     * otherwise the access throws inside the listener's try block, after the count has already
     * been updated.
     */
    private lateinit var jsReplyListener: () -> Unit
    /**
     * Page to load. Offline-pack selection, link handlers, onPageReady and login events all
     * overwrite it.
     */
    private var url = ""
    /**
     * Held only while a fullscreen custom view is shown, so that onHideCustomView can notify and
     * release it.
     */
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    private var replyView: JsReplyView? = null
    /**
     * Comes from the constructor. setupViews replaces a null value with the host activity.
     */
    private var context: Context? = null

    constructor() : super()

    /**
     * Bound lazily from the fragment's root view, so it is usable only after the view exists.
     */
    val binding: LayoutJsVideoCommentListBinding by FragmentBindingDelegate(BindingFactory(this))

    /**
     * Kept so that a new prompt can dismiss one that is still showing before opening its own.
     */
    private var hijackDialog: AlertDialog? = null

    constructor(
        context: Context,
        fragmentManager: FragmentManager,
        mNum: Int,
        mTid: Int,
        remoteMd5: String?,
        mUrl: String
    ) : this() {
        this.context = context
        this.commentCount = mNum
        this.threadId = mTid
        this.mFragmentManager = fragmentManager
        this.remoteMd5 = remoteMd5
        this.url = mUrl
    }

    private fun showHijackDialog(hijackUrl: String) {
        if (PreferenceHelper.getInstance().getBoolean("isShowHijack", true)) {
            if (hijackDialog?.isShowing == true) {
                hijackDialog?.dismiss()
            }
            // Throws if context is null; callers do not guard this.
            val builder = AlertDialog.Builder(context!!)
            var scheme = ""
            try {
                val uri = Uri.parse(hijackUrl)
                if (uri != null) {
                    // Lower-cased so that "HTTP" and "Market" match too. A parse failure leaves
                    // the scheme empty, which selects the third-party-app text.
                    scheme = (uri.scheme ?: "").lowercase(Locale.ROOT)
                }
            } catch (ignored: Exception) {
            }
            val message: String = when {
                scheme.startsWith("market") || scheme.startsWith("itms-apps") -> "即将跳转至应用市场，查看或下载相关应用"
                // startsWith("http") also covers "https".
                scheme.startsWith("http") -> "即将在浏览器中打开外部网页"
                else -> "即将打开第三方应用"
            }
            builder.setTitle("即将离开" + ResUtils.getString(R.string.app_name))
            builder.setMessage(message + "，是否继续？\n跳转链接：\n" + hijackUrl)
            builder.setCancelable(true)
            // Clearing the preference suppresses future prompts both here and in checkHijackHosts.
            builder.setNeutralButton("不再提醒") { di, _ ->
                PreferenceHelper.getInstance().putBoolean("isShowHijack", false)
                di.dismiss()
            }
            builder.setNegativeButton("取消") { di, _ -> di.dismiss() }
            builder.setPositiveButton("确定") { di, _ ->
                try {
                    di.dismiss()
                    if (!TextUtils.isEmpty(hijackUrl)) {
                        val url = Uri.parse(hijackUrl)
                        val intent = Intent(Intent.ACTION_VIEW, url)
                        // When no installed activity can handle the URI, confirming just closes
                        // the dialog. Any exception is swallowed.
                        if (intent.resolveActivity(context!!.packageManager) != null) {
                            context?.startActivity(intent)
                        }
                    }
                } catch (e: Exception) {
                }
            }
            hijackDialog = builder.create()
            hijackDialog?.show()
        }
    }

    /**
     * Runs on every page finish from both web engines. It refreshes cookies, injects the bridge if
     * needed, records the current URL, hides the loader and updates the back arrow.
     */
    private fun onPageReady() {
        jsInjectPending = true

        WebviewCookieUtil.applyCookie(requireWebView())
        // The page answers "true" only when a global QF function already exists. Otherwise the
        // Android bridge script is injected, and after that QFH5ready is called if the page
        // defines it, so the bridge is never injected twice into one document.
        requireWebView()!!.webView.evaluateJavascript(
            "javascript:typeof QF == 'function'"
        ) { value ->
            if ("true" != value) {
                Logger.d("未注入过js，开始注入，注入完成调用QFH5ready")
                JsCallbackUtil.injectAndroidJs(
                    requireWebView(), AndroidJsUtil.getAndroidJs(context), { _ ->
                        JsCallbackUtil.evaluateJs(
                            requireWebView(),
                            "if(typeof(QFH5ready) != \"undefined\"){QFH5ready();}"
                        )
                    }, null
                )
            } else {
                Logger.d("已经注入过js，无需再注入")
            }
        }

        // Follows in-page navigation so that a later reload or login reload targets the page
        // actually being shown, not the initial URL.
        if (!TextUtils.isEmpty(requireWebView()!!.currentUrl)) {
            url = requireWebView()!!.currentUrl
        }
        if (isUserTriggered) {
            if (null != requireWebView()!!.currentUrl) {
                isUserTriggered = false
            }
        }

        //加载完成后去掉加载条
        val loadingView: LoadingView? = binding.loadingView
        // The loader is hidden 5 seconds after the page finishes, not at once. A "hideLoading"
        // string event on the bus can hide it earlier.
        loadingView?.postDelayed(
            {
                loadingView.dismissLoadingView()
            }, 5000
        )

        // The back arrow is shown only when history exists. resetOnBackClick uses the same test to
        // choose between goBack and dismiss.
        if (requireWebView()!!.canGoBack()) {
            binding.ivBack.visibility = View.VISIBLE
        } else {
            binding.ivBack.visibility = View.GONE
        }
    }

    private fun handleUrlOverride(request: WebResourceRequest): Boolean {
        val url = "" + request.url
        requireWebView()!!.setUserAgentString(
            UrlUtil.appendUserAgent(
                url,
                userAgent
            )
        )
        if (url.startsWith("tel:")) {
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
            context?.startActivity(intent)
            return true
        }

        // The app's route prefix comes from a string resource and decides which links UrlRouter
        // handles in-app.
        val appPath = context?.getString(R.string.app_name_pinyin) ?: ""
        if (url.startsWith(appPath)) {
            UrlRouter.openUrl(context, url, false)
            return true
        }

        // From Android O on, returning false lets the web view follow the link itself. Before O
        // the page is loaded manually through loadPage and true is returned.
        if (url.startsWith("http") || url.startsWith("https")) {
            this.url = url
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                loadPage(false)
            }
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.O
        }
        try {
            if (!StringUtils.isEmpty(url)) {
                loadHijackHostsThenCheck(url)
            }
            return true
        } catch (ignored: Exception) {
        }
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O
    }

    /**
     * Same routing as handleUrlOverride, for the alternate web engine's request type. Keep the two
     * in step when changing the routing.
     */
    private fun handleUrlOverrideLegacy(request: TencentWebResourceRequest): Boolean {
        val url = "" + request.url
        requireWebView()!!.setUserAgentString(
            UrlUtil.appendUserAgent(
                url,
                userAgent
            )
        )
        if (url.startsWith("tel:")) {
            val intent = Intent(
                Intent.ACTION_DIAL,
                Uri.parse(url)
            )
            context?.startActivity(intent)
            return true
        }

        val appPath: String = context?.getString(R.string.app_name_pinyin) ?: ""
        if (url.startsWith(appPath)) {
            UrlRouter.openUrl(context, url, false)
            return true
        }

        if (url.startsWith("http") || url.startsWith("https")) {
            this.url = url
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                loadPage(false)
            }
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.O
        }
        try {
            if (!StringUtils.isEmpty(url)) {
                loadHijackHostsThenCheck(url)
            }
            return true
        } catch (ignored: Exception) {
        }
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O
    }

    /**
     * String-based variant. Unlike the request-based handlers, it always loads http(s) through
     * loadPage on every API level and always returns true.
     */
    private fun handleUrlString(thisurl: String): Boolean {
        if (thisurl.startsWith("tel:")) {
            val intent = Intent(
                Intent.ACTION_DIAL,
                Uri.parse(thisurl)
            )
            context?.startActivity(intent)
            return true
        }

        val appPath: String = context?.getString(R.string.app_name_pinyin) ?: ""
        if (thisurl.startsWith(appPath)) {
            UrlRouter.openUrl(context, thisurl, false)
            return true
        }

        if (thisurl.startsWith("http") || thisurl.startsWith("https")) {
            url = thisurl
            loadPage(false)
            return true
        }
        try {
            if (!StringUtils.isEmpty(thisurl)) {
                loadHijackHostsThenCheck(thisurl)
            }
        } catch (ignored: Exception) {
        }
        return true
    }

    /**
     * Opens the URL directly when its host matches the configured list, and asks first otherwise.
     * A host matches if it equals an entry or ends with "." plus the entry, ignoring case. With
     * ["example.com"], "shop.example.com" matches but "badexample.com" does not. A null or empty
     * list returns at once, so the link is neither opened nor prompted.
     */
    private fun checkHijackHosts(hijackHosts: List<String>?, hijackUrl: String) {
        if (hijackHosts == null || hijackHosts.isEmpty()) {
            return
        }

        var match = false
        // Opaque URIs such as "mailto:x" have no host, and an empty host matches no non-empty
        // entry.
        val hijackHost = Uri.parse(hijackUrl).host ?: ""
        for (item in hijackHosts) {
            // Empty entries are skipped so that they cannot match a URL without a host.
            if (item.isNotEmpty() && (hijackHost.equals(item, true) || hijackHost.endsWith(".$item", true))) {
                match = true
                break
            }
        }

        if (match) {
            try {
                if (TextUtils.isEmpty(hijackUrl) || TextUtils.isEmpty(hijackUrl)) {
                    return
                }

                if (hijackUrl.startsWith("intent://")) {
                    val intent: Intent? = IntentHelper.parseIntentUriFlags(
                        hijackUrl,
                        Intent.URI_INTENT_SCHEME
                    )
                    // activity!! throws when the fragment is detached. The surrounding catch
                    // swallows that, and nothing opens.
                    if (intent != null && intent.resolveActivity(activity!!.packageManager) != null) {
                        startActivity(intent)
                    }
                    return
                }

                val uri = Uri.parse(hijackUrl)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                if (intent.resolveActivity(activity!!.packageManager) != null) {
                    startActivity(intent)
                }
            } catch (ignored: Exception) {
            }
        } else {
            // With prompts turned off, a non-matching link is simply dropped.
            if (PreferenceHelper.getInstance().getBoolean("isShowHijack", true)) {
                showHijackDialog(hijackUrl)
            }
        }
    }

    /**
     * Uses the cached host list when it has entries. Otherwise it fetches the init index, caches
     * it and checks against the refreshed list. A failed request or a non-success return code
     * falls back to the confirmation prompt.
     */
    private fun loadHijackHostsThenCheck(b: String) {
        val hijackHosts: List<String>? = BaseSettingUtils.getInstance().getHijackHosts()
        if (hijackHosts == null || hijackHosts.isEmpty()) {
            RxTransformerOne.applyRxTransformerOne(
                RxTransformerTwo.applyRxTransformerTwo(
                    ApiClient.getInstance().getRxService(
                        InitService::class.java
                    ).initIndex
                )
            ).subscribe(object : RxEntityCallback<InitIndexEntity>() {
                override fun onSuccess(initIndexEntity: InitIndexEntity?) {
                    try {
                        BaseSettingUtils.getInstance().setInitIndex(initIndexEntity)
                        // If the refreshed list is still empty, checkHijackHosts returns without
                        // opening or prompting.
                        checkHijackHosts(BaseSettingUtils.getInstance().getHijackHosts(), b)
                    } catch (e: Exception) {
                    }
                }

                override fun onFail(e: Throwable, httpCode: Int) {
                    showHijackDialog(b)
                }

                override fun onOtherRet(baseEntity: BaseEntity<InitIndexEntity>?, ret: Int) {
                    showHijackDialog(b)
                }

                override fun onAfter() {
                }
            })
        } else {
            checkHijackHosts(hijackHosts, b)
        }
    }

    private fun reloadPage() {
        loadPage(false)
    }

    /**
     * Fast path: when both the third-party app token and the wap token are non-blank and the
     * allowed cookie domains are set, it loads at once, ignoring reLoad. Otherwise it waits for
     * checkInit. On success it either syncs cookies and reloads, or loads fresh. On failure it
     * shows the failed state with code 9999, and tapping that state retries with loadPage(false).
     */
    private fun loadPage(reLoad: Boolean) {
        jsInjectPending = false
        val thirdAppToken: String = BaseSettingUtils.getInstance().getThird_App_Token()
        // trim { it <= ' ' } strips spaces and control characters, so a token made only of
        // whitespace counts as missing.
        if (!TextUtils.isEmpty(thirdAppToken.trim { it <= ' ' })) {
            val wapToken: String = BaseSettingUtils.getInstance().getWap_Token()
            if (!TextUtils.isEmpty(wapToken.trim { it <= ' ' })
                && !SystemCookieUtil.getAllowdomainsIsEmpty()
            ) {
                loadUrl()
                return
            }
        }
        val view = this
        BaseSettingUtils.getInstance().checkInit { allowSync ->
            if (allowSync) {
                try {
                    if (reLoad) {
                        // Cookies are synced for the current URL before reload, so a new login is
                        // sent with the refreshed request.
                        SystemCookieUtil.syncBBSCookie(view.context, "" + view.url)
                        view.requireWebView()!!.reload()
                    } else {
                        view.loadUrl()
                    }
                } catch (ignored: Exception) {
                }
            } else {
                view.binding.loadingView.dismissLoadingView()
                view.binding.loadingView.showFailed(9999)
                view.binding.loadingView.setOnFailedClickListener { view.loadPage(false) }
            }
        }
    }

    /**
     * Adapts the alternate engine's override callbacks to the fragment's handlers. The string
     * variant always consumes the navigation, and both variants throw on a null argument because
     * of !!.
     */
    class UrlOverrideClient(private val view: JsCommentListView) : UrlOverrideHandler {
        override fun shouldOverrideUrlLoading(
            webView: TencentWebView?,
            thisurl: String?,
        ): Boolean {
            view.handleUrlString(thisurl!!)
            return true
        }

        override fun shouldOverrideUrlLoading(
            webView: TencentWebView?,
            request: TencentWebResourceRequest?,
        ): Boolean {
            return view.handleUrlOverrideLegacy(request!!)
        }
    }

    /**
     * Chrome callbacks for the alternate engine. They mirror the inline listener in initWebView:
     * alerts, the SSL prompt, page-finished handling and geolocation.
     */
    class ChromeClient(private val view: JsCommentListView) : WebChromeClientBase() {
        /**
         * The dialog cannot be cancelled, so the script's alert is always resolved through one of
         * the two buttons.
         */
        override fun onJsAlert(url: String?, message: String?, result: TencentJsResult?) {
            val builder = AlertDialog.Builder(view.context!!)
                .setTitle("提示")
                .setMessage(message)
                .setNegativeButton(
                    "取消"
                ) { di: DialogInterface?, which: Int -> result!!.cancel() }
                .setPositiveButton(
                    "确定"
                ) { di: DialogInterface?, which: Int -> result!!.confirm() }
            builder.setCancelable(false)
            builder.create()
            builder.show()
        }

        override fun onReceivedSslError(
            handler: TencentSslErrorHandler?,
            error: TencentSslError?,
        ) {
            HijackLogger.logSslError(
                view.requireWebView()?.currentUrl ?: "null",
                error?.url,
                error?.primaryError ?: -1
            )
            // Both buttons cancel the handler, so a page with a certificate error never proceeds.
            // The error is logged with the current URL, or "null", and the error code, or -1.
            AlertDialog.Builder(view.context!!)
                .setMessage("SSL证书验证失败")
                .setPositiveButton(
                    "确定"
                ) { di: DialogInterface?, which: Int -> handler!!.cancel() }
                .setNegativeButton(
                    "取消"
                ) { di: DialogInterface?, which: Int -> handler!!.cancel() }
                .create().show()
        }

        override fun onPageFinished(url: String?) {
            super.onPageFinished(url)
            // This is the hook that runs bridge injection and the loader and back-arrow updates.
            view.onPageReady()
        }

        override fun onGeolocationPermissionsShowPrompt(
            origin: String?,
            callback: GeolocationPermissionsCallback?,
        ) {
            // Whether location access is granted is left to the whitelist helper, given the
            // origin, or "" when it is null.
            WebViewPermissionHelper2.checkWhiteListPermission(
                origin ?: "",
                X5GeolocationCallback(
                    callback
                ),
                ""
            )
        }
    }

    /**
     * Serves offline resources for the alternate engine. Cookie syncing for each request is posted
     * to the container's UI queue instead of running inside the intercept callback.
     */
    class InterceptClient(private val view: JsCommentListView) : InterceptRequestHandler {
        override fun shouldInterceptRequest(
            webView: TencentWebView?,
            request: TencentWebResourceRequest?,
        ): TencentWebResourceResponse? {
            view.binding.webviewContainer.post { syncBBSCookieFromRequest(request, view) }
            // A null result lets the normal network load go ahead.
            return OfflineH5Manager.interceptX5Request(request!!)
        }

        override fun shouldInterceptRequest(
            webView: TencentWebView?,
            url: String?,
        ): TencentWebResourceResponse? {
            // The URL-string variant does no work and always returns null, so those loads go to
            // the network.
            view.binding.webviewContainer.post { noopUrl(view, url) }
            return null
        }

        companion object {
            private fun noopVisit(view: JsCommentListView, s: String?) {}

            private fun noopUrl(view: JsCommentListView, s: String?) {}

            private fun syncBBSCookieFromRequest(
                request: TencentWebResourceRequest?,
                view: JsCommentListView,
            ) {
                // Throws on a null request. The throw happens inside the posted runnable, not in
                // the intercept call.
                val s = "" + request!!.url
                SystemCookieUtil.syncBBSCookie(view.context, s)
            }

            private fun syncCookieRequest(
                request: TencentWebResourceRequest?,
                view: JsCommentListView,
            ) {
                syncBBSCookieFromRequest(request, view)
            }
        }
    }

    /**
     * Turns the server's anonymous flags into config.hideUser: 2 when anonymous is 1 and
     * select_anonymous_btn is 1, 1 when only anonymous is 1, and 0 otherwise. A failure or another
     * return code also gives 0. onAfter then opens the reply view with whatever value was set.
     */
    class AnonymousCheckCallback(
        private val config: ReplyConfig,
        private val view: JsCommentListView,
    ) : EntityCallback<BaseEntity<CheckAnonymous?>?>() {
        override fun onSuc(response: BaseEntity<CheckAnonymous?>?) {
            // Throws if the body or its data is null.
            if (response!!.getData()!!.anonymous == 1) {
                if (response.getData()!!.select_anonymous_btn == 1) {
                    config.hideUser =
                        2
                } else {
                    config.hideUser =
                        1
                }
            } else {
                config.hideUser =
                    0
            }
            // The raw flags are also stored on the config for the reply view.
            config.setCheckAnonymous(
                response.getData()
            )
        }

        override fun onAfter() {
            // replyView was created in onEvent before the request, and it is shown with the web
            // view as the reply target.
            if (view.replyView != null) {
                view.replyView!!.showReplyView(
                    view.mFragmentManager,
                    config,
                    view.requireWebView()
                )
            }
            // On each success: add one to the count, refresh the header and notify the host.
            // Exceptions are swallowed, so a missing listener never reaches the reply view.
            view.replyView?.setOnReplySuccessListener { entity: PaiReplyCallBackEntity ->
                try {
                    view.commentCount++
                    view.binding.tvCommentNum.setText(
                        """
                ${view.commentCount}条评论
                """.trimIndent()
                    )
                    view.jsReplyListener.invoke()
                } catch (e: Exception) {
                }
            } //回复监听
        }

        override fun onFail(call: Call<BaseEntity<CheckAnonymous?>?>?, t: Throwable?, httpCode: Int) {
            config.hideUser =
                0
        }

        override fun onOtherRet(response: BaseEntity<CheckAnonymous?>?, ret: Int) {
            config.hideUser = 0
        }
    }

    fun getForumId(): Int {
        return forumId
    }

    /**
     * Must be set before a reply event for the anonymous check to send the right "fid".
     */
    fun setForumId(h1: Int) {
        forumId = h1
    }

    /**
     * The listener runs on the main reply path after the comment count has been updated.
     */
    fun setJsReplyListener(mJsReplyListener: () -> Unit) {
        jsReplyListener = mJsReplyListener
    }

    /**
     * Picks the page URL from the "thread"/"small_video_reply" offline router and then always
     * continues to setupViews. With no router entry, url stays as the value from the constructor.
     */
    private fun loadOfflinePackOrRemote() {
        val offlinePack: OfflinePackEntity.Pack.Router? =
            OfflinePackManager.getRouter("thread", "small_video_reply")

        // Replaces the literal "${tid}" placeholder with the thread id. With no path, toString()
        // yields the text "null", but localPath is chosen only when offlinePack.path is non-empty.
        val localPath =
            (if (offlinePack != null && offlinePack.path != null) (offlinePack.path.replace(
                "\${tid}",
                threadId.toString()
            )) else null).toString()
        val remotePath =
            if (offlinePack != null && offlinePack.url != null) (offlinePack.url) else ""
        // One leading slash is removed before joining with HostManager.HOST. With tid 42,
        // "/h5/r?tid=${tid}" becomes HOST + "h5/r?tid=42".
        val mRemotePath = if (remotePath.startsWith("/")) {
            remotePath.replaceFirst("/", "")
        } else {
            remotePath
        }
        val mRemoteUrl = HostManager.HOST + mRemotePath.replace("\${tid}", threadId.toString())
        Logger.d("localPath-->$localPath")
        Logger.d("remoteUrl-->$mRemoteUrl")
        val localMd5 = OfflinePackManager.getLocalMd5("thread")
        Logger.d("localMd5-->$localMd5")
        Logger.d("remoteMd5-->$remoteMd5")

        if (offlinePack != null) {
            // The local page is used only when the local checksum is non-empty and equals
            // remoteMd5, the pack's index file exists, and its path is set. Any other case uses
            // the remote URL.
            if (!TextUtils.isEmpty(localMd5) && localMd5 == remoteMd5) {
                val exists = File(offlinePack.filePath).exists()
                Logger.d("index文件是否存在:$exists")
                url = if (!TextUtils.isEmpty(offlinePack.path) && exists) {
                    Logger.d("加载离线包")
                    localPath
                } else {
                    Logger.d("加载远程包")
                    mRemoteUrl
                }
            } else {
                Logger.d("加载远程包")
                url = mRemoteUrl
            }
        }

        setupViews()
    }

    /**
     * Falls back to the activity when no context was supplied. It rounds the sheet's top corners
     * by 8dp, sets the comment header, and wires back and close before building the web view.
     */
    private fun setupViews() {
        var mRadius: Int

        try {
            if (context == null) {
                context = activity
            }
            // dp2px may fail without a usable context, so the application is tried instead.
            mRadius = DensityUtils.dp2px(context, 8.0f)
        } catch (e: Exception) {
            mRadius = DensityUtils.dp2px(ActivityUtils.getApplication(), 8.0f)
        }
        val roundRadius = mRadius.toFloat()
        // The first four values, the top corners in the usual corner-radii order, get the radius
        // and the bottom corners stay square, which suits a sheet anchored to the bottom.
        val radii = floatArrayOf(
            roundRadius, roundRadius,
            roundRadius, roundRadius,
            0.0f, 0.0f,
            0.0f, 0.0f
        )
        ViewShapeUtil.setShapeBackground(binding.rootJsCommentList, Color.WHITE, radii)

        binding.tvCommentNum.text = """
                ${commentCount}条评论
                """.trimIndent()

        binding.ivBack.setOnClickListener {
            resetOnBackClick()
        }

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        initWebView()
    }

    /**
     * Refreshes cookies and reads the hit test on a long press. It returns false, so the web
     * view's default long-press handling still runs.
     */
    private fun onLongClickWebView(view: View?): Boolean {
        WebviewCookieUtil.applyCookie(requireWebView())
        val result: WebView.HitTestResult = requireWebView()!!.currentHitTestResult
        if (result.type != WebView.HitTestResult.IMAGE_TYPE) {
            result.type
        }
        return false
    }

    /**
     * Used by loadUrl for values that are not http, https or file URLs, such as an offline pack
     * path, and passes them with an HTML mime type.
     */
    private fun loadHtmlContent() {
        requireWebView()!!.loadHtml(url, "text/html; charset=UTF-8", null)
    }

    /**
     * Downloads are not handled in the app. The URI is handed to any activity that can view it,
     * and nothing happens when none resolves.
     */
    private fun handleDownload(
        uri: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long,
    ) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("" + uri))
        if (intent.resolveActivity(context!!.packageManager) != null) {
            context?.startActivity(intent)
        }
    }

    private fun getCacheMode(): Int {
        // -1 equals the platform WebSettings.LOAD_DEFAULT cache mode.
        return -1
    }

    /**
     * The order matters. The web view is attached and the base user agent read before the builder
     * appends to it; cookies and settings come before the listeners are installed; and loadPage
     * runs last, once every client is in place.
     */
    private fun initWebView() {
        binding.loadingView.showLoading(false)
        binding.webviewContainer.addView(requireWebView()!!.iView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Set once per view creation, and reply events are matched against it.
        webViewTag = System.currentTimeMillis().toString() + url
        userAgent = requireWebView()!!.userAgentString

        // Third-party cookies are allowed so that embedded content from other domains keeps its
        // login state.
        requireWebView()!!.setAcceptThirdPartyCookies(true)
        WebviewCookieUtil.applyCookie(requireWebView())

        requireWebView()?.let { WebViewSettingsUtil.initWebSettings(it.webView) }

        requireWebView()!!.setWebviewBuilderWithBuild(
            WebViewBuilder().apply {
                platformTag = AppConfig2.getPlatformTag()
                // The agent for the first page is the base agent plus whatever UrlUtil appends for
                // this URL.
                userAgent = UrlUtil.appendUserAgent(StringHelper.toStringSafe(url), this@JsCommentListView.userAgent)
                fontScale = FontScaleUtils.getFontScale()
                cacheKey = webViewTag
                cacheMode = getCacheMode()
                domStorageEnabled = true
                supportZoom = true
                allowFileAccess = true
                // Derived from whether the URL is a sandboxed local asset URL.
                baseUrl = H5AssetManager.isSandboxUrl(ActivityUtils.getContext(), url)
                // Exposes "QFNew" to page scripts. The top activity is cast to BaseActivity, and
                // the cast throws if the top activity is any other type.
                addJsInterface(
                    WebAppInterface(
                        ActivityUtils.activityStack.getTopActivity() as BaseActivity,
                        requireWebView(),
                        true,
                        0,
                        DensityUtils.dp2px(this@JsCommentListView.context, 34f)
                    ),
                    "QFNew"
                )
                chromeClient = object : ChromeClientListener() {
                    // Swaps the normal web container for the fullscreen one and keeps the callback
                    // so that exiting can notify the page.
                    override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
                        super.onShowCustomView(view, callback)
                        customViewCallback = callback
                        binding.fullscreenContainer.removeAllViews()
                        binding.fullscreenContainer.addView(view)
                        binding.fullscreenContainer.visibility = View.VISIBLE
                        binding.webviewContainer.visibility = View.GONE
                    }

                    // Notifies and releases the stored callback, forces portrait, and restores the
                    // normal container.
                    override fun onHideCustomView() {
                        super.onHideCustomView()
                        LogUtils.e("Debug", "onHideCustomView")
                        if (customViewCallback != null) {
                            customViewCallback?.onCustomViewHidden()
                            customViewCallback = null
                        }
                        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        binding.webviewContainer.visibility = View.VISIBLE
                        binding.fullscreenContainer.removeAllViews()
                        binding.fullscreenContainer.visibility = View.GONE
                    }

                    override fun onGeolocationPermissionsShowPrompt(
                        origin: String?,
                        callback: GeolocationPermissions.Callback?
                    ) {
                        WebViewPermissionHelper2.checkWhiteListPermission(
                            origin ?: "",
                            LegacyGeolocationCallback(callback),
                            ""
                        )
                    }

                    override fun onJsAlert(url: String?, message: String?, result: JsResult?) {
                        val builder = AlertDialog.Builder(this@JsCommentListView.context!!)
                            .setTitle("提示")
                            .setMessage(message)
                            .setNegativeButton("取消") { _, _ -> result!!.cancel() }
                            .setPositiveButton("确定") { _, _ -> result!!.confirm() }
                        builder.setCancelable(false)
                        builder.create()
                        builder.show()
                    }

                    override fun onReceivedSslError(handler: SslErrorHandler?, error: SslError?) {
                        // Same policy as the alternate engine: log the error, and both buttons
                        // cancel the load.
                        HijackLogger.logSslError(requireWebView()?.currentUrl ?: "null", error?.url, error?.primaryError ?: -1)
                        AlertDialog.Builder(this@JsCommentListView.context!!)
                            .setMessage("SSL证书验证失败")
                            .setPositiveButton("确定") { _, _ -> handler!!.cancel() }
                            .setNegativeButton("取消") { _, _ -> handler!!.cancel() }
                            .create()
                            .show()
                    }

                    override fun onPageFinished(url: String?) {
                        super.onPageFinished(url)
                        onPageReady()
                    }
                }
                urlOverrideClient = object : UrlOverrideListener() {
                    override fun shouldOverrideUrlLoading(view: WebView?, thisurl: String): Boolean {
                        handleUrlString(thisurl)
                        return true
                    }

                    // Shares routing with the other engine through handleUrlOverride. The string
                    // variant always consumes the navigation.
                    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                        return handleUrlOverride(request!!)
                    }
                }
                interceptClient = object : InterceptListener() {
                    // Cookie sync for each request is posted to the UI queue. The response comes
                    // from the offline manager, or is null to use the network.
                    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                        binding.webviewContainer.post {
                            val s = "" + request!!.url
                            SystemCookieUtil.syncBBSCookie(this@JsCommentListView.context, s)
                        }
                        return OfflineH5Manager.shouldInterceptRequest(request!!)
                    }

                    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
                        // Posts an empty runnable and returns null, so string-only intercepts
                        // always fall through to the network.
                        binding.webviewContainer.post { }
                        return null
                    }
                }
            }
        )
        requireWebView()!!.webView.setDownloadListener { uri, userAgent, contentDisposition, mimetype, contentLength ->
            handleDownload(uri, userAgent, contentDisposition, mimetype, contentLength)
        }
        requireWebView()!!.iView.setOnLongClickListener { v -> onLongClickWebView(v) }
        // First load. It may wait for checkInit before anything is shown.
        loadPage(false)
    }

    /**
     * An empty url loads nothing. A value that is not http, https or file is loaded as HTML
     * content after a 300 ms delay; otherwise the URL is loaded with a Referer header, after its
     * cookies have been synced.
     */
    private fun loadUrl() {
        if (!StringUtils.isEmpty(url)) {
            SystemCookieUtil.syncBBSCookie(context, "" + url)
            if (!url.startsWith("http") && !url.startsWith("https") && !url.startsWith("file")) {
                binding.webviewContainer.postDelayed({ loadHtmlContent() }, 300)
                return
            }
            loadUrlWithReferer()
        }
    }

    private fun loadUrlWithReferer() {
        val extraHeaders: MutableMap<String, String> = HashMap()
        // The Referer is whatever page the web view currently shows, so in-sheet navigation sends
        // the previous page.
        extraHeaders["Referer"] = "" + requireWebView()!!.currentUrl
        requireWebView()!!.loadUrl("" + url, extraHeaders)
    }

    /**
     * Adds the dialog only if it is not already added. commitAllowingStateLoss avoids throwing
     * after the state has been saved, but such an add may be lost on restore.
     */
    fun showFragment() {
        if (!isAdded) {
            val transaction = mFragmentManager.beginTransaction()
            transaction.add(this, JsCommentListView::class.java.getSimpleName())
            transaction.commitAllowingStateLoss()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_js_video_comment_list
    }

    override fun initData() {}
    override fun initView() {}
    override fun init() {}

    /**
     * Full width, 77% of the screen height, anchored at the bottom, with a transparent window so
     * that the rounded corners show. A 2400px-tall screen gives a 1848px sheet. Tapping outside
     * always cancels.
     */
    override fun initDialog(dialog: Dialog?) {
        val displayMetrics = DisplayMetrics()
        if (activity != null && activity?.windowManager != null && dialog != null && dialog.window != null) {
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            if (dialog.window != null) {
                dialog.window!!.setLayout(
                    displayMetrics.widthPixels,
                    ((context?.resources?.displayMetrics?.heightPixels ?: 0) * 0.77f).toInt()
                )
            }
            dialog.window?.setGravity(Gravity.BOTTOM)
            dialog.window?.setBackgroundDrawable(ColorDrawable(0x00000000))
        }
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the registration in onResume.
        MyApplication.getBus().unregister(this)
    }

    /**
     * Destroys the web view and drops the wrapper, so that any later requireWebView call builds a
     * fresh instance instead of reusing a destroyed one.
     */
    override fun onDestroyView() {
        if (binding.webviewContainer != null) {
            requireWebView()!!.destroy()
            webWrapper = null
            binding.webviewContainer.visibility = View.GONE
            binding.webviewContainer.removeAllViews()
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadOfflinePackOrRemote()
    }

    /**
     * Calls the generated static bind(View) by reflection on the fragment's root view.
     */
    class BindingFactory(private val fragment: BaseDialogFragment) : Function0<LayoutJsVideoCommentListBinding> {
        override fun invoke(): LayoutJsVideoCommentListBinding {
            val viewRoot: View = fragment.viewRoot
            val method = LayoutJsVideoCommentListBinding::class.java.getMethod("bind", View::class.java)
            return method.invoke(null, viewRoot) as LayoutJsVideoCommentListBinding
        }
    }

    /**
     * Goes back one page in the web history, or closes the sheet when there is none, and marks the
     * navigation as user-triggered.
     */
    private fun resetOnBackClick() {
        isUserTriggered = true
        if (requireWebView()!!.canGoBack()) {
            requireWebView()!!.goBack()
        } else {
            dismiss()
        }
    }

    private var webWrapper: WebViewHelper? = null

    /**
     * Never yields a null wrapper, because a missing one is created on demand. The returned web
     * view is used with !! throughout.
     */
    private fun requireWebView(): IWebview? {
        return getOrCreateWebWrapper()!!.webview
    }

    /**
     * Reuses the wrapper while it still holds a web view. Otherwise it creates a new CustomWebview
     * with the current context.
     */
    private fun getOrCreateWebWrapper(): WebViewHelper? {
        val current = webWrapper
        if (current != null && current.webview != null) return webWrapper
        BaseSettingUtils.getInstance().getWebviewConfig()
        val webView = CustomWebview(context)
        webWrapper = WebViewHelper(webView)
        return webWrapper
    }

    override fun onResume() {
        super.onResume()
        // onResume runs repeatedly, so the check stops the fragment from registering on the bus
        // twice.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this)
        }
    }

    /**
     * After login, keeps the page currently shown and reloads it with cookies synced, so the page
     * picks up the new session.
     */
    fun onEvent(event: LoginEvent) {
        if (!StringUtils.isEmpty(requireWebView()!!.currentUrl)) {
            url = requireWebView()!!.currentUrl ?: ""
        }
        loadPage(true)
    }

    /**
     * Opens the reply UI only for this instance's tag, and not at all when the face-auth limit
     * applies. Full-screen configs go to a separate activity that reports back to the page under
     * config.callBackName with code 1. Otherwise a new reply view is created and shown once the
     * anonymous check returns.
     */
    fun onEvent(event: QFH5_Reply_ComponentEvent) {
        if (FaceAuthLimitUtil.checkLimit(1)) {
            return
        }
        val tag = event.tag
        if (tag != webViewTag) return
        val config: ReplyConfig = event.getReplyConfig()

        config.webViewTag = webViewTag // WebView标识

        if (config.isFull) {
            JsFullCommentActivity.naveToActivity(
                context,
                config
            ) { data: JsReplyData ->
                JsCallbackUtil.callbackWithData(
                    requireWebView(),
                    1,
                    data,
                    config.callBackName
                )
            }
            return
        }

        replyView = JsReplyView()

        // True only on the first page, with no back history, when the title prefix is empty or
        // contains "评论给" and the suffix is empty or contains "楼主". On the root page, "评论给"/"楼主"
        // gives true, while "评论给"/"3楼" gives false.
        val isHostPage = requireWebView()?.canGoBack() != true
            && ((TextUtils.isEmpty(config.page_title_pre) || config.page_title_pre.contains("评论给"))
            && (TextUtils.isEmpty(config.page_title_after) || config.page_title_after.contains("楼主")))

        replyView?.setIsReplyHost(isHostPage)

        val service =
            ApiClient.getInstance().getService(
                ForumService::class.java
            )
        val mparams: MutableMap<String, Any> = HashMap()
        // Both ids are sent as strings. An unset forumId is sent as "0".
        mparams["fid"] = forumId.toString()
        mparams["tid"] = threadId.toString()
        service.getHasOpenAnonymous(mparams).enqueue(
            AnonymousCheckCallback(
                config,
                this
            )
        )
    }

    /**
     * Only the exact string "hideLoading" is handled; every other string event is ignored.
     */
    fun onEvent(event: String) {
        if ("hideLoading" == event) {
            binding.loadingView.dismissLoadingView()
        }
    }
}
