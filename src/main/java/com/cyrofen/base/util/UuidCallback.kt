/*
 * Stores the ad uuid returned by the device upload. A transport failure, missing data, an empty
 * uuid or an exception while reading the body all store "0". A null body stores nothing, so the
 * earlier uuid stays in place.
 */
package com.cyrofen.base.util

import com.cyrofen.base.entity.cloudad.CloudAdBaseEntity
import com.cyrofen.base.entity.cloudad.CloudAdUuidEntity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UuidCallback : Callback<CloudAdBaseEntity<CloudAdUuidEntity>> {
    override fun onFailure(call: Call<CloudAdBaseEntity<CloudAdUuidEntity>>, t: Throwable) {
        CloudAdUtils.saveUuid("0")
    }

    override fun onResponse(call: Call<CloudAdBaseEntity<CloudAdUuidEntity>>, response: Response<CloudAdBaseEntity<CloudAdUuidEntity>>) {
        val body = response.body()
        if (body != null) {
            try {
                val dataBean = body.data
                if (dataBean != null && dataBean.uuid.isNotEmpty()) {
                    CloudAdUtils.saveUuid(dataBean.uuid)
                } else {
                    CloudAdUtils.saveUuid("0")
                }
            } catch (e: Exception) {
                CloudAdUtils.saveUuid("0")
            }
        }
    }
}
