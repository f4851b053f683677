/*
 * Shows a full-width popup for editing channel tabs: a draggable grid of shown tabs and a grid of
 * further tabs, with changes written through ColumnStore and pushed to an injected pager adapter
 * and tab bar. The constructor records the col_id order of the topped, recommend and others
 * groups. show() builds both grids, displays the window and then loads the group lists. Drags,
 * adds and deletes mutate showTabs, otherTabs and the lists inside columns in step, and
 * buildResult() persists the whole set only when the order differs from the recorded one. show()
 * must run before dismissWithAnimation() or any callback, because the adapters are lateinit and
 * are created in initViews().
 */
package channel.tabedit

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager.widget.PagerAdapter
import com.brivatix.forum.MyApplication
import com.brivatix.forum.databinding.LayoutChannelTabEditWindowBinding
import com.brivatix.forum.fragment.adapter.HomePWMoreAdapter
import com.brivatix.forum.fragment.adapter.HomePWRecommendAdapter
import com.brivatix.forum.wedgit.MyGridLayoutManager
import com.cyrofen.base.entity.home.HomeColumnsEntity
import com.cyrofen.qfui.tablelayout.QFSlidingTabLayout
import com.wangjing.dbhelper.model.ColumnEditEntity
import com.wangjing.utilslibrary.DensityUtils
import store.ColumnStore
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener
import com.yanzhenjie.recyclerview.touch.OnItemMovementListener
import com.yanzhenjie.recyclerview.touch.OnItemStateChangedListener
import config.AppConfig
import java.util.Collections

/**
 * 频道 Tab 编辑弹窗。
 *
 *  - [entity]     频道列数据
 *  - [context]    上下文
 *  - [mBelongId]  频道归属 id
 *  - [isCid]      归属 id 是否为 cid
 */
class ChannelTabEditWindow(
    val context: Context,
    val entity: HomeColumnsEntity?,
    val mBelongId: String,
    val isCid: Boolean,
) : PopupWindow(context) {

    /**
     * Inflated lazily by reflectively calling the binding's static inflate(LayoutInflater); the
     * first access also sets contentView, so the window has content only after something touches
     * binding.
     */
    private val binding: LayoutChannelTabEditWindowBinding by lazy {
        val inflater = LayoutInflater.from(context)
        val inflate = LayoutChannelTabEditWindowBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, inflater) as LayoutChannelTabEditWindowBinding
        contentView = inflate.root
        inflate
    }

    /**
     * Backs the recommended grid and includes topped entries (is_top == 1); the offset arithmetic
     * in moveListener treats the first toppedTabs.size positions as the topped ones.
     */
    private var showTabs: ArrayList<ColumnEditEntity> = ArrayList()

    // ---- 当前状态 ----
    private val recommendIds: ArrayList<Int> = ArrayList()   // 排除置顶
    /**
     * Like recommendIds, these col_id lists are filled only in init, so isOrderChanged always
     * compares against the order captured at construction.
     */
    private val otherIds: ArrayList<Int> = ArrayList()
    private val toppedIds: ArrayList<Int> = ArrayList()
    /**
     * Replaced with a fresh list in initViews and filled in prepareData; add and delete clicks
     * index it and columns.others with the same position, so the two must stay aligned.
     */
    private var otherTabs: ArrayList<ColumnEditEntity> = ArrayList()
    /**
     * Its size is the offset between a showTabs index and the matching columns.recommend index.
     */
    private val toppedTabs: ArrayList<ColumnEditEntity> = ArrayList()

    /**
     * Mutated in place by drags, adds and deletes rather than copied.
     */
    private var columns: HomeColumnsEntity? = entity

    private var editing: Boolean = false
    private var currentTab = 0
    /**
     * col_id of the selected tab, used by refreshRecommend to find the selection again after items
     * move.
     */
    private var selectedColId = 0

    private lateinit var mRecommendAdapter: HomePWRecommendAdapter
    private lateinit var mMoreAdapter: HomePWMoreAdapter

    /** 弹窗动画偏移（负的弹窗高度） */
    private var animOffset = 0

    /** 根布局高度，用于计算弹窗高度 */
    private var rootHeight = 0

    // ---- 外部注入 ----
    /**
     * 外部注入的 Pager 适配器，栏目变化时刷新。
     */
    private var pagerAdapter: PagerAdapter? = null

    /**
     * 外部注入的 Tab 栏，用于同步选中项和刷新。
     */
    private var tabLayout: QFSlidingTabLayout? = null

    init {
        width = DensityUtils.getScreenWidth(context)
        setBackgroundDrawable(ColorDrawable())
        isFocusable = false
        isTouchable = true
        isOutsideTouchable = false

        // 记录初始各组顺序，用于判断是否有改动
        toppedIds.clear()
        otherIds.clear()
        recommendIds.clear()
        // With a null entity the snapshots stay empty and showTabs stays an empty list.
        columns?.let { ent ->
            showTabs = ent.showTabs as ArrayList<ColumnEditEntity>

            ent.recommend.indices
                .forEach { i -> recommendIds.add(ent.recommend[i].col_id) }
            ent.others.indices
                .forEach { i -> otherIds.add(ent.others[i].col_id) }
            ent.topped.indices
                .forEach { i -> toppedIds.add(ent.topped[i].col_id) }
        }

    }

    // ========== 回调 ==========
    private val moveListener: OnItemMoveListener = object : OnItemMoveListener {
        // Rejects any target that is topped; otherwise it moves the item by swapping neighbours
        // one step at a time, mirrors each swap in columns.recommend, persists via buildResult and
        // refreshes the tab bar. Exceptions are swallowed and true is still returned.
        override fun onItemMove(srcHolder: RecyclerView.ViewHolder, targetHolder: RecyclerView.ViewHolder): Boolean {
            val fromPosition = srcHolder.bindingAdapterPosition
            val toPosition = targetHolder.bindingAdapterPosition
            try {
                MyApplication.setHasColumnEdit(true)
                if (showTabs[toPosition].is_top == 1) {
                    return false
                }
                // Moving down bubbles the item forward; e.g. from 2 to 5 with one topped tab,
                // showTabs swaps (2,3),(3,4),(4,5) while recommend swaps (1,2),(2,3),(3,4).
                if (fromPosition < toPosition) {
                    for (i in fromPosition until toPosition) {
                        Collections.swap(showTabs, i, i + 1)
                        if (!toppedTabs.isEmpty()) {
                            Collections.swap(
                                columns?.recommend,
                                i - toppedTabs.size,
                                i + 1 - toppedTabs.size
                            )
                        } else {
                            Collections.swap(columns?.recommend, i, i + 1)
                        }
                    }
                } else {
                    // Moving up bubbles backward; e.g. from 4 to 1 with no topped tabs the swaps
                    // are (4,3),(3,2),(2,1). Equal positions skip the loop.
                    if (toPosition + 1 <= fromPosition) {
                        var i = fromPosition
                        while (i >= toPosition + 1) {
                            Collections.swap(showTabs, i, i - 1)
                            if (!toppedTabs.isEmpty()) {
                                Collections.swap(
                                    columns?.recommend,
                                    i - toppedTabs.size,
                                    i - 1 - toppedTabs.size
                                )
                            } else {
                                Collections.swap(columns?.recommend, i, i - 1)
                            }
                            i--
                        }
                    }
                }
                // Notified once for the whole move, after all the swaps have been applied to the
                // lists.
                mRecommendAdapter.notifyItemMoved(fromPosition, toPosition)
                buildResult()
                notifyTabChanged()
            } catch (ignored: Exception) {

            }

            return true
        }

        override fun onItemDismiss(srcHolder: RecyclerView.ViewHolder) {
            mRecommendAdapter.notifyItemRemoved(srcHolder.bindingAdapterPosition)
        }
    }

    private val stateListener: OnItemStateChangedListener = OnItemStateChangedListener { _, actionState ->
        // 2 为拖拽状态
        if (actionState == 2) {
            binding.rvRecommend.setLongPressDragEnabled(true)
        }
    }

    private val movementListener: OnItemMovementListener = object : OnItemMovementListener {
        // Starting a drag switches the window into editing mode and relabels the button. Positions
        // whose tab has is_top == 1 get 0 so they cannot be dragged, a grid allows all four
        // directions, and an exception yields -1.
        override fun onDragFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            try {
                editing = true
                binding.tvEdit.text = "完成"
                val topedPos = ArrayList<String>()
                for (i in showTabs.indices) {
                    val c = showTabs[i]
                    if (c.is_top == 1) {
                        topedPos.add("" + i)
                    }
                }
                // Compares the holder position as text against the recorded topped indices.
                if (topedPos.contains(viewHolder.adapterPosition.toString())) {
                    return 0
                }
                val dragFlags: Int =
                    if (recyclerView.layoutManager is GridLayoutManager)
                        ItemTouchHelper.LEFT or ItemTouchHelper.UP or ItemTouchHelper.RIGHT or ItemTouchHelper.DOWN
                    else 0
                return dragFlags
            } catch (e: Exception) {
            }
            return -1
        }

        override fun onSwipeFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int = 0
    }

    // ========== 公开方法 ==========
    /**
     * 注入 PagerAdapter 与 SlidingTabLayout。
     */
    fun bindTabLayout(adapter: PagerAdapter?, tabLayout: QFSlidingTabLayout) {
        this.pagerAdapter = adapter
        this.tabLayout = tabLayout
    }

    /**
     * Runs only while the window is hidden. rootHeight must be stored before showAnimated reads
     * it, and prepareData needs the adapters created by initViews. Any exception aborts silently.
     */
    fun show(parentView: View, currentPosi: Int, rootHeight: Int) {
        try {
            if (!super.isShowing()) {
                this.rootHeight = rootHeight
                initViews(currentPosi)
                showAnimated(parentView)
                prepareData()
            }
        } catch (ignored: Exception) {
        }
    }

    // ========== 内部逻辑 ==========
    private fun initViews(currentPosi: Int) {
        // The adapter is given showTabs itself, the same list that drag and delete work on.
        val recommendAdapter = HomePWRecommendAdapter(context, showTabs, binding.rvRecommend)
        mRecommendAdapter = recommendAdapter
        val manager = GridLayoutManager(context, 4)
        // 根据配置的样式显示对应区域
        when (AppConfig.tabEditStyle) {
            3 -> {
                binding.layoutStyleOne.visibility = View.GONE
                binding.layoutStyleTwo.visibility = View.GONE
                binding.layoutStyleThree.visibility = View.VISIBLE
            }

            2 -> {
                binding.layoutStyleOne.visibility = View.GONE
                binding.layoutStyleTwo.visibility = View.VISIBLE
                binding.layoutStyleThree.visibility = View.GONE
            }

            else -> {
                binding.layoutStyleOne.visibility = View.VISIBLE
                binding.layoutStyleTwo.visibility = View.GONE
                binding.layoutStyleThree.visibility = View.GONE
            }
        }
        with(binding.rvRecommend) {
            layoutManager = manager
            adapter = recommendAdapter
            setLongPressDragEnabled(true)
            isNestedScrollingEnabled = false
            setOnItemMoveListener(moveListener)
            setOnItemStateChangedListener(stateListener)
            setOnItemMovementListener(movementListener)
        }
        (binding.rvRecommend.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false


        // Starts empty on each show and is filled later by prepareData.
        otherTabs = ArrayList<ColumnEditEntity>()
        mMoreAdapter = HomePWMoreAdapter(context, otherTabs)
        val moreLayoutManager = MyGridLayoutManager(context, 4)
        with(binding.rvMore) {
            layoutManager = moreLayoutManager
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            adapter = mMoreAdapter
        }
        currentTab = currentPosi

        // Toggles edit mode and swaps the button label; refreshRecommend applies the mode to the
        // adapter.
        binding.tvEdit.setOnClickListener {
            editing = !editing
            binding.tvEdit.text = if (editing) "完成" else "编辑"
            refreshRecommend()
        }

        binding.btnClose.setOnClickListener {
            MyApplication.setHasColumnEdit(true)
            editing = false
            binding.tvEdit.text = "编辑"
            dismissWithAnimation()
        }

        mRecommendAdapter.setSelectPosition(currentTab)
        // Moves the tapped tab from the more grid into the recommended grid, marking it
        // recommended, and saves just that column through ColumnStore.updateColumn.
        mMoreAdapter.setOnAddClickListener { position ->
            try {
                val entity = otherTabs[position]
                entity.is_recommend = 1
                mRecommendAdapter.addItem(entity)
                columns?.recommend?.add(entity)
                otherTabs.removeAt(position)
                columns?.others?.removeAt(position)
                mMoreAdapter.notifyDataSetChanged()
                ColumnStore.updateColumn(entity, mBelongId, isCid)
                notifyTabChanged()
            } catch (ignored: Exception) {
            }

        }

        // If the deleted tab was the selected one, the selection falls back to index 0. The tab is
        // flagged deleted, put at the front of both others lists and saved.
        mRecommendAdapter.setOnDeleteClickListener { position ->
            try {
                if (currentTab == position) {
                    currentTab = 0
                    mRecommendAdapter.setSelectPosition(currentTab)
                }

                val entity = showTabs[position]
                entity.is_recommend = 0
                entity.setIs_delete(true)
                otherTabs.add(0, entity)
                columns?.others?.add(0, entity)
                mMoreAdapter.notifyDataSetChanged()
                mRecommendAdapter.removeItem(position)
                ColumnStore.updateColumn(entity, mBelongId, isCid)
                notifyTabChanged()
            } catch (ignored: Exception) {
            }

        }
        // Records the tapped col_id, leaves edit mode, syncs the tab bar's current tab and closes
        // the window.
        mRecommendAdapter.setOnItemClickListener { position ->
            try {
                currentTab = position
                selectedColId = showTabs[position].col_id
                mRecommendAdapter.setEditMode(false)
                mRecommendAdapter.setSelectPosition(currentTab)
                refreshRecommend()
                buildResult()
                tabLayout?.currentTab = position
                notifyTabChanged()
                dismissWithAnimation()
            } catch (ignored: Exception) {
            }

        }
    }

    /**
     * 设置弹窗高度并显示，随后播放进入动画。
     */
    private fun showAnimated(parent: View) {
        // Both branches set height to 50 dp plus rootHeight; e.g. at density 3 with rootHeight
        // 1000 px, 150 + 1000 = 1150 px. Below Android N the window drops down under parent;
        // otherwise it anchors at the bottom-start of parent's window.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            height = DensityUtils.dp2px(context, 50f) + rootHeight
            showAsDropDown(parent)
        } else {
            parent.getLocationOnScreen(IntArray(2))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                height = DensityUtils.dp2px(context, 50f) + rootHeight
            }
            showAtLocation(parent, Gravity.START or Gravity.BOTTOM, 0, 0)
        }

        // With the 1150 px example animOffset is -1150, shared by slideIn here and slideOut on
        // dismissal.
        animOffset = -height
        contentView.clearAnimation()
        contentView.startAnimation(TabEditAnimations.slideIn(context, animOffset))
    }

    /**
     * When showing, starts the slide-out and posts a dismiss after 350 ms. Edit mode is cleared
     * and dismiss() is also called directly, whether or not the window was showing.
     */
    fun dismissWithAnimation() {
        if (super.isShowing()) {
            contentView.startAnimation(TabEditAnimations.slideOut(context, animOffset))
            contentView.postDelayed({ dismiss() }, 350L)
        }
        mRecommendAdapter.setEditMode(false)
        dismiss()
    }

    private fun notifyTabChanged() {
        pagerAdapter?.notifyDataSetChanged()
        tabLayout?.notifyDataSetChanged()
    }

    /**
     * Outside edit mode it finds where selectedColId now sits and selects that index; e.g. a
     * selected tab dragged from 2 to 4 leaves currentTab at 4. If no match exists, the previous
     * selection stays.
     */
    private fun refreshRecommend() {
        if (!editing) {
            mRecommendAdapter.setEditMode(false)
            // Find selected position by colId
            for (i in showTabs.indices) {
                if (showTabs[i].col_id == selectedColId) {
                    mRecommendAdapter.setSelectPosition(i)
                    currentTab = i
                    break
                }
            }
        } else {
            mRecommendAdapter.setEditMode(true)
        }
        mRecommendAdapter.notifyDataSetChanged()
    }

    /**
     * Copies the entity's others and topped groups into the live lists and records the selected
     * col_id. A currentTab outside showTabs throws here, which show() swallows.
     */
    private fun prepareData() {
        columns?.let { ent ->
            toppedTabs.clear()
            otherTabs.clear()
            otherTabs.addAll(ent.others)
            toppedTabs.addAll(ent.topped)
            selectedColId = showTabs[currentTab].col_id
        }
        mRecommendAdapter.notifyDataSetChanged()
        mMoreAdapter.notifyDataSetChanged()
    }


    /**
     * Builds a snapshot in which recommend holds only showTabs entries with is_top == 0, while
     * others and topped are the live lists. Only when the order changed does it renumber col_sort
     * from 0 within each group and replace the stored columns; e.g. recommend [9,4,7] gets
     * col_sort 0,1,2.
     */
    fun buildResult(): HomeColumnsEntity {
        val data = HomeColumnsEntity().apply {
            others = otherTabs
        }
        data.recommend = ArrayList<ColumnEditEntity>().apply {
            for (i in showTabs.indices) {
                val colEntity = showTabs[i]
                if (colEntity.is_top == 0) {
                    add(colEntity)
                }
            }
        }
        data.topped = toppedTabs

        if (isOrderChanged(data.recommend)) {
            for (i in toppedTabs.indices) {
                toppedTabs[i].col_sort = i
            }
            for (j in data.recommend.indices) {
                data.recommend[j].col_sort = j
            }
            for (i in otherTabs.indices) {
                otherTabs[i].col_sort = i
            }
            ColumnStore.clearColumns(mBelongId, isCid)
            ColumnStore.saveColumns(data, mBelongId, isCid)
        }

        return data
    }

    /**
     * Checks topped, then recommend, then others against the construction snapshot by size and
     * col_id position. The first difference returns true, and an exception returns false.
     */
    private fun isOrderChanged(recList: List<ColumnEditEntity>): Boolean {
        try {
            val toppedChanged = !(toppedIds.size == toppedTabs.size &&
                    toppedIds.indices.all { toppedIds[it] == toppedTabs[it].col_id })
            if (toppedChanged) return true

            val recommendChanged = !(recommendIds.size == recList.size &&
                    recommendIds.indices.all { recommendIds[it] == recList[it].col_id })
            if (recommendChanged) return true

            if (otherIds.size != otherTabs.size) return true
            return otherTabs.indices
                .any { otherIds[it] != otherTabs[it].col_id }
        } catch (ignored: Exception) {
        }

        return false
    }
}
