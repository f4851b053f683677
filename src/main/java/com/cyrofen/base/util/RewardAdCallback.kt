/*
 * Handles the reward-ad request and either starts loading the video or posts a failed reward
 * state. Transport failures and non-success codes post state 2 with no nonce. The reason for a
 * transport failure is the HTTP code, and for a non-success code it is the code followed by the
 * response text. On success the ad data is parsed as a GdtAdEntity, and its android_ad_id is
 * handed to AdManager together with a RewardVideoListener that carries the tag and the server
 * nonce for later events.
 */
package com.cyrofen.base.util

import android.content.Context

import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.gdt.GdtAdEntity
import com.cyrofen.base.entity.gdt.RewardVideoEntity
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity
import app.http2.EntityCallback
import ad.AdManager
import json.JsonUtils
import retrofit2.Call

class RewardAdCallback(
    private val tag: String?,
    private val context: Context
) : EntityCallback<BaseEntity<RewardVideoEntity<ModuleItemEntity>>>() {
    override fun onAfter() {
    }

    override fun onFail(call: Call<BaseEntity<RewardVideoEntity<ModuleItemEntity>>>?, t: Throwable?, httpCode: Int) {
        CloudAdUtils.postRewardState(tag, 2, null, "接口请求失败", "$httpCode")
    }

    override fun onOtherRet(response: BaseEntity<RewardVideoEntity<ModuleItemEntity>>?, ret: Int) {
        // Example: ret 3 with text "busy" gives the reason "3busy", and a null response gives
        // "3null".
        CloudAdUtils.postRewardState(tag, 2, null, "接口请求失败", "$ret${response?.text}")
    }

    override fun onSuc(response: BaseEntity<RewardVideoEntity<ModuleItemEntity>>?) {
        // Asserts the response is non-null, while a missing data or ad object posts a failure
        // instead.
        val data = response!!.data
        if (data != null && data.ad != null) {
            val nonce = data.nonce
            val entity = JsonUtils.getInfoFlowEntity(data.ad.data, GdtAdEntity::class.java)
            if (entity == null) {
                CloudAdUtils.postRewardState(tag, 2, null, "接口请求失败", "广告数据解析失败")
            } else {
                AdManager.getInstance().loadRewardVideoAD(
                    context,
                    null,
                    entity.android_ad_id,
                    RewardVideoListener(tag, nonce),
                    false, false
                )
            }
        } else {
            CloudAdUtils.postRewardState(tag, 2, null, "接口请求失败", "广告数据为空")
        }
    }
}
