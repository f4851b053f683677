/*
 * Logs the outcome of an ad statistics report and nothing else. A fixed line is logged for any
 * response, even a non-2xx one, because neither the status nor the body is checked.
 */
package com.cyrofen.base.util

import com.cyrofen.base.entity.cloudad.CloudAdBaseEntity
import com.wangjing.utilslibrary.LogUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ClickReportCallback : Callback<CloudAdBaseEntity<Void>> {
    override fun onFailure(call: Call<CloudAdBaseEntity<Void>>, t: Throwable) {
        LogUtils.d("CloudAdUtils", t.message)
    }

    override fun onResponse(call: Call<CloudAdBaseEntity<Void>>, response: Response<CloudAdBaseEntity<Void>>) {
        LogUtils.d("CloudAdUtils", "点击事件发送成功")
    }
}
