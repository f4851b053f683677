/*
 * Handles the top-search response. A non-empty item list fills the adapter and publishes the data
 * to the view model. A network failure, an empty result or any other return code sets
 * topSearchFailed to true and shows a tip in tvTopSearchTip.
 */
package com.brivatix.forum.powerfusearch.activity

import com.quadalio.module.adapter.topsearch.TopSearchAdapter
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.InfoFlowTopSearchEntity

import app.http2.EntityCallback

import retrofit2.Call

internal class TopSearchCallback(private val adapter: TopSearchAdapter, private val activity: PowerfulSearchActivity) : EntityCallback<BaseEntity<InfoFlowTopSearchEntity>>() {
    override fun onFail(
        call: Call<BaseEntity<InfoFlowTopSearchEntity>>,
        t: Throwable,
        httpCode: Int
    ) {
        activity.viewModel.topSearchFailed.value = true
        activity.binding.tvTopSearchTip.text = "热搜数据获取失败"
    }

    override fun onSuc(response: BaseEntity<InfoFlowTopSearchEntity>?) {
        val items =
            response?.data?.items
        // A null response, missing data or zero items counts as a failure, just like a network
        // error.
        if (items == null || items.isEmpty()) {
            activity.viewModel.topSearchFailed.value = true
            activity.binding.tvTopSearchTip.text = "热搜数据获取失败"
        } else {
            adapter.setData(items)
            activity.viewModel.topSearch.value = response?.data
        }
    }

    override fun onAfter() {
    }

    override fun onOtherRet(response: BaseEntity<InfoFlowTopSearchEntity>?, ret: Int) {
        activity.viewModel.topSearchFailed.value = true
        // For other return codes the server's own text is shown, and it may be null.
        activity.binding.tvTopSearchTip.text = response?.text
    }
}
