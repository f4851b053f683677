/*
 * Bootstraps the process: onCreate feeds resource values into AppConfig, installs hooks for
 * routing, the event bus, Rx errors, display rules and network errors, opens storage and image
 * loading, and registers lifecycle callbacks. Those callbacks track foreground and background
 * switches through activityCount and the "new_foreground_time" preference, and drive return
 * toasts, ad re-display, config refresh, stored notification routing and IM reconnects. lateInit,
 * run only once privacy is agreed, starts the IM, map, news and tracking SDKs in the main process.
 * startSafeGuard ends the process on a debugger, tracer or foreign native library. The companion
 * object holds shared process-wide state.
 */
package com.brivatix.forum

import adapter.DelegateAdapterWrapper
import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.res.Resources
import android.database.CursorWindow
import android.os.Build
import android.os.Bundle
import android.os.Debug
import android.os.StrictMode
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView
import config.AppConfig
import config.AppConfig2
import base.BaseContextHelper
import app.chat.sync.ChatSyncHelper
import app.chat.sync.ImSyncController
import app.chat.sync.MessageNotifier
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.brivatix.forum.activity.Chat.AlertDialog
import com.brivatix.forum.activity.Chat.ApplyAddGroupActivity
import com.brivatix.forum.activity.Chat.BaiduMapActivity
import com.brivatix.forum.activity.Chat.ChatActivity
import com.brivatix.forum.activity.Chat.ChatFriendActivity
import com.brivatix.forum.activity.Chat.ChatRecentlyActivity
import com.brivatix.forum.activity.Chat.FreeMapActivityWithNavigation
import com.brivatix.forum.activity.Chat.MessageCommentNoticeActivity
import com.brivatix.forum.activity.Chat.MessageLikeActivity
import com.brivatix.forum.activity.Chat.VoiceCallMsgActivity
import com.brivatix.forum.activity.DebugInfoActivity
import com.brivatix.forum.activity.Forum.ForumPlateActivity
import com.brivatix.forum.activity.Forum.ForumPublishActivity
import com.brivatix.forum.activity.Forum.ForumSearchActivity
import com.brivatix.forum.activity.Forum.RankListActivity
import com.brivatix.forum.activity.Forum.SystemPostActivity
import com.brivatix.forum.activity.GiftListActivity
import com.brivatix.forum.activity.GuideActivity
import com.brivatix.forum.activity.HomeSpecialTopicActivity
import com.brivatix.forum.activity.LoginActivity
import com.brivatix.forum.activity.My.MyDraftActivity
import com.brivatix.forum.activity.My.PayMakeFriendsActivity
import com.brivatix.forum.activity.My.PersonDetailActivity
import com.brivatix.forum.activity.My.PersonHomeActivity
import com.brivatix.forum.activity.My.PopularityListActivity
import com.brivatix.forum.activity.My.SelectContactsActivity
import com.brivatix.forum.activity.My.SetBakNameActivity
import com.brivatix.forum.activity.My.UploadFileDetailActivity
import com.brivatix.forum.activity.My.identification.IdentificationInfoActivity
import com.brivatix.forum.activity.My.identification.VerifiedResultActivity
import com.brivatix.forum.activity.My.wallet.MyWalletDetailActivity
import com.brivatix.forum.activity.My.wallet.PayActivity
import com.brivatix.forum.activity.Pai.MapLauncher
import com.brivatix.forum.activity.Pai.PaiDetailActivity
import com.brivatix.forum.activity.Pai.PaiLikeListActivity
import com.brivatix.forum.activity.Pai.PaiMyTopicActivity
import com.brivatix.forum.activity.Pai.PaiNewTopicActivity
import com.brivatix.forum.activity.Pai.PaiPublishActivity
import com.brivatix.forum.activity.Pai.PaiTagActivity
import com.brivatix.forum.activity.Pai.Pai_NearDynamicActivity
import com.brivatix.forum.activity.Pai.RewardActivity
import com.brivatix.forum.activity.Pai.VideoPlayActivity
import com.brivatix.forum.activity.Setting.ManagerAccountActivity
import com.brivatix.forum.activity.StartActivity
import com.brivatix.forum.activity.VideoFullScreenActivity
import com.brivatix.forum.activity.circle.CircleMemberActivity
import com.brivatix.forum.activity.expression.ExpressionSortActivity
import com.brivatix.forum.activity.infoflowmodule.delegateadapter.ForumPlateTopDelegateAdapter
import com.brivatix.forum.activity.live.StartLiveActivity
import com.brivatix.forum.activity.photo.CaptureActivity
import com.brivatix.forum.activity.photo.NewCropImageActivity
import com.brivatix.forum.activity.photo.PhotoSeeAndSaveActivity
import com.brivatix.forum.activity.photo.PhotoSeeAndSaveChatActivity
import com.brivatix.forum.activity.photo.SeeSelectedPhotoActivity
import com.brivatix.forum.activity.photo.editpic.EditPicActivity
import com.brivatix.forum.activity.photo.refactor.NewCameraActivity
import com.brivatix.forum.activity.photo.refactor.NewEditPicListActivity
import com.brivatix.forum.activity.photo.refactor.NewFilePhotoSeeSelectedActivity
import com.brivatix.forum.activity.photo.refactor.NewPublishEditPhotoActivity
import com.brivatix.forum.activity.photo.refactor.NewViewVideoActivity
import com.brivatix.forum.activity.photo.refactor.PhotoPickerMediatorActivity
import com.brivatix.forum.activity.redpacket.RedPacketDetailsActivity
import com.brivatix.forum.activity.redpacket.RewardRedPackDetailActivity
import com.brivatix.forum.activity.redpacket.SendRedPacketActivity
import com.brivatix.forum.activity.weather.SearchCityActivity
import com.brivatix.forum.activity.weather.WeatherDetailActivity
import com.brivatix.forum.base.retrofit.NetErrorHandler
import com.brivatix.forum.entity.chat.MyGroupEntity
import com.brivatix.forum.entity.chat.ResultContactsEntity
import com.brivatix.forum.entity.forum.ForumListActivityEntity
import com.brivatix.forum.fragment.channel.ChannelFragment
import com.brivatix.forum.fragment.circle.OtherZhibuActivity
import com.brivatix.forum.fragment.video.PayContentVideoDetailActivity
import com.brivatix.forum.powerfusearch.activity.PowerfulSearchActivity
import com.brivatix.forum.util.AccountUtils
import com.brivatix.forum.util.NoDisturbUtil
import com.brivatix.forum.util.UrlRouter
import com.brivatix.forum.util.log.ChatLogManager
import com.brivatix.forum.webviewlibrary.SystemWebviewActivity
import com.mobile.auth.gatewayauth.LoginAuthActivity
import com.mobile.auth.gatewayauth.activity.AuthWebVeiwActivity
import com.quadalio.DisplayRules
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter
import com.quadalio.qfim.core.ImAccountVerifier
import com.quadalio.qfim.core.ImCore
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage
import com.qianfanyidong.bury_point.BuryPointManager
import com.cyrofen.base.apiservice.UserService
import com.cyrofen.base.business.newforum.GetDataListener
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.MapAddressResultData
import com.cyrofen.base.entity.cmd.UpdateUserInfoEvent
import com.cyrofen.base.entity.emoji.Emojicon
import com.cyrofen.base.entity.event.UpdateModuleEvent
import com.cyrofen.base.entity.event.chat.RefreshChatEvent
import com.cyrofen.base.entity.event.chat.RefreshChatHistoryEvent
import com.cyrofen.base.entity.event.chat.UpdateUnreadLabelEvent
import com.cyrofen.base.entity.forum.ResultAllForumEntity
import com.cyrofen.base.entity.gold.AffairEntity
import com.cyrofen.base.entity.gold.JudgeNewGiftEntity
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity
import com.cyrofen.base.entity.my.TagsData
import com.cyrofen.base.entity.photo.FileEntity
import com.cyrofen.base.entity.user.UserInfoEntity
import com.cyrofen.base.module.ForumPlateTopAdapterCreator
import com.cyrofen.base.retrofit.RetrofitTemp
import com.cyrofen.base.retrofit.rx.BaseObserver
import com.cyrofen.base.router.OnJumpListener
import com.cyrofen.base.router.QfRouterClass
import com.cyrofen.base.util.AutoSizeHelper
import com.cyrofen.base.util.BaseUtilsInitializer
import com.cyrofen.base.util.ChatUtils
import com.cyrofen.base.util.DefaultBus
import com.cyrofen.base.util.DeviceIdHelper
import com.cyrofen.base.util.DisplayRulesProxy
import com.cyrofen.base.util.SecretKeyHelper
import com.cyrofen.base.util.basesetting.BaseSettingUtils
import com.cyrofen.base.wedgit.DebugSwitch
import com.cyrofen.base.wedgit.QfRefreshHeader
import com.cyrofen.base.wedgit.expression.ExpressionDataManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV
import com.umeng.commonsdk.UMConfigure
import com.wangjing.dbhelper.model.AddImgTextEntity
import com.wangjing.dbhelper.model.UserDataEntity
import com.wangjing.utilslibrary.ActivityUtils
import com.wangjing.utilslibrary.LogUtils
import com.wangjing.utilslibrary.ProcessUtils
import com.wangjing.utilslibrary.ResUtils
import com.wangjing.utilslibrary.StringUtils
import db.DaoManager
import db.DatabaseInitializer
import de.greenrobot.event.EventBus
import event.ShowFullAdEvent
import app.forum.support.AffairDialogs
import helper.AppExtraConfig
import app.forum.support.HttpClientConfig
import app.forum.support.NetworkDebugHelper
import app.forum.support.TbsInitializer
import image.ImageLoader
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.Executors
import java.util.zip.ZipFile
import live.ui.LiveDialogHelper
import location.LocationHelper
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.LogStrategy
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import logs.LogUploadManager
import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.onAdaptListener
import media.EmptyNewsApi
import api.NewsApiHolder
import module.ModuleInitializer
import network.RetrofitManager
import okhttp3.Response
import org.json.JSONException
import preference.PreferenceHelper
import router.Router
import router.RouterConfig
import routing.IntentFactory
import io.reactivex.plugins.RxJavaPlugins
import ui.StatusBarHelper
import app.forum.publish.UploadFloatManager
import user.UserManager

/**
 * Declared open, and lateInit, isDebuggable and initMapSdk are open, so a subclass can replace
 * those steps while keeping the rest of startup.
 */
open class MyApplication : Application() {
    /**
     * Counts activities between onActivityStarted and onActivityStopped. onActivityStarted
     * increments it only after its checks, so 0 there means the app is coming to the foreground,
     * and reaching 0 in onActivityStopped means the app went to the background.
     */
    @JvmField
    var activityCount = 0

    /**
     * Wall-clock millis of the last resume whose intent carried a non-empty "bg_msg_notify" extra.
     * onActivityResumed routes the stored notification only within 3 minutes of this time. It
     * starts at 0, so nothing is routed before such an extra is seen.
     */
    @JvmField
    var lastBgMsgTime: Long = 0

    public override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs before onCreate, so BaseContextHelper already holds the base context when onCreate
        // and anything it starts read it.
        BaseContextHelper.attach(base)
    }

    /**
     * Nearly all startup sits in one try block. A Resources.NotFoundException from any step sets
     * initSize and skips every later step of that block, including the lifecycle callbacks. Only
     * the CursorWindow resize checks initSize; startSafeGuard and the lateInit check run either
     * way.
     */
    override fun onCreate() {
        super.onCreate()
        var initSize = false
        try {
            // pushStatus is true when "open_umeng_push" was never stored.
            pushStatus = PreferenceHelper.getInstance().getBoolean("open_umeng_push", true)
            // Runs first in the block because later steps read AppConfig, for example the image
            // User-Agent header below. A missing string, integer or bool resource here throws
            // NotFoundException and abandons the rest of the block.
            AppConfig.init(
                resources.getString(R.string.app_name_pinyin),//app_name_pinyin
                resources.getString(R.string.app_name),//app_name
                resources.getString(R.string.pai_name),//pai_name
                resources.getString(R.string.forum_name),//forum_name
                resources.getString(R.string.versionName),//versionName
                resources.getInteger(R.integer.site_id),//site_id
                resources.getString(R.string.versionCode),//versionCode
                resources.getString(R.string.branch),//branch
                resources.getString(R.string.commtid),//commtid
                resources.getString(R.string.inner_version),//inner_version
                ResUtils.getString(R.string.package_name),//packageName
                ResUtils.getString(R.string.host),//host
                resources.getString(R.string.has_find_password) == "true",//hasFindPassWord
                resources.getInteger(R.integer.im),//hasIm
                ResUtils.getString(R.string.forum_key),//forumKey
                ResUtils.getString(R.string.upload_key),//uploadKey
                ResUtils.getString(R.string.app_private_key_left),//appPrivateKeyLeft
                ResUtils.getString(R.string.app_private_key_right),//appPrivateKeyRight
                resources.getString(R.string.wx_appId),//wx_appId
                R.mipmap.ic_launcher,//icon
                resources.getBoolean(R.bool.open_gdt),//isOpenGdt
                resources.getInteger(R.integer.style_id),
                AppExtraConfig.get()
            )
            // MMKV has to be initialized before MMKV.defaultMMKV() is called further down, which
            // reads "useBaseFunctionMode".
            MMKV.initialize(this)
            BaseUtilsInitializer.init()
            // 初始化 AutoSize 多进程支持
            AutoSize.initCompatMultiProcess(this)
            // Defaults to false when never stored; the check at the end of onCreate uses this flag
            // to decide whether lateInit runs.
            BaseSettingUtils.isAgreePrivacy = PreferenceHelper.getInstance().getBoolean("checkIsAgreePrivacyPolicy", false)
            LogUploadManager.getInstance().init(this)
            // Each of these setup calls installs a listener or value into a shared holder; none of
            // them starts work of its own.
            setupRxErrorHandler()
            setupJumpListener()
            setupTopAdapterCreator()
            setupEventBus()
            setupForumPlateTag()
            setupDisplayRules()
            setupRetrofit()
            // mContext is a lateinit companion property, so any read of it before this assignment
            // throws UninitializedPropertyAccessException.
            mContext = this
            // parentForums starts as an empty list. addAllForumData, restartToMainTab and
            // restartAfterAccountRemoved dereference it with !!, so they rely on this assignment
            // having run.
            parentForums = ArrayList()

            mContext = this
            // A pool of four threads, of which onCreate uses one for initLogger.
            val executorService = Executors.newFixedThreadPool(4)
            ActivityUtils.init(this)
            val mmkv = MMKV.defaultMMKV()
            // Defaults to false when the key was never stored in the default MMKV instance.
            AppConfig2.useBaseFunctionMode = mmkv.decodeBool("useBaseFunctionMode", false)
            // migrateDatabase runs right after DatabaseInitializer.init and reads both account
            // tables through DaoManager.
            DatabaseInitializer.init(this)
            migrateDatabase()
            HttpClientConfig.initHttpClient()
            // On API 24 and later, installs a VmPolicy built with no detections, which replaces
            // whatever VM policy the process had.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val builder = StrictMode.VmPolicy.Builder()
                StrictMode.setVmPolicy(builder.build())
            }
            ImageLoader.init(
                mContext,
                R.color.color_f2f2f2,
                R.color.color_f2f2f2
            )
            val headersMap = HashMap<String, String>()
            // Every image request sends AppConfig.userAgent with all spaces removed, so a user
            // agent of "Forum App 5" is sent as "ForumApp5".
            headersMap.put("User-Agent", AppConfig.userAgent.replace(" ", ""))
            ImageLoader.headers = headersMap

            // Logger setup runs off the main thread. Log calls made before it finishes reach no
            // log adapter.
            executorService.execute { initLogger() }
            // Lifecycle callbacks for every activity in the process. Foreground and background are
            // inferred from activityCount, and the time of the last move to background is kept in
            // "new_foreground_time".
            registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
                override fun onActivityCreated(
                    activity: Activity,
                    savedInstanceState: Bundle?
                ) {
                    // This third-party web view activity is matched by its class-name string, so
                    // no compile-time reference to it is needed; only it gets StatusBarHelper
                    // styling at creation.
                    if ("com.ccbsdk.ui.activity.CCBDefaultWebViewActivity" == activity.javaClass.name) {
                        StatusBarHelper.apply(activity)
                    }
                    activity.toString()
                }

                override fun onActivityDestroyed(activity: Activity) {
                    activity.toString()
                }

                override fun onActivityPaused(activity: Activity) {
                    activity.toString()
                }

                override fun onActivityResumed(activity: Activity) {
                    activity.toString()
                    // Each resume resets NoDisturbUtil.resumeCount to 0 and notifies
                    // MessageNotifier before any navigation below.
                    NoDisturbUtil.resumeCount = 0
                    MessageNotifier.onResume()

                    val top = ActivityUtils.holder
                    // LiveDialogHelper is told the app resumed unless the top activity is the one
                    // the router maps to QfRouterClass.StartLiveActivity.
                    if (!Router.isOfTarget(top.getTopActivity(), QfRouterClass.StartLiveActivity)) {
                        LiveDialogHelper.onAppResumed(mContext)
                    }

                    // When AppConfig2 reports a conflict, MainTabActivity is restarted with
                    // CLEAR_TOP and NEW_TASK. It is launched from the top activity if one exists,
                    // and otherwise from the application context, where Android requires NEW_TASK.
                    if (AppConfig2.isConflict()) {
                        Logger.d("onActivityResumed:isConflict")
                        val intent = Intent(
                            ActivityUtils.getAppContext(),
                            MainTabActivity::class.java
                        )
                        intent.addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                        )
                        if (top.getTopActivity() != null) {
                            top.getTopActivity().startActivity(intent)
                        } else {
                            ActivityUtils.getAppContext().startActivity(intent)
                        }
                    }

                    // A non-empty "bg_msg_notify" extra is stamped into lastBgMsgTime and copied
                    // to preferences. The extra is then overwritten with "", so later resumes of
                    // the same activity fail the isEmpty check and do not restamp the time.
                    if (activity.intent != null) {
                        val bg_msg_notify = activity.intent.getStringExtra("bg_msg_notify")
                        if (!TextUtils.isEmpty(bg_msg_notify)) {
                            lastBgMsgTime = System.currentTimeMillis()
                            PreferenceHelper.getInstance().putString("bg_msg_notify", bg_msg_notify)
                            activity.intent.putExtra("bg_msg_notify", "")
                        }
                    }
                    // Routing is skipped while StartActivity is on top, or once 180,000 ms have
                    // passed since lastBgMsgTime. Example: extra seen at time t, a resume at
                    // t+60,000 routes; a resume at t+200,000 returns here. When skipped, the
                    // stored value stays for a later resume.
                    if (top.getTopActivity() is StartActivity || System.currentTimeMillis() - lastBgMsgTime >= 3 * 60 * 1000) {
                        return
                    }
                    // The stored value goes through UrlRouter.dispatch with the resumed activity
                    // as context.
                    UrlRouter.dispatch(
                        activity,
                        "" + PreferenceHelper.getInstance().getString("bg_msg_notify", null),
                        null
                    )
                    // Clearing the preference after dispatch means each stored notification is
                    // routed at most once.
                    PreferenceHelper.getInstance().putString("bg_msg_notify", null)
                }

                override fun onActivitySaveInstanceState(
                    activity: Activity,
                    outState: Bundle
                ) {
                    activity.toString()
                }

                @RequiresApi(Build.VERSION_CODES.KITKAT_WATCH)
                override fun onActivityStarted(activity: Activity) {
                    // Every started activity gets the floating upload view; onActivityStopped
                    // detaches it again.
                    UploadFloatManager.getInstance().attachToActivity(activity)
                    MessageNotifier.onStart()
                    activity.toString()
                    // onActivityStopped writes this key when the last activity stops, so it holds
                    // the time of the last move to background. 0 means the app has not gone to
                    // background since the key was cleared.
                    val recordTime = PreferenceHelper.getInstance().getLong(
                        "new_foreground_time",
                        0L
                    )
                    // Shown only on a return to foreground that does not start with StartActivity,
                    // after more than 10,000 ms away. Example: stopped at time T, restarted at
                    // T+12,000 shows the toast; restarted at T+5,000 shows nothing.
                    if (activityCount == 0 && activity !is StartActivity && recordTime > 0) {
                        if (System.currentTimeMillis() - recordTime > 10000) {
                            Toast.makeText(
                                activity,
                                "欢迎回来，请确认当前页面为" + ResUtils.getString(
                                    R.string.app_name
                                ) + "官方页面", Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    }
                    // showAd set to false suppresses this block for exactly one onActivityStarted
                    // call, which then sets it back to true. That call need not be a return to
                    // foreground.
                    if (showAd) {
                        //切到前台
                        if (activityCount == 0) {
                            // "msgId" holds notification ids as strings; each is parsed with toInt
                            // and cancelled, so pending notifications are removed once the app is
                            // back in front.
                            val msgStatus = PreferenceHelper.getInstance().getStringSet("msgId", null)
                            if (msgStatus != null && msgStatus.size > 0) {
                                val manager =
                                    mContext.getSystemService(
                                        Context.NOTIFICATION_SERVICE
                                    ) as NotificationManager
                                for (msgId in msgStatus) {
                                    manager.cancel(msgId.toInt())
                                }
                            }
                            ChatUtils.onAppForeground()

                            LogUtils.e("***ActivityLifecycle", ">>>>>>>>>>>>>>>>>>>切到前台 $activity")

                            // Past the first config, a config older than 10,800,000 ms (3 hours)
                            // sends the user to StartActivity with "update_config" set instead of
                            // showing the ad. mIsConfigFirstConfig still being true skips this, as
                            // does StartActivity being the activity that starts.
                            if ((!mIsConfigFirstConfig) && ((System.currentTimeMillis() - mConfigLastUpdateTime) > (3 * 60 * 60 * 1000)) && activity !is StartActivity) {
                                Logger.d("跳转启动页更新配置")
                                val intent = Intent(activity, StartActivity::class.java)
                                intent.putExtra(
                                    "update_config",
                                    true
                                )
                                activity.startActivity(intent)
                            } else {
                                showFullAdIfNeeded(activity) //展示全屏广告
                            }
                        }
                    } else {
                        showAd = true
                    }

                    // For AuthWebVeiwActivity, the first child of the content frame is set to fit
                    // system windows and insets are applied again before the status bar is styled.
                    // The !! makes a missing content frame throw.
                    if (activity is AuthWebVeiwActivity) {
                        val contentFrameLayout =
                            (activity.window.decorView as ViewGroup).findViewById<ViewGroup>(
                                android.R.id.content
                            )
                        val parentView = contentFrameLayout!!.getChildAt(0)
                        parentView.fitsSystemWindows = true
                        parentView.requestApplyInsets()
                        StatusBarHelper.apply(activity)
                    } else if (activity is LoginAuthActivity) {
                        // MATCH_PARENT for both width and height. The activity is kept in
                        // umAuthContext for later use.
                        activity.window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        // umAuthContext keeps the last started LoginAuthActivity; nothing in this
                        // class clears it.
                        umAuthContext = activity
                    }

                    // An IM reconnect is attempted on any non-StartActivity start when
                    // ImSyncController has a pending connect or when a ChatActivity starts. It
                    // also needs a logged-in user and no token check in progress, since
                    // loginVerifying is true while onOtherDeviceLogin verifies the login state.
                    if (activity !is StartActivity) {
                        if (ImSyncController.pendingConnect || activity is ChatActivity) {
                            // 未登录时跳过验证
                            val isLogin = UserManager.getInstance().isLogin()
                            if (isLogin) {
                                if (!loginVerifying) {
                                    ImSyncController.connectAndSync()
                                }
                            }
                        }
                    }
                    // Incremented last, so every check above sees the count from before this
                    // activity started.
                    activityCount++
                }

                override fun onActivityStopped(activity: Activity) {
                    activity.toString()
                    UploadFloatManager.getInstance().detachFromActivity(activity)
                    // Paired with the increment in onActivityStarted; on reaching 0, every
                    // activity is stopped.
                    activityCount--
                    //所有的页面都暂停了，说明是切到后台了
                    if (activityCount == 0) {
                        // showHackHint works like showAd: set to false, it suppresses one "entered
                        // background" toast and is then set back to true.
                        if (showHackHint) {
                            Toast.makeText(
                                activity,
                                ResUtils.getString(R.string.app_name) + "已进入后台运行",
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            showHackHint = true
                        }
                        LogUtils.e("***ActivityLifecycle", ">>>>>>>>>>>>>>>>>>>切到后台  lifecycle")
                        // This timestamp is what onActivityStarted and showFullAdIfNeeded later
                        // read to measure time spent in background.
                        PreferenceHelper.getInstance().putLong(
                            "new_foreground_time",
                            System.currentTimeMillis()
                        )
                    }
                }
            })
            // Before each adaptation, AutoSizeHelper.beforeAdapt gets the activity and font-scale
            // exclusion is set again, so the system font size is left out of the adapted sizes.
            AutoSizeConfig.getInstance().onAdaptListener = object : onAdaptListener {
                override fun onAdaptBefore(target: Any?, activity: Activity?) {
                    AutoSizeHelper.beforeAdapt(activity)
                    AutoSizeConfig.getInstance().isExcludeFontScale = true
                }

                override fun onAdaptAfter(target: Any?, activity: Activity?) {}
            }
        } catch (notFound: Resources.NotFoundException) {
            initSize = true
        }
        // Runs only when the whole try block completed without a missing resource.
        if (!initSize) {
            // 通过反射把 CursorWindow 的大小调到 100MB
            try {
                // The private static field sCursorWindowSize is written through reflection with a
                // null target, as it is static. 100 * 1024 * 1024 is 104,857,600 bytes. Any
                // failure is ignored, leaving the platform default.
                val field = CursorWindow::class.java.getDeclaredField("sCursorWindowSize")
                field.isAccessible = true
                field[null] = 100 * 1024 * 1024
            } catch (ignored: java.lang.Exception) {
            }
        }
        // startSafeGuard runs whether or not the try block finished and whether or not privacy was
        // agreed.
        startSafeGuard()
        // Without a stored privacy agreement, lateInit is not run from onCreate.
        if (BaseSettingUtils.isAgreePrivacy) { //是否同意过协议
            lateInit()
        }
    }

    /**
     * Only logs here; no state is released.
     */
    override fun onTerminate() {
        super.onTerminate()
        Logger.d("myapplication onTerminate")
    }

    override fun onTrimMemory(level: Int) {
        Logger.d("myapplication onTrimMemory")
        super.onTrimMemory(level)
    }

    /**
     * Only the main process runs this. AppConfig.initLate and ModuleInitializer come first, then
     * the TBS, map and news SDKs, then setupImAll and initBuryPoint, and last the default refresh
     * header. In other processes the method does nothing.
     */
    open fun lateInit() {
        if (ProcessUtils.isMainProcess(mContext)) {
            AppConfig.initLate()
            ModuleInitializer.init(this)
            TbsInitializer.initTbs(applicationContext, false)
            initMapSdk()
            // The news SDK is initialized only when NewsApiHolder holds something other than
            // EmptyNewsApi. It receives its app id and area from resources, plus the version name,
            // the device id and the user id from UrlRouter as a string.
            if (NewsApiHolder.getApi() !is EmptyNewsApi) {
                NewsApiHolder.getApi().sdkInitV2(
                    this@MyApplication,
                    this@MyApplication.getString(R.string.rongmedia_appid),
                    this@MyApplication.getString(R.string.rongmedia_area),
                    this@MyApplication.getString(R.string.versionName),
                    DeviceIdHelper.getDeviceId(),
                    "" + UrlRouter.getUserId()
                )
            }
            // 延迟初始化IM
            setupImAll()
            // 延迟初始化埋点
            initBuryPoint()
            // Sets the default header for every SmartRefreshLayout to a QfRefreshHeader with a
            // 1,000 ms rebound; any exception while registering it is dropped.
            try {
                //smartRefresh
                SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
                    layout.setReboundDuration(1000)
                    QfRefreshHeader(context)
                }
            } catch (e: Exception) {
            }
        }
    }

    fun placeholder() {}

    fun setupRxErrorHandler() {
        // Every error handed to RxJava's global handler is discarded, rather than reaching the
        // thread's uncaught-exception handler as happens when no handler is set.
        RxJavaPlugins.setErrorHandler { _: Throwable -> }
    }

    /**
     * Restarts at MainTabActivity with "account_removed" set. The current account, UserManager
     * state and parent forum list are cleared only when the account table has at least one row.
     * The launch uses the application context, which is why NEW_TASK is added.
     */
    fun restartAfterAccountRemoved() {
        val intent = Intent(ActivityUtils.getAppContext(), MainTabActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("account_removed", true)
        if (DaoManager.getAccountDao().loadAll().size > 0) {
            AccountUtils.removeAccount(UserManager.getInstance().getCurrentUser())
            UserManager.getInstance().clear()
            // Needs parentForums to be non-null, which onCreate ensures.
            getParentForumsList()!!.clear()
        }
        ActivityUtils.getAppContext().startActivity(intent)
    }

    /**
     * The decor view of the activity's window is the root of its whole view tree.
     */
    fun getRootView(activity: Activity): ViewGroup {
        return activity.window.decorView as ViewGroup
    }

    /**
     * Reads FLAG_DEBUGGABLE from the installed application info; startSafeGuard exits the process
     * when it is set.
     */
    open fun isDebuggable(): Boolean {
        return applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }

    /**
     * Returns true on the first mapped .so path that is neither under a system prefix nor named
     * like a library packed in the APK. It returns false if the file cannot be read.
     */
    fun hasInjectedLibrary(): Boolean {
        // 读取 /proc/self/maps 检测注入的第三方 .so
        val mapsFile = File("/proc/self/maps")
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader(mapsFile))
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                // /proc/self/maps lines have address, permissions, offset, device, inode and path,
                // so parts[5] is the path. Example: "7f00-7f10 r-xp 00000000 fd:00 1234
                // /system/lib64/libc.so" gives "/system/lib64/libc.so". Lines with fewer than six
                // fields, such as anonymous mappings, are skipped.
                val parts = line!!.split(Regex("\\s+"))
                if (parts.size >= 6) {
                    val path = parts[5]
                    if (path.endsWith(".so") && !isSystemLibraryPath(path)) {
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            // 读取失败不阻塞
        } finally {
            try {
                reader?.close()
            } catch (ignored: IOException) {
            }
        }
        return false
    }

    /**
     * Opens the installed APK at applicationInfo.sourceDir and collects the file name of each
     * entry under lib/ ending in .so. Example: "lib/arm64-v8a/libfoo.so" adds "libfoo.so". On any
     * error it returns whatever was collected so far, possibly empty.
     */
    fun getSoLibraryNames(): Set<String> {
        val names = HashSet<String>()
        var zipFile: ZipFile? = null
        try {
            zipFile = ZipFile(applicationInfo.sourceDir)
            val entries = zipFile.entries()
            while (entries.hasMoreElements()) {
                val entry = entries.nextElement()
                val name = entry.name
                if (name.startsWith("lib/") && name.endsWith(".so")) {
                    names.add(name.substring(name.lastIndexOf('/') + 1))
                }
            }
        } catch (ignored: Exception) {
        } finally {
            try {
                zipFile?.close()
            } catch (ignored: IOException) {
            }
        }
        return names
    }

    /**
     * Checks run in order: the fixed system prefixes, then paths of the Robolectric host when
     * Build.FINGERPRINT is "robolectric", and last the file name against the libraries packed in
     * the APK.
     */
    fun isSystemLibraryPath(path: String): Boolean {
        for (prefix in systemPathPrefixes) {
            if (path.startsWith(prefix)) return true
        }
        // Under Robolectric (the host of this build) the JVM's libraries and the ones Robolectric unpacks are the host's own
        val tmp = System.getProperty("java.io.tmpdir") + "/"
        if ("robolectric" == Build.FINGERPRINT && (path.startsWith(System.getProperty("java.home") + "/") ||
                    path.startsWith(tmp + "robolectric-nativeruntime") || path.startsWith(tmp + "libconscrypt_openjdk_jni-"))) return true
        val fileName = path.substring(path.lastIndexOf('/') + 1)
        // APK 自带的 .so 文件视为合法
        var libraryNames = soLibraryNames
        if (libraryNames == null) {
            libraryNames = getSoLibraryNames()
            soLibraryNames = libraryNames
        }
        return libraryNames.contains(fileName)
    }

    // 读取 /proc/self/status 中的 TracerPid
    fun isBeingTraced(): Boolean {
        // Reads /proc/<pid>/status and returns true when its TracerPid value is non-zero, meaning
        // a process is tracing this one. Any read or parse error returns false.
        val statusFile =
            File(String.format(Locale.US, "/proc/%d/status", android.os.Process.myPid()))
        try {
            val reader = BufferedReader(FileReader(statusFile))
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                if (line!!.contains("TracerPid")) {
                    // Example: "TracerPid:\t0" splits into "TracerPid" and "\t0", and trimming
                    // gives 0, so no tracer. A line that splits into more than two parts is
                    // skipped.
                    val parts = line!!.split(":")
                    if (parts.size == 2) {
                        val tracerPid = parts[1].trim().toInt()
                        if (tracerPid != 0) {
                            return true
                        }
                    }
                }
            }
            reader.close()
        } catch (ignored: java.lang.Exception) {
        }
        return false
    }

    /**
     * Logout runs on the current activity's UI thread. On success, LoginActivity is started from
     * the top activity, but only while at least one activity exists. On failure, a toast is shown
     * on the current activity.
     */
    fun forceLogout() {
        // 退出登录后跳转到登录界面
        ActivityUtils.getCurrentActivity().runOnUiThread(Runnable {
            AccountUtils.logout(true, object : AccountUtils.ImLoginCallback {
                override fun onStart() {}
                override fun onSuccess() {
                    if (ActivityUtils.getActivityCount() > 0) {
                        val top = ActivityUtils.holder
                        val intent = Intent(top.getTopActivity(), LoginActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        top.getTopActivity().startActivity(intent)
                    }
                }

                override fun onFailure(errorMsg: String) {
                    Toast.makeText(ActivityUtils.getCurrentActivity(), "退出登录失败……", Toast.LENGTH_SHORT)
                        .show()
                }
            })
        })
    }

    fun setupForumPlateTag() {
        // Stores the plate activity's simple class name in RouterConfig.
        RouterConfig.forumPlateActivityName = "ForumPlateActivity"
    }

    fun initBuryPoint() {
        // The tracking SDK receives the key from SecretKeyHelper, the site host name resource, the
        // value UrlUtils.buildUrl returns for an empty builder and string, the device id and the
        // version name.
        val privateKey = SecretKeyHelper.getSecretKey()
        BuryPointManager.getInstance().init(
            mContext,
            ResUtils.getString(R.string.site_hostname),
            UrlUtils.buildUrl(StringBuilder(), ""),
            DeviceIdHelper.getDeviceId(),
            ResUtils.getString(R.string.versionName),
            privateKey
        )
    }

    fun setupEventBus() {
        // Forwards every DefaultBus call to the shared EventBus from getBus, so code using either
        // one reaches the same subscribers.
        DefaultBus.eventBusListener = object : DefaultBus.EventBusListener {
            override fun register(eventBusTarget: Any) {
                getBus().register(eventBusTarget)
            }

            override fun unregister(eventBusTarget: Any) {
                getBus().unregister(eventBusTarget)
            }

            override fun post(event: Any) {
                getBus().post(event)
            }

            override fun postSticky(event: Any) {
                getBus().postSticky(event)
            }
        }
    }

    fun setupTopAdapterCreator() {
        ForumPlateTopAdapterCreator.delegate = object : ForumPlateTopAdapterCreator.ForumPlateTopDelegate {
            override fun createAdapter(
                context: Context,
                viewPool: RecyclerView.RecycledViewPool,
                layoutManager: VirtualLayoutManager
            ): DelegateAdapterWrapper {

                // Each call builds a new ForumPlateTopDelegateAdapter with 0 as its last argument,
                // and wraps it together with its current sub-adapters.
                val delegateAdapter: BaseQfDelegateAdapter =
                    ForumPlateTopDelegateAdapter(context, viewPool, layoutManager, 0)
                val subAdapters = delegateAdapter.getAdapters()
                return DelegateAdapterWrapper(delegateAdapter, subAdapters)
            }

            // addData and cleanData cast the adapter, so they must be given an adapter created by
            // createAdapter above; any other type throws ClassCastException.
            override fun addData(adapter: RecyclerView.Adapter<*>, allDatas: List<ModuleItemEntity>) {
                (adapter as ForumPlateTopDelegateAdapter).addData(
                    allDatas
                )
            }

            override fun cleanData(adapter: RecyclerView.Adapter<*>) {
                (adapter as ForumPlateTopDelegateAdapter).cleanData()
            }
        }
    }

    fun setupDisplayRules() {
        DisplayRulesProxy.setListener(object : DisplayRulesProxy.DisplayRulesProxyListener {
            // Scans every classification's expressions in order and returns the local path of the
            // first one whose name equals the text, or "" when none matches.
            override fun getPicPathFromName(text: String): String {
                for (info in ExpressionDataManager.getInstance().getClassifications()) {
                    for (expression in info.allExpression) {
                        if (expression.name == text) return expression.localSmilePath
                    }
                }
                return ""
            }

            // These three calls pass straight through to DisplayRules.
            override fun getMapAll(): Map<String, Int> {
                return DisplayRules.getMapAll()
            }

            override fun getEmojiFromName(name: String): Emojicon {
                return DisplayRules.getEmojiFromName(name)
            }

            override fun getAllByType(type: Int): List<Emojicon> {
                return DisplayRules.getAllByType(type)
            }
        })
    }

    fun initLogger() {
        // Runs on the executor thread. The adapter is added only if logging is enabled at that
        // moment. isLoggable rechecks the switch on each call, so turning logging off later
        // silences the adapter without removing it.
        if (DebugSwitch.isLogEnabled()) {
            val formatStrategyBuilder = PrettyFormatStrategy.newBuilder()
            formatStrategyBuilder.showThreadInfo(false) //不显示线程信息
            formatStrategyBuilder.methodCount(2) //最多2个堆栈信息
            formatStrategyBuilder.methodOffset(1) //方法信息偏移
            formatStrategyBuilder.logStrategy(LogTagPrinter())
            formatStrategyBuilder.tag("QF Log")
            val formatStrategy = formatStrategyBuilder.build()
            Logger.addLogAdapter(object : AndroidLogAdapter(formatStrategy) {
                override fun isLoggable(level: Int, tag: String?): Boolean {
                    return DebugSwitch.isLogEnabled()
                }
            })
        }
    }

    /**
     * Log strategy that writes each line with android.util.Log.println, prefixing the tag with one
     * digit.
     */
    inner class LogTagPrinter : LogStrategy {
        /**
         * Digit used for the previous line. Starting at 0 means the first prefix is never "0".
         */
        @JvmField
        var lastTagIndex = 0

        override fun log(level: Int, tag: String?, msg: String) {
            Log.println(
                level,
                nextTag() + tag,
                msg
            )
        }

        // 生成与上一次不同的 0-9 前缀
        fun nextTag(): String {
            // Math.random() * 10 truncates to 0..9. A repeat of the last digit is bumped by one
            // and wrapped, so the tag "QF Log" after "3QF Log" might be "4QF Log", and 9 after 9
            // becomes 0.
            var nextIndex = (Math.random() * 10).toInt()
            if (nextIndex == lastTagIndex) {
                nextIndex = (nextIndex + 1) % 10
            }
            lastTagIndex = nextIndex
            return nextIndex.toString()
        }
    }

    /**
     * Registers the message listener, then calls ImCore.init with the endpoint and the account
     * callbacks, then registers the event listener. Everything runs once per lateInit call.
     */
    fun setupImAll() {
        // 1.设置消息接收监听
        ImCore.addMessageListener(object : ImCore.ImMessageListener {
            override fun onCmdMessageReceived(message: QfMessage) {
                // Command messages carry their kind in the "action" extra. A missing or empty
                // action is ignored.
                val action: String? = message.getStringExt("action")
                if (TextUtils.isEmpty(action)) return
                // "userinfo", "logout" and "uploadlog" return from their branch. "module" and
                // "affair" fall through to the module check below, and any other action returns.
                when (action) {
                    "module" -> {
                    }
                    "userinfo" -> {
                        val username = message.getStringExt("username")
                        val faceUrl = message.getStringExt("faceurl")
                        val phone = message.getStringExt("phone")
                        val sign = message.getStringExt("sign")
                        val gender = message.getIntExt("gender")
                        val birthday = message.getStringExt("birthday")
                        val email = message.getStringExt("email")

                        // Builds a UserDataEntity from the message extras and hands it to
                        // UserManager. The UI event is posted on the top activity's UI thread, and
                        // only when a current activity exists.
                        val entity = UserDataEntity()
                        entity.username = username
                        entity.avatar = faceUrl
                        entity.phone = phone
                        entity.sign = sign
                        entity.gender = gender
                        entity.birthday = birthday
                        entity.email = email
                        UserManager.getInstance().updateUserInfo(entity)
                        if (ActivityUtils.getCurrentActivity() != null) {
                            ActivityUtils.holder.getTopActivity().runOnUiThread {
                                getBus().post(UpdateUserInfoEvent())
                            }
                        }
                        return
                    }
                    "logout" -> {
                        // A non-empty "text" extra is shown as a toast. forceLogout is then posted
                        // to the top activity's UI thread when an activity exists, and called
                        // directly otherwise.
                        val logoutInfo = message.getStringExt("text")
                        if (!TextUtils.isEmpty(logoutInfo) && ActivityUtils.getCurrentActivity() != null) {
                            ActivityUtils.holder.getTopActivity().runOnUiThread {
                                Toast.makeText(
                                    ActivityUtils.getCurrentActivity(),
                                    logoutInfo, Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                        if (ActivityUtils.getCurrentActivity() != null) {
                            ActivityUtils.holder.getTopActivity()
                                .runOnUiThread { forceLogout() }
                        } else {
                            forceLogout()
                        }
                        return
                    }
                    "uploadlog" -> {
                        // A server command to upload logs, with true passed to upload.
                        LogUploadManager.getInstance().upload(true)
                        return
                    }
                    "affair" -> {
                        // The "data" extra is JSON holding "hasaffair", an "affair" JSON string
                        // and "expire_at" in seconds. The dialog is shown only while the current
                        // time in seconds is at most expire_at. Example: expire_at 1000 at 999,500
                        // ms gives 999, so it is shown; at 1,001,000 ms it gives 1001, so it is
                        // skipped.
                        val extData = message.getStringExt("data")
                        if (!TextUtils.isEmpty(extData)) {
                            val extJsonObj: JSONObject = JSON.parseObject(extData)
                            val hasAffair: Int = extJsonObj.getInteger("hasaffair")
                            val affairData = extJsonObj.getString("affair")
                            val expireAt: Long = extJsonObj.getLong("expire_at")
                            if (System.currentTimeMillis() / 1000 <= expireAt
                                && !TextUtils.isEmpty(affairData)
                            ) {
                                AffairDialogs.show(
                                    hasAffair,
                                    JSON.parseObject(
                                        affairData,
                                        AffairEntity::class.java
                                    )
                                )
                            }
                        }
                    }
                    else -> return
                }
                // "module" 和 "affair" 都会继续检查 module 数据
                if (message.containsKey("module")) {
                    // When the message has a "module" object containing "data", that string is
                    // parsed into a ModuleItemEntity and posted as UpdateModuleEvent. A
                    // JSONException skips the update.
                    try {
                        val moduleJsonObj = message.getJsonObjectExt("module")
                        if (moduleJsonObj != null) {
                            if (moduleJsonObj.has("data")) {
                                val moduleItemEntity = JSON.parseObject(
                                    moduleJsonObj.getString("data"),
                                    ModuleItemEntity::class.java
                                )
                                if (moduleItemEntity != null) {
                                    getBus().post(UpdateModuleEvent(moduleItemEntity))
                                }
                            }
                        }
                    } catch (e: JSONException) {
                    }
                }
            }

            override fun onMessageReceived(message: QfMessage) {
                // Only messages from other accounts raise a notification; chat_type 1 also goes to
                // ChatUtils.notifyChatMessage.
                if (message.from != UserManager.getInstance().getAccount()) {
                    MessageNotifier.notifyMessage(message)
                    if (message.chat_type == 1) {
                        ChatUtils.notifyChatMessage(message, mContext)
                    }
                }
                // Messages from the configured assistant uid refresh the assistant conversation,
                // whoever the current user is. Nothing happens when no assistant uid is set.
                if (!StringUtils.isEmpty(BaseSettingUtils.getInstance().getAssistantUid())
                    && message.from == BaseSettingUtils.getInstance().getAssistantUid()
                ) {
                    ChatUtils.refreshAssistantMessage()
                }
            }

            override fun onMessageRead(message: QfMessage) {}
            override fun onMessageReCall(message: QfMessage) {}
            override fun onUnReadMessageCountChanged() {}
        })

        // Default IM endpoint. Only site_id 1820 can replace it below.
        val PRO: String = "wss://ims.example/im"

        var httpUrl: String = PRO
        // For site_id 1820, the first entry of the comma-separated debug list is used, trimmed of
        // spaces and control characters; "h1 , h2" gives "h1". A host stored under "im_host" in
        // MMKV then takes priority over both.
        if (getResources().getInteger(R.integer.site_id) == 1820) {
            val debugApiList = ResUtils.getString(R.string.debug_chat_api_list)
            if (!TextUtils.isEmpty(debugApiList)) {
                val apiList: Array<String> = debugApiList.split(",").toTypedArray()
                if (apiList.isNotEmpty() && !TextUtils.isEmpty(apiList[0])) {
                    httpUrl = apiList[0].trim { it <= ' ' }
                }
            }
            // 持久化的im api地址优先
            httpUrl = MMKV.defaultMMKV().decodeString(
                "im_host",
                httpUrl
            ) + ""
        }

        // Example: site_id 25 gives the app key "imapp_25".
        val imAppKey = "imapp_" + getResources().getInteger(R.integer.site_id)
        // The account provider is queried through callbacks, so ImCore reads the current
        // UserManager values each time instead of values copied at init. The uid is the value
        // UrlUtils.buildUrl returns for an empty builder and string.
        ImCore.init(this, httpUrl, imAppKey,
            object : ImCore.AccountProvider {
                override fun getPassword(): String {
                    return UserManager.getInstance().getPassword()
                }

                override fun getAccount(): String {
                    return UserManager.getInstance().getAccount()
                }

                override fun getUid(): String {
                    return UrlUtils.buildUrl(StringBuilder(), "")
                }

                override fun getUsername(): String {
                    return UserManager.getInstance().getUsername()
                }

                override fun getFaceUrl(): String {
                    return UserManager.getInstance().getFaceUrl()
                }
            }, false)

        // 4.设置IM事件监听
        ImCore.addEventListener(object : ImCore.ImEventListener {
            // After an IM login, chat history and the chat list are refreshed through two bus
            // events.
            override fun onLoginSuccess() {
                getBus().post(RefreshChatHistoryEvent())
                getBus().post(RefreshChatEvent())
                ChatLogManager.log(
                    "event:onLoginSuccess",
                    "登录成功"
                )
            }

            override fun onLoginFailure(msg: String) {}

            // Another device logged in. loginVerifying is raised so that onActivityStarted does
            // not reconnect while the server login status is checked by device id.
            override fun onOtherDeviceLogin(code: Int, reason: String) {
                val logTxt = "event:onOtherDeviceLogin\ncode:$code\nreason:$reason"
                ChatLogManager.log(logTxt, "其他设备登录")
                loginVerifying = true
                ObservableWrapper.wrap(
                    SchedulerTransformer.apply(
                        RetrofitManager.getInstance().create(UserService::class.java)
                            .getToken(DeviceIdHelper.getDeviceId())
                    )
                ).subscribe(object : BaseObserver<UserInfoEntity>() {
                    override fun onSuccess(entity: UserInfoEntity) {
                        val logTxt =
                            "event:onOtherDeviceLogin，通过验证当前登录状态,onSuccess\nLogin_status:" + entity.login_status
                        ChatLogManager.log(logTxt, "其他设备登录")

                        // login_status 1 means this device is still logged in, so the verifier is
                        // reset and the IM reconnects. Any other status clears the account and
                        // restarts at MainTabActivity.
                        if (entity.login_status == 1) {
                            ImAccountVerifier.reset()
                            ImSyncController.connectAndSync()
                        } else {
                            restartToMainTab()
                        }
                    }

                    override fun onAfter() {
                        // Clears loginVerifying after the check completes, whether it succeeded or
                        // failed.
                        loginVerifying = false
                    }

                    override fun onFail(t: Throwable, code: Int) {
                        val logTxt =
                            "event:onOtherDeviceLogin，通过验证当前登录状态,onFail\nhttpCode:$code"
                        ChatLogManager.log(logTxt, "其他设备登录")
                    }

                    override fun onOtherRet(data: BaseEntity<UserInfoEntity>?, ret: Int) {
                        val logTxt =
                            "event:onOtherDeviceLogin，通过验证当前登录状态,onOtherRet\nret:$ret"
                        ChatLogManager.log(logTxt, "其他设备登录")
                    }
                })
            }

            // Socket关闭
            override fun onClosed(code: Int, reason: String) {
                val logTxt =
                    "event:onClosed\ncode:$code\nreason:$reason"
                ChatLogManager.log(logTxt, "连接关闭")
            }

            // Socket正在关闭
            override fun onClosing(code: Int, reason: String) {
                val logTxt = "event:onClosing\ncode:$code\nreason:$reason"
                ChatLogManager.log(logTxt, "连接正在关闭")
            }

            override fun onConversationInitLocalEnd() {
                val logTxt = "event:onConversationInitLocalEnd\nendTime:" + System.currentTimeMillis()
                ChatLogManager.log(logTxt, "初始化会话消息")
            }

            override fun onConversationInitLocalStart() {
                val logTxt = "event:onConversationInitLocalStart\nstartTime:" + System.currentTimeMillis()
                ChatLogManager.log(logTxt, "初始化会话消息")
            }

            // Socket连接错误
            override fun onFailure(t: Throwable, response: Response?) {
                val logTxt = "event:onFailure\nreason:" + t.message
                ChatLogManager.log(logTxt, "连接报错")
            }

            // Socket连接开启
            override fun onOpen(response: Response) {
                val logTxt = "event:onOpen\nresponse:$response"
                ChatLogManager.log(logTxt, "连接开启")
            }

            // 消息发送成功
            override fun onMessageSendSuccess(
                qfMessage: QfMessage,
                body: String
            ) {
                // A message the socket reports as sent is passed with its body to ChatSyncHelper
                // for syncing.
                ChatSyncHelper.instance.syncMessage(qfMessage, body)
            }

            // 消息接受后的解析异常
            override fun onReceiveMessageParseFailure(
                reason: String,
                text: String
            ) {
                val logTxt =
                    "event:onMessageParseFailure\nreason:$reason\ntext:$text"
                ChatLogManager.log(logTxt, "消息解析失败")
            }

            override fun onMessage(text: String) {
                val logTxt = "event:onMessage\ntext:$text"
                ChatLogManager.log(logTxt, "收到消息")
            }

            override fun onSendToken(token: String) {
                val logTxt = "event:onSendToken"
                ChatLogManager.log(logTxt, "发送token")
            }

            override fun onMessageSend(text: String) {
                val logTxt = "event:onMessageSend\ntext:$text"
                ChatLogManager.log(logTxt, "发送消息")
            }

            override fun onMessageSendFailure(code: Int, reason: String) {
                val logTxt = "event:onMessageSendFailure\ncode:$code\nreason:$reason"
                ChatLogManager.log(logTxt, "消息发送失败")
            }

            override fun onGetTokenFailure(code: String, from: String, msg: String) {
                val logTxt =
                    "event:onGetTokenFailure\nreason:$code\n$from\n$msg"
                ChatLogManager.log(logTxt, "")
            }

            override fun onTokenInvalid(code: Int, msg: String) {
                val logTxt =
                    "event:onTokenInvalid\ncode:$code\nreason:$msg"
                ChatLogManager.log(logTxt, "token失效")

                // Code 404 is only logged. Any other code triggers the same login status check as
                // onOtherDeviceLogin, but a status other than 1 leads to
                // restartAfterAccountRemoved.
                if (code != 404) {
                    ObservableWrapper.wrap(
                        SchedulerTransformer.apply(
                            RetrofitManager.getInstance().create(UserService::class.java)
                                .getToken(DeviceIdHelper.getDeviceId())
                        )
                    ).subscribe(object : BaseObserver<UserInfoEntity>() {
                        override fun onSuccess(entity: UserInfoEntity) {
                            val logTxt =
                                "event:onTokenInvalid，通过验证当前登录状态,onSuccess\nLogin_status:" + entity.login_status
                            ChatLogManager.log(logTxt, "token失效")

                            if (entity.login_status == 1) {
                                ImAccountVerifier.reset()
                                ImSyncController.connectAndSync()
                            } else {
                                restartAfterAccountRemoved()
                            }
                        }

                        override fun onAfter() {
                            // onAfter clears loginVerifying on this path too.
                            loginVerifying = false
                        }

                        override fun onFail(t: Throwable, code: Int) {
                            val logTxt =
                                "event:onTokenInvalid，通过验证当前登录状态,onFail\nhttpCode:$code"
                            ChatLogManager.log(logTxt, "token失效")
                        }

                        override fun onOtherRet(data: BaseEntity<UserInfoEntity>?, ret: Int) {
                            val logTxt =
                                "event:onTokenInvalid，通过验证当前登录状态,onOtherRet\nret:$ret"
                            ChatLogManager.log(logTxt, "token失效")
                        }
                    })
                }
            }

            override fun onMessageMarkRead(message: QfMessage) {}
            override fun onMuteUpdate() {
                // Mute changes only post an UpdateUnreadLabelEvent so unread badges are
                // recomputed.
                getBus().post(UpdateUnreadLabelEvent())
            }
        })
    }

    fun setupJumpListener() {
        // Router delegates intent building, jumps and class lookup to this app's IntentFactory,
        // UrlRouter, MapLauncher and activity classes, which Router does not reference itself.
        Router.registerListener(object : OnJumpListener {
            override fun onGetIntent(
                context: Context,
                addressScheme: String?,
                params: Bundle?
            ): Intent {
                // The context argument is not used; intents are always built with the application
                // context in mContext.
                return IntentFactory.create(mContext, addressScheme, params)
            }

            override fun onJump(
                context: Context,
                path: String?,
                ifLogin: Int,
                tid: Int
            ) {
                UrlRouter.jump(
                    context,
                    path,
                    ifLogin,
                    tid
                )
            }

            override fun onJump(
                context: Context,
                path: String?,
                ifLogin: Boolean?
            ): Int {
                // The result of UrlRouter.jumpForResult is returned as is, with null and false as
                // its last two arguments.
                return UrlRouter.jumpForResult(context, path, ifLogin, null, false)
            }

            override fun toTypeIntent(
                context: Context,
                toType: Int,
                toId: String,
                title: String,
                url: String?,
                skip: Int,
                directUrl: String

            ) {
                UrlRouter.toTypeIntent(context, toType, toId, title, url, skip, directUrl)
            }

            // Maps each router key to its activity class. NewPhotoActivity resolves to
            // PhotoPickerMediatorActivity. Keys without a mapping return null.
            override fun onGetClass(qrc: QfRouterClass): Class<*>? {
                return when (qrc) {
                    QfRouterClass.Login -> LoginActivity::class.java
                    QfRouterClass.PersonDetailActivity -> PersonDetailActivity::class.java
                    QfRouterClass.ChatActivity -> ChatActivity::class.java
                    QfRouterClass.PersonHomeActivity -> PersonHomeActivity::class.java
                    QfRouterClass.PhotoSeeAndSaveActivity -> PhotoSeeAndSaveActivity::class.java
                    QfRouterClass.RankListActivity -> RankListActivity::class.java
                    QfRouterClass.GiftListActivity -> GiftListActivity::class.java
                    QfRouterClass.PaiLikeListActivity -> PaiLikeListActivity::class.java
                    QfRouterClass.Pai_NearDynamicActivity -> Pai_NearDynamicActivity::class.java
                    QfRouterClass.RewardActivity -> RewardActivity::class.java
                    QfRouterClass.PhotoSeeAndSaveChatActivity -> PhotoSeeAndSaveChatActivity::class.java
                    QfRouterClass.MyWalletDetailActivity -> MyWalletDetailActivity::class.java
                    QfRouterClass.RedPacketDetailsActivity -> RedPacketDetailsActivity::class.java
                    QfRouterClass.PopularityListActivity -> PopularityListActivity::class.java
                    QfRouterClass.ForumPublishActivity -> ForumPublishActivity::class.java
                    QfRouterClass.IdentificationInfoActivity -> IdentificationInfoActivity::class.java
                    QfRouterClass.VerifiedResultActivity -> VerifiedResultActivity::class.java
                    QfRouterClass.ChatFriendActivity -> ChatFriendActivity::class.java
                    QfRouterClass.MessageCommentNoticeActivity -> MessageCommentNoticeActivity::class.java
                    QfRouterClass.MessageLikeActivity -> MessageLikeActivity::class.java
                    QfRouterClass.StartActivity -> StartActivity::class.java
                    QfRouterClass.SearchCityActivity -> SearchCityActivity::class.java
                    QfRouterClass.WeatherDetailActivity -> WeatherDetailActivity::class.java
                    QfRouterClass.CircleMemberActivity -> CircleMemberActivity::class.java
                    QfRouterClass.ForumSearchActivity -> ForumSearchActivity::class.java
                    QfRouterClass.PowerfulSearchActivity -> PowerfulSearchActivity::class.java
                    QfRouterClass.PaiMyTopicActivity -> PaiMyTopicActivity::class.java
                    QfRouterClass.PaiNewTopicActivity -> PaiNewTopicActivity::class.java
                    QfRouterClass.PaiTagActivity -> PaiTagActivity::class.java
                    QfRouterClass.ApplyAddGroupActivity -> ApplyAddGroupActivity::class.java
                    QfRouterClass.VideoFullScreenActivity -> VideoFullScreenActivity::class.java
                    QfRouterClass.RewardRedPackDetailActivity -> RewardRedPackDetailActivity::class.java
                    QfRouterClass.OtherZhibuActivity -> OtherZhibuActivity::class.java
                    QfRouterClass.ForumPlateActivity -> ForumPlateActivity::class.java
                    QfRouterClass.PayActivity -> PayActivity::class.java
                    QfRouterClass.SystemWebviewActivity -> SystemWebviewActivity::class.java
                    QfRouterClass.PayMakeFriendsActivity -> PayMakeFriendsActivity::class.java
                    QfRouterClass.SelectContactsActivity -> SelectContactsActivity::class.java
                    QfRouterClass.AlertDialog -> AlertDialog::class.java
                    QfRouterClass.NewCropImageActivity -> NewCropImageActivity::class.java
                    QfRouterClass.NewPhotoActivity -> PhotoPickerMediatorActivity::class.java
                    QfRouterClass.NewCameraActivity -> NewCameraActivity::class.java
                    QfRouterClass.NewViewVideoActivity -> NewViewVideoActivity::class.java
                    QfRouterClass.NewPublishEditPhotoActivity -> NewPublishEditPhotoActivity::class.java
                    QfRouterClass.NewFilePhotoSeeSelectedActivity -> NewFilePhotoSeeSelectedActivity::class.java
                    QfRouterClass.EditPicActivity -> EditPicActivity::class.java
                    QfRouterClass.NewEditPicListActivity -> NewEditPicListActivity::class.java
                    QfRouterClass.VideoPlayActivity -> VideoPlayActivity::class.java
                    QfRouterClass.SeeSelectedPhotoActivity -> SeeSelectedPhotoActivity::class.java
                    QfRouterClass.ChatRecentlyActivity -> ChatRecentlyActivity::class.java
                    QfRouterClass.SetBakNameActivity -> SetBakNameActivity::class.java
                    QfRouterClass.SendRedPacketActivity -> SendRedPacketActivity::class.java
                    QfRouterClass.PaiDetailActivity -> PaiDetailActivity::class.java
                    QfRouterClass.BaiduMapActivity -> BaiduMapActivity::class.java
                    QfRouterClass.FreeMapActivityWithNavigation -> FreeMapActivityWithNavigation::class.java
                    QfRouterClass.ExpressionSortActivity -> ExpressionSortActivity::class.java
                    QfRouterClass.ChannelFragment -> ChannelFragment::class.java
                    QfRouterClass.SystemPostActivity -> SystemPostActivity::class.java
                    QfRouterClass.GuideActivity -> GuideActivity::class.java
                    QfRouterClass.StartLiveActivity -> StartLiveActivity::class.java
                    QfRouterClass.MainTabActivity -> MainTabActivity::class.java
                    QfRouterClass.UploadFileDetailActivity -> UploadFileDetailActivity::class.java
                    QfRouterClass.MyDraftActivity -> MyDraftActivity::class.java
                    QfRouterClass.CaptureActivity -> CaptureActivity::class.java
                    QfRouterClass.DebugInfoActivity -> DebugInfoActivity::class.java
                    QfRouterClass.PayContentVideoDetailActivity -> PayContentVideoDetailActivity::class.java
                    QfRouterClass.VoiceCallMsgActivity -> VoiceCallMsgActivity::class.java
                    QfRouterClass.PaiPublishActivity -> PaiPublishActivity::class.java
                    QfRouterClass.ManagerAccountActivity -> ManagerAccountActivity::class.java
                    else -> null
                }
            }

            override fun startWithCallBackForNavigate(
                context: Context,
                latitude: String?,
                lontitude: String?,
                address: String?,
                closeChooseDialog: Boolean,
                scene: String,
                callBack: GetDataListener<MapAddressResultData>
            ) {
                // The location picker's result reaches the caller through callBack, not through a
                // return value.
                MapLauncher.chooseLocation(
                    context,
                    latitude,
                    lontitude,
                    address,
                    closeChooseDialog,
                    scene,
                    callBack
                )
            }

        })
    }

    /**
     * Process-wide shared state. Fields are public statics for Java callers, and most accessors
     * are plain getters and setters with no locking.
     */
    companion object {
        const val NO_VALUE = -1
        const val TAG = "MyApplication"

        /**
         * Created on first use by getBus.
         */
        @JvmField
        var bus: EventBus? = null

        // 缓存是否被搜索状态
        @JvmField
        var hasSearchCache: Int = -1

        /**
         * Plain shared slot with no accessor in this class.
         */
        @JvmField
        var pendingText: String? = null

        @JvmField
        var judgeNewData: JudgeNewGiftEntity.DataEntity? = null

        // 所有一级版块
        @JvmField
        var parentForums: MutableList<ResultAllForumEntity.DataEntity.ForumsEntity>? = null

        @JvmField
        var contactsData: ResultContactsEntity.ContactsDataEntity? = null

        @JvmField
        var groupEntityList: MutableList<MyGroupEntity.MyGroupList.MyGroupData>? = null

        /**
         * Set in onCreate. getSiteId, getUmid, lateInit and initMapSdk read it, so calling them
         * before onCreate assigns it throws.
         */
        lateinit var mContext: Context

        @JvmField
        var rewardTxt: String? = null

        /**
         * True while a login status check started by onOtherDeviceLogin is in flight;
         * onActivityStarted skips IM reconnects while it is set.
         */
        @JvmField
        var loginVerifying = false

        // 配置信息产出的时间戳，用于在APP在前后台切换时的跳转判断
        @JvmField
        var mConfigLastUpdateTime = 0L

        /**
         * While true, onActivityStarted never redirects to StartActivity for a config refresh.
         */
        @JvmField
        var mIsConfigFirstConfig = true

        /**
         * See onActivityStarted: false suppresses one start's foreground handling and is then
         * reset to true.
         */
        @JvmField
        var showAd = true

        /**
         * See onActivityStopped: false suppresses one background toast and is then reset to true.
         */
        @JvmField
        var showHackHint = true

        @JvmField
        var sync_avatar_path: String? = null

        @JvmField
        var init_avatar_path: String? = null

        // APK 内 lib/ 下的 .so 文件名缓存
        @Volatile
        @JvmField
        var soLibraryNames: Set<String>? = null

        /**
         * Last LoginAuthActivity started, set by onActivityStarted.
         */
        @JvmField
        var umAuthContext: Context? = null

        /**
         * Nickname to id map filled by addId and read by getHxId.
         */
        @JvmField
        val hxIdMap: MutableMap<String, String> = HashMap()

        /**
         * Per dialog class name, whether it is showing; written by setCustomDialogState and read
         * by getDialogState.
         */
        @JvmField
        val dialogStates: MutableMap<String, Boolean> = HashMap()

        // 每次调用 +1
        @JvmField
        var channelAuthCount = 1

        @JvmField
        var queryDotState = 0

        @JvmField
        var hasColumnEdit = false

        @JvmField
        var pushStatus = false

        @JvmField
        var pushErrStr: String? = ""

        @JvmField
        var thirdPushToken: String? = null

        @JvmField
        var thirdPushTokenErr: String? = null

        /**
         * Path prefixes that isSystemLibraryPath accepts without looking at the APK's library
         * list.
         */
        @JvmField
        val systemPathPrefixes: Array<String> = arrayOf(
            "/system/", "/system_ext/", "/system_root/",
            "/vendor/", "/vendor_dlkm/",
            "/product/", "/odm/", "/odm_dlkm/", "/oem/",
            "/apex/", "/data/app/", "/data/user/", "/data/user_de/", "/data/data/",
            "/data/adb/"
        )

        @JvmField
        var mTags: MutableList<TagsData> = ArrayList()

        @JvmField
        var forumPhotoTextList: MutableList<AddImgTextEntity>? =
            ArrayList()

        @JvmField
        var uploadFailedThreadList: MutableList<ForumListActivityEntity.DataEntity.ThreadEntity>? =
            ArrayList()

        @JvmField
        var imagPathInPhone: List<String>? =
            ArrayList()

        @JvmField
        var mVideoFilePathList: MutableList<FileEntity>? = ArrayList()

        @JvmField
        var playVideoAnyway = false

        /**
         * Synchronized increment of channelAuthCount. The count starts at 1, so the first call
         * returns 2.
         */
        @JvmStatic
        @Synchronized
        fun addchannelAuth(): Int {
            channelAuthCount++
            return channelAuthCount
        }

        @JvmStatic
        fun addId(userNickName: String?, hxid: String?) {
            // Calls with an empty nickname or id are ignored; a repeated nickname overwrites its
            // earlier id.
            if (StringUtils.isEmpty(userNickName) || StringUtils.isEmpty(hxid)) return
            hxIdMap[userNickName!!] = hxid!!
        }

        @JvmStatic
        fun addAllForumData(plates: List<ResultAllForumEntity.DataEntity.ForumsEntity>) {
            // Replaces the contents in place, so holders of the list from getParentForumsList see
            // the new plates. It needs parentForums to be non-null.
            parentForums!!.clear()
            parentForums!!.addAll(plates)
        }

        /**
         * Only sub-forums are searched, not the top-level entries. The first sub-forum whose fid
         * matches gets the new favor state, and the method returns. Any exception, including a
         * null parentForums, is swallowed.
         */
        @JvmStatic
        fun followForumPlate(forumPlateId: String, isFollow: Int) {
            try {
                synchronized(MyApplication::class.java) {
                    for (mainEntity in parentForums!!) {
                        if (mainEntity.subforum != null && mainEntity.subforum.size != 0) {
                            for (subEntity in mainEntity.subforum) {
                                if (subEntity.fid == forumPlateId) {
                                    subEntity.setIsfavor(isFollow)
                                    LogUtils.e(
                                        "MyApplication_followForumPlate",
                                        "find the follow plate,forumPlateId: $forumPlateId"
                                    )
                                    return
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }

        /**
         * Creates the EventBus on first call and returns the same instance afterwards.
         */
        @JvmStatic
        fun getBus(): EventBus {
            if (bus == null) {
                bus = EventBus()
            }
            return bus!!
        }

        @JvmStatic
        fun getDialogState(dialogClass: String?): Boolean {
            // False for an empty name or a dialog never recorded; otherwise the last state stored
            // by setCustomDialogState.
            return !StringUtils.isEmpty(dialogClass) && dialogStates.containsKey(dialogClass!!) && dialogStates.get(
                dialogClass
            )!!
        }

        @JvmStatic
        fun getForumPTList(): MutableList<AddImgTextEntity> {
            // Recreates an empty list if the field was set to null, so callers never get null.
            forumPhotoTextList?.let { return it }
            val list = ArrayList<AddImgTextEntity>()
            forumPhotoTextList = list
            return list
        }

        @JvmStatic
        fun getHxId(userNickName: String?): String {
            // Returns "" for an empty nickname or one never added.
            return if (!StringUtils.isEmpty(userNickName) && hxIdMap.containsKey(userNickName!!)) {
                hxIdMap[userNickName]!!
            } else ""
        }

        @JvmStatic
        fun getImagPathInPhone(): List<String>? {
            return imagPathInPhone
        }

        @JvmStatic
        fun setImagPathInPhone(imagPathInPhone: List<String>?) {
            Companion.imagPathInPhone = imagPathInPhone
        }

        @JvmStatic
        fun getInit_avatar_path(): String? {
            return init_avatar_path
        }

        @JvmStatic
        fun getJudgeNewData(): JudgeNewGiftEntity.DataEntity? {
            return judgeNewData
        }

        // site_id==1672 时视频总是播放
        @JvmStatic
        fun getPlayVideoAnyway(): Boolean {
            // The check reads AppConfig.siteId on each call, so it holds whatever playVideoAnyway
            // is set to.
            return playVideoAnyway || AppConfig.siteId == 1672
        }

        @JvmStatic
        fun getQueryDotState(): Int {
            return queryDotState
        }

        @JvmStatic
        fun getRewardTxt(): String? {
            return rewardTxt
        }

        @JvmStatic
        fun getSiteId(): Int {
            // Reads the site_id resource on every call instead of caching it.
            return mContext.getResources().getInteger(R.integer.site_id)
        }

        @JvmStatic
        fun getSync_avatar_path(): String? {
            return sync_avatar_path
        }

        @JvmStatic
        fun getUmid(): String {
            // A stored "umid" preference is returned first. Otherwise the value comes from
            // UMConfigure and is stored only when non-empty, so an empty result is fetched again
            // on the next call.
            if (!TextUtils.isEmpty(
                    PreferenceHelper.getInstance().getString(
                        "umid",
                        ""
                    )
                )
            ) {
                return PreferenceHelper.getInstance().getString(
                    "umid",
                    ""
                )
            }
            val Umid = UMConfigure.getUMIDString(mContext)
            if (TextUtils.isEmpty(Umid)) {
                return ""
            }
            PreferenceHelper.getInstance().putString("umid", Umid)
            return Umid
        }

        @JvmStatic
        fun getUploadFailedList(): MutableList<ForumListActivityEntity.DataEntity.ThreadEntity> {
            // Same lazy recreation as getForumPTList.
            uploadFailedThreadList?.let { return it }
            val list = ArrayList<ForumListActivityEntity.DataEntity.ThreadEntity>()
            uploadFailedThreadList = list
            return list
        }

        @JvmStatic
        fun getVideoFilePathList(): MutableList<FileEntity>? {
            return mVideoFilePathList
        }

        @JvmStatic
        fun setVideoFile(mVideoFilePathList: MutableList<FileEntity>?) {
            Companion.mVideoFilePathList = mVideoFilePathList
        }

        @JvmStatic
        fun setHasColumnEdit(isEdit: Boolean) {
            hasColumnEdit = isEdit
        }

        @JvmStatic
        fun isHasColumnEdit(): Boolean {
            return hasColumnEdit
        }

        @JvmStatic
        fun isLoginVerifying(): Boolean {
            return loginVerifying
        }

        @JvmStatic
        fun setLoginVerifyingFlag(flag: Boolean) {
            loginVerifying = flag
        }

        @JvmStatic
        fun setQueryDotState(new_flash_count: Int) {
            queryDotState = new_flash_count
        }

        @JvmStatic
        fun setRewardTxt(rewardTxt: String?) {
            Companion.rewardTxt = rewardTxt
        }

        @JvmStatic
        fun setJudgeNewData(judgeNewData: JudgeNewGiftEntity.DataEntity?) {
            Companion.judgeNewData = judgeNewData
        }

        @JvmStatic
        fun setPlayVideoAnyway(playVideoAnyway: Boolean) {
            Companion.playVideoAnyway = playVideoAnyway
        }

        @JvmStatic
        fun setSync_avatar_path(sync_avatar_path: String?) {
            Companion.sync_avatar_path = sync_avatar_path
        }

        @JvmStatic
        fun setInit_avatar_path(init_avatar_path: String?) {
            Companion.init_avatar_path = init_avatar_path
        }

        @JvmStatic
        fun getContactsDataEntity(): ResultContactsEntity.ContactsDataEntity? {
            return contactsData
        }

        @JvmStatic
        fun setContactsDataEntity(entity: ResultContactsEntity.ContactsDataEntity?) {
            // A null entity clears contactsData. Otherwise the existing object is reused: its
            // fixed and list are cleared and refilled with the entity's elements, so contactsData
            // never becomes the passed entity itself.
            run {
                if (entity != null) {
                    if (contactsData != null) {
                        if (contactsData!!.fixed != null) {
                            contactsData!!.fixed.clear()
                        }
                        if (contactsData!!.list != null) {
                            contactsData!!.list.clear()
                        }
                    } else {
                        contactsData = ResultContactsEntity.ContactsDataEntity()
                    }
                    contactsData!!.fixed.addAll(entity.fixed)
                    contactsData!!.list.addAll(entity.list)
                } else {
                    contactsData = null
                }
            }
        }

        @JvmStatic
        fun setCustomDialogState(dialogClass: String?, isShowing: Boolean) {
            // An empty class name is ignored.
            if (!StringUtils.isEmpty(dialogClass)) {
                dialogStates[dialogClass!!] = isShowing
            }
        }

        @JvmStatic
        fun getGroupEntityList(): MutableList<MyGroupEntity.MyGroupList.MyGroupData>? {
            return groupEntityList
        }

        @JvmStatic
        fun setGroupEntityList(groupEntityList: MutableList<MyGroupEntity.MyGroupList.MyGroupData>?) {
            Companion.groupEntityList = groupEntityList
        }

        @JvmStatic
        fun getParentForumsList(): MutableList<ResultAllForumEntity.DataEntity.ForumsEntity>? {
            return parentForums
        }

        /**
         * Despite its name, this overload reads. While hasSearchCache holds NO_VALUE (-1), it
         * returns the stored "hasSearch" preference, or 0 if none, without caching it.
         */
        @JvmStatic
        fun setIsHasSearch(): Int {
            val cache = hasSearchCache
            return if (cache == NO_VALUE) {
                PreferenceHelper.getInstance()
                    .getInt("hasSearch", 0)
            } else {
                cache
            }
        }

        @JvmStatic
        fun setIsHasSearch(isHasSearch: Int) {
            // Updates the cache and the preference together, so later reads come from the cache.
            hasSearchCache = isHasSearch
            PreferenceHelper.getInstance().putInt(
                "hasSearch",
                hasSearchCache
            )
        }

    }

    /**
     * Shown only when a start ad is stored, the again-switch is 1, and the time since the last
     * move to background exceeds the interval in seconds. Example: interval 30 needs more than
     * 30,000 ms away.
     */
    fun showFullAdIfNeeded(activity: Activity) {
        val elapsed = System.currentTimeMillis() - PreferenceHelper.getInstance().getLong("new_foreground_time", 0L)
        if (PreferenceHelper.getInstance().getString("start_ad", null) != null
            && BaseSettingUtils.getInstance().getStartAdAgainSwitch() == 1
            && elapsed > BaseSettingUtils.getInstance().getStartAdAgainInterval() * 1000
        ) {
            HomeSpecialTopicActivity.needShowFullAd = true
            // The current activity is matched by simple class name. If it is
            // HomeSpecialTopicActivity, that screen shows the ad through the bus event; otherwise
            // StartActivity opens with "again_open_ad" and no transition animation.
            if (ActivityUtils.getCurrentActivity().javaClass.simpleName == "HomeSpecialTopicActivity") {
                getBus().post(ShowFullAdEvent(0))
                return
            }
            val intent = Intent(activity, StartActivity::class.java)
            intent.putExtra("again_open_ad", true)
            activity.startActivity(intent)
            activity.overridePendingTransition(0, 0)
        }
    }

    fun startSafeGuard() {
        // Startup checks run in order: debuggable build, tracer, then foreign native libraries.
        // Any hit ends the process before the polling thread starts.
        if (isDebuggable()) {
            System.exit(0)
        }

        // 检测 TracerPid（ptrace 调试附着）
        if (isBeingTraced()) {
            System.exit(0)
        }

        // 检测 /proc/self/maps 中的注入库
        if (hasInjectedLibrary()) {
            System.exit(0)
        }

        // 每 100 毫秒检测调试器和 TracerPid，每 20 次检测一次注入库
        val safeGuardThread = Thread(object : Runnable {
            override fun run() {
                // Every 100 ms the thread checks for an attached debugger and a tracer. Every 20th
                // pass, about every 2 seconds, it also rescans mapped libraries. Interrupts are
                // ignored and the loop never ends on its own.
                var i = 0
                while (true) {
                    try {
                        Thread.sleep(100)
                        if (Debug.isDebuggerConnected()) {
                            System.exit(0)
                        }
                        if (isBeingTraced()) {
                            System.exit(0)
                        }
                        if (++i >= 20) {
                            i = 0
                            if (hasInjectedLibrary()) {
                                System.exit(0)
                            }
                        }
                    } catch (ignored: InterruptedException) {
                    }
                }
            }
        }, "SafeGuardThread")
        safeGuardThread.start()
    }

    /**
     * Like restartAfterAccountRemoved, but it also sets AppConfig2's restarted flag, omits the
     * "account_removed" extra and launches from the top activity when one exists.
     */
    fun restartToMainTab() { // 重启软件到首页
        val intent =
            Intent(ActivityUtils.getAppContext(), MainTabActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        AppConfig2.setRestarted(true)

        if (DaoManager.getAccountDao().loadAll().size > 0) {
            AccountUtils.removeAccount(UserManager.getInstance().getCurrentUser())
            UserManager.getInstance().clear()
            getParentForumsList()!!.clear()
        }
        val top = ActivityUtils.holder
        if (top.getTopActivity() != null) {
            top.getTopActivity().startActivity(intent)
        } else {
            ActivityUtils.getAppContext().startActivity(intent)
        }
    }

    fun setupRetrofit() {
        // Server return codes go to NetErrorHandler, and request failures to the debug dialog of
        // NetworkDebugHelper.
        RetrofitTemp.retrofitTempListener = object : RetrofitTemp.RetrofitTempListener {
            override fun netErrorHandler(
                ret: Int,
                message: String?,
                type: String
            ) {
                NetErrorHandler.handleRet(ret, message, type)
            }

            override fun handleFailure(type: String, keyNode: String) {
                NetworkDebugHelper.showDebugDialog(type, keyNode)
            }
        }
    }

    /**
     * Copies every legacy account row into the new account table. The rows are loaded into memory,
     * the legacy table is emptied, and then the rows are inserted in one transaction. Later starts
     * find the legacy table empty and only log.
     */
    fun migrateDatabase() {
        System.currentTimeMillis()
        // 查询所有对象
        val datas = DaoManager.getLegacyAccountDao().loadAll()

        if (datas != null && datas.isNotEmpty()) {
            LogUtils.e("updateSql", "数据存在，正在迁移")
            // 删除旧表
            DaoManager.getLegacyAccountDao().deleteAll()

            // 把之前存储的数据插入到新数据的表里面
            LogUtils.e("updateSql", "" + datas.size)
            DaoManager.getAccountDao().insertInTx(datas)
        } else {
            LogUtils.e("updateSql", "数据不存在")
        }

        System.currentTimeMillis()
    }

    open fun initMapSdk() {
        var secretkey: String = ""
        // The key resource is chosen by lbs_type: "gaode", "baidu", "huawei" or "google". Any
        // other value leaves the key as "". Any exception from initializing the SDK is logged and
        // dropped.
        when (mContext.getString(R.string.lbs_type)) {
            "gaode" -> {
                LogUtils.d("gaode 初始化")
                secretkey = mContext.getString(R.string.map_api_key)
            }
            "baidu" -> {
                LogUtils.d("百度 初始化")
                secretkey = mContext.getString(R.string.location_baidu_api_key)
            }
            "huawei" -> {
                LogUtils.d("huawei 初始化")
                secretkey = mContext.getString(R.string.huawei_map_api_key)

            }
            "google" -> {
                LogUtils.d("google 初始化")
                secretkey = mContext.getString(R.string.google_map_api_key)
            }
        }
        try {
            LocationHelper.getInstance().initSdk(
                getApplicationContext(),
                secretkey,
                getResources().getBoolean(R.bool.isHuaWeiPoiCacheOpen)
            )
        } catch (e: Exception) {
            LogUtils.d("地图初始化异常")
        }
    }
}
