/*
 * Shows a bottom sheet with a paged popularity contribution ranking for one target, fetched
 * through RankService. The constructors store the arguments and call initView, which sets up the
 * sheet callbacks, the optional user header, the list with scroll-driven paging, and the first
 * request. The page counter is shared by the scroll listener, loadRankList and refresh, and it
 * decides whether a response replaces the list or is appended to it. onStart sizes the sheet's
 * peek height, and show expands the sheet once it has been laid out.
 */
package com.brivatix.forum.wedgit.dialog.live

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.RankService
import com.brivatix.forum.R
import com.brivatix.forum.activity.adapter.BottomPopularityAdapter
import com.brivatix.forum.databinding.DialogLiveBottomGoodsBinding
import com.brivatix.forum.entity.forum.RankInfoEntity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.wedgit.button.VariableStateButton
import com.wangjing.utilslibrary.DensityUtils
import app.http2.EntityCallback
import image.ImageLoader
import image.ImageOptions
import app.http.ApiClient
import retrofit2.Call

class BottomPopularityDialog : BottomSheetDialog {
    private lateinit var activity: Activity
    private var type = 0
    private var targetId = 0
    private val binding by lazy { DialogLiveBottomGoodsBinding.inflate(layoutInflater) }
    private var bottomSheetBehavior: BottomSheetBehavior<FrameLayout?>? = null
    private var adapter: BottomPopularityAdapter? = null
    private lateinit var bottomSheet: FrameLayout
    private var page = 1
    /**
     * One-shot flag, so only the first transition to the collapsed state closes the dialog.
     */
    private var dismissEnabled = true
    private var peekHeight = 0
    var avatar : String? = null
    var userName : String? = null
    constructor(context: Context, type: Int, id: Int) : super(context) {
        setContentView(binding.root)
        this.type = type
        this.targetId = id
        activity = context as Activity
        // One third of the screen height plus 100 pixels; a 1920-pixel-high screen gives 740.
        // onStart recomputes this value, so the second constructor ends up with the same height.
        peekHeight = DensityUtils.getScreenHeight(activity) / 3 + 100
        initView()

    }
    /**
     * The avatar and name must be assigned before initView, because initView reads them when type
     * is 1.
     */
    constructor(context: Context, type: Int, id: Int,avatar: String?,name : String?) : super(context) {
        setContentView(binding.root)
        this.type = type
        this.targetId = id
        this.avatar = avatar
        this.userName = name
        activity = context as Activity
        initView()
    }
    private fun initView() {
        binding.tvTitle.text = "人气贡献榜"
        binding.tvTitle.textSize = 18f
        binding.headerAction.visibility = View.GONE
        // BottomSheetDialog creates this container, and it can only be found after setContentView;
        // the !! throws if the view is missing.
        bottomSheet = findViewById(R.id.design_bottom_sheet)!!
        bottomSheet.setBackgroundColor(context.resources.getColor(R.color.transparent))
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        bottomSheetBehavior?.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // 首次被拖到折叠状态时关闭弹窗
                if (dismissEnabled && newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    dismissEnabled = false
                    dismiss()//收起
                }
                if (newState == BottomSheetBehavior.STATE_HIDDEN) dismiss() //隐藏时候收起
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        setCanceledOnTouchOutside(true)
        // Only type 1 shows the avatar and name header; every other type hides it.
        if(type == 1){
            binding.llUserInfo.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_bootom_goods)?.let {
                val builder = ImageOptions.newBuilder()
                builder.placeHolder = R.mipmap.icon_default_avatar
                builder.errorPic = null
                ImageLoader.loadImage(it, Uri.parse(avatar), builder.build())
            }
            binding.tvUserName.text = userName
        }else{
            binding.llUserInfo.visibility = View.GONE
        }
        val manager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        manager.isSmoothScrollbarEnabled = true
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        adapter = BottomPopularityAdapter(activity, type)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The end of the list has been reached when the last visible position plus one
                // equals the item count, for example position 19 with 20 items. Each idle stop at
                // that point advances the page and requests the next one.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter != null && manager.findLastVisibleItemPosition() + 1 == adapter!!.itemCount) {
                    page++
                    loadRankList()
                }
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
        loadRankList()
    }

    val goodsButton: VariableStateButton?
        get() = findViewById(R.id.btn_bootom_goods)

    fun loadRankList() {
        // Requests ranks for targetId at the current page, with 6 as the second argument.
        ApiClient.instance().createApi(RankService::class.java).getRankList(targetId,6,page).enqueue(object : EntityCallback<BaseEntity<RankInfoEntity>>() {
            override fun onSuc(response: BaseEntity<RankInfoEntity>?) {
               var entity = response?.data?.list

                // Page 1 replaces the adapter data, even when the list is null. Later pages append
                // only a non-null list.
                if(page == 1){
                    adapter?.setData(entity)
                }else{
                    entity?.let {
                        adapter?.addData(it)
                    }
                }
            }

            // Failures and non-success return codes leave the list unchanged and do not roll back
            // the page.
            override fun onFail(call: Call<BaseEntity<RankInfoEntity>>, t: Throwable, httpCode: Int) {

            }

            override fun onOtherRet(response: BaseEntity<RankInfoEntity>, ret: Int) {
                
            }

            override fun onAfter() {
            }
        })
    }

    /**
     * Resetting to page 1 makes the next response replace the existing list instead of extending
     * it.
     */
    fun refresh() {
        page = 1
        loadRankList()
    }

    override fun onStart() {
        super.onStart()
        peekHeight = DensityUtils.getScreenHeight(activity) / 3 + 100
        // The content is capped at the computed height. Shorter content makes the peek height
        // match the content, so a 500-pixel list under a 740-pixel cap peeks at 500.
        binding.contentLayout.setMaxHeight(peekHeight)
        if (binding.contentLayout.height < peekHeight) {//小于最大高度时，peekHeight 设为内容高度
            if (bottomSheetBehavior != null) bottomSheetBehavior!!.peekHeight = binding.contentLayout.height
        } else {
            if (bottomSheetBehavior != null) bottomSheetBehavior!!.peekHeight = peekHeight
        }
        if (bottomSheetBehavior != null) bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun show() {
        super.show()
        // Posting defers the expansion until after the sheet's layout pass, so the state change
        // applies to a measured view.
        bottomSheet.post { expandSheet(this) }
    }

    companion object {
        /**
         * Takes the dialog explicitly because the companion has no instance of its own, and it can
         * still reach the private behavior field.
         */
        private fun expandSheet(dialog: BottomPopularityDialog) {
            if (dialog.bottomSheetBehavior != null) dialog.bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
