/*
 * Chooses the base URL for requests. Only on site 2083 (isTargetSite) is a custom IP used: it is
 * read from MMKV under CUSTOM_SITE_IP, with fixIp as the default, and every other case returns
 * HostManager.HOST. applyHappyDns writes that IP from the HappyDNS list in the base settings. It
 * runs from the listener added in init and from onBaseSettingLoaded.
 */
package com.brivatix.forum.base.retrofit

import android.text.TextUtils
import com.cyrofen.base.entity.BaseSettingDataEntity
import com.cyrofen.base.util.basesetting.BaseSettingUtils
import com.tencent.mmkv.MMKV
import config.AppConfig

object IpHostManager {
    private const val CUSTOM_SITE_IP = "custom_site_ip"

    /**
     * Runs once, when the object is first accessed, so setting updates delivered to this listener
     * rewrite the stored IP.
     */
    init {
        BaseSettingUtils.getInstance().addSettingListener { baseSettingEntity ->
            applyHappyDns(baseSettingEntity)
        }
    }

    /** A BaseSetting update (IpHostSettingListener): the HappyDNS IP is picked again. */
    @JvmStatic
    fun onBaseSettingLoaded(baseSettingEntity: BaseSettingDataEntity) = applyHappyDns(baseSettingEntity)

    // Picks a random IP of the HappyDNS entry whose domain is part of the configured host
    private fun applyHappyDns(baseSettingEntity: BaseSettingDataEntity) {
        if (baseSettingEntity.initIndexEntity.open_happy_dns == 1 && isTargetSite()) {
            val hosts = baseSettingEntity.initIndexEntity.happy_dns_ip.find { AppConfig.HOST.contains(it.domain) }
            if (hosts != null) {
                val ip = hosts.ip.random()
                if (isTargetSite() && !TextUtils.isEmpty(ip)) {
                    MMKV.defaultMMKV().putString(CUSTOM_SITE_IP, ip)
                }
            }
        }
    }

    /**
     * This is the fallback when MMKV has no stored value; any site other than 1820 or 2083 gets an
     * empty string.
     */
    private val fixIp: String
        get() {
            return when (AppConfig.SITE_ID) {
                1820 -> {
                    "203.0.113.1"
                }
                2083 -> {
                    "203.0.113.2"
                }
                else -> {
                    ""
                }
            }
        }

    /**
     * An empty string is stored rather than the key removed, so hostOrIp falls back to
     * HostManager.HOST, not fixIp.
     */
    fun cleanIp() {
        MMKV.defaultMMKV().putString(CUSTOM_SITE_IP, "")
    }

    val hostOrIp: String
        get() {
            return if (isTargetSite()) {
                MMKV.defaultMMKV().getString(CUSTOM_SITE_IP, fixIp)?.let {
                    if (!TextUtils.isEmpty(it)) {
                        "http://$it/"
                    } else {
                        HostManager.HOST!!
                    }
                } ?: HostManager.HOST!!
            } else {
                HostManager.HOST!!
            }
        }

    fun isTargetSite(): Boolean {
        return AppConfig.SITE_ID == 2083
    }
}
