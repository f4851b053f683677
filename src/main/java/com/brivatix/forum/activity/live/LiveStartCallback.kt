/*
 * Handles the start-live request. A successful response's data, which may be null, goes to the
 * activity's handleLiveResponse with false. Failures and other return codes are ignored. Whatever
 * the outcome, onAfter dismisses the progress dialog and re-enables the reserve and start buttons
 * in both the landscape and portrait layouts.
 */
package com.brivatix.forum.activity.live

import app.http2.EntityCallback
import com.brivatix.forum.entity.live.LiveEntity
import com.cyrofen.base.entity.BaseEntity
import retrofit2.Call

class LiveStartCallback(private val activity: StartLiveActivity) : EntityCallback<BaseEntity<LiveEntity>>() {
    override fun onFail(call: Call<BaseEntity<LiveEntity>>, t: Throwable, httpCode: Int) {
    }

    override fun onSuc(response: BaseEntity<LiveEntity>?) {
        activity.handleLiveResponse(response?.data, false)
    }

    override fun onAfter() {
        activity.progressDialog?.dismiss()
        activity.binding.layoutStartliveBeforeLand.rlReserveStartliveBeforeLand.isEnabled = true
        activity.binding.layoutStartliveBeforePort.rlReserveStartliveBeforePort.isEnabled = true
        activity.binding.layoutStartliveBeforeLand.rlStartStartliveBeforeLand.isEnabled = true
        activity.binding.layoutStartliveBeforePort.rlStartStartliveBeforePort.isEnabled = true
    }

    override fun onOtherRet(response: BaseEntity<LiveEntity>, ret: Int) {
    }
}
