/*
 * Turns an ad-content response into one of three observer calls. update gets the data, loadEmpty
 * runs when the body or its data is null, and loadFail runs on a transport failure, which is also
 * logged. A null observer turns every branch into a no-op.
 */
package com.cyrofen.base.util

import com.cyrofen.base.entity.cloudad.AdContentEntity
import com.cyrofen.base.entity.cloudad.CloudAdBaseEntity
import com.wangjing.utilslibrary.LogUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AdContentCallback(private var observer: CloudAdUtils.CloudDataObserver?) : Callback<CloudAdBaseEntity<AdContentEntity>> {
    override fun onResponse(call: Call<CloudAdBaseEntity<AdContentEntity>>, response: Response<CloudAdBaseEntity<AdContentEntity>>) {
        if (response.body() != null && response.body()?.data != null) {
            val ad = response.body()!!.data
            observer?.update(ad)
        } else {
            observer?.loadEmpty()
        }
    }

    override fun onFailure(call: Call<CloudAdBaseEntity<AdContentEntity>>, t: Throwable) {
        observer?.loadFail()
        LogUtils.e("CloudAdUtils", t.message)
    }
}
