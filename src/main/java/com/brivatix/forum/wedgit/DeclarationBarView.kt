/*
 * Shows a tappable declaration bar that loads its entries from a network list, lets the user pick
 * entries in DeclarationSelectDialog, and displays a short summary of the choice. requestData
 * fetches the list and onResponse stores it, clears any selection and enables clicks. A tap hands
 * the list and the current selection to the dialog, whose confirm callback writes the new
 * selection back, redraws the text and notifies the OnConfirmListener. The selection state
 * (requiredItem, optionalItems, repostSource) is shared by the summary builder, validateRequired
 * and the public getters. validateRequired can switch the bar to an error look, which stays until
 * the next confirm or response calls resetStyle.
 */
package com.brivatix.forum.wedgit

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.brivatix.forum.R
import com.brivatix.forum.wedgit.dialog.DeclarationSelectDialog
import com.cyrofen.base.apiservice.ToolService
import com.cyrofen.base.base.kt.ApiResult
import com.cyrofen.base.base.kt.NetKits
import com.cyrofen.base.entity.AiDeclarationItem
import com.cyrofen.base.entity.AiDeclarationResponse
import com.wangjing.utilslibrary.ActivityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.http.ApiClient

/**
 * 自主声明栏
 *
 * 显示为一条可点击的栏，点击后打开选择弹窗
 * 弹窗确认后显示已选标记的内容，点击可再次修改
 */
class DeclarationBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val declarationText: TextView
    private val iconView: android.widget.ImageView
    private val rootLayout: LinearLayout
    /**
     * Full entry list from the last successful response; while it is empty the click handler opens
     * nothing.
     */
    private val declarationItems = mutableListOf<AiDeclarationItem>()
    /**
     * At most one required entry, null when none is chosen; it is set only by a dialog confirm and
     * cleared by each new response.
     */
    private var requiredItem: AiDeclarationItem? = null
    private val optionalItems = mutableListOf<AiDeclarationItem>()
    /**
     * Readable from outside but written only by a dialog confirm; a new response clears the item
     * selection yet leaves this value as it was.
     */
    var repostSource: String = ""
        private set
    /**
     * Copied from the response and 0 when the response is null; only the value 1 makes
     * validateRequired demand a choice.
     */
    private var mustSelectVideoMark: Int = 0

    private var confirmListener: OnConfirmListener? = null

    fun setOnConfirmListener(listener: OnConfirmListener) {
        confirmListener = listener
    }

    interface OnConfirmListener {
        fun onConfirm(
            requiredItem: AiDeclarationItem?,
            optionalItems: List<AiDeclarationItem>,
            repostSource: String
        )
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_declaration_bar, this, true)
        declarationText = findViewById(R.id.tv_declaration_text)
        iconView = findViewById(R.id.iv_declaration_icon)
        rootLayout = findViewById(R.id.ll_root)
    }

    /**
     * 请求声明列表数据
     */
    fun requestData(lifecycleOwner: androidx.lifecycle.LifecycleOwner) {
        // Network failures and any non-Success result are dropped, so the bar keeps whatever list
        // and text it had before.
        lifecycleOwner.lifecycleScope.launch {
            val result = NetKits.request {
                ApiClient.getInstance()
                    .create(ToolService::class.java)
                    .getAiDeclarationList()
            }
            when (result) {
                is ApiResult.Success -> {
                    // Switches to the main dispatcher before onResponse touches the views.
                    withContext(Dispatchers.Main) {
                        onResponse(result.data)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * 绑定数据
     */
    private fun onResponse(data: AiDeclarationResponse?) {
        declarationItems.clear()
        // A null response or null list gives an empty list, which leaves the bar showing the
        // placeholder text and unable to open the dialog.
        declarationItems.addAll(data?.list ?: emptyList())
        mustSelectVideoMark = data?.must_select_video_mark ?: 0
        // 重置选择状态
        requiredItem = null
        optionalItems.clear()
        // 重置样式
        resetStyle()
        // 刷新文本
        refreshText()
        // 设置点击事件
        isClickable = declarationItems.isNotEmpty()
        setOnClickListener { onBarClick() }
    }

    /**
     * 样式恢复正常
     */
    private fun resetStyle() {
        declarationText.setTextColor(Color.parseColor("#222222"))
        iconView.setColorFilter(null)
        rootLayout.setBackgroundResource(R.drawable.bg_declaration_bar_normal)
    }

    /**
     * 点击声明栏
     */
    private fun onBarClick() {
        if (declarationItems.isNotEmpty()) {
            val dialog = DeclarationSelectDialog()
            // 隐藏键盘
            ActivityUtils.getCurrentActivity()?.apply {
                // Hides the keyboard of whichever activity is current, using its focused view's
                // window token, so the keyboard does not cover the dialog.
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager?
                imm?.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
            }
            // 传递当前已选状态给弹窗
            dialog.setItems(declarationItems, requiredItem, repostSource)
            // The dialog receives only the ids of the chosen optional entries, not the entry
            // objects.
            dialog.selectOptionalIds(optionalItems.map { it.mark_id }.toSet())
            dialog.selectListener = DeclarationSelectListener()
            (context as? FragmentActivity)?.let {
                dialog.show(it.supportFragmentManager, "declaration")
            }
        }
    }

    /**
     * 选择监听器
     */
    inner class DeclarationSelectListener : DeclarationSelectDialog.SelectionListener {
        override fun onConfirmed(
            requiredItem: AiDeclarationItem?,
            optionalItems: List<AiDeclarationItem>,
            repostSource: String
        ) {
            // Inner class, so these writes land on the bar's own fields; the optional entries are
            // copied into the bar's list instead of keeping the dialog's list.
            this@DeclarationBarView.requiredItem = requiredItem
            this@DeclarationBarView.optionalItems.clear()
            this@DeclarationBarView.optionalItems.addAll(optionalItems)
            this@DeclarationBarView.repostSource = repostSource

            // 恢复正常样式
            resetStyle()
            // 刷新声明栏显示
            refreshText()
            // 回调
            confirmListener?.onConfirm(requiredItem, optionalItems, repostSource)
        }
    }

    /**
     * 刷新声明栏文本为已选内容
     */
    private fun refreshText() {
        // Keeps the first 12 characters and appends "...": a 15-character summary shows its first
        // 12 plus the ellipsis, while a 12-character one is shown whole.
        val text = buildSummaryText()
        // 超过12字截断显示
        declarationText.text = if (text.length > 12) text.substring(0, 12) + "..." else text
    }

    /**
     * 构建摘要文本
     */
    private fun buildSummaryText(): String {
        val req = requiredItem
        val opt = optionalItems
        val total = mutableListOf<String>()
        
        if (req != null) {
            // Only a required entry with mark_id 5 gets the repost source in full-width brackets,
            // and only when that source is non-empty; for example, mark "A" with source "B" gives
            // "A（B）".
            val markText = if (req.mark_id == 5 && repostSource.isNotEmpty()) {
                "${req.mark}（$repostSource）"
            } else {
                req.mark
            }
            total.add(markText)
        }
        total.addAll(opt.map { it.mark })
        
        // With that required entry and two optional ones, the result is "A（B） 等3项", which
        // refreshText may then truncate.
        return when {
            total.isEmpty() -> "添加自主声明"
            total.size == 1 -> total[0]
            else -> "${total[0]} 等${total.size}项"
        }
    }

    /**
     * 校验：如果要求必选且未选择，显示警告
     */
    fun validateRequired(): Boolean {
        // A single optional entry also satisfies the rule, so the check fails only when both
        // selections are empty and the response asked for a choice.
        if (mustSelectVideoMark == 1 && requiredItem == null && optionalItems.isEmpty()) {
            // 显示错误状态
            rootLayout.setBackgroundResource(R.drawable.bg_declaration_bar_error)
            declarationText.setTextColor(Color.parseColor("#FF0606"))
            iconView.setColorFilter(PorterDuffColorFilter(Color.parseColor("#FF0606"), PorterDuff.Mode.SRC_IN))
            // 震动动画
            ObjectAnimator.ofFloat(this, "translationX", 0f, -10f, 10f, -6f, 6f, 0f).apply {
                duration = 400
                start()
            }
            return false
        }
        return true
    }

    val currentRequiredItem: AiDeclarationItem? get() = requiredItem
    /**
     * Returns the bar's own mutable list typed as read-only, so a caller holding it sees later
     * confirms change its contents.
     */
    val currentOptionalItems: List<AiDeclarationItem> get() = optionalItems
}
