/*
 * Coordinates cloud ad requests around an ad uuid cached in memory and preferences, plus device
 * identifiers supplied from outside. scheduleTimeout starts a Handler loop that waits for a device
 * id. uploadDeviceInfo then sends the identifiers, and UuidCallback stores the returned uuid
 * through saveUuid. fetchAdContent and reportAdStatistics later read that uuid through getUuid.
 * The object also maps SmartCloudAdEntity and AdContentEntity into app entities, and drives reward
 * videos, whose outcome is posted as InspireVideoStateEvent and signed for a WebView.
 */
package com.cyrofen.base.util

import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.TextUtils

import com.alibaba.fastjson.JSONObject
import com.cyrofen.base.apiservice.CloudAdService
import com.cyrofen.base.apiservice.HomeService
import com.cyrofen.base.entity.QfAdEntity
import com.cyrofen.base.entity.cloudad.AdContentEntity
import com.cyrofen.base.entity.cloudad.SmartCloudAdEntity
import com.cyrofen.base.entity.event.reward.InspireVideoStateEvent
import com.cyrofen.base.entity.gdt.GdtAdEntity
import com.cyrofen.base.entity.home.InfoFlowEntity
import com.cyrofen.base.entity.infoflowmodule.InfoFlowListEntity
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity
import com.wangjing.utilslibrary.ActivityUtils
import com.wangjing.utilslibrary.LogUtils
import webview.IWebview
import jsbridge.JsCallbackUtil
import app.http.ApiClient
import security.PasswordEncoder
import codec.UrlEncoder
import preference.PreferenceHelper
import config.AppConfig
import user.UserManager
import json.JsonUtils

import kotlin.jvm.JvmStatic

object CloudAdUtils {
    const val LOG_TAG = "CloudAdUtils"
    const val baseUrlV1 = "https://ad.adcloud.example/v1_0/"
    const val baseUrlV2 = "https://ad.adcloud.example/v2/"

    /**
     * Message codes for retryHandler: a retry check is posted 10 s after an empty device id, and
     * the first check 60 s after scheduleTimeout.
     */
    private const val MSG_RETRY_CHECK = 1001
    private const val MSG_TIMEOUT_CHECK = 1002
    const val requestFailedMessage = "接口请求失败"
    const val noAdMessage = "暂无合适的视频资源,请稍后再试"

    /**
     * Created lazily by scheduleTimeout on the calling thread's Looper, so that thread must have
     * one, as the main thread does.
     */
    private var retryHandler: Handler? = null
    /**
     * Counts handled retry messages and is never reset, so the limit of 10 spans every
     * scheduleTimeout call in the process.
     */
    private var retryCount: Int = 0

    /**
     * An empty value means not yet loaded, and getUuid then falls back to preferences.
     */
    private var cloudAdUuid: String = ""
    /**
     * These identifiers are only set through their setters and are sent URL-encoded by
     * uploadDeviceInfo.
     */
    private var deviceImei: String? = ""
    private var deviceOaid: String? = ""
    private var deviceAndroidId: String? = ""
    private var deviceGaid: String? = ""
    private var deviceMac: String? = ""

    @JvmStatic
    fun getUuid(): String {
        // Loads from preferences only while the cache is empty. A key that was never saved yields
        // "0", the same value UuidCallback stores on failure.
        if (TextUtils.isEmpty(cloudAdUuid)) {
            cloudAdUuid = PreferenceHelper.getInstance().getString("ad_uuid", "0")
            LogUtils.d("lsls", "初始化时获取uuid-->$cloudAdUuid")
        }
        LogUtils.d("lsls", "获取uuid-->$cloudAdUuid")
        return cloudAdUuid
    }

    private fun checkUuidReady() {
        if (TextUtils.isEmpty(UmengUtils.getDeviceId())) {
            // Example: the first check runs at 60 s. While the id stays empty, retries follow at
            // 70 s, 80 s and so on up to 160 s, where retryCount reaches 10 and scheduling stops.
            if (retryCount < 10) { // 限制重试次数
                retryHandler?.sendEmptyMessageDelayed(MSG_RETRY_CHECK, 10000)
            }
        } else {
            // Once a device id exists the upload runs and no further message is scheduled.
            uploadDeviceInfo()
        }
    }

    private fun handleRetryMessage(msg: Message): Boolean {
        when (msg.what) {
            MSG_RETRY_CHECK -> {
                retryCount++
                checkUuidReady()
            }

            MSG_TIMEOUT_CHECK -> {
                checkUuidReady() // 再次尝试
            }
        }
        // Returning false lets the Handler also run its own handleMessage after this callback.
        return false
    }

    fun scheduleTimeout() {
        if (retryHandler == null) {
            retryHandler = Handler { msg ->
                handleRetryMessage(msg)
            }
        }
        // Each call posts another timeout check, so repeated calls start separate check chains.
        retryHandler?.sendEmptyMessageDelayed(MSG_TIMEOUT_CHECK, 60_000)
    }

    fun setDeviceGaid(gaid: String?) {
        deviceGaid = gaid
    }

    fun setDeviceImei(imei: String?) {
        deviceImei = imei
    }

    /**
     * Callers here pass result 2 for failures and 1 when the reward video closes. The event is
     * posted sticky through DefaultBus.
     */
    fun postRewardState(tag: String?, result: Int, nonce: String?, loaclError: String?, errorReseaon: String?) {
        DefaultBus.forwarder.postSticky(InspireVideoStateEvent(tag, result, nonce, loaclError, errorReseaon))
    }

    fun uploadDeviceInfo() {
        // Returns without sending when ActivityUtils is not ready, and nothing here schedules
        // another attempt.
        if (!ActivityUtils.isReady()) {
            return
        }
        val api = ApiClient.getInstance().create(CloudAdService::class.java)
        val platform = UrlEncoder.encode(AppConfig.appId.toString())
        val boardId = UrlEncoder.encode(UserManager.getInstance().boardId.toString())
        val id = UrlEncoder.encode(UserManager.getInstance().id.toString())
        val token = UrlEncoder.encode(UserManager.getInstance().token)
        val colorName = UrlEncoder.encode(UserManager.getInstance().colorName)
        val osPlatform = UrlEncoder.encode("2")
        // Non-null is asserted, and the path through checkUuidReady only reaches this point once
        // the id is non-empty.
        val imei2 = UrlEncoder.encode(UmengUtils.getDeviceId()!!)
        val gaId = UrlEncoder.encode(AndroidIdUtils.getAndroidId())
        // The reply goes to UuidCallback, which writes the uuid through saveUuid.
        api.getUuid(platform, boardId, id, token, colorName, osPlatform, imei2, gaId, UrlEncoder.encode(deviceImei), UrlEncoder.encode(
            deviceOaid), UrlEncoder.encode(deviceAndroidId), UrlEncoder.encode(deviceGaid), UrlEncoder.encode(deviceMac)).enqueue(UuidCallback())
    }

    @Synchronized
    fun fetchAdContent(adType: Int, page: Int, observer: CloudDataObserver?) {
        val api = ApiClient.getInstance().create(CloudAdService::class.java)
        val platform = AppConfig.appId
        // This is "0" until an upload succeeds, unless a value was stored earlier.
        val uuid = getUuid()
        api.getAdContent(platform, adType, page, uuid).enqueue(AdContentCallback(observer))
    }

    fun setDeviceOaid(oaid: String?) {
        deviceOaid = oaid
    }

    fun saveUuid(mCloudAdUuid: String?) {
        // A null argument keeps the cached value but is still written to preferences.
        if (mCloudAdUuid != null) {
            cloudAdUuid = mCloudAdUuid
        }
        PreferenceHelper.getInstance().putString("ad_uuid", mCloudAdUuid)
    }

    fun setDeviceAndroidId(androidId: String?) {
        deviceAndroidId = androidId
    }

    fun setDeviceMac(mac: String?) {
        deviceMac = mac
    }

    /**
     * Returns null if either input is missing. Otherwise expire_at, start_at, full_screen and time
     * come from the SmartCloudAdEntity, and content comes from the AdContentEntity with renames
     * such as link_url to direct and title to name.
     */
    @Synchronized
    fun toQfAdEntity(cloudAdEntity: SmartCloudAdEntity?, adContentEntity: AdContentEntity?): QfAdEntity? {
        if (cloudAdEntity == null || adContentEntity == null) {
            return null
        }
        val qfAdEntity = QfAdEntity()
        qfAdEntity.ad_id = adContentEntity.ad_id
        qfAdEntity.ad_type = adContentEntity.ad_type
        qfAdEntity.attach = adContentEntity.attach
        qfAdEntity.desc = adContentEntity.desc
        qfAdEntity.direct = adContentEntity.link_url
        qfAdEntity.expire_at = cloudAdEntity.expire_at
        qfAdEntity.start_at = cloudAdEntity.start_at
        qfAdEntity.full_screen = cloudAdEntity.full_screen
        qfAdEntity.name = adContentEntity.title
        qfAdEntity.tag_text = adContentEntity.tag_text
        qfAdEntity.show_ad = adContentEntity.show_tag
        qfAdEntity.source_icon = adContentEntity.publisher_avatar
        qfAdEntity.time = cloudAdEntity.time
        return qfAdEntity
    }

    @Synchronized
    fun toGdtAdEntity(cloudAdEntity: SmartCloudAdEntity?, adContentEntity: AdContentEntity?): GdtAdEntity? {
        if (cloudAdEntity == null || adContentEntity == null) {
            return null
        }
        val gdtAdEntity = GdtAdEntity()
        gdtAdEntity.full_screen = cloudAdEntity.full_screen
        gdtAdEntity.timeout = cloudAdEntity.timeout
        return gdtAdEntity
    }

    @Synchronized
    fun sendSignToWebView(iWebView: IWebview, state: Int, nonce: String?, jsCallBackName: String) {
        val js = JSONObject()
        if (state == 1) {
            js["nonce"] = nonce
            js["sign"] = signReward(nonce)
        } else {
            js["nonce"] = ""
            js["sign"] = ""
        }
        JsCallbackUtil.invokeCallback(iWebView, state, js.toString(), jsCallBackName)
    }

    @Synchronized
    fun toInfoFlowEntity(cloudAdEntity: SmartCloudAdEntity?, adContentEntity: AdContentEntity?): InfoFlowListEntity? {
        if (cloudAdEntity == null || adContentEntity == null) {
            return null
        }
        val newEntity = InfoFlowListEntity()
        newEntity.advert_id = adContentEntity.ad_id
        newEntity.ad_type = adContentEntity.ad_type
        newEntity.title = adContentEntity.title
        newEntity.desc = adContentEntity.desc
        newEntity.direct = adContentEntity.link_url
        newEntity.time = cloudAdEntity.time.toString()
        newEntity.attach_num = adContentEntity.attach.size
        val attaches = ArrayList<InfoFlowEntity.AttacheEntity>()
        for (e in adContentEntity.attach) {
            val entity = InfoFlowEntity.AttacheEntity()
            entity.url = e.url
            entity.height = e.height
            entity.width = e.width
            attaches.add(entity)
        }
        newEntity.attaches = attaches
        return newEntity
    }

    @Synchronized
    fun parseAdEntity(moduleItemEntity: SmartCloudAdEntity?): Any? {
        return if (moduleItemEntity == null) {
            null
        } else {
            val itemEntity = JsonUtils.getInfoFlowEntity(moduleItemEntity.retry, ModuleItemEntity::class.java)
            if (itemEntity != null) {
                when (itemEntity.type) {
                    500 -> {
                        JsonUtils.getInfoFlowEntity(itemEntity.data, QfAdEntity::class.java) as QfAdEntity
                    }

                    501 -> {
                        JsonUtils.getInfoFlowEntity(itemEntity.data, GdtAdEntity::class.java) as GdtAdEntity
                    }

                    else -> {
                        null
                    }
                }
            } else {
                null
            }
        }
    }

    // 请求激励视频广告
    fun requestRewardAd(context: Context, signType: Int, tag: String?) {
        val api = ApiClient.getInstance().create(HomeService::class.java)
        // Results arrive through RewardAdCallback, which either loads the video or posts a failed
        // reward state under the same tag.
        api.getRewardAd(signType).enqueue(RewardAdCallback(tag, context))
    }

    /**
     * Uses a nested encoding: the salt joined with a fixed suffix is encoded, appended to the
     * nonce, and the whole string is encoded again. Kotlin concatenation turns a null nonce into
     * the text null.
     */
    private fun signReward(nonce: String?): String {
        return PasswordEncoder.encode(nonce + PasswordEncoder.encode(SaltProvider.getSalt() + "reward_salt"))
    }

    @Synchronized
    fun reportAdStatistics(adId: Int, adType: Int, page: Int) {
        val uuid = getUuid()
        val platform = AppConfig.appId
        // Skips the report on an empty uuid, and getUuid below reads the same cached value again.
        if (TextUtils.isEmpty(uuid)) {
            return
        }
        ApiClient.getInstance().create(CloudAdService::class.java).adStatistics(platform, adId, adType, page, getUuid()).enqueue(ClickReportCallback())
    }

    fun getDeviceOaid(): String? {
        return deviceOaid
    }

    fun getDeviceAndroidId(): String? {
        return deviceAndroidId
    }

    fun getDeviceMac(): String? {
        return deviceMac
    }

    fun getDeviceGaid(): String? {
        return deviceGaid
    }

    fun getDeviceImei(): String? {
        return deviceImei
    }

    /**
     * Receives the three outcomes of fetchAdContent through AdContentCallback: data, an empty
     * response, or a failed request.
     */
    interface CloudDataObserver {
        fun update(contentEntity: AdContentEntity?)

        fun loadEmpty()

        fun loadFail()
    }
}
