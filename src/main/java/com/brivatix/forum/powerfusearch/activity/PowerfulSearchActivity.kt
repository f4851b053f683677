/*
 * Runs a search screen that pairs a native home area (search history tags and a top-search grid)
 * with a web view that loads the configured search page. Typing, tapping a history tag or
 * top-search item, a keyword in the intent, and refresh or login events all call search().
 * search() records history, sets isSearching so the observers swap the home layout for the results
 * layout, and loads the URL from buildSearchUrl through syncCookieAndLoad. The page gets two
 * JavaScript interfaces, and the activity receives bus events; most handlers act only on events
 * carrying this page's tag and answer by calling a named page function through JsCallbackUtil.
 * Shared state lives in PowerfulSearchModel LiveData and in a few fields (pending reward order,
 * share callback name, upload callback names), and init must set the tag before initWebview and
 * build the web view before handleIntentKeyword can search.
 */
package com.brivatix.forum.powerfusearch.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import network.UnsupportedMessageChecker
import user.UserManager
import app.event.CaptureEvent
import app.event.WebviewLoginEvent
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.binding.supersearch.PowerfulSearchModel
import com.binding.supersearch.widget.FlowTagLayoutDelegate
import com.binding.supersearch.widget.GradualColorDelegateSearchBarDelegate
import com.binding.supersearch.widget.SearchBarDelegate
import com.brivatix.forum.MyApplication
import com.brivatix.forum.R
import com.brivatix.forum.activity.Forum.ErrorLog
import com.brivatix.forum.activity.StringHelper
import com.brivatix.forum.activity.ViewHistoryActivity
import com.brivatix.forum.databinding.ActivityPowerfulSearchBinding
import com.brivatix.forum.js.AndroidJsUtil
import com.brivatix.forum.js.WebAppInterface
import com.brivatix.forum.js.system.SystemCookieUtil
import com.brivatix.forum.util.ThirdPartyLoginHelper
import com.brivatix.forum.util.UrlRouter
import com.brivatix.forum.webviewlibrary.HijackLogger
import com.brivatix.forum.webviewlibrary.LegacyGeolocationCallback
import com.brivatix.forum.webviewlibrary.WebViewPermissionHelper2
import com.brivatix.forum.wedgit.SearchForumBar
import com.brivatix.forum.wedgit.dialog.PhotoDialog
import com.quadalio.module.adapter.topsearch.TopSearchAdapter
import com.cyrofen.base.apiservice.PowerfulSearchService
import com.cyrofen.base.base.BaseActivity
import com.cyrofen.base.business.powerfulsearch.PowerfulSearchUtils
import com.cyrofen.base.entity.CusShareEntity
import com.cyrofen.base.entity.HttpResult
import com.cyrofen.base.entity.InfoFlowTopSearchEntity
import com.cyrofen.base.entity.TopSearchItemEntity
import com.cyrofen.base.entity.event.LoginEvent
import com.cyrofen.base.entity.event.gift.GiftResultEvent
import com.cyrofen.base.entity.event.my.JsOpenRedPacketEvent
import com.cyrofen.base.entity.event.my.PayResultEvent
import com.cyrofen.base.entity.event.webview.CusShareEvent
import com.cyrofen.base.entity.event.webview.JsUploadEvent
import com.cyrofen.base.entity.event.webview.PostSideEvent
import com.cyrofen.base.entity.event.webview.PostThreadEvent
import com.cyrofen.base.entity.event.webview.QfH5_AddressEvent
import com.cyrofen.base.entity.event.webview.QfH5_HideMenuEvent
import com.cyrofen.base.entity.event.webview.QfH5_JumpBindMobileEvent
import com.cyrofen.base.entity.event.webview.QfH5_OpenShareDialogEvent
import com.cyrofen.base.entity.event.webview.QfH5_OpenShareEvent
import com.cyrofen.base.entity.event.webview.QfH5_RefreshEvent
import com.cyrofen.base.entity.event.webview.QfH5_SetOutOpenEvent
import com.cyrofen.base.entity.event.webview.QfH5_SetSharableEvent
import com.cyrofen.base.entity.event.webview.QfH5_SetShareInfoEvent
import com.cyrofen.base.entity.event.webview.QfH5_SetTitleEvent
import com.cyrofen.base.entity.event.webview.QfH5_ShareFailedEvent
import com.cyrofen.base.entity.event.webview.QfH5_ShareSuccessEvent
import com.cyrofen.base.entity.event.webview.QfH5_ShowEvent
import com.cyrofen.base.entity.event.webview.oldwebview.Webview_StartOtherAppEvent
import com.cyrofen.base.entity.event.webview.oldwebview.Webview_ThirdWebLoginEvent
import com.cyrofen.base.entity.reward.AddressCancelEvent
import com.cyrofen.base.entity.webview.ShareEntity
import com.cyrofen.base.myinterface.ClickListener
import com.cyrofen.base.retrofit.CallBack
import com.cyrofen.base.util.FontScaleUtils
import com.cyrofen.base.util.MiniProgramLauncher
import com.cyrofen.base.util.SaveImageUtils
import com.cyrofen.base.util.WebViewSettingsUtil
import com.cyrofen.base.util.basesetting.BaseSettingUtils
import com.cyrofen.base.wedgit.FlowTagLayout
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog
import com.cyrofen.skinlibrary.helper.ConfigHelper
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebChromeClient
import com.wangjing.dbhelper.model.SearchHistoryItemEntity
import com.wangjing.qfwebview.custom.CustomWebview
import com.wangjing.utilslibrary.AppUtils
import com.wangjing.utilslibrary.DensityUtils
import com.wangjing.utilslibrary.HandlerUtils
import com.wangjing.utilslibrary.LogUtils
import com.wangjing.utilslibrary.StringUtils
import com.orhanobut.logger.Logger
import webview.IWebview
import webview.WebViewBuilder
import webview.WebViewHelper
import app.forum.support.UrlUtil
import app.share.ShareDialog
import webclient.FileChooserListener
import webclient.InterceptRequestClient
import webclient.UrlOverrideHandler
import webclient.WebChromeClientBase
import jsbridge.JsCallbackUtil
import jsbridge.WebviewCookieUtil
import java.net.URLEncoder
import bus.RewardEvent
import kotlin.math.abs
import kotlinx.coroutines.launch
import event.UploadForumFailedEvent
import event.UploadForumSuccessEvent
import event.UploadPaiFailedEvent
import event.UploadPaiSuccessEvent
import app.http.ApiClient
import me.jessyan.autosize.AutoSizeConfig
import photo.BitmapCropper
import api.NewsApiHolder
import link.SaveImageEvent
import link.SearchKeywordEvent
import config.AppConfig2
import share.ShareActionListener

class PowerfulSearchActivity : BaseActivity() {
    /**
     * The first access inflates the layout and also calls setContentView, so whichever code first
     * reads binding attaches the layout; in init that first read happens inside initSearchBar.
     */
    val binding: ActivityPowerfulSearchBinding by lazy {
        ActivityPowerfulSearchBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    /**
     * Assigned at the start of init. Every observer, event handler and URL builder reads its
     * LiveData, so none of them may run before init.
     */
    lateinit var viewModel: PowerfulSearchModel
    /**
     * Built on the first file-chooser request and then reused for every later one.
     */
    private var fileChooseDialog: PhotoDialog? = null
    private var shareDialog: ShareDialog? = null
    /**
     * Legacy single-Uri chooser callback; onActivityResult delivers one result to it and then
     * clears it.
     */
    private var filePathCallback: ValueCallback<Uri>? = null
    /**
     * Name of a page JavaScript function recorded by PostThreadEvent. Forum upload success and
     * failure events are reported to it only while it is non-empty.
     */
    private var forumUploadCallback: String? = null
    /**
     * Like forumUploadCallback, but recorded by PostSideEvent and used by the UploadPai success
     * and failure handlers.
     */
    private var sideUploadCallback: String? = null
    /**
     * Copied from the last QfH5_SetShareInfoEvent; notifyShareSuccess and notifyShareFailed reply
     * to the page only when it is true.
     */
    private var isFromNewJS: Boolean = false
    /**
     * Callback name from the last QfH5_SetShareInfoEvent. Share results, and the error for an
     * unknown share platform, go to this function.
     */
    private var shareCallbackName: String? = null
    /**
     * Order id, amount and description stored by a RewardEvent with status 1 and step 3. A later
     * PayResultEvent with the same order id reports them together and then resets all three; an
     * order id of 0 means nothing is pending.
     */
    private var rewardOrderId: Int = 0
    private var rewardCash: Float = 0f
    private var rewardDesc: String? = null
    /**
     * Holds the web view wrapper; getWebviewStrategy fills it lazily and onDestroy clears it.
     */
    private var webviewStrategy: WebViewHelper? = null

    /**
     * Computed on every read and always -1; it is handed to the web view builder as the cache
     * mode.
     */
    private val unsetValue: Int
        get() = -1

    override fun setAppTheme() {

    }

    /**
     * The order of setup matters. The tag is written before initWebview copies it into the
     * builder, and handleIntentKeyword runs after initWebview because a keyword in the intent
     * calls search(), which loads into the web view that initWebview attaches.
     */
    override fun init(savedInstanceState: Bundle?) {
        viewModel = PowerfulSearchModel()
        MyApplication.getBus().register(this)
        viewModel.isSearching.value = false
        // Tag that identifies events addressed to this page
        viewModel.tag.value = "${System.currentTimeMillis()}${BaseSettingUtils.getInstance().getPowerfulSearchUrl()}"
        initSearchBar()
        initHistoryTags()
        initTopSearch()
        initWebview()
        handleIntentKeyword()
        // Focus is requested only when no keyword arrived with the intent, so a search started
        // from the intent does not leave the field focused.
        val searchEditText = binding.searchForumBar.searchEditText
        if (searchEditText != null) {
            searchEditText.isFocusable = true
            searchEditText.isFocusableInTouchMode = true
            if (viewModel.keyword.value.isNullOrEmpty()) {
                searchEditText.requestFocus()
                searchEditText.findFocus()
            }
        }
        // Each observer forwards one LiveData value to an update method. isSearching and topSearch
        // each have two observers, so one change to either updates two groups of views.
        viewModel.hint.observe(
            this,
            Observer<String?> { hint ->
                updateHint(this, hint)
            })
        viewModel.keyword.observe(
            this,
            Observer<String?> { keyword ->
                updateKeyWord(this, keyword)
            })
        // updateClearButton hides the home layout while searching. The second isSearching observer
        // below shows the result layout, so exactly one of the two layouts is visible for a true
        // or false value.
        viewModel.isSearching.observe(this) { isSearching ->
            updateClearButton(
                this,
                isSearching
            )
        }
        viewModel.hideHistory.observe(this) { hideHistory ->
            updateSearchButton(
                this,
                hideHistory
            )
        }
        viewModel.canExpandHistory.observe(this) { canExpandHistory: Boolean ->
            updateExpandArrow(
                this,
                canExpandHistory
            )
        }
        viewModel.showExpandArrow.observe(this) { showExpandArrow: Boolean ->
            updateExpandVisibility(
                this,
                showExpandArrow
            )
        }
        viewModel.historyList.observe(this, Observer<List<SearchHistoryItemEntity>> { list ->
            updateHistoryList(
                this,
                list
            )
        })
        viewModel.historyEmpty.observe(this, Observer<Boolean> { historyEmpty ->
            updateHotListVisibility(this, historyEmpty)
        })
        viewModel.topSearch.observe(this, Observer<InfoFlowTopSearchEntity> { entity ->
            updateTopSearchTitle(this, entity)
        })
        viewModel.headerHeight.observe(this, Observer<Int> { headerHeight ->
            updateGradualHeight(this, headerHeight)
        })
        viewModel.topSearch.observe(this, Observer<InfoFlowTopSearchEntity> { entity ->
            updateTopSearchDesc(this, entity)
        })
        viewModel.isSearching.observe(this, Observer<Boolean> { isSearching -> updateHistoryVisibility(this, isSearching) })
        // Applies the current model values straight to the views, mirroring each observer, so the
        // screen matches the model at once without waiting for an observer delivery. Keep these
        // blocks in step with the matching update methods when changing either side.
        if (viewModel.isSearching.value == true) {
            binding.searchResultLayout.visibility = View.VISIBLE
        } else {
            binding.searchResultLayout.visibility = View.GONE
        }
        binding.tvTopSearchDesc.text = viewModel.topSearch.value?.desc_content
        if (StringUtils.isEmpty(viewModel.topSearch.value?.direct)) {
            binding.ivTopSearchArrow.visibility = View.GONE
        } else {
            binding.ivTopSearchArrow.visibility = View.VISIBLE
        }
        // A desc_status of 0 hides the description row; any other value, including a missing
        // entity (null compared with 0 is false), shows it.
        if (viewModel.topSearch.value?.desc_status == 0) {
            binding.llTopSearchDesc.visibility = View.GONE
        } else {
            binding.llTopSearchDesc.visibility = View.VISIBLE
        }

        binding.tvTopSearchTitle.text = viewModel.topSearch.value?.title
        // Same rule for the title: show_title 0 hides it, and anything else, a null entity
        // included, shows it.
        if (viewModel.topSearch.value?.show_title == 0) {
            binding.tvTopSearchTitle.visibility = View.GONE
        } else {
            binding.tvTopSearchTitle.visibility = View.VISIBLE
        }
        if (viewModel.historyEmpty.value == true) {
            binding.historyEmptyView.visibility = View.VISIBLE
            binding.llHistoryContent.visibility = View.GONE
        } else {
            binding.historyEmptyView.visibility = View.GONE
            binding.llHistoryContent.visibility = View.VISIBLE
        }
        // Fills the history labels from whatever list the model already holds; fillContent leaves
        // them untouched when that list is null or empty.
        fillContent(binding.ftlHistory, viewModel.historyList.value)

        viewModel.headerHeight.value?.let { changeHeight(binding.gradualColor, it) }
        // Rotation 0 while history can expand and 180 otherwise, the same mapping
        // updateExpandArrow uses.
        if (viewModel.canExpandHistory.value == true) {
            binding.ivExpandHistory.rotation = 0f
        } else {
            binding.ivExpandHistory.rotation = 180f
        }

        if (viewModel.showExpandArrow.value == true) {
            binding.ivExpandHistory.visibility = View.VISIBLE
        } else {
            binding.ivExpandHistory.visibility = View.GONE
        }
        if (viewModel.hideHistory.value == true) {
            binding.llHistory.visibility = View.GONE
        } else {
            binding.llHistory.visibility = View.VISIBLE
        }
        if (viewModel.isSearching.value == true) {
            binding.searchHomeLayout.visibility = View.GONE
        } else {
            binding.searchHomeLayout.visibility = View.VISIBLE
        }
        fillKeyWord(binding.searchForumBar, viewModel.keyword.value)
        fillHint(binding.searchForumBar, viewModel.hint.value)

        // Any vertical scroll large enough between callbacks hides the soft keyboard; see
        // onScrollHideKeyboard for the threshold.
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            onScrollHideKeyboard(this, v, scrollX, scrollY, oldScrollX, oldScrollY)
        })
    }

    private fun initFileChooseDialog() {
        fileChooseDialog = PhotoDialog(mContext)
    }

    /**
     * Every access goes through getWebviewStrategy, so reading webview when no helper with a view
     * exists builds a fresh CustomWebview.
     */
    internal val webview: IWebview
        get() {
            val strategy = getWebviewStrategy()
            return strategy.getIWebview()
        }

    /**
     * Reuses the helper while it still holds a view. Otherwise it creates a CustomWebview bound to
     * this activity, wraps it in a new WebViewHelper and stores that in place of the old one.
     */
    private fun getWebviewStrategy(): WebViewHelper {
        if (webviewStrategy != null && webviewStrategy?.getIWebview() != null) {
            return webviewStrategy!!
        }
        BaseSettingUtils.getInstance().isUseX5Webview()
        val webview = CustomWebview(this)
        webviewStrategy = WebViewHelper(webview)
        return webviewStrategy as WebViewHelper
    }

    /**
     * Adds the web view to the container at full size, captures its stock user agent, then
     * configures it through a WebViewBuilder that is applied in one setWebviewBuilderWithBuild
     * call. The download listener and the share dialog are set up after the builder is applied.
     */
    private fun initWebview() {
        binding.webviewContainer.addView(webview.iView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The stock user agent is kept in the model so that each navigation can derive its own
        // agent from this base value with UrlUtil.appendUserAgent.
        viewModel.userAgent.value = webview.getUserAgentString()
        webview.setAcceptThirdPartyCookies(true)
        WebviewCookieUtil.setup(webview)
        WebViewSettingsUtil.initWebSettings(webview.webView)
        val builder = WebViewBuilder()
        builder.debugMode = AppConfig2.isDebugMode()
        builder.userAgent =
            UrlUtil.appendUserAgent("", viewModel.userAgent.value)
        builder.textZoom = FontScaleUtils.getTextZoom()
        // The same tag that the onEvent handlers compare against.
        builder.tag = viewModel.tag.value
        builder.cacheMode = unsetValue
        builder.javaScriptEnabled = true
        builder.supportMultipleWindows = true
        builder.domStorageEnabled = true
        // Two separate WebAppInterface instances with identical arguments are exposed under two
        // global names, so page scripts can reach the activity through either name.
        builder.addJavascriptInterface(
            WebAppInterface(
                this, webview, true, 0,
                DensityUtils.dp2px(mContext, 50f)
            ), "QFNew"
        )
        builder.addJavascriptInterface(
            WebAppInterface(
                this, webview, true, 0,
                DensityUtils.dp2px(mContext, 50f)
            ), "QFH5"
        )

        // Both overloads go to afterShouldOverrideUrlLoading. The request variant's result follows
        // the API-level rule described there, while the String variant always returns true.
        builder.urlOverrideHandler = object : UrlOverrideHandler {

            override fun shouldOverrideUrlLoading(view: WebView?, request: android.webkit.WebResourceRequest): Boolean =
                afterShouldOverrideUrlLoading(request)

            override fun shouldOverrideUrlLoading(view: WebView?, thisurl: String): Boolean =
                afterShouldOverrideUrlLoading(
                    thisurl
                )
        }
        // The Tencent SDK variant and the platform WebView variant both go through the same
        // PhotoDialog instance.
        builder.fileChooserListener = object : FileChooserListener {
            override fun onShowFileChooser(
                filePathCallback: com.tencent.smtt.sdk.ValueCallback<Array<Uri>>?,
                fileChooserParams: WebChromeClient.FileChooserParams?
            ): Boolean = onShowTbsFileChooser(filePathCallback, fileChooserParams)

            override fun onShowFileChooser(
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: android.webkit.WebChromeClient.FileChooserParams?
            ): Boolean = onShowNativeFileChooser(filePathCallback, fileChooserParams)
        }
        builder.chromeClient = object : WebChromeClientBase() {
            override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
                // A location request goes through a whitelist check, with a purpose message passed
                // along with the origin.
                WebViewPermissionHelper2.checkWhiteListPermission(
                    origin,
                    LegacyGeolocationCallback(callback),
                    "搜索功能获取附近的搜索结果"
                )
            }

            // The dialog is not cancelable, so the JsResult is settled only by one of its two
            // buttons and the page's alert call always gets an answer.
            override fun onJsAlert(url: String?, message: String?, result: JsResult) {
                val localBuilder =
                    AlertDialog.Builder(mContext).setTitle("提示").setMessage(message)
                        .setNegativeButton(
                            "取消"
                        ) { dialog, which -> result.cancel() }.setPositiveButton(
                            "确定"
                        ) { dialog, which -> result.confirm() }
                localBuilder.setCancelable(false)
                localBuilder.create()
                localBuilder.show()
            }

            // Runs the base handling first, then the activity's shared page-finished work.
            override fun onPageFinished(url: String?) {
                super.onPageFinished(url)
                this@PowerfulSearchActivity.onWebPageFinished()
            }

            override fun onReceivedSslError(
                handler: SslErrorHandler,
                error: SslError?
            ) {
                // Records the current page URL, the failing URL and the error code, or -1 when
                // there is no error object, before the dialog appears.
                HijackLogger.logSslError(
                    webview.currentUrl ?: "null",
                    error?.url,
                    error?.primaryError ?: -1
                )
                val localBuilder = AlertDialog.Builder(mContext)
                localBuilder.setMessage("SSL证书验证失败")
                localBuilder.setPositiveButton(
                    "确定"
                ) { dialog, which -> handler.cancel() }
                localBuilder.setNegativeButton(
                    "取消"
                ) { dialog, which -> handler.cancel() }
                localBuilder.create().show()
            }
        }
        // shouldInterceptRequest is called off the main thread, so the cookie sync for each
        // resource URL is posted to the UI thread. Returning null leaves the request to the web
        // view's normal loading.
        builder.interceptRequestClient = object : InterceptRequestClient() {
            override fun shouldInterceptRequest(view: WebView?, request: android.webkit.WebResourceRequest): WebResourceResponse? {
                this@PowerfulSearchActivity.runOnUiThread {
                    LogUtils.e("shouldInterceptRequest2", "执行了shouldInterceptRequest2")
                    SystemCookieUtil.syncBBSCookie(mContext, "" + request.url)
                }
                return null
            }

            override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
                this@PowerfulSearchActivity.runOnUiThread { }
                return null
            }
        }
        webview.setWebviewBuilderWithBuild(builder)

        // Downloads are not handled in the app; the URL goes to whichever external activity can
        // view it.
        webview.webView.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            openDownloadUrl(url, userAgent, contentDisposition, mimetype, contentLength)
        }

        // Built once here and reused by the share-dialog events. Copy and refresh entries are
        // enabled, and the refresh entry's callback is set each time the dialog is shown.
        val shareBuilder = ShareDialog.Builder(mContext, 3)
        shareBuilder.withCopy(true)
        shareBuilder.withRefresh(true)
        shareDialog = shareBuilder.build()
    }

    /**
     * Returning true tells the web view that the app handles the chooser; the callback is handed
     * to the shared PhotoDialog before the dialog is shown.
     */
    private fun onShowTbsFileChooser(
        thisfilePathCallback: com.tencent.smtt.sdk.ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        LogUtils.e("onShowFileChooser==>", "执行了")
        if (fileChooseDialog == null) {
            initFileChooseDialog()
        }
        fileChooseDialog?.onShowTbsFileChooser(thisfilePathCallback, fileChooserParams)
        fileChooseDialog?.show()
        return true
    }

    /**
     * Same flow as onShowTbsFileChooser, but for the platform WebView's callback type.
     */
    private fun onShowNativeFileChooser(
        thisfilePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: android.webkit.WebChromeClient.FileChooserParams?
    ): Boolean {
        LogUtils.e("onShowFileChooser==>", "执行了")
        if (fileChooseDialog == null) {
            initFileChooseDialog()
        }
        fileChooseDialog?.onShowFileChooser(thisfilePathCallback, fileChooserParams)
        fileChooseDialog?.show()
        return true
    }

    /**
     * Wires the search bar: back steps the web view back, submit goes through search(), and clean
     * returns to the home layout.
     */
    private fun initSearchBar() {
        val searchForumBar: SearchForumBar = binding.searchForumBar
        searchForumBar.setBgType(1)
        searchForumBar.setActivity(this)
        searchForumBar.setOnSearchBackListener { onSearchBack(this@PowerfulSearchActivity) }
        searchForumBar.setOnSearchListener(object : SearchForumBar.OnSearchListener {
            override fun onSearch(searchText: String?) {
                // An empty submission falls back to the hint. With an empty field and hint "abc",
                // search("abc") runs and the field then shows "abc"; with neither a field value
                // nor a hint, a toast asks for input.
                if (searchText.isNullOrEmpty()) {
                    if (!StringUtils.isEmpty(viewModel.hint.value)) {
                        search(viewModel.hint.value!!)
                        viewModel.keyword.value = viewModel.hint.value
                    } else {
                        Toast.makeText(this@PowerfulSearchActivity, "请输入搜索内容……", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    search(searchText)
                }
            }

            override fun onTextChange(searchText: String?) {

            }

            // Setting isSearching to false swaps the results layout for the home layout. Clearing
            // the web view history means a later back press does not walk through earlier result
            // pages.
            override fun onClean() {
                viewModel.isSearching.value = false
                WebviewCookieUtil.setup(this@PowerfulSearchActivity.webview)
                this@PowerfulSearchActivity.webview.webView.clearHistory()
            }
        })

    }

    /**
     * Label setup: single selection, at most 2 visible lines and 10 labels. expandHistory can
     * raise the line limit later.
     */
    private fun initHistoryTags() {
        val flowTagLayout = binding.ftlHistory
        flowTagLayout.setLabelBackgroundDrawable(
            mContext.getDrawable(
                R.drawable
                    .bg_solid_ececec_corner_13
            )
        )
        flowTagLayout.setSelectType(FlowTagLayout.SelectType.SINGLE)
        flowTagLayout.setMaxLines(2)
        flowTagLayout.setMaxCount(10)
        // Tapping a label reruns the search for that history entry's keyword; labels holding any
        // other data type are ignored.
        flowTagLayout.setOnLabelClickListener(object : FlowTagLayout.OnLabelClickListener {
            override fun onLabelClick(label: TextView, data: Any?, position: Int) {
                if (data is SearchHistoryItemEntity) {
                    search(data.keyword)
                }
            }
        })
        // The draw listener runs on every draw pass, so the line count and overflow are re-read
        // after each relayout of the labels.
        flowTagLayout.viewTreeObserver.addOnDrawListener { onHistoryDraw(this, flowTagLayout) }
        // History loads in the model's coroutine scope; the results reach the tags through the
        // historyList observer.
        viewModel.viewModelScope.launch {
            viewModel.loadSearchHistory()
        }
    }

    /**
     * Two-column grid of top searches, requested from the server once per init.
     */
    private fun initTopSearch() {
        val gridLayoutManager = GridLayoutManager(mContext, 2)
        val topSearchAdapter = TopSearchAdapter(mContext)
        topSearchAdapter.onItemClickListener = object :
            ClickListener<TopSearchItemEntity> {
            override fun onClick(postion: Int?, data: TopSearchItemEntity?) {
                // A target containing "powerfulsearch" is searched in place with the item's
                // keyword, or an empty string when the keyword is missing. Any other target, null
                // included, goes to UrlRouter.
                if (!data?.direct.isNullOrEmpty() && data!!.direct.contains("powerfulsearch")) {
                    search(data.keyword ?: "")
                    return
                }
                UrlRouter.openUrl(mContext, data?.direct, false)
            }
        }
        binding.rvTopSearch.layoutManager = gridLayoutManager
        binding.rvTopSearch.adapter = topSearchAdapter
        val topSearchHeader = binding.llTopSearchHeader
        // The header's drawn height is pushed into headerHeight on each draw, and the headerHeight
        // observer resizes the gradient background to match.
        topSearchHeader.viewTreeObserver.addOnDrawListener {
            onTopSearchDraw(this, topSearchHeader)
        }
        ApiClient.getInstance().create(PowerfulSearchService::class.java).getTopSearchData()
            .enqueue(object : CallBack<HttpResult<InfoFlowTopSearchEntity>>() {
                // On error the adapter and topSearch keep their previous contents.
                override fun onError(errorMsg: String) {
                }

                // Adapter data is set directly here; the topSearch assignment drives the title and
                // description observers.
                override fun onSuccess(data: HttpResult<InfoFlowTopSearchEntity>) {
                    topSearchAdapter.setDatas(data.data?.list)
                    viewModel.topSearch.value = data.data
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * Runs for each inflated view. Setting scaledDensity to AutoSizeConfig's initDensity times 1.0
     * means sp sizes are converted with that density and no font-scale factor.
     */
    override fun onCreateView(
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        context.resources.displayMetrics.scaledDensity = AutoSizeConfig.getInstance().initDensity * 1.0f
        return super.onCreateView(name, context, attrs)
    }

    /**
     * For ACTION_VIEW intents the values come from the URI's query string; otherwise they come
     * from string extras, and each extra read that throws becomes null. Type, category and hint
     * are always written to the model, even when null, and a search starts only for a non-empty
     * keyword. Example: the query "keyword=abc&type=2" gives searchType "2", a null categoryId and
     * a search for "abc".
     */
    private fun handleIntentKeyword() {
        var keyword: String?
        var type: String?
        var categoryId: String?
        var hint: String?
        if ((intent.action == Intent.ACTION_VIEW)) {
            val uri = intent?.data
            keyword = uri?.getQueryParameter("keyword")
            type = uri?.getQueryParameter("type")
            categoryId = uri?.getQueryParameter("category_id")
            hint = uri?.getQueryParameter("hint")
        } else {
            keyword = if (intent == null) null else try { intent.getStringExtra("keyword") } catch (e: Exception) { null }
            type = if (intent == null) null else try { intent.getStringExtra("type") } catch (e: Exception) { null }
            categoryId = if (intent == null) null else try { intent.getStringExtra("category_id") } catch (e: Exception) { null }
            hint = if (intent == null) null else try { intent.getStringExtra("hint") } catch (e: Exception) { null }
        }
        viewModel.searchType.value = type
        viewModel.categoryId.value = categoryId
        viewModel.hint.value = hint
        if (!StringUtils.isEmpty(keyword) && !keyword.isNullOrEmpty()) {
            search(keyword)
        }
    }

    /**
     * Copies the layout's line count and overflow flag to the model and lets refreshExpandState
     * run on them, then sets canExpandHistory last. Below 10 lines it equals the overflow flag,
     * and at 10 or more it is false. Example: 4 lines with labels cut off gives true, while 10
     * lines gives false.
     */
    private fun onHistoryDraw(
        activity: PowerfulSearchActivity,
        flowTagLayout: FlowTagLayoutDelegate
    ) {
        viewModel.historyLineCount.value = flowTagLayout.linCount
        viewModel.historyOverMaxLine.value = flowTagLayout.overMaxLine
        viewModel.refreshExpandState()
        if (flowTagLayout.linCount < 10) {
            viewModel.canExpandHistory.value = flowTagLayout.overMaxLine
        } else {
            viewModel.canExpandHistory.value = false
        }
    }

    private fun onTopSearchDraw(
        activity: PowerfulSearchActivity,
        linearLayout: LinearLayout
    ) {
        // Height in pixels of the header as last drawn; 0 before layout.
        viewModel.headerHeight.value = linearLayout.height
    }

    fun updateHint(activity: PowerfulSearchActivity, hint: String?) {
        fillHint(activity.binding.searchForumBar, hint)
    }

    /**
     * Only vertical movement counts. A change of more than 10 px between callbacks hides the
     * keyboard, so scrolling from 100 to 115 hides it and 100 to 108 does not.
     */
    fun onScrollHideKeyboard(
        activity: PowerfulSearchActivity,
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        if (abs(scrollY - oldScrollY) > 10) {
            activity.hideSoftKeyboard()
        }
    }

    /**
     * Reads from the model rather than the entity argument; both hold the same object when the
     * observer calls this right after a change.
     */
    private fun updateTopSearchTitle(
        activity: PowerfulSearchActivity,
        entity: InfoFlowTopSearchEntity?
    ) {
        activity.binding.tvTopSearchTitle.text = activity.viewModel.topSearch.value?.title
        if (activity.viewModel.topSearch.value?.show_title == 0) {
            activity.binding.tvTopSearchTitle.visibility = View.GONE
        } else {
            activity.binding.tvTopSearchTitle.visibility = View.VISIBLE
        }
    }

    private fun updateTopSearchDesc(
        activity: PowerfulSearchActivity,
        entity: InfoFlowTopSearchEntity?
    ) {
        if (activity.viewModel.topSearch.value?.desc_status == 0) {
            activity.binding.llTopSearchDesc.visibility = View.GONE
        } else {
            activity.binding.llTopSearchDesc.visibility = View.VISIBLE
        }
        activity.binding.tvTopSearchDesc.text = activity.viewModel.topSearch.value?.desc_content
        if (StringUtils.isEmpty(activity.viewModel.topSearch.value?.direct)) {
            activity.binding.ivTopSearchArrow.visibility = View.GONE
        } else {
            activity.binding.ivTopSearchArrow.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the result layout only when isSearching is true; null counts as false.
     */
    private fun updateHistoryVisibility(
        activity: PowerfulSearchActivity,
        isSearching: Boolean?
    ) {
        if (activity.viewModel.isSearching.value == true) {
            activity.binding.searchResultLayout.visibility = View.VISIBLE
        } else {
            activity.binding.searchResultLayout.visibility = View.GONE
        }
    }

    /**
     * Reads the height from the model, not the argument; a null height leaves the gradient view
     * unchanged.
     */
    private fun updateGradualHeight(activity: PowerfulSearchActivity, headerHeight: Int?) {
        activity.viewModel.headerHeight.value?.let { changeHeight(activity.binding.gradualColor, it) }
    }

    private fun updateHotListVisibility(activity: PowerfulSearchActivity, historyEmpty: Boolean) {
        if (historyEmpty) {
            activity.binding.historyEmptyView.visibility = View.VISIBLE
            activity.binding.llHistoryContent.visibility = View.GONE
        } else {
            activity.binding.historyEmptyView.visibility = View.GONE
            activity.binding.llHistoryContent.visibility = View.VISIBLE
        }
    }

    fun updateKeyWord(activity: PowerfulSearchActivity, keyword: String?) {
        fillKeyWord(activity.binding.searchForumBar, keyword)
    }

    private fun updateClearButton(
        activity: PowerfulSearchActivity,
        isSearching: Boolean
    ) {
        if (isSearching) {
            activity.binding.searchHomeLayout.visibility = View.GONE
        } else {
            activity.binding.searchHomeLayout.visibility = View.VISIBLE
        }
    }

    private fun updateSearchButton(
        activity: PowerfulSearchActivity,
        hideHistory: Boolean
    ) {
        if (hideHistory) {
            activity.binding.llHistory.visibility = View.GONE
        } else {
            activity.binding.llHistory.visibility = View.VISIBLE
        }
    }

    private fun updateExpandArrow(
        activity: PowerfulSearchActivity,
        canExpandHistory: Boolean
    ) {
        if (canExpandHistory) {
            activity.binding.ivExpandHistory.rotation = 0f
        } else {
            activity.binding.ivExpandHistory.rotation = 180f
        }
    }

    private fun updateExpandVisibility(
        activity: PowerfulSearchActivity,
        showExpandArrow: Boolean
    ) {
        if (showExpandArrow) {
            activity.binding.ivExpandHistory.visibility = View.VISIBLE
        } else {
            activity.binding.ivExpandHistory.visibility = View.GONE
        }
    }

    private fun updateHistoryList(
        activity: PowerfulSearchActivity,
        list: List<SearchHistoryItemEntity>?
    ) {
        fillContent(activity.binding.ftlHistory, list)
    }

    /**
     * Shared by every search trigger in this class, including its own retry paths. It checks
     * connectivity, updates history and model state, then either loads the search page directly or
     * syncs settings first.
     */
    private fun search(keyword: String) {
        NewsApiHolder.INSTANCE.getService().searchLogV2(UserManager.getInstance().getUid().toString(), keyword)
        // Offline: the loading view shows a failure state whose click shows loading again and
        // retries the whole search with the same keyword; no model state changes.
        if (!UnsupportedMessageChecker.isNetworkConnected(this@PowerfulSearchActivity)) {
            mLoadingView.showFailed(true, 9999)
            mLoadingView.setBackgroundColor(resources.getColor(R.color.white))
            mLoadingView.setOnFailedClickListener {
                mLoadingView.showLoading(true)
                mLoadingView.setBackgroundColor(resources.getColor(R.color.white))
                search(keyword)
            }
            return
        }
        hideSoftKeyboard()
        // History is added asynchronously, and the rest of search does not wait for it.
        viewModel.viewModelScope.launch {
            viewModel.addSearchHistory(keyword)
        }
        // isSearching flips the layouts through its observers. The keyword must be set before
        // buildSearchUrl runs, because that method reads the keyword from the model rather than
        // taking it as an argument.
        viewModel.isSearching.value = true
        viewModel.keyword.value = keyword
        val url = BaseSettingUtils.getInstance().getPowerfulSearchUrl()
        // Only a non-empty searchType makes buildSearchUrl add type and category_id; a categoryId
        // on its own adds nothing.
        val hasCategory = !viewModel.searchType.value.isNullOrEmpty()
        mLoadingView.showLoadingWithOffset(true, 50)
        PowerfulSearchUtils.recordKeyword(keyword)
        // Any missing piece (search URL, site host, site key, or an empty list of allowed cookie
        // domains) triggers a settings sync before loading.
        if (url == null || StringUtils.isEmpty(url) || TextUtils.isEmpty(
                BaseSettingUtils.getInstance().getSiteHost()
            ) || TextUtils.isEmpty(BaseSettingUtils.getInstance().getSiteKey()) || SystemCookieUtil.getAllowdomainsIsEmpty()
        ) {
            // Settings are incomplete: sync them first, then load the search page
            BaseSettingUtils.getInstance().syncSettings { isSynsecceed ->
                if (isSynsecceed) {
                    try {
                        // If the synced URL is null, the !! throws and the activity finishes
                        // instead of loading.
                        val syncedUrl = BaseSettingUtils.getInstance().getSyncedSearchUrl()!!
                        syncCookieAndLoad(buildSearchUrl(syncedUrl, hasCategory))
                    } catch (e: java.lang.Exception) {
                        finish()
                    }
                } else {
                    // Sync failure shows the same retry state as the offline path.
                    mLoadingView.showFailed(true, 9999)
                    mLoadingView.setBackgroundColor(resources.getColor(R.color.white))
                    mLoadingView.setOnFailedClickListener {
                        mLoadingView.showLoading(true)
                        mLoadingView.setBackgroundColor(resources.getColor(R.color.white))
                        search(keyword)
                    }
                }
            }
        } else {
            // With settings present, the load is posted 100 ms later on the container rather than
            // run at once.
            binding.webviewContainer.postDelayed(
                { syncCookieAndLoad(buildSearchUrl(url, hasCategory)) }, 100
            )
        }
    }

    /**
     * Called from the chrome client's page-finished callback. It reapplies the cookie setup and
     * injects the Android bridge script; when the injection completes, it calls the page's
     * QFH5ready function if the page defines one. The loading view is dismissed right after the
     * inject call returns.
     */
    internal fun onWebPageFinished() {
        WebviewCookieUtil.setup(webview)
        JsCallbackUtil.injectJs(
            webview,
            AndroidJsUtil.getAndroidJs(mContext),
            {
                JsCallbackUtil.evaluateJs(webview, "if(typeof(QFH5ready) != \"undefined\"){QFH5ready();}")
            },
            null
        )
        mLoadingView.dismissLoadingView()
    }

    /**
     * Same decision logic as afterShouldOverrideUrlLoading(request), but for the Tencent SDK
     * request type, including the API-level return rule.
     */
    internal fun shouldOverrideRequest(request: WebResourceRequest): Boolean {
        val url = "" + request.url
        LogUtils.e("aaaa", "" + request.url)
        webview.userAgentString = UrlUtil.appendUserAgent(url, viewModel.userAgent.value)
        if (url.startsWith("tel:")) {
            val intent = Intent(
                Intent.ACTION_DIAL,
                Uri.parse(url)
            )
            startActivity(intent)
            return true
        } else if (url.startsWith(getString(R.string.app_name_pinyin))) {
            UrlRouter.openUrl(mContext, url, false)
            return true
        } else if (url.startsWith("http") || url.startsWith("https")) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                syncCookieAndLoad(url)
            }
        } else {
            try {
                if (!TextUtils.isEmpty(url)) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    if (intent.resolveActivity(packageManager) != null) {
                        startActivity(intent)
                    }
                }
            } catch (e: Exception) {
            }
        }
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O
    }

    /**
     * tel URLs open the dialer and URLs starting with the app's own scheme prefix go to UrlRouter;
     * both return true. For http and https, below API 26 the activity loads the URL itself through
     * syncCookieAndLoad and returns true; on API 26 and above it returns false and the web view
     * loads it. Example: "tel:123" opens the dialer and returns true, while an https link on API
     * 30 returns false.
     */
    private fun afterShouldOverrideUrlLoading(request: android.webkit.WebResourceRequest): Boolean {
        val url = "" + request.url
        LogUtils.e("aaaa", "" + request.url)
        // The user agent is recomputed for the target URL before any branch, from the base agent
        // captured in initWebview.
        webview.userAgentString = UrlUtil.appendUserAgent(url, viewModel.userAgent.value)
        if (url.startsWith("tel:")) {
            val intent = Intent(
                Intent.ACTION_DIAL,
                Uri.parse(url)
            )
            startActivity(intent)
            return true
        } else if (url.startsWith(getString(R.string.app_name_pinyin))) {
            UrlRouter.openUrl(mContext, url, false)
            return true
        } else if (url.startsWith("http") || url.startsWith("https")) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                syncCookieAndLoad(url)
            }
        } else {
            try {
                if (!TextUtils.isEmpty(url)) {
                    // Other schemes open externally only when an activity resolves them. Parse or
                    // launch errors are swallowed, and the result still follows the API rule.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    if (intent.resolveActivity(packageManager) != null) {
                        startActivity(intent)
                    }
                }
            } catch (e: Exception) {
            }
        }
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O
    }

    /**
     * Always returns true, so the web view never loads on its own. http and https go through
     * syncCookieAndLoad, tel and app-prefix URLs are handed off, and any other non-empty URL only
     * shows a toast with the URL.
     */
    internal fun afterShouldOverrideUrlLoading(thisurl: String): Boolean {
        LogUtils.e("bbbbb", "" + thisurl)
        if (thisurl.startsWith("tel:")) {
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(thisurl)))
        } else if (thisurl.startsWith(getString(R.string.app_name_pinyin))) {
            UrlRouter.openUrl(mContext, thisurl, false)
        } else if (!thisurl.startsWith("http") && !thisurl.startsWith("https")) {
            try {
                if (!StringUtils.isEmpty(thisurl)) {
                    Toast.makeText(mContext, "暂不支持当前Url类型==>" + thisurl, Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
            }
        } else {
            syncCookieAndLoad(thisurl)
        }
        return true
    }

    /**
     * Clears share fields that a previous page may have set through QfH5_SetShareInfoEvent, so
     * sharing after a navigation falls back to the prepareShareData defaults; shareType goes back
     * to 1. Cookies are synced for the URL before the load starts.
     */
    private fun syncCookieAndLoad(url: String) {
        viewModel.shareLink.value = ""
        viewModel.shareContent.value = ""
        viewModel.shareImageUrl.value = ""
        viewModel.shareBitmap.value = null
        viewModel.shareAppLink.value = ""
        viewModel.shareType.value = 1
        viewModel.wxParams.value = null
        SystemCookieUtil.syncBBSCookie(this@PowerfulSearchActivity, url)
        loadWithReferer(url)
    }

    /**
     * The target URL itself is sent as the Referer header.
     */
    private fun loadWithReferer(url: String) {
        val extraHeaders: MutableMap<String, String> = HashMap()
        extraHeaders["Referer"] = "" + url
        webview.loadUrl("" + url, extraHeaders)
    }

    private fun onSearchBack(activity: PowerfulSearchActivity) {
        activity.webview.goBack()
    }

    /**
     * Logs the download details and hands the URL to an external viewer; nothing happens when no
     * activity resolves it.
     */
    private fun openDownloadUrl(
        url: String,
        userAgent: String,
        contentDisposition: String,
        mimetype: String,
        contentLength: Long
    ) {
        Logger.d(
            "download url--->" + url + " userAgent--->" + userAgent + " contentDisposition-->" + contentDisposition + " mimetype-->" + mimetype + " contentLength-->" + contentLength
        )
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("" + url))
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    /**
     * Gradient stops: the first color at 0, the second at 0.1, and white from 0.2 to 1.0. Example:
     * a 600 px header makes this view 600 px tall, fading through the two light colors over the
     * first 120 px and white below that.
     */
    fun changeHeight(view: GradualColorDelegateSearchBarDelegate, height: Int) {
        view.setGradient(
            intArrayOf(
                Color.parseColor("#E1ECFF"),
                Color.parseColor("#ECF3FF"), Color.parseColor("#FFFFFF"),
                Color.parseColor("#FFFFFF")
            ),
            floatArrayOf(0.0f, 0.1f, 0.2f, 1.0f)
        )
        val layoutParams: ViewGroup.LayoutParams = view.layoutParams
        layoutParams.height = height
        view.layoutParams = layoutParams
    }

    /**
     * With both keyword and hint empty, the button switches to the cancel type and cancel text;
     * otherwise it switches to type 1000 and the search text.
     */
    fun changeSearchBtn(searchForumBar: SearchBarDelegate, powerfulSearchModel: PowerfulSearchModel) {
        if (powerfulSearchModel.keyword.value.isNullOrEmpty() && powerfulSearchModel.hint.value.isNullOrEmpty()) {
            searchForumBar.setmTypeSearch(SearchForumBar.TYPE_CANCEL)
            searchForumBar.getmSearchTxt().setText(searchForumBar.context.getString(R.string.cancel))
            return
        }
        searchForumBar.setmTypeSearch(1000)
        searchForumBar.getmSearchTxt().setText(searchForumBar.context.getString(R.string.search))
    }

    /**
     * Asks for confirmation first. Only confirm clears the history, inside the model's coroutine
     * scope, and cancel does nothing.
     */
    fun deleteSearchHisory(view: View) {
        val dialog = Custom2btnDialog(mContext)
        dialog.showInfo("确认删除全部历史记录?", "确定", "取消")
        dialog.setOperationListener(object : Custom2btnDialog.OperationLisenter {
            override fun onCancel() {
            }

            override fun onConfirm() {
                viewModel.viewModelScope.launch {
                    viewModel.clearSearchHistory()
                }
            }
        })
    }

    /**
     * A true canExpandHistory raises the label line limit to 10, false drops it back to 2, and
     * null does nothing. The next draw pass re-evaluates canExpandHistory through onHistoryDraw.
     */
    fun expandHistory(view: View) {
        val value = viewModel.canExpandHistory.value
        if (value != null) {
            if (value) {
                binding.ftlHistory.setMaxLines(10)
                return
            }
            binding.ftlHistory.setMaxLines(2)
        }
    }

    fun jumpBrowseHistory(view: View) {
        startActivity(Intent(mContext, ViewHistoryActivity::class.java))
    }

    fun jumpTopSearch(view: View) {
        if (!TextUtils.isEmpty(viewModel.topSearch.value?.direct)) {
            UrlRouter.openUrl(mContext, viewModel.topSearch.value!!.direct, false)
        }
    }

    /**
     * A null or empty hint shows the default search_forum string instead.
     */
    fun fillHint(searchForumBar: SearchBarDelegate, searchBarHint: String?) {
        if (searchBarHint.isNullOrEmpty()) {
            searchForumBar.getSearchEditText().hint = searchForumBar.context.getString(
                R.string.search_forum
            )
        } else {
            searchForumBar.getSearchEditText().hint = searchBarHint
        }
    }

    /**
     * An empty keyword clears the edit text directly; a non-empty one goes through setSearchText.
     */
    fun fillKeyWord(searchForumBar: SearchBarDelegate, keyWord: String?) {
        if (keyWord.isNullOrEmpty()) {
            searchForumBar.getSearchEditText().setText("")
        } else {
            searchForumBar.setSearchText(keyWord)
        }
    }

    /**
     * Labels show the list in reverse of its stored order, built from a copy so the model's list
     * is not reordered. A null or empty list returns without touching the existing labels.
     * Example: stored [a, b, c] shows c, b, a.
     */
    fun fillContent(
        flowTagLayout: FlowTagLayoutDelegate,
        historyList: List<SearchHistoryItemEntity>?
    ) {
        if (!historyList.isNullOrEmpty()) {
            val history = historyList.toMutableList()
            history.reverse()
            flowTagLayout.setLabels(
                history
            ) { parent, position, data -> (data as SearchHistoryItemEntity).keyword }
        }
    }

    /**
     * Fills only blanks, so values a page supplied survive. The link and the app link fall back to
     * the current URL (the app link also when it is "undefined"), title and content fall back to a
     * fixed default, and the bitmap falls back to a capture of the web view.
     */
    private fun prepareShareData() {
        if (StringUtils.isEmpty(viewModel.shareLink.value)) {
            viewModel.shareLink.value = webview.currentUrl
        }
        if (StringUtils.isEmpty(viewModel.shareTitle.value)) {
            viewModel.shareTitle.value = "搜索"
        }
        if (StringUtils.isEmpty(viewModel.shareContent.value)) {
            viewModel.shareContent.value = "搜索"
        }
        if (StringUtils.isEmpty(viewModel.shareImageUrl.value)) {
            viewModel.shareImageUrl.value = ""
        }
        if (viewModel.shareBitmap.value == null) {
            viewModel.shareBitmap.value = BitmapCropper.captureView(webview.iView)
        }
        if (StringUtils.isEmpty(viewModel.shareAppLink.value) || "undefined" == viewModel.shareAppLink.value) {
            viewModel.shareAppLink.value = "" + webview.currentUrl
        }
    }

    /**
     * Handles request code 1 only while a callback is pending. The chosen Uri is passed only when
     * the result is OK and an intent came back, otherwise null; the callback is then cleared so it
     * is answered once.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == 1 && filePathCallback != null) {
            val data: Uri? = if (intent != null && resultCode == RESULT_OK) intent.data else null
            filePathCallback?.onReceiveValue(data)
            LogUtils.e("onActivityResult==>", "" + data)
            filePathCallback = null
        }
    }

    /**
     * Saves only for events tagged for this page. Permission handling is inside SaveImageUtils,
     * and both outcomes end in a toast.
     */
    fun onEvent(event: SaveImageEvent) {
        if (event.tag == viewModel.tag.value) {
            SaveImageUtils.saveImageWithPermission(event.imageUrl, object : SaveImageUtils.SaveImageListenerCallBack {
                override fun onError(errorMessage: String?) {
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show()
                }

                override fun onSuccess(path: String?) {
                    Toast.makeText(mContext, "图片保存成功", Toast.LENGTH_SHORT).show()
                }
            })
        }
    }

    /**
     * Updates only the displayed keyword; no search is run.
     */
    fun onEvent(event: SearchKeywordEvent) {
        if (event.tag == viewModel.tag.value) {
            if (!event.keyword.isNullOrEmpty()) {
                viewModel.keyword.value = event.keyword
            }
        }
    }

    /**
     * When logged in, the current page is reloaded with synced cookies. Otherwise, if a function
     * name came with the event, the page is called as name(0, {"error": ...}); for example, "cb"
     * gives "javascript:cb(0,{...});".
     */
    fun onEvent(event: WebviewLoginEvent) {
        if (event.tag == viewModel.tag.value) {
            LogUtils.e("onEvent", "收到WebviewLoginEvent")
            if (UserManager.getInstance().isLogin()) {
                syncCookieAndLoad(webview.currentUrl)
                LogUtils.e("onEvent", "执行完了刷新reload")
                return
            }
            if (!TextUtils.isEmpty(event.functionName)) {
                val `object` = JSONObject()
                `object`["error"] = "登录失败"
                val js = "javascript:" + event.functionName + "(0," + `object` + ");"
                webview.loadJavascript(js)
            }
        }
    }

    /**
     * Reruns search() with the search bar's current text, which reloads the results page with
     * fresh cookies.
     */
    fun onEvent(event: QfH5_RefreshEvent) {
        LogUtils.e("onEvent", "收到QfH5_RefreshEvent")
        if (viewModel.tag.value != event.tag) {
            return
        }
        search(binding.searchForumBar.searchText)
    }

    fun onEvent(event: QfH5_ShowEvent) {
        if (viewModel.tag.value == event.tag) {
        }
    }

    /**
     * Handles two cases: a payment for the pending reward order, and any other payment.
     */
    fun onEvent(event: PayResultEvent) {
        if (viewModel.tag.value != event.tag) {
            return
        }
        // Reward case. With rewardOrderId 42 and cash 5.0 stored from a RewardEvent, a
        // PayResultEvent for order 42 with result 9000 sends code 1 and
        // {"order_id":42,"cash":5.0,"gold":0,"desc":...}. Any other result sends the event's own
        // code with its text as the error. Either way the pending reward is reset, so the next
        // payment takes the normal path.
        if (rewardOrderId == event.orderId) {
            if (event.resultCode == 9000) {
                val `object` = JSONObject()
                `object`["order_id"] = event.orderId
                `object`["cash"] = rewardCash
                `object`["gold"] = 0
                `object`["desc"] = rewardDesc
                JsCallbackUtil.callback(
                    webview,
                    1,
                    `object`.toString(),
                    event.functionName
                )
            } else {
                val `object` = JSONObject()
                `object`["error"] = event.resultText
                JsCallbackUtil.callback(
                    webview,
                    event.resultCode,
                    `object`.toString(),
                    event.functionName
                )
            }
            rewardOrderId = 0
            rewardDesc = ""
            rewardCash = 0f
            return
        }
        // Non-reward case: result 9000 reports the order id through notifyPaySuccess after 200 ms,
        // and other results report the error immediately.
        if (event.resultCode == 9000) {
            HandlerUtils.DelayedTaskRunner.getInstance().postDelayed(Runnable { notifyPaySuccess(event, this) }, 200L)
        } else {
            val `object` = JSONObject()
            `object`["error"] = event.resultText
            JsCallbackUtil.callback(
                webview,
                event.resultCode,
                `object`.toString(),
                event.functionName
            )
        }
    }

    /**
     * Cancelling address selection answers the page with code 0 and id 0.
     */
    fun onEvent(addressCancelEvent: AddressCancelEvent) {
        if (viewModel.tag.value != addressCancelEvent.tag) {
            return
        }
        val `object` = JSONObject()
        `object`["id"] = 0
        JsCallbackUtil.callback(
            webview,
            0,
            `object`.toString(),
            addressCancelEvent.functionName
        )
    }

    /**
     * The log line runs before the tag check, so every capture event is logged. Content equal to
     * the fixed sentinel string is reported as an error with code 2; any other content is passed
     * back with code 1.
     */
    fun onEvent(event: CaptureEvent) {
        LogUtils.e("onCaptureEvent", "收到了onCaptureEvent" + event.content)
        if (viewModel.tag.value != event.tag) {
            return
        }
        if (event.content != "quadalio##1024") {
            val `object` = JSONObject()
            `object`["content"] = event.content
            JsCallbackUtil.callback(
                webview,
                1,
                `object`.toString(),
                event.functionName
            )
        } else {
            val `object` = JSONObject()
            `object`["error"] = "取消了扫一扫"
            JsCallbackUtil.callback(
                webview,
                2,
                `object`.toString(),
                event.functionName
            )
        }
    }

    /**
     * Success reports uid, name, avatar, device id and phone with code 1, then reloads the current
     * page with synced cookies. Failure reports code 0 with an error message.
     */
    fun onEvent(event: QfH5_JumpBindMobileEvent) {
        if (viewModel.tag.value != event.tag) {
            return
        }
        val `object` = JSONObject()
        if (event.isBindSuccess) {
            LogUtils.e("QfH5_JumpBindMobileEvent", "bind success")
            val uid = "" + UserManager.getInstance().getUid()
            val userName = StringHelper.toStringSafe(UserManager.getInstance().getUserName())
            val avatar = StringHelper.toStringSafe(UserManager.getInstance().getFaceUrl())
            val deviceId = StringHelper.toStringSafe(
                UrlRouter.getDeviceId()
            )
            val phone = "" + UserManager.getInstance().getPhone()
            `object`["uid"] = uid
            `object`["etUserName"] = userName
            `object`["face"] = avatar
            `object`["deviceid"] = deviceId
            `object`["phone"] = phone
            JsCallbackUtil.callback(
                webview,
                1,
                `object`.toString(),
                event.functionName
            )
            syncCookieAndLoad(webview.currentUrl)
        } else {
            `object`["error"] = "绑定手机失败"
            JsCallbackUtil.callback(
                webview,
                0,
                `object`.toString(),
                event.functionName
            )
            LogUtils.e("QfH5_JumpBindMobileEvent", "bind fail")
        }
    }

    /**
     * Only events for this page with pageType 3 count. Status 1 with step 4 sends the amount as
     * rewardstep; status 1 with step 3 only stores the order for the PayResultEvent handler;
     * status 2 sends the error message with code 2; anything else is ignored.
     */
    fun onEvent(event: RewardEvent) {
        if (event.tag != viewModel.tag.value || event.pageType != 3) return
        if (event.status == 1) {
            if (event.step == 4) {
                val `object` = JSONObject()
                `object`["rewardstep"] = event.amount
                JsCallbackUtil.callback(webview, 1, `object`.toString(), event.functionName)
            } else if (event.step == 3) {
                rewardOrderId = event.orderId
                rewardCash = event.amount
                rewardDesc = event.desc
            }
        } else if (event.status == 2) {
            val `object` = JSONObject()
            `object`["error"] = "" + event.errorMessage
            JsCallbackUtil.callback(webview, 2, `object`.toString(), event.functionName)
        }
    }

    /**
     * Passes the chosen address id back to the page with code 1.
     */
    fun onEvent(event: QfH5_AddressEvent) {
        if (viewModel.tag.value != event.tag) {
            return
        }
        val `object` = JSONObject()
        `object`["id"] = event.id
        JsCallbackUtil.callback(
            webview,
            1,
            `object`.toString(),
            event.functionName
        )
    }

    /**
     * No tag check: every UploadPaiSuccessEvent is reported while sideUploadCallback holds a name,
     * and the name stays set afterwards.
     */
    fun onEvent(event: UploadPaiSuccessEvent) {
        if (TextUtils.isEmpty(sideUploadCallback)) {
            return
        }
        val sid = "" + event.sid
        val uid = "" + UserManager.getInstance().getUid()
        val `object` = JSONObject()
        `object`["sid"] = sid
        `object`["uid"] = uid
        JsCallbackUtil.callback(
            webview,
            1,
            `object`.toString(),
            sideUploadCallback
        )
        LogUtils.e("UploadPaiSuccessEvent", "webview本地圈发布成功")
    }

    /**
     * Same gate as the success handler; the error text is built from the configured pai name and
     * sent with code 0.
     */
    fun onEvent(event: UploadPaiFailedEvent?) {
        if (TextUtils.isEmpty(sideUploadCallback)) {
            return
        }
        val `object` = JSONObject()
        `object`["error"] = "" + (ConfigHelper.getPaiName(mContext) + "发布失败")
        JsCallbackUtil.callback(
            webview,
            0,
            `object`.toJSONString(),
            sideUploadCallback
        )
        LogUtils.e("UploadPaiFailedEvent", "本地圈发布失败")
    }

    /**
     * Records which page function receives later UploadPai results.
     */
    fun onEvent(event: PostSideEvent) {
        if (viewModel.tag.value != event.tag) {
            return
        }
        sideUploadCallback = event.functionName
    }

    /**
     * Stores everything a later share needs: title, image, link, description, share type, WeChat
     * parameters, the callback name and isFromNewJS.
     */
    fun onEvent(event: QfH5_SetShareInfoEvent) {
        if (event.tag != viewModel.tag.value) return
        // title here is the activity's own title property, which prepareShareData does not read.
        title = "" + event.title
        viewModel.shareImageUrl.value = "" + event.image
        viewModel.shareLink.value = "" + event.url
        viewModel.shareContent.value = "" + event.description
        isFromNewJS = event.isFromNewJS
        shareCallbackName = event.functionName
        viewModel.shareType.value = event.shareType
        // The app link falls back to the current URL when it is empty, "null" or "undefined".
        if (!TextUtils.isEmpty(event.shareAppLink) && event.shareAppLink != "null" &&
            event.shareAppLink != "undefined") {
            viewModel.shareAppLink.value = event.shareAppLink
        } else {
            viewModel.shareAppLink.value = webview.currentUrl
        }
        viewModel.wxParams.value = event.wxParams
        LogUtils.e(
            "QfH5_SetShareInfoEvent",
            "title: " + title + "; shareImageUrl: " + viewModel.shareImageUrl.value + "; shareLink: " + viewModel.shareLink.value + " ; content: " + viewModel.shareContent.value
        )
    }

    fun onEvent(event: QfH5_HideMenuEvent) {
        if (event.tag == viewModel.tag.value) {
        }
    }

    fun onEvent(event: QfH5_SetTitleEvent) {
        if (event.tag == viewModel.tag.value) {
        }
    }

    /**
     * No tag check. The event's object is converted to a JSON object, open and err are added, and
     * the result is wrapped in a one-element array; the callback code is event.open. A conversion
     * that does not yield a JSONObject throws, and then nothing is sent.
     */
    fun onEvent(event: JsOpenRedPacketEvent) {
        try {
            val arr = JSONArray()
            val `object` = (if (event.`object` != null) JSON.toJSON(event.`object`) else JSONObject()) as JSONObject
            `object`["open"] = event.open
            `object`["err"] = event.err
            arr.add(`object`)
            JsCallbackUtil.callback(
                webview, event.open,
                arr.toString(), event.functionName
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Fills share blanks first, then dispatches on platform: 1 to 5 call the ShareDialog utility's
     * matching share methods, 6 launches a mini program with a ShareEntity, and any other value
     * reports an error to shareCallbackName when one is set.
     */
    fun onEvent(event: QfH5_OpenShareEvent) {
        if (event.tag == viewModel.tag.value) {
            LogUtils.e("webviewActivity", "QfH5_OpenShareEvent===>platform: " + event.platform)
            prepareShareData()
            val util = com.cyrofen.base.util.ShareDialog(
                mContext, null, "0",
                viewModel.shareTitle.value, viewModel.shareLink.value, viewModel.shareContent.value, viewModel.shareImageUrl.value,
                3, viewModel.shareType.value!!, viewModel.wxParams.value, null
            )
            // prepareShareData already captures a bitmap when none is set, so this capture runs
            // only if that one returned null.
            if (viewModel.shareBitmap.value == null) {
                viewModel.shareBitmap.value = BitmapCropper.captureView(webview.iView)
            }
            util.bitmap = viewModel.shareBitmap.value
            when (event.platform) {
                1 -> {
                    util.shareToWechat()
                }
                2 -> {
                    util.shareToWechatMoments()
                }
                3 -> {
                    util.shareToQQ()
                }
                4 -> {
                    util.shareToQzone()
                }
                5 -> {
                    util.shareToWeibo()
                }
                6 -> {
                    val entity = ShareEntity(
                        "0", viewModel.shareTitle.value, viewModel.shareLink.value, viewModel.shareContent.value,
                        viewModel.shareImageUrl.value, 3, viewModel.shareType.value!!, viewModel.shareAppLink.value
                    )
                    MiniProgramLauncher.launch(mContext, entity)
                }
                else -> {
                    if (!StringUtils.isEmpty(shareCallbackName)) {
                        val `object` = JSONObject()
                        `object`["error"] = "分享平台错误，platforum:0不存在"
                        JsCallbackUtil.callback(
                            webview,
                            0,
                            `object`.toString(),
                            shareCallbackName
                        )
                    }
                }
            }
        }
    }

    /**
     * Shows the shared dialog with the prepared data and bitmap; its refresh entry reruns search
     * with the bar's current text. Any exception ends the handler silently.
     */
    fun onEvent(event: QfH5_OpenShareDialogEvent) {
        if (event.tag == viewModel.tag.value) {
            try {
                prepareShareData()
                if (shareDialog != null) {
                    val entity: ShareEntity =
                        ShareEntity(
                            "0",
                            viewModel.shareTitle.value, viewModel.shareLink.value, viewModel.shareContent.value,
                            viewModel.shareImageUrl.value, 3, viewModel.shareType.value!!,
                            viewModel.shareAppLink.value, "" + webview.currentUrl, viewModel.wxParams.value, null)
                    shareDialog?.showShareWithBitmap(entity, viewModel.shareBitmap.value)
                    shareDialog?.callBack = object : ShareActionListener() {
                        override fun onRefresh() {
                            search(binding.searchForumBar.searchText)
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * hideOut 1 hides the open-in-browser entry; any other value shows it.
     */
    fun onEvent(event: QfH5_SetOutOpenEvent) {
        if (event.tag == viewModel.tag.value) {
            LogUtils.e("webviewActivity", "QfH5_SetOutOpenEvent===>hide:" + event.hideOut)
            if (event.hideOut == 1) {
                LogUtils.e("webviewActivity", "QfH5_SetOutOpenEvent===>hide")
                shareDialog?.hideOpenInBrowser = true
            } else {
                LogUtils.e("webviewActivity", "QfH5_SetOutOpenEvent===>show")
                shareDialog?.hideOpenInBrowser = false
            }
        }
    }

    /**
     * hide 1 hides the share platforms in the dialog; any other value shows them.
     */
    fun onEvent(event: QfH5_SetSharableEvent) {
        if (event.tag == viewModel.tag.value) {
            LogUtils.e("webviewActivity", "QfH5_SetSharableEvent===>hide:" + event.hide)
            if (event.hide == 1) {
                LogUtils.e("webviewActivity", "QfH5_SetSharableEvent===>hide")
                shareDialog?.setHideSharePlat(true)
            } else {
                LogUtils.e("webviewActivity", "QfH5_SetSharableEvent===>show")
                shareDialog?.setHideSharePlat(false)
            }
        }
    }

    /**
     * No tag check: every login event reruns the search with the bar's current text.
     */
    fun onEvent(event: LoginEvent?) {
        LogUtils.e("onEvent", "收到LoginEvent")
        if (binding.webviewContainer != null) {
            search(binding.searchForumBar.searchText)
            LogUtils.e("onEvent", "执行完了刷新reload")
        }
    }

    /**
     * Acts only when a share callback is known. The reply is posted 500 ms later and sent only if
     * isFromNewJS.
     */
    fun onEvent(event: QfH5_ShareSuccessEvent) {
        if (!StringUtils.isEmpty(shareCallbackName)) {
            if (binding.webviewContainer != null) {
                binding.webviewContainer.postDelayed({
                    notifyShareSuccess(event, this@PowerfulSearchActivity)
                }, 500L)
            }
        }
    }

    /**
     * Mirrors the success handler: it needs a share callback name, waits 500 ms, and replies only
     * if isFromNewJS.
     */
    fun onEvent(event: QfH5_ShareFailedEvent) {
        if (StringUtils.isEmpty(shareCallbackName)) {
            return
        }
        binding.webviewContainer.postDelayed({
            notifyShareFailed(event, this@PowerfulSearchActivity)
        }, 500L)
    }

    /**
     * Launches the named app package for this page's events; exceptions are swallowed.
     */
    fun onEvent(event: Webview_StartOtherAppEvent) {
        try {
            if (event.tag == viewModel.tag.value) {
                AppUtils.launchApp(
                    mContext,
                    event.packageName
                )
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Reports a failed forum post with code 2 while forumUploadCallback holds a name.
     */
    fun onEvent(event: UploadForumFailedEvent?) {
        if (TextUtils.isEmpty(forumUploadCallback)) {
            return
        }
        val `object` = JSONObject()
        `object`["error"] = "帖子发布失败"
        JsCallbackUtil.callback(
            webview,
            2,
            `object`.toString(),
            forumUploadCallback
        )
        LogUtils.e("UploadForumFailedlEvent", "帖子发布失败")
    }

    /**
     * Reports tid, fid, title and uid with code 1 while forumUploadCallback holds a name, which
     * stays set afterwards.
     */
    fun onEvent(event: UploadForumSuccessEvent) {
        if (TextUtils.isEmpty(forumUploadCallback)) {
            return
        }
        val tid = "" + event.tid
        val fid = "" + event.fid
        val postTitle = StringHelper.toStringSafe(event.title)
        val uid = "" + UserManager.getInstance().getUid()
        val `object` = JSONObject()
        `object`["tid"] = tid
        `object`["fid"] = fid
        `object`["title"] = postTitle
        `object`["uid"] = uid
        JsCallbackUtil.callback(
            webview,
            1,
            `object`.toString(),
            forumUploadCallback
        )
        LogUtils.e("UploadPublishForumSuccessEvent", "webview帖子发布成功")
    }

    /**
     * isSuccess 1 sends the order id, gift name and count with code 1; any other value sends an
     * empty object with code 0.
     */
    fun onEvent(event: GiftResultEvent) {
        if (viewModel.tag.value != event.tag) {
            return
        }
        val `object` = JSONObject()
        if (event.isSuccess == 1) {
            `object`["order_id"] = event.orderId
            `object`["name"] = event.displayEntity.giftName
            `object`["num"] = event.displayEntity.giftCount
            JsCallbackUtil.callback(
                webview,
                1,
                `object`.toString(),
                event.jsCallbackName
            )
            LogUtils.d("赠送礼物成功")
        } else {
            JsCallbackUtil.callback(
                webview,
                0,
                `object`.toString(),
                event.jsCallbackName
            )
            LogUtils.d("赠送礼物失败")
        }
    }

    fun onEvent(event: PostThreadEvent) {
        if (viewModel.tag.value != event.tag) {
            return
        }
        forumUploadCallback = event.functionName
    }

    /**
     * Logs, then passes state and the URL JSON through unchanged to the named function.
     */
    fun onEvent(event: JsUploadEvent) {
        if (event.tag != viewModel.tag.value) {
            return
        }
        ErrorLog.logError("收到JsUploadEvent==》", event.functionName, "webview")
        JsCallbackUtil.callback(
            webview, event.state, event.jsonUrls,
            event.functionName
        )
    }

    /**
     * No tag check. Success sends unionid and openid with code 1 to bindThirdPlatformCallbackName;
     * failure only shows a toast and the page gets no callback.
     */
    fun onEvent(event: Webview_ThirdWebLoginEvent) {
        ThirdPartyLoginHelper.onThirdWebLogin(event, object : ThirdPartyLoginHelper.ThirdLoginListener {
            override fun onSuccess(platformThird: String, unionid: String, openid: String) {
                val `object` = JSONObject()
                `object`["unionid"] = unionid
                `object`["openid"] = openid
                JsCallbackUtil.callback(
                    webview, 1,
                    `object`.toJSONString(), event.bindThirdPlatformCallbackName
                )
            }

            override fun onFailure(reason: String) {
                Toast.makeText(mContext, reason, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Replaces the dialog's share items with the event's list, then attaches the web view; nothing
     * happens while shareDialog is null.
     */
    fun onEvent(event: CusShareEvent) {
        val list = event.getList()
        shareDialog?.setShareItems(list as MutableList<CusShareEntity>?)
        val dialog = shareDialog
        if (dialog != null) {
            dialog.setWebView(webview)
        }
    }

    /**
     * The bus is unregistered so no further events reach this page. webview is read before
     * webviewStrategy is cleared, because reading it afterwards would build a new CustomWebview
     * through getWebviewStrategy. Any exception stops the remaining steps silently.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            val root: ViewGroup = window.decorView as ViewGroup
            root.removeAllViews()
            if (MyApplication.getBus().isRegistered(this)) {
                MyApplication.getBus().unregister(this)
            }
            val container = binding.webviewContainer
            webview.destroy()
            webviewStrategy = null
            container.removeAllViews()
        } catch (e: Exception) {
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Appends with "&" when the base already has a query and "?" otherwise. Example: base "p?a=1"
     * with keyword "a b" and no type gives "p?a=1&keyword=a+b". With type "2" and an empty
     * categoryId, the URL ends "&type=2&category_id=0", and the type is inserted unencoded.
     */
    fun buildSearchUrl(url: String, hasCategory: Boolean): String {
        var url = url
        val flag = if (url.contains("?")) "&" else "?"
        if (!hasCategory) {
            url = "$url${flag}keyword=${(URLEncoder.encode(viewModel.keyword.value))}"
        } else {
            val categoryIdForShare =
                if (viewModel.categoryId.value.isNullOrEmpty()) "0" else viewModel.categoryId.value
            url = "$url${flag}keyword=${(URLEncoder.encode(
                viewModel.keyword.value
            ))}&type=${(viewModel.searchType.value)}&category_id=${categoryIdForShare}"
        }
        return url
    }

    companion object {
        /**
         * The companion functions take the activity explicitly; this one reports only the order
         * id, with code 1.
         */
        private fun notifyPaySuccess(event: PayResultEvent, activity: PowerfulSearchActivity) {
            val `object` = JSONObject()
            `object`["order_id"] = event.orderId
            JsCallbackUtil.callback(
                activity.webview,
                1,
                `object`.toString(),
                event.functionName
            )
        }

        /**
         * Replies only when the activity's isFromNewJS is true; exceptions are swallowed.
         */
        private fun notifyShareSuccess(
            event: QfH5_ShareSuccessEvent,
            activity: PowerfulSearchActivity
        ) {
            try {
                LogUtils.e("webviewActivity", "QfH5_ShareSuccessEvent===>type: " + event.platType)
                val `object` = JSONObject()
                `object`["type"] = event.platType
                if (activity.isFromNewJS) {
                    JsCallbackUtil.callback(
                        activity.webview,
                        1,
                        `object`.toString(),
                        activity.shareCallbackName
                    )
                }
            } catch (e: Exception) {
            }
        }

        /**
         * Sends the failure reason as the error with code 0, again only when isFromNewJS is true.
         */
        private fun notifyShareFailed(
            event: QfH5_ShareFailedEvent,
            activity: PowerfulSearchActivity
        ) {
            LogUtils.e("webviewActivity", "QfH5_ShareFailedEvent===>failedReason: " + event.failedReason)
            val `object` = JSONObject()
            `object`["error"] = "" + event.failedReason
            if (activity.isFromNewJS) {
                JsCallbackUtil.callback(
                    activity.webview,
                    0,
                    `object`.toString(),
                    activity.shareCallbackName
                )
            }
        }
    }
}
