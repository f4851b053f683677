/*
 * Every change ends in refreshGoods(). It either reads the goods kept in preferences or asks the
 * server for the live's list, and showGoods() then gives the adapter that list behind an empty row
 * and reports the count. The adapter's callbacks drive the rest: its add row opens the goods
 * picker, whose result goes to addGoods, and a delete goes to deleteGoods. Each call picks its
 * path by checking whether liveId is at most 0 at that moment. liveId is a var, so setting it
 * later moves the dialog onto the server path.
 */
package com.brivatix.forum.wedgit.dialog.live

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import api.LiveService
import app.http.ApiClient
import app.http2.EntityCallback
import com.alibaba.fastjson.JSON
import com.brivatix.forum.R
import com.brivatix.forum.activity.adapter.BottomAddGoodsAdapter
import com.brivatix.forum.databinding.DialogLiveBottomGoodsBinding
import com.brivatix.forum.entity.live.LiveGoodsEntity
import com.brivatix.forum.entity.live.goodDataBean
import com.brivatix.forum.newforum.activity.AddGoodsActivity
import com.brivatix.forum.util.UrlRouter
import com.cyrofen.base.business.newforum.GetDataListener
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.forum.newforum.ForumItemEntity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import live.ui.LiveRequestParams
import org.json.JSONArray
import prefs.SpUtils
import retrofit2.Call

/**
 * 直播商品 (type 0: the anchor's): the goods of a live, with adding (from the goods list) and removing. Before
 * the live exists (liveId -1) the goods are kept in the preferences: "goods" (their ids, a JSON
 * int array, uploaded by StartLiveActivity.uploadGoods once the live is created) and "goodsList"
 * (the goods shown here); afterwards they are added to and removed from the live on the server.
 */
class BottomAddGoodsDialog(context: Context, type: Int, var liveId: Int) : BottomSheetDialog(context) {

    interface GoodsNumListener {
        fun onGoodsNumChanged(num: Int)
    }

    /**
     * Called from showGoods with the number of goods, not counting the empty add row.
     */
    var onGoodsNumListener: GoodsNumListener? = null
    /**
     * Lazy, but first read in init, so the layout is inflated as the dialog is built.
     */
    private val binding by lazy { DialogLiveBottomGoodsBinding.inflate(layoutInflater) }
    private val adapter = BottomAddGoodsAdapter(context)

    init {
        setContentView(binding.root)
        binding.tvTitle.text = "直播商品"
        binding.llUserInfo.visibility = View.GONE
        findViewById<View>(R.id.btn_bootom_goods)?.visibility = View.GONE
        // The Material sheet container is made transparent, so the layout's own background shows,
        // and opened fully expanded.
        findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let {
            it.setBackgroundColor(context.resources.getColor(R.color.transparent))
            BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
        }
        setCanceledOnTouchOutside(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter.setDeleteListener(object : BottomAddGoodsAdapter.GoodsActionListener {
            override fun onGoodsDelete(id: Int, index: Int) = deleteGoods(id)
            override fun onAddGoods(id: Int) = pickGoods()
            override fun onGoodsClick(path: String) = UrlRouter.openUrl(context, path, false)
        })
        binding.recyclerView.adapter = adapter
        // The goods load as the dialog is constructed, before it is shown.
        refreshGoods()
    }

    private fun pickGoods() {
        // Passes the shown goods without the leading empty row.
        AddGoodsActivity.navToActivity(context, adapter.data?.drop(1), object : GetDataListener<List<ForumItemEntity>> {
            override fun getData(data: List<ForumItemEntity>?) {
                // A null or empty pick changes nothing.
                if (!data.isNullOrEmpty()) addGoods(data)
            }
        })
    }

    /** The picked goods (AddGoodsActivity moves each good's id to target_id). */
    private fun addGoods(picked: List<ForumItemEntity>) {
        // Ids that are null or not numbers are dropped, e.g. target_id "12" gives 12 and "abc"
        // gives nothing.
        val ids = picked.mapNotNull { it.target_id?.toIntOrNull() }
        if (liveId <= 0) {
            val kept = storedGoods()
            picked.forEach {
                // Goods with no numeric id are skipped, and an id already kept is not added twice.
                val id = it.target_id?.toIntOrNull() ?: return@forEach
                if (kept.none { g -> g.data?.id == id }) {
                    kept.add(LiveGoodsEntity().apply { data = goodDataBean(id, it.title, it.cover, it.price, it.url) })
                }
            }
            // keepGoods writes both preference keys and then reloads the shown list.
            keepGoods(kept)
            return
        }
        // One request carries all the picked ids; the list reloads only on success, and other
        // outcomes leave it as it was.
        ApiClient.getInstance().create(LiveService::class.java)
            .addGoods(LiveRequestParams.goodsParams(), liveId, ids.toIntArray())
            .enqueue(refreshAfter())
    }

    private fun deleteGoods(id: Int) {
        if (liveId <= 0) {
            // Drops every kept entry with this id and rewrites both keys.
            keepGoods(storedGoods().filter { it.data?.id != id })
            return
        }
        ApiClient.getInstance().create(LiveService::class.java)
            .deleteGoods(LiveRequestParams.deleteGoodsParams(), liveId, id)
            .enqueue(refreshAfter())
    }

    /**
     * A new callback per request: success reloads the list, while other results and failures leave
     * it unchanged.
     */
    private fun refreshAfter() = object : EntityCallback<BaseEntity<String>>() {
        override fun onSuc(response: BaseEntity<String>?) {
            refreshGoods()
        }

        override fun onOtherRet(response: BaseEntity<String>?, ret: Int) {}
        override fun onFail(call: Call<BaseEntity<String>>?, t: Throwable?, httpCode: Int) {}
        override fun onAfter() {}
    }

    private fun storedGoods(): MutableList<LiveGoodsEntity> {
        // No stored text gives an empty list, and so does a parse result of null.
        val text = SpUtils.getInstance().getString("goodsList", null) ?: return ArrayList()
        return JSON.parseArray(text, LiveGoodsEntity::class.java) ?: ArrayList()
    }

    private fun keepGoods(goods: List<LiveGoodsEntity>) {
        val ids = JSONArray()
        // Entries with no data or id are left out of the id array but are still kept in goodsList.
        goods.forEach { g -> g.data?.id?.let { ids.put(it) } }
        // An empty list stores null in both keys rather than an empty array, e.g. after deleting
        // the last good.
        SpUtils.getInstance().putString("goods", if (goods.isEmpty()) null else ids.toString())
        SpUtils.getInstance().putString("goodsList", if (goods.isEmpty()) null else JSON.toJSONString(goods))
        refreshGoods()
    }

    /** Shows the live's goods (the kept ones before the live exists) and reports their number. */
    fun refreshGoods() {
        if (liveId <= 0) {
            showGoods(storedGoods())
            return
        }
        ApiClient.getInstance().create(LiveService::class.java).getGoodsList(LiveRequestParams.goodsListParams(), liveId)
            .enqueue(object : EntityCallback<BaseEntity<List<LiveGoodsEntity>>>() {
                override fun onSuc(response: BaseEntity<List<LiveGoodsEntity>>?) {
                    // A missing body shows no goods and reports 0.
                    showGoods(response?.data ?: ArrayList())
                }

                override fun onOtherRet(response: BaseEntity<List<LiveGoodsEntity>>?, ret: Int) {}
                override fun onFail(call: Call<BaseEntity<List<LiveGoodsEntity>>>?, t: Throwable?, httpCode: Int) {}
                override fun onAfter() {}
            })
    }

    /** Row 0 of the adapter is its "add" row, so the goods follow an empty first entry. */
    private fun showGoods(goods: List<LiveGoodsEntity>) {
        val rows = ArrayList<LiveGoodsEntity>()
        rows.add(LiveGoodsEntity())
        rows.addAll(goods)
        // Replaces the adapter's whole list each time.
        adapter.data = rows
        onGoodsNumListener?.onGoodsNumChanged(goods.size)
    }
}
