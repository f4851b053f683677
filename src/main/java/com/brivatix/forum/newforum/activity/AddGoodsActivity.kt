/*
 * Shows a searchable, paged goods list, lets the user pick goods, and on confirm hands the picks
 * to a static callback before closing. Callers go through navToActivity, which stores the callback
 * and the already-chosen list in companion fields that the activity reads later. init builds the
 * adapter, wires listeners and runs the first getData. Each search edit and each load-more also
 * calls getData, which fills the recycler view from the server.
 */
package com.brivatix.forum.newforum.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.brivatix.forum.R
import com.brivatix.forum.activity.Chat.adapter.ChatTimeFormatter
import com.brivatix.forum.databinding.ActivityAddGoodsBinding
import com.brivatix.forum.entity.live.LiveGoodsEntity
import com.cyrofen.base.apiservice.ForumService
import com.cyrofen.base.base.BaseActivity
import com.cyrofen.base.business.newforum.GetDataListener
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.forum.newforum.ForumItemEntity
import app.http2.EntityCallback
import app.http.ApiClient
import java.net.URLEncoder
import retrofit2.Call

class AddGoodsActivity : BaseActivity(), View.OnClickListener {
    /**
     * The first access inflates the layout and sets it as the content view, so the screen only
     * appears once something touches viewBinding.
     */
    private val viewBinding: ActivityAddGoodsBinding by lazy {
        ActivityAddGoodsBinding.inflate(layoutInflater).apply {
            initExtraViews()
            setContentView(root)
        }
    }
    private var keyWord = ""
    private lateinit var addGoodsAdapter: com.brivatix.forum.newforum.adapter.AddGoodsAdapter
    /**
     * These static fields carry state from the caller into the new activity, because an Intent
     * cannot hold a listener.
     */
    companion object Instance {
        @JvmField
        var callBack: GetDataListener<List<ForumItemEntity>>? = null
        @JvmField
        var hasChooseList: List<LiveGoodsEntity>? = null
        @JvmStatic
        fun navToActivity(context: Context, hasChooseList: List<LiveGoodsEntity>?, callBack: GetDataListener<List<ForumItemEntity>>?) {
            val intent = Intent(context, AddGoodsActivity::class.java)
            this.callBack = callBack
            this.hasChooseList = hasChooseList
            context.startActivity(intent)
        }
    }
    /**
     * 获取列表数据
     *
     */
    private  fun getData() {
        // The keyword is URL-encoded as UTF-8, and the page number comes from the recycler view's
        // own counter.
        ApiClient.getInstance().create(ForumService::class.java).getGoodsList(
            URLEncoder.encode(keyWord, "UTF-8"),
            viewBinding.recyclerView.mPage
        ).enqueue(object : EntityCallback<BaseEntity<List<ForumItemEntity>>>() {
            override fun onAfter() {
            }

            override fun onFail(call: Call<BaseEntity<List<ForumItemEntity>>>?, t: Throwable?, httpCode: Int) {
                mLoadingView.showFailed(httpCode)
            }

            override fun onOtherRet(response: BaseEntity<List<ForumItemEntity>>?, ret: Int) {
                mLoadingView.showFailed(ret)
            }

            override fun onSuc(response: BaseEntity<List<ForumItemEntity>>?) {
                try {
                    // A missing response or missing data shows the empty state. Otherwise the rows
                    // go to handleData and the loading view is closed.
                    if (response == null || response.data == null) {
                        mLoadingView.showEmpty("")
                    } else {
                        viewBinding.recyclerView.handleData(
                            response.data as List<ForumItemEntity>
                        )
                        mLoadingView.dismissLoadingView()
                    }
                } catch (e: Exception) {
                }

            }
        })
    }

    /**
     * 初始化监听器
     */
    private fun initListeners() {
        viewBinding.tvFinish.setOnClickListener(this)
        viewBinding.tvConfirm.setOnClickListener(this)
        viewBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Each text change sends a new request for the current keyword. A cleared field
                // searches with an empty keyword.
                keyWord = if (s.isNullOrEmpty()) {
                    ""
                } else {
                    s.toString()
                }
                getData()
            }

        })
    }

    private fun initView() {
        // The previously chosen goods go into the adapter so it can take them into account. The
        // selection callback then refreshes the counter against a limit of 10.
        addGoodsAdapter = com.brivatix.forum.newforum.adapter.AddGoodsAdapter(hasChooseList, R.layout.item_newforum_goods, ArrayList(), object :
            com.brivatix.forum.newforum.adapter.AddGoodsAdapter.GoodsSelectListener {
            @SuppressLint("SetTextI18n")
            override fun goodsSelect(goodsEntitities: List<ForumItemEntity>) {
                ChatTimeFormatter.setCountText(
                   addGoodsAdapter.getSelectedGoods().size, "/10", viewBinding.tvSelectedCount
                )
            }

        })

        // Load-more requests run through the same getData path as the first load.
        viewBinding.recyclerView.setupAdapter(addGoodsAdapter) { rows, mPage ->
                getData()
            }.setLoadMoreEnabled(true).setmPageSize(1)
    }

    override fun init(savedInstanceState: Bundle?) {
        setSlideBack()
        initView()
        initListeners()
        // The loading view is shown before the first request so that onSuc or onFail can replace
        // it.
        mLoadingView.showLoading()
        getData()
    }


    override fun setAppTheme() {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_finish -> {
                onBackPressed()
            }
            R.id.tv_confirm -> {
                val selectedGoods = addGoodsAdapter.getSelectedGoods()
                selectedGoods.forEach {
                    // target_id must be copied before id is overwritten. For example, id "57"
                    // becomes target_id "57" and id "0".
                    it.type = 4
                    it.target_id = it.id
                    it.id = "0"
                }
                // The rewritten list is passed back only if a callback was stored. The activity
                // finishes either way.
                callBack?.getData(selectedGoods)
                finish()
            }
        }
    }

}
