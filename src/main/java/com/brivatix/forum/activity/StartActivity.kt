/*
 * Runs the launch splash screen: it gates startup on privacy consent, loads the start-ad list and
 * start configuration, and then hands off to the guide, an ad, or the main screen. When consent
 * exists, loadStartData zips two requests under a 3 second timeout, saves the ad list, and may
 * download a skin package before goNext runs. goNext either opens the guide or calls
 * loadAdsFromCache, which feeds showRandomAd; that picks an own ad, a cloud ad, a GDT splash or
 * the bare logo. Shared fields adEntity, gdtAd, cloudAd, skipTimer, videoSkipTimer and canJump
 * carry state between these steps, the lifecycle callbacks and the timers, and nearly every exit
 * ends in jumpToMain.
 */
package com.brivatix.forum.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.Nullable
import com.orhanobut.logger.Logger
import app.http2.EntityCallback
import app.http2.RequestCallback
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.brivatix.forum.MainTabActivity
import com.brivatix.forum.MyApplication
import com.brivatix.forum.R
import com.brivatix.forum.RxTransformerOne
import com.brivatix.forum.RxTransformerTwo
import com.brivatix.forum.activity.basefunction.BaseFunctionActivity
import com.brivatix.forum.activity.basefunction.BaseFunctionSettingActivity
import com.brivatix.forum.entity.StartMultiEntity
import com.brivatix.forum.util.IntentHelper
import com.brivatix.forum.util.UrlRouter
import com.brivatix.forum.weboffonline.OfflineH5Manager
import com.brivatix.forum.weboffonline.OfflinePackManager
import com.brivatix.forum.wedgit.CountDownTimer2
import com.brivatix.forum.wedgit.LightningConstraintLayout
import com.brivatix.forum.wedgit.dialog.PrivacyPolicyDialog
import com.brivatix.forum.wedgit.dialog.PrivacyPolicyDialog2
import com.cyrofen.base.apiservice.HomeService
import com.cyrofen.base.base.BaseActivity
import com.cyrofen.base.business.powerfulsearch.PowerfulSearchUtils
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.Dispatch
import com.cyrofen.base.entity.InitStartEntity
import com.cyrofen.base.entity.QfAdEntity
import com.cyrofen.base.entity.cloudad.AdContentEntity
import com.cyrofen.base.entity.cloudad.SmartCloudAdEntity
import com.cyrofen.base.entity.common.CommonAttachEntity
import com.cyrofen.base.entity.gdt.GdtAdEntity
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity
import com.cyrofen.base.gdt.GDTSplashADListener
import com.cyrofen.base.retrofit.rx.RxEntityObserver
import com.cyrofen.base.util.AdStatisticsUtils
import com.cyrofen.base.util.CloudAdUtils
import com.cyrofen.base.util.FileUtils
import com.cyrofen.base.util.FontScaleUtils
import com.cyrofen.base.util.GDTUtils
import com.cyrofen.base.util.basesetting.BaseSettingObserver
import com.cyrofen.base.util.basesetting.BaseSettingUtils
import com.cyrofen.base.wedgit.expression.ExpressionDataManager
import com.cyrofen.base.wedgit.playvideo.ExoRenderView
import com.cyrofen.base.wedgit.playvideo.PlayMedia3Util
import com.cyrofen.skinlibrary.ConfigProvider
import com.cyrofen.skinlibrary.resource.ResourcesHelper
import com.cyrofen.skinlibrary.resource.SkinApkManager
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent
import com.wangjing.utilslibrary.ActivityUtils
import com.wangjing.utilslibrary.ClickUtils
import com.wangjing.utilslibrary.DensityUtils
import com.wangjing.utilslibrary.GreyModeUtils
import com.wangjing.utilslibrary.LogUtils
import com.wangjing.utilslibrary.ResUtils
import com.wangjing.utilslibrary.RootUtils
import com.wangjing.utilslibrary.StringUtils
import config.AppConfig
import config.AppConfig2
import io.reactivex.functions.Function
import io.reactivex.functions.BiFunction
import app.forum.support.HttpClientConfig
import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Random
import java.util.concurrent.TimeUnit
import json.JsonUtils
import me.jessyan.autosize.internal.CancelAdapt
import app.http.ApiClient
import okhttp3.Request
import preference.PreferenceHelper
import io.reactivex.Flowable
import retrofit2.Call
import time.TimeFormatter

/**
 * Full-screen splash activity; it also turns off auto-size handling through setUseAutoSize(false)
 * in setAppTheme.
 */
class StartActivity : BaseActivity(), CancelAdapt {
    /**
     * Read from the "again_open_ad" extra; in jumpToMain it decides whether MainTabActivity is
     * started again when it already exists.
     */
    var isAgainOpenAd = false
    /**
     * Read from the "account_removed" extra, also in onNewIntent. It is forwarded to
     * MainTabActivity and makes an ad click go to the main screen instead of opening the ad link.
     */
    var isAccountRemoved = false
    lateinit var passButton: Button
    lateinit var voiceCheckBox: CheckBox
    lateinit var startImage: ImageView
    lateinit var adTagText: TextView
    lateinit var logoImage: ImageView
    /**
     * Nullable because it is looked up without !!, so every use goes through ?. or a null check.
     */
    var videoView: ExoRenderView? = null
    var adContainer: FrameLayout? = null
    var cloudAdImage: ImageView? = null
    lateinit var watchAdText: TextView
    lateinit var logoLayout: RelativeLayout
    lateinit var watchAdLayout: LightningConstraintLayout
    /**
     * Set in onStop, and the shown code never resets it; onResume uses it to restart
     * initAppServices after the activity has been in the background.
     */
    var hasStopped = false
    var pendingIntent: Intent? = null
    /**
     * Main splash countdown. When it finishes it posts message 1 to uiHandler, which jumps to
     * main. Every replacement cancels and nulls the old one first so two countdowns never run
     * together.
     */
    var skipTimer: SplashCountDownTimer? = null
    /**
     * Load timeout for the ad media, started with the ad's time_skip in ms. It is cancelled once
     * the video starts playing or the image load ends; if it runs out first, it jumps to main.
     */
    var videoSkipTimer: VideoSkipTimer? = null
    // 随机选中展示的广告
    var adEntity: QfAdEntity? = null
    /**
     * Parsed from the last type 501 entry in loadAdsFromCache; cleared when the cloud ad request
     * reports empty, which removes the GDT fallback.
     */
    var gdtAd: GdtAdEntity? = null
    /**
     * Built from a type 510 entry's fetched content when img_show_type is not 0, and marked with
     * adContentType 1 so showAd treats it as an external image ad.
     */
    var cloudAd: QfAdEntity? = null
    var privacyDialog: PrivacyPolicyDialog2? = null
    var exitDialog: PrivacyPolicyDialog? = null
    /**
     * True while consent is pending. onResume then shows the prompt again and does not start app
     * services.
     */
    var showingPrivacy = false
    /**
     * Countdown length in ms for SplashCountDownTimer. It stays 1000 for the logo-only case;
     * showAd sets it from ad.time, or 3000 when that is 0.
     */
    var splashDuration = 1000
    /**
     * Handshake flag between onPause/onResume and jumpIfCanJump, so a GDT dismissal that arrives
     * while the screen is paused jumps only when the screen resumes.
     */
    var canJump = false
    /**
     * Mirrors the player state reported by the render listener. onStart and onPause use it to
     * decide whether to resume or pause.
     */
    var isVideoPlaying = false
    /**
     * Read from the UPDATE_CONFIG extra. When true, goNext skips ads and jumpToMain restarts
     * MainTabActivity with CLEAR_TOP and a "restart" extra.
     */
    var fromUpdateConfig: Boolean = false

    override fun setAppTheme() {
        setTransparencyBar(false)
        setUseAutoSize(false)
        setIsShowLoadingView(false)
        // Hides the status and navigation bars and lays content out as if they were absent, so the
        // splash image covers the whole screen.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
    }

    /**
     * Order matters: grey mode and the duplicate-launch check come first, then initViews, because
     * every later branch touches the lateinit views.
     */
    override fun init(savedInstanceState: Bundle?) {
        // 处理灰色
        val kv = MMKV.defaultMMKV()
        // Greys the whole window when the MMKV flag "is_grey" is exactly 1; any other value leaves
        // normal colours.
        if (kv.getInt("is_grey", 0) == 1) {
            GreyModeUtils.applyGrey(getWindow().getDecorView())
        }
        // A launcher MAIN intent that reaches a non-root instance means the app's task already
        // exists. Finishing here brings that task back instead of stacking a second splash on it.
        if (!isTaskRoot) {
            val intent = intent
            val action = intent.action
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && !TextUtils.isEmpty(action) && action == Intent.ACTION_MAIN) {
                finish()
                return
            }
        }
        initViews()
        if (intent != null) {
            // Each extra is read in its own try, so one failing read leaves only that flag at
            // false and does not skip the others.
            try {
                isAgainOpenAd = intent.getBooleanExtra("again_open_ad", false)
            } catch (e: Exception) {
            }
            try {
                isAccountRemoved = intent.getBooleanExtra("account_removed", false)
            } catch (e: Exception) {
            }
            try {
                fromUpdateConfig = intent.getBooleanExtra(UPDATE_CONFIG, false)
            } catch (e: Exception) {
            }
        }

        // Exactly one of three paths runs: base-function mode leaves at once, missing consent
        // shows the privacy dialog, and existing consent starts services directly.
        if (AppConfig2.isBaseFunctionMode) {
            val intent = Intent(mContext, BaseFunctionActivity::class.java)
            startActivity(intent)
            finish()
        } else if (!BaseSettingUtils.isAgreePrivacy) {
            // The privacy dialog's dismiss listener decides what happens next, so consent is
            // checked only after the user closes it.
            privacyDialog =
                PrivacyPolicyDialog2(
                    mContext
                )
            privacyDialog?.setOnDismissListener(object : DialogInterface.OnDismissListener {
                override fun onDismiss(dialog: DialogInterface?) {
                    if (BaseSettingUtils.isAgreePrivacy) {
                        initAfterPrivacy()
                    } else {
                        // Refusal opens a second dialog. Its negative button opens the settings
                        // activity, and its positive button shows the privacy prompt again, so the
                        // loop continues until the user agrees.
                        exitDialog =
                            PrivacyPolicyDialog(mContext)
                        exitDialog?.getNegativeButton()?.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                exitDialog?.dismiss()
                                startActivity(
                                    Intent(
                                        mContext,
                                        BaseFunctionSettingActivity::class.java
                                    )
                                )
                            }
                        })
                        exitDialog?.getPositiveButton()?.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                exitDialog?.dismiss()
                                privacyDialog?.showPrivacyPrompt()
                            }
                        })
                        exitDialog?.showPolicy()
                    }
                }
            })
            privacyDialog?.showPrivacyPrompt()
            // Set after showing the prompt so onResume can re-show it if it was closed without a
            // decision, and so onResume holds back initAppServices.
            showingPrivacy = true
        } else {
            // Consent already exists, so the preference flag and the in-memory flag are both
            // written before any service starts.
            PreferenceHelper.getInstance().putBoolean("checkIsAgreePrivacyPolicy", true)
            BaseSettingUtils.isAgreePrivacy = true
            initAppServices()
        }

        // The root warning appears at most once: after the toast, the MMKV flag "is_root_hint" is
        // stored true and the check fails on later launches.
        if (RootUtils.isRooted() && !MMKV.defaultMMKV().getBoolean("is_root_hint", false)) {
            Toast.makeText(mContext, "您当前设备已经root，存在数据泄露风险。", Toast.LENGTH_SHORT).show()
            MMKV.defaultMMKV().putBoolean("is_root_hint", true)
        }
    }

    /**
     * 隐私同意后初始化应用服务
     */
    fun initAfterPrivacy() {
        (application as MyApplication).lateInit()
        showingPrivacy = false
        initAppServices()
    }

    /**
     * 初始化应用服务（同意隐私后执行）
     */
    private fun initAppServices() {
        // This can run more than once per activity, from init or initAfterPrivacy and again from
        // onResume after a stop, and each run issues a fresh loadStartData.
        initUmengNotificaiton()
        loadStartData()
    }

    /**
     * 获取首页数据（广告 & 皮肤）
     */
    private fun loadStartData() {
        CloudAdUtils.scheduleTimeout()

        // These four calls start independently and are not awaited; the splash flow continues only
        // through the zip below.
        fetchShareWords()
        OfflineH5Manager.init(mContext)
        OfflinePackManager.init(mContext)
        ExpressionDataManager.getInstance().init()

        // zip emits once, when both sources have produced a value. Each source maps its own errors
        // to an empty list or a NullInitStartEntity, so one failed request still yields a
        // StartMultiEntity instead of failing the pair.
        val multiFlowable = Flowable.zip(
            // 获取广告
            (RxTransformerTwo.applyRxTransformerTwo(
                RxTransformerOne.applyRxTransformerOne(
                    ApiClient.getInstance().createRxService(HomeService::class.java).startAd
                )
            ) as Flowable<List<ModuleItemEntity>>).onErrorReturn(object : Function<Throwable, List<ModuleItemEntity>> {
                @Throws(Exception::class)
                override fun apply(throwable: Throwable): List<ModuleItemEntity> {
                    return ArrayList()
                }
            }),
            // 获取初始化启动信息
            (RxTransformerTwo.applyRxTransformerTwo(
                RxTransformerOne.applyRxTransformerOne(
                    ApiClient.getInstance().createRxService(HomeService::class.java).initStart
                )
            ) as Flowable<InitStartEntity>).onErrorReturn(object : Function<Throwable, InitStartEntity> {
                @Throws(Exception::class)
                override fun apply(throwable: Throwable): InitStartEntity {
                    return InitStartEntity.NullInitStartEntity()
                }
            }),

            object : BiFunction<List<ModuleItemEntity>, InitStartEntity, StartMultiEntity> {
                override fun apply(
                    itemEntities: List<ModuleItemEntity>,
                    initStartEntity: InitStartEntity
                ): StartMultiEntity {
                    return StartMultiEntity(itemEntities, initStartEntity)
                }
            })

        // The app-level config flags are updated before the request completes, so they record the
        // attempt time rather than a successful load.
        MyApplication.mIsConfigFirstConfig = false
        MyApplication.mConfigLastUpdateTime = System.currentTimeMillis()
        // If the pair is not ready within 3 seconds, the subscription errors with a timeout.
        // onFail and onOtherRet then skip ads and go straight to jumpToMain.
        multiFlowable.timeout(3, TimeUnit.SECONDS).subscribe(object :
            RxEntityObserver<StartMultiEntity>() {
            override fun onSuccess(startMultiEntity: StartMultiEntity) {
                Logger.d("multiFlowable-->onSuccess")
                // The ad list is persisted first and serialised once; the same adListJson string
                // is then passed on to goNext or downloadSkinApk.
                saveStartAdsLocal(startMultiEntity.adListEntity)
                val adListJson = JSON.toJSONString(startMultiEntity.adListEntity)
                var hasSkinUpdate = false
                // 皮肤包
                val dispatch = startMultiEntity.initStartEntity.dispatch
                if (dispatch != null) {
                    val dispatchTime = dispatch.time
                    // A dispatch time of "0" removes any downloaded skin package and reloads
                    // resources. Any other time is compared with the stored one to see whether a
                    // newer skin must be fetched.
                    if ("0" == dispatchTime) {
                        SkinApkManager.deleteApk(mContext)
                        ResourcesHelper.loadResource(mContext)
                    } else {
                        hasSkinUpdate = checkSkinTimestamp(dispatch)
                        if (hasSkinUpdate) {
                            downloadSkinApk(dispatch, adListJson)
                            // Returns here because downloadSkinApk calls goNext from both of its
                            // callbacks; falling through would run goNext twice.
                            return
                        }
                    }
                }
                goNext(adListJson)
            }

            override fun onFail(throwable: Throwable, i: Int) {
                Logger.d("multiFlowable-->onFail:" + throwable.cause)
                jumpToMain()
            }

            override fun onOtherRet(baseEntity: BaseEntity<StartMultiEntity>, i: Int) {
                jumpToMain()
            }

            override fun onAfter() {}
        })
        // Video cache cleanup and the settings observer run on every loadStartData call,
        // independent of the request result.
        cleanOldVideos(2.0f)
        observeBaseSetting()
    }

    private fun observeBaseSetting() {
        // The powerful-search setting is pushed each time base settings arrive, whatever the
        // hasChange flag says.
        BaseSettingUtils.getInstance().registerObserver(object : BaseSettingObserver() {
            override fun onBaseSettingReceived(hasChange: Boolean) {
                PowerfulSearchUtils.updateSetting(BaseSettingUtils.getInstance().getPowerfulSearchSetting())
            }
        })
    }

    // 获取分享时的默认文案
    fun fetchShareWords() {
        // Asynchronous request whose result is used only when the list is non-empty; empty, failed
        // or other-code responses keep the share words already set.
        ApiClient.getInstance().createService(HomeService::class.java).shareWords.enqueue(object :
            EntityCallback<BaseEntity<List<String>?>?>() {
            override fun onSuc(entity: BaseEntity<List<String>?>?) {
                if (entity != null && entity.data != null && entity.data!!.isNotEmpty()) {
                    AppConfig2.setShareWords(entity.data)
                }
            }

            override fun onOtherRet(entity: BaseEntity<List<String>?>?, code: Int) {

            }

            override fun onFail(call: Call<BaseEntity<List<String>?>?>?, e: Throwable?, code: Int) {

            }

            override fun onAfter() {

            }
        })
    }

    /**
     * Keeps the drawable's aspect ratio at full screen width. Example: a 1080x1920 drawable on a
     * 720 px wide screen gives height 1920/1080*720 = 1280 px. A null drawable leaves the layout
     * unchanged.
     */
    fun applyImageAspect(imageView: ImageView, drawable: Drawable?) {
        if (drawable != null) {
            val layoutParams = imageView.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height =
                (drawable.intrinsicHeight.toFloat() / drawable.intrinsicWidth * AppConfig.screenWidth).toInt()
            imageView.layoutParams = layoutParams
        }
    }

    /**
     * Writes the whole list, including entries that fail the checks, as JSON under "start_ad".
     * This happens only when at least one usable type 500 or type 501 entry exists; otherwise, and
     * for a null or empty list, it writes an empty string.
     */
    fun saveStartAdsLocal(list: List<ModuleItemEntity?>?) {
        if (null != list && list.size > 0) {
            var hasQfAd = false
            var hasGdtAd = false
            for (moduleItemEntity in list) {
                // Entries of any type other than 500 and 501, including 510, do not count toward
                // keeping the cache.
                when (moduleItemEntity!!.type) {
                    500 -> {
                        val qfAdEntity = JsonUtils.parseObject(
                            moduleItemEntity.data,
                            QfAdEntity::class.java
                        )
                        // A type 500 ad counts only when it parses, the current time is inside
                        // start_at..expire_at, and its first attachment has a non-empty url.
                        if (qfAdEntity != null && TimeFormatter.isInTimeRange(
                                qfAdEntity.start_at,
                                qfAdEntity.expire_at
                            ) && qfAdEntity.attach != null && qfAdEntity.attach.size > 0
                            && qfAdEntity.attach[0] != null && !TextUtils.isEmpty(qfAdEntity.attach[0].url)
                        ) {
                            hasQfAd = true
                        }
                    }
                    501 -> {
                        val gdtAdEntity = JsonUtils.parseObject(
                            moduleItemEntity.data,
                            GdtAdEntity::class.java
                        )
                        // A type 501 entry counts only when both android_ad_id and
                        // android_media_id are non-empty.
                        if (gdtAdEntity != null && !TextUtils.isEmpty(gdtAdEntity.android_ad_id)
                            && !TextUtils.isEmpty(gdtAdEntity.android_media_id)
                        ) {
                            hasGdtAd = true
                        }
                    }
                }
            }
            if (!hasQfAd && !hasGdtAd) {
                PreferenceHelper.getInstance().putString("start_ad", "")
                return
            }
            val adJson = JSON.toJSONString(list)
            PreferenceHelper.getInstance().putString("start_ad", adJson)
        } else {
            PreferenceHelper.getInstance().putString("start_ad", "")
        }
    }

    /**
     * Deletes cached files whose names contain ".mp4" and whose age exceeds maxDays. It runs on a
     * new background thread per call so file I/O stays off the main thread.
     */
    fun cleanOldVideos(maxDays: Float) {
        Thread(object : Runnable {
            override fun run() {
                val cacheDir = File(AppConfig.videoCachePath)
                if (cacheDir.exists()) {
                    val now: Long = System.currentTimeMillis()
                    for (file in cacheDir.listFiles()!!) {
                        if (file.name.contains(".mp4")) {
                            val last = now - file.lastModified()
                            // Age in days is milliseconds divided by 86,400,000. Example: a file
                            // last modified 60 hours ago gives 2.5, which exceeds 2.0, so it is
                            // deleted; 36 hours gives 1.5, so it is kept.
                            val lastDay = last * 1.0f / (24 * 3600 * 1000)
                            if (lastDay > maxDays) {
                                file.delete()
                            }
                        }
                    }
                }
            }
        }).start()
    }

    /**
     * Shows the watch-ad button only for a non-null ad with start_ad_click_area 1, so GDT ads,
     * which pass null, never show it. It also positions the button for full-screen or logo
     * layouts.
     */
    fun updateWatchAdLayout(isFullScreen: Boolean, ad: QfAdEntity?) {
        if (ad != null && ad.start_ad_click_area == 1) {
            watchAdLayout.setVisibility(View.VISIBLE)
        } else {
            watchAdLayout.setVisibility(View.GONE)
        }
        val layoutParams = watchAdLayout.layoutParams as RelativeLayout.LayoutParams
        // Rules are removed as well as added because the same LayoutParams object persists across
        // calls. A leftover ABOVE or ALIGN_PARENT_BOTTOM rule would conflict with the new
        // placement.
        if (isFullScreen) {
            logoLayout.setVisibility(View.GONE)
            // Full-screen ads hide the bottom logo and pin the button 150dp above the screen
            // bottom.
            layoutParams.bottomMargin = DensityUtils.dp2px(mContext, 150f)
            layoutParams.removeRule(RelativeLayout.ABOVE)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        } else {
            // Non-full-screen ads show the logo strip only when the config has a bottom logo, and
            // stack the button 55dp above that strip.
            if (!StringUtils.isEmpty(ConfigProvider.getInstance(mContext).config.base_setting.app_start_ad_logo_bottom)) {
                logoLayout.setVisibility(View.VISIBLE)
            } else {
                logoLayout.setVisibility(View.GONE)
            }
            layoutParams.bottomMargin = DensityUtils.dp2px(mContext, 55f)
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.rl_logo)
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        }
        watchAdLayout.setLayoutParams(layoutParams)
    }

    /**
     * 初始友盟通知配置
     */
    fun initUmengNotificaiton() { //自定义消息加密
        MobclickAgent.enableEncrypt(true)
        //错误日志捕获
        MobclickAgent.setCatchUncaughtExceptions(true)
        PreferenceHelper.getInstance().getBoolean("open_umeng_push", true)
    }

    /**
     * 隐藏底部的虚拟按键
     */
    fun hideSystemUi() {
        // IMMERSIVE_STICKY lets a swipe reveal the bars briefly, after which they hide again
        // without clearing the flags.
        getWindow().getDecorView()
            .setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

    fun applyFontScale() {
        val preferenceHelper = PreferenceHelper.getInstance()
        // The configured size applies only if the user never picked a font size. Flags 0 to 3 step
        // the scale by 0.08, from 1.0 up to 1.24; any other flag falls back to 1.0.
        if (!preferenceHelper.getBoolean("isUserEditFont", false)) {
            when (ConfigProvider.getInstance(mContext).config.other_setting.font_size_flag) {
                0 -> FontScaleUtils.setFontScale(1f)
                1 -> FontScaleUtils.setFontScale(1.08f)
                2 -> FontScaleUtils.setFontScale(1.16f)
                3 -> FontScaleUtils.setFontScale(1.24f)
                else -> FontScaleUtils.setFontScale(1f)
            }
        }
    }

    /**
     * 加载广告列表
     * @param adJson 广告列表JSON
     */
    fun loadAdsFromCache(adJson: String?) {
        // A blank string yields null, which takes the logo branch below and leaves adList empty.
        val itemEntities = if (!TextUtils.isEmpty(adJson)) {
            JSON.parseArray(adJson, ModuleItemEntity::class.java)
        } else {
            null
        }
        var hasCloudAd = false
        val adList = ArrayList<QfAdEntity>()
        if (!itemEntities.isNullOrEmpty()) {
            for (entity in itemEntities) {
                // Valid type 500 ads are collected into adList. The last type 501 entry overwrites
                // gdtAd. A type 510 entry with a non-zero position_type starts an asynchronous
                // content fetch.
                when (entity.type) {
                    500 -> {
                        val qfAd = JsonUtils.parseObject(
                            entity.data,
                            QfAdEntity::class.java
                        )
                        // Uses the same validity rule as saveStartAdsLocal, so only in-range ads
                        // with a first attachment url can be drawn at random.
                        if (qfAd != null && TimeFormatter.isInTimeRange(
                                qfAd.start_at,
                                qfAd.expire_at
                            ) && qfAd.attach != null && qfAd.attach.size > 0
                            && qfAd.attach[0] != null && !TextUtils.isEmpty(qfAd.attach[0].url)
                        ) {
                            adList.add(qfAd)
                        }
                    }
                    501 -> {
                        gdtAd = JsonUtils.parseObject(
                            entity.data,
                            GdtAdEntity::class.java
                        )
                    }
                    510 -> {
                        val smartAd = JsonUtils.parseObject(
                            entity.data,
                            SmartCloudAdEntity::class.java
                        )
                        if (smartAd != null && smartAd.position_type != 0) {
                            hasCloudAd = true
                            // The cloud content arrives later, so showRandomAd for this path is
                            // called from the callbacks instead of synchronously below.
                            CloudAdUtils.fetchAdContent(
                                smartAd.position_type,
                                1,
                                object : CloudAdUtils.CloudDataObserver {
                                    override fun update(adContent: AdContentEntity?) {
                                        // Content with img_show_type 0 is ignored, and
                                        // showRandomAd still runs with the own ads and any GDT
                                        // entry.
                                        if (adContent != null && adContent.img_show_type != 0) {
                                            cloudAd =
                                                CloudAdUtils.toQfAdEntity(smartAd, adContent)
                                            cloudAd?.adContentType = 1
                                        }
                                        showRandomAd(adList)
                                    }

                                    override fun loadEmpty() {
                                        // An empty cloud result clears gdtAd, so showRandomAd
                                        // falls back to the logo instead of a GDT splash when no
                                        // own ad exists.
                                        gdtAd = null
                                        showRandomAd(adList)
                                    }

                                    override fun loadFail() {
                                        showRandomAd(adList)
                                    }
                                })
                        }
                    }
                }
            }
        } else {
            // 没拿到广告  需要展示logo
            logoLayout.setVisibility(View.VISIBLE)
        }
        // Without a pending cloud request, the choice is made immediately; with one, it waits for
        // the callback.
        if (!hasCloudAd) {
            showRandomAd(adList)
        }
    }

    fun finishActivity() {
        finish()
    }

    /**
     * Attaches the ad-click action to the given view. Fast repeat clicks are ignored. The action
     * uses the shared adEntity, not the ad passed to showAd.
     */
    fun setClickToJump(clickView: View?) {
        clickView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (!ClickUtils.isFastClick()) {
                    if (StringUtils.isEmpty(adEntity!!.direct.toString() + "")) {
                        return  // 如果跳转链接为空，则不回调
                    }
                    // Both timers are cancelled before leaving so neither can also fire jumpToMain
                    // after the ad link opens.
                    if (skipTimer != null) {
                        skipTimer?.cancel()
                        skipTimer = null
                    }
                    if (videoSkipTimer != null) {
                        videoSkipTimer?.cancel()
                        videoSkipTimer = null
                    }
                    // 点击图片统计接口调用
                    AdStatisticsUtils.reportClick(
                        mContext,
                        adEntity!!.ad_type,
                        "1",
                        adEntity!!.ad_id.toString()
                    )
                    AdStatisticsUtils.reportClickEvent(adEntity!!.ad_id, "1", adEntity!!.name)
                    // With a removed account the ad link is not opened and the normal path to the
                    // main screen is taken instead.
                    if (!isAccountRemoved) {
                        IntentHelper.openUrlOrMiniProgram(
                            this@StartActivity,
                            adEntity?.direct,
                            null
                        )
                        finish()
                    } else {
                        jumpToMain()
                    }
                }
            }
        })
    }

    fun skipToMain() {
        jumpToMain()
    }

    /**
     * Common exit of the splash. It routes a deep link if one exists, otherwise opens
     * MainTabActivity under the rules below, and always finishes this activity.
     */
    fun jumpToMain() {
        // 释放资源
        if (videoSkipTimer != null) {
            videoSkipTimer?.cancel()
        }
        // A launching URI with any host other than "startapp" is handed to UrlRouter, and the main
        // screen is not opened here.
        if (intent != null && intent.getData() != null && intent.getData()!!.getHost() != null && "startapp" != intent.getData()!!.getHost()) {
            UrlRouter.openUrl(
                mContext,
                intent.getData().toString(),
                false,
                null,
                true
            )
        } else {
            val intent = Intent(this, MainTabActivity::class.java)
            val pushMsg: String? = PreferenceHelper.getInstance().getString("pushMsg", null)
            // A pending push message moves from preferences into the extra and is then cleared, so
            // it is delivered once.
            if (!TextUtils.isEmpty(pushMsg)) {
                intent.putExtra("pushMsg", pushMsg)
                PreferenceHelper.getInstance().putString("pushMsg", null)
            }
            if (fromUpdateConfig) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("restart", true)
                this.startActivity(intent)
            } else {
                // Cases: again=false and no main screen starts a new task with account_removed.
                // Again=false with the main screen present, or again=true without it, starts it
                // plainly. Again=true with the main screen present starts nothing, so finishing
                // returns to it.
                if (!isAgainOpenAd && !ActivityUtils.isActivityExist(
                        MainTabActivity::class.java
                    )
                ) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("account_removed", isAccountRemoved)
                    this.startActivity(intent)
                } else if (!ActivityUtils.isActivityExist(
                        MainTabActivity::class.java
                    ) || !isAgainOpenAd
                ) {
                    this.startActivity(intent)
                }
            }
        }
        finish()
    }

    /**
     * Returns true only when the remote time, parsed as a Long, is greater than the stored
     * "skin_time" (default 0) and the dispatch url is non-empty. Example: remote 200, local 150
     * and a url gives true; remote 150, local 150 gives false.
     */
    fun checkSkinTimestamp(dispatch: Dispatch): Boolean {
        val apkUrl: String?
        val remoteTimestamp = dispatch.time
        if (!TextUtils.isEmpty(remoteTimestamp)) {
            val remoteSkinTime = remoteTimestamp.toLong()
            val localSkinTime = PreferenceHelper.getInstance().getLong("skin_time", 0L)
            Logger.d("remoteSkinTime--->" + remoteSkinTime + "  localSkinTime--->" + localSkinTime)
            if (remoteSkinTime > localSkinTime) {
                apkUrl = dispatch.url
                Logger.d("apkUrl--->$apkUrl")
                return !TextUtils.isEmpty(apkUrl)
            }
        }
        return false
    }

    /**
     * Network timeouts are raised to 6 for the skin download and reset in both callbacks. goNext
     * runs after success or failure, so the splash never waits on the skin.
     */
    fun downloadSkinApk(dispatch: Dispatch, adListJson: String) {
        val apkUrl = dispatch.url
        HttpClientConfig.setTimeouts(6)
        FileUtils.downloadWithStoragePermission(mContext, false, apkUrl, 0, SkinApkManager.getApkPath(mContext), object : RequestCallback<String?>() {
            override fun onError(request: Request?, e: Exception?, code: Int) {
                HttpClientConfig.resetTimeouts()
                // A failed download deletes the partial package, and "skin_time" is left
                // unchanged, so the next launch tries again.
                SkinApkManager.deleteApk(mContext)
                goNext(adListJson)
            }

            override fun onSuccess(apkPath: String?) {
                HttpClientConfig.resetTimeouts()
                try {
                    // The timestamp is stored only after a successful download. Errors while
                    // storing it or reloading resources are swallowed so goNext is still reached.
                    PreferenceHelper.getInstance().putLong(
                        "skin_time",
                        dispatch.time.toLong()
                    )
                    ResourcesHelper.loadResource(mContext)
                } catch (e: Exception) {
                }
                goNext(adListJson)
            }
        })
    }

    /**
     * The splash can only end through the timers, the skip button, an ad click or the dialogs.
     */
    override fun onBackPressed() { // 屏蔽返回键
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismiss listeners are cleared before dismissing so their consent logic does not run
        // against a destroyed activity.
        if (privacyDialog != null) {
            privacyDialog?.setOnDismissListener(null)
            privacyDialog?.dismiss()
        }
        if (exitDialog != null) {
            exitDialog?.setOnDismissListener(null)
            exitDialog?.dismiss()
        }
        if (skipTimer != null) {
            skipTimer?.cancel()
            skipTimer = null
        }
        if (::watchAdLayout.isInitialized) {
            watchAdLayout.stopLightning()
        }
        // The shared player is released only if its tag still says this activity owns it, so a
        // player another screen has taken over is left running.
        if (videoView != null && videoView?.getVisibility() == View.VISIBLE) {
            if ("StartActivity" == PlayMedia3Util.tag) {
                PlayMedia3Util.release()
            }
        }
    }

    /**
     * On reuse, base-function mode still wins. Otherwise the new intent replaces the old one so
     * jumpToMain sees its data, and account_removed is read again; any exception finishes the
     * activity.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        try {
            if (AppConfig2.isBaseFunctionMode) {
                val intent = Intent(mContext, BaseFunctionActivity::class.java)
                startActivity(intent)
                finish()
                return
            }
            setIntent(intent)
            if (intent != null) {
                try {
                    isAccountRemoved = intent.getBooleanExtra("account_removed", false)
                } catch (e: Exception) {
                }
            } else {
                if (skipTimer != null) {
                    skipTimer?.cancel()
                    skipTimer = null
                }
                skipTimer = SplashCountDownTimer(splashDuration.toLong(), 1000)
                skipTimer?.start()
            }
        } catch (e: java.lang.Exception) {
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        LogUtils.debug("onPause", "removeQfAdapterWithDivider runnable")
        // Cleared so a GDT dismissal while paused only arms the jump; onResume performs it.
        canJump = false
        if (videoView != null && videoView?.getVisibility() == View.VISIBLE && isVideoPlaying) {
            videoView?.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (showingPrivacy) {
            // The prompt is shown again if consent is still pending but the dialog was closed, for
            // example by leaving and returning.
            if (privacyDialog != null && !privacyDialog!!.isShowing) {
                privacyDialog!!.showPrivacyPrompt()
            }
        }
        // After a stop, in which onStop cancelled the splash countdown, the whole start sequence
        // reruns once consent exists.
        if (hasStopped && !showingPrivacy && BaseSettingUtils.isAgreePrivacy
        ) {
            initAppServices()
        }
        // A jump armed while paused runs now. canJump then becomes true so a later jumpIfCanJump
        // leaves at once.
        if (canJump) {
            jumpIfCanJump()
        }
        canJump = true
    }

    override fun onStart() {
        super.onStart()
        // Resumes the shared player only for a visible video that is not already playing.
        if (videoView != null && videoView?.getVisibility() == View.VISIBLE && !isVideoPlaying) {
            PlayMedia3Util.resume()
        }
    }

    override fun onStop() {
        super.onStop()
        hasStopped = true
        // The countdown is dropped so the splash does not jump to main while in the background.
        // The pending push message is also discarded at this point.
        if (skipTimer != null) {
            skipTimer?.cancel()
            skipTimer = null
        }
        PreferenceHelper.getInstance().putString("pushMsg", null)
    }

    /**
     * Jumps immediately when the activity is resumed; otherwise it only arms canJump, and onResume
     * then completes the jump.
     */
    fun jumpIfCanJump() {
        if (canJump) {
            jumpToMain()
        } else {
            canJump = true
        }
    }

    /**
     * True only when the configuration lists at least one start_guide_normal image and
     * "has_show_guide" is still false.
     */
    fun shouldShowGuide(): Boolean {
        val globalConfig = ConfigProvider.getInstance(mContext).oldConfig
        val guideImgArr = globalConfig.base_setting.app_guide_img.start_guide_normal
        return if (guideImgArr.size == 0) {
            false
        } else PreferenceHelper.getInstance().getBoolean("has_show_guide", false).not()
    }

    fun initViews() {
        // Screen height is measured once and cached; later launches reuse the stored value.
        if (AppConfig2.getScreenHeight() <= 0) {
            AppConfig2.screenHeight = DensityUtils.getScreenHeight(windowManager)
        }
        setContentView(R.layout.activity_start)
        // Views that every path uses are required with !!; the video view, ad container and cloud
        // image view stay nullable.
        passButton = findViewById<Button>(R.id.btn_pass)!!
        voiceCheckBox = findViewById<CheckBox>(R.id.cb_voice)!!
        logoImage = findViewById<ImageView>(R.id.img_logo)!!
        startImage = findViewById<ImageView>(R.id.img_start)!!
        adTagText = findViewById<TextView>(R.id.tv_ad_tag)!!
        videoView = findViewById<ExoRenderView>(R.id.videoView)
        adContainer = findViewById<FrameLayout>(R.id.fl_layout)
        cloudAdImage = findViewById<ImageView>(R.id.sdv_cloud_ad)
        watchAdText = findViewById<TextView>(R.id.tv_watch_ad)!!
        watchAdLayout = findViewById<LightningConstraintLayout>(R.id.rl_watch_ad)!!
        watchAdLayout.setAutoRun(true)
        logoLayout = findViewById<RelativeLayout>(R.id.rl_logo)!!
        applyFontScale()
    }

    /**
     * Configures tag, timing, button and media for one ad, installs the click target and starts
     * the countdown. showRandomAd calls it for own ads and for the cloud ad.
     */
    fun showAd(ad: QfAdEntity) {
        updateWatchAdLayout(ad.full_screen == 1, ad)
        // 是否展示广告标识
        if (ad.show_ad == 1) {
            adTagText.setVisibility(View.VISIBLE)
        } else {
            adTagText.setVisibility(View.GONE)
        }
        if (ad.adContentType == 1) {
            adTagText.setText(ad.tag_text)
        } else {
            adTagText.setText("广告")
        }
        // ad.time is in ms. Example: time 5000 gives a 5 second countdown, and time 0 gives 3000.
        splashDuration = if (ad.time != 0) ad.time else 3000

        var buttonTipText = if (StringUtils.isEmpty(ad.button_tip)) "点击立刻观看" else ad.button_tip
        // Long tips are cut to MAX_BUTTON_TEXT_LENGTH characters plus "...". Example: a 15
        // character tip shows its first 12 characters followed by "...".
        if (buttonTipText.length > MAX_BUTTON_TEXT_LENGTH) {
            buttonTipText = buttonTipText.substring(0, MAX_BUTTON_TEXT_LENGTH) + "..."
        }
        watchAdText.setText(buttonTipText)
        watchAdLayout.startLightning()

        val timeSkip: Int = ad.time_skip
        // 显示“跳过”按钮
        if (ad.show_pass_type == 0) {
            passButton.setVisibility(View.VISIBLE)
        } else {
            passButton.setVisibility(View.GONE)
        }
        // 视频 图片定时器需要根据跳过时长调整
        if ((ad.attach.get(0) as CommonAttachEntity).type == 2) {  // 显示视频
            startImage.setVisibility(View.GONE)
            videoView?.setVisibility(View.VISIBLE)
            voiceCheckBox.setVisibility(View.VISIBLE)
            val renderView = videoView
            // Setup is skipped while a video is already playing, so a repeated call does not
            // restart playback.
            if (renderView != null && !isVideoPlaying) {
                PlayMedia3Util.attachRenderView(renderView, ExoRenderView.ScaleType.FIT, true)
                PlayMedia3Util.tag = "StartActivity"
                videoView?.setRenderListener(object : ExoRenderView.DefaultRenderListener() {
                    override fun onIsPlayingChanged(isPlaying: Boolean) {
                        super.onIsPlayingChanged(isPlaying)
                        isVideoPlaying = isPlaying
                        if (isPlaying) {
                            if (videoSkipTimer != null) {
                                videoSkipTimer?.cancel()
                                videoSkipTimer = null
                            }
                        }
                    }
                })
                PlayMedia3Util.playUrl((ad.attach.get(0) as CommonAttachEntity).url, true)
                // is_mute 1 starts muted with the checkbox unchecked. The checkbox then means
                // sound on, and toggling it sets mute to the opposite.
                videoView?.setMute(ad.is_mute == 1)
                voiceCheckBox.setChecked(ad.is_mute == 0)
                // The video gets time_skip ms to start; the render listener cancels the timer once
                // playback begins.
                if (timeSkip > 0) {
                    if (videoSkipTimer != null) {
                        videoSkipTimer?.cancel()
                        videoSkipTimer = null
                    }
                    videoSkipTimer = VideoSkipTimer(timeSkip.toLong(), 1000)
                    videoSkipTimer?.start()
                }
                voiceCheckBox.setOnCheckedChangeListener(object :
                    CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                        if (isChecked) {
                            videoView?.setMute(false)
                        } else {
                            videoView?.setMute(true)
                        }
                    }
                })
            }
        } else {
            // adContentType 0 loads into the own image view. Otherwise the image goes into the
            // cloud image view, which is resized to the image's aspect and reports clicks to cloud
            // ad statistics.
            if (ad.adContentType == 0) {    // 显示图片 use glide
                startImage.setVisibility(View.VISIBLE)
                adContainer?.setVisibility(View.VISIBLE)
                cloudAdImage?.setVisibility(View.GONE)
                loadAdImage(ad, startImage, false, timeSkip)
            } else {    // 外部图片广告的加载方式
                startImage.setVisibility(View.GONE)
                adContainer?.setVisibility(View.GONE)
                cloudAdImage?.setVisibility(View.VISIBLE)
                (if (ad.start_ad_click_area == 1) watchAdLayout else cloudAdImage)?.setOnClickListener(
                    object : View.OnClickListener {
                        override fun onClick(v: View) {
                            CloudAdUtils.reportAdStatistics(ad.ad_id, ad.ad_type, 1)
                        }
                    })
                loadAdImage(ad, cloudAdImage, true, timeSkip)
            }
        }
        // The click target is the watch-ad button when start_ad_click_area is 1, else the ad
        // container.
        if (ad.start_ad_click_area == 1) {
            setClickToJump(watchAdLayout)
        } else {
            setClickToJump(adContainer)
        }

        // The countdown starts at once, without waiting for the image or video to load.
        startSplashCountdown()
    }

    /**
     * 加载广告图片
     * @param adImage
     */
    fun loadAdImage(
        ad: QfAdEntity,
        adImage: ImageView?,
        needSetImage: Boolean,
        timeSkip: Int
    ) {
        // Hides video controls and starts the media-load timeout before the asynchronous image
        // request.
        voiceCheckBox.setVisibility(View.GONE)
        videoView?.setVisibility(View.GONE)
        if (timeSkip > 0) {
            if (videoSkipTimer != null) {
                videoSkipTimer?.cancel()
                videoSkipTimer = null
            }
            videoSkipTimer = VideoSkipTimer(timeSkip.toLong(), 1000)
            videoSkipTimer?.start()
        }
        // Glide is not started on a finishing or destroyed activity. Transparent placeholder and
        // error drawables keep the splash background visible.
        if (!isFinishing && !isDestroyed) {
            Glide.with(adImage!!)
                .load(Uri.parse("" + (ad.attach.get(0) as CommonAttachEntity).url))
                .transition(
                    DrawableTransitionOptions.withCrossFade(300)
                ) //过渡动画
                .error(R.color.transparent) //加载失败图
                .placeholder(R.color.transparent) //占位图
                .centerCrop()
                .listener(AdImageLoadListener(ad, adImage, needSetImage))
                .into(adImage)
        }
    }

    /**
     * 显示随机的广告
     * @param adList
     */
    fun showRandomAd(adList: MutableList<QfAdEntity>) {
        // Priority: a random valid own ad, then a cloud ad with non-zero ad_id, then a GDT splash
        // when the open_gdt resource is true, then the logo alone for 1000 ms.
        val random = Random()
        if (adList.size > 0) {
            // nextInt(size) picks each index with equal chance; with 3 ads, index 0, 1 or 2. An
            // empty list leaves adEntity as it was.
            adEntity = adList[random.nextInt(adList.size)]
        }
        if (adEntity != null) {
            adContainer?.setVisibility(View.VISIBLE)
            cloudAdImage?.setVisibility(View.INVISIBLE)
            showAd(adEntity!!)
        } else {
            if (cloudAd != null && cloudAd?.ad_id != 0) {
                adContainer?.setVisibility(View.INVISIBLE)
                cloudAdImage?.setVisibility(View.VISIBLE)
                showAd(cloudAd!!)
            } else if (gdtAd != null && ResUtils.getBoolean(R.bool.open_gdt)) {
                adContainer?.setVisibility(View.VISIBLE)
                cloudAdImage?.setVisibility(View.INVISIBLE)
                val isFullScreen = gdtAd?.full_screen == 1
                updateWatchAdLayout(isFullScreen, null)
                // The GDT timeout is configured in seconds and converted to ms. Example: 5 gives
                // 5000; 0 falls back to 3000.
                val timeOut: Int = if (gdtAd?.timeout != 0) gdtAd?.timeout!! * 1000 else 3000
                adTagText.setVisibility(View.GONE)
                // The container is emptied and the skip button made invisible but kept in the
                // layout, because GDTUtils receives both and renders into them.
                adContainer?.removeAllViews()
                passButton.setVisibility(View.INVISIBLE)
                GDTUtils.showSplashAd(
                    this,
                    adContainer,
                    passButton,
                    gdtAd!!.android_media_id,
                    gdtAd!!.android_ad_id,
                    object : GDTSplashADListener {
                        override fun onADPresent() {

                        }

                        override fun onClick() {
                            AdStatisticsUtils.reportClick(
                                mContext,
                                gdtAd!!.ad_type,
                                "1",
                                gdtAd!!.android_ad_id
                            )
                            AdStatisticsUtils.reportClickEvent(gdtAd!!.android_ad_id, "1", "")
                        }

                        // Both dismissal and no-ad end the splash through jumpIfCanJump, so an
                        // event that arrives while paused jumps on resume.
                        override fun onADDismissed() {
                            jumpIfCanJump()

                        }

                        override fun onNoAD() {
                            jumpIfCanJump()

                        }

                        override fun onADTick(millisUntilFinished: Long) {
                            // Rounds remaining ms to the nearest second, never below 1. Example:
                            // 2400 shows 2, and 300 would round to 0 but shows 1.
                            val time = Math.max(1, Math.round(millisUntilFinished / 1000f))
                            if (resources.getInteger(R.integer.site_id) == 26) {
                                passButton.setText(String.format("关闭 %ds", time))
                            } else {
                                passButton.setText(String.format("跳过 %ds", time))
                            }
                        }

                        override fun onClose() {

                        }
                    },
                    timeOut
                )
            } else {
                // Logo-only fallback: no ad tag, no skip button, and a 1000 ms countdown.
                logoLayout.setVisibility(View.VISIBLE)
                adTagText.setVisibility(View.GONE)
                splashDuration = 1000
                startImage.setVisibility(View.INVISIBLE)
                passButton.setVisibility(View.GONE)
                startSplashCountdown()
            }
        }
    }

    fun goNext(adJson: String) {
        // The guide takes precedence over ads. Its flag is stored before opening it, so it appears
        // once.
        if (shouldShowGuide()) {
            PreferenceHelper.getInstance().putBoolean("has_show_guide", true)
            startActivity(
                Intent(
                    this@StartActivity,
                    GuideActivity::class.java
                )
            )
            finish()
        } else {
            // Config-update restarts go straight to main without showing an ad.
            if (fromUpdateConfig) {
                jumpToMain()
                return
            }
            loadAdsFromCache(adJson)
        }
    }

    fun startSplashCountdown() {
        // A skip tap cancels the countdown first so its finish cannot jump again, then exits.
        passButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (ClickUtils.isFastClick()) return
                if (skipTimer != null) {
                    skipTimer?.cancel()
                    skipTimer = null
                }
                jumpToMain()
            }
        })
        if (skipTimer != null) {
            skipTimer?.cancel()
            skipTimer = null
        }
        // Any earlier countdown is cancelled so that only one timer posts the finish message.
        skipTimer = SplashCountDownTimer(splashDuration.toLong(), 1000)
        skipTimer?.start()
    }

    /**
     * Handler created with no looper argument, so it binds to the looper of the thread that builds
     * it; uiHandler is built during construction on the main thread.
     */
    open inner class ActivityWeakHandler(activity: Activity?) : Handler() {
        var activityRef: WeakReference<Activity>

        init {
            activityRef = WeakReference<Activity>(activity)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
        }
    }

    /**
     * Message 1 is the countdown-finished signal: it cancels the countdown and leaves the splash;
     * other message codes only reach the base handling.
     */
    inner class SplashMessageHandler(activity: Activity?) : ActivityWeakHandler(activity) {
        override fun dispatchMessage(msg: Message) {
            super.dispatchMessage(msg)
            if (msg.what == 1) {
                if (skipTimer != null) {
                    skipTimer?.cancel()
                    skipTimer = null
                }
                jumpToMain()
            }
        }
    }

    /**
     * Built when the activity object is constructed, so it exists before any countdown can post to
     * it.
     */
    @SuppressLint("HandlerLeak")
    var uiHandler: ActivityWeakHandler? = SplashMessageHandler(this)

    /**
     * Countdown in ms that labels the skip button each tick and posts message 1 to uiHandler when
     * done. When site_id is 26 the label says 关闭 instead of 跳过.
     */
    inner class SplashCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer2(millisInFuture, countDownInterval) {
        override fun onFinish() {
            if (resources.getInteger(R.integer.site_id) == 26) {
                passButton.setText("关闭")
            } else {
                passButton.setText("跳过")
            }
            uiHandler?.sendEmptyMessage(1)
        }

        override fun onTick(millisUntilFinished: Long) {
            try {
                // Rounds remaining time up to whole seconds. Example: 2300 ms gives ceil(2.3) = 3,
                // shown as "跳过 3s", or "关闭3s" with no space when site_id is 26.
                val time = Math.ceil((millisUntilFinished / 1000f).toDouble())
                if (resources.getInteger(R.integer.site_id) == 26) {
                    passButton.setText("关闭" + time.toInt() + "s")
                } else {
                    passButton.setText("跳过 " + time.toInt() + "s")
                }
            } catch (ex: Exception) {
            }
        }
    }

    /**
     * Media-load timeout: reaching the end means the video never started or the image never
     * finished, so the splash exits to main.
     */
    inner class VideoSkipTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer2(millisInFuture, countDownInterval) {
        override fun onFinish() {
            jumpToMain()
        }

        override fun onTick(millisUntilFinished: Long) {

        }
    }


    /**
     * Both callbacks return false, so Glide still puts the loaded or error drawable into the
     * target after they run.
     */
    inner class AdImageLoadListener : RequestListener<Drawable> {
        var adEntity: QfAdEntity
        var targetView: ImageView
        var showImage: Boolean

        constructor(adEntity: QfAdEntity, targetView: ImageView, showImage: Boolean) {
            this.adEntity = adEntity
            this.targetView = targetView
            this.showImage = showImage
        }

        override fun onLoadFailed(
            @Nullable e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
        ): Boolean {
            // A failed load only cancels the media timeout; the splash countdown continues over
            // the transparent error drawable.
            if (videoSkipTimer != null) {
                videoSkipTimer?.cancel()
                videoSkipTimer = null
            }
            return false
        }

        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            return onAdImageReady(
                resource,
                model,
                target,
                dataSource,
                isFirstResource
            )
        }

        /**
         * Cancels the media timeout, applies the ad's skip button visibility again, and resizes
         * the view to the image's aspect only for cloud images, where showImage is true.
         */
        fun onAdImageReady(
            drawable: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            if (videoSkipTimer != null) {
                videoSkipTimer?.cancel()
                videoSkipTimer = null
            }
            // 显示“跳过”按钮
            if (adEntity.show_pass_type == 0) {
                passButton.setVisibility(View.VISIBLE)
            } else {
                passButton.setVisibility(View.GONE)
            }
            if (showImage) {
                applyImageAspect(targetView, drawable)
            }
            return false
        }
    }

    /**
     * UPDATE_CONFIG is the extra key read into fromUpdateConfig; MAX_BUTTON_TEXT_LENGTH caps the
     * watch-ad button text in showAd.
     */
    companion object {
        const val TAG = "StartActivity"
        const val MAX_BUTTON_TEXT_LENGTH = 12
        const val UPDATE_CONFIG = "update_config"
    }

}
