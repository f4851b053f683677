/*
 * Shows a bottom dialog with two lists of declaration items: items of type 1 go to a required list
 * and all others go to an optional list. setItems splits the input and sets the first marks.
 * refreshSections pushes both lists into their adapters and hides empty sections. The confirm
 * button validates the input, then reports the chosen items and the source text to selectListener.
 * initViews must run before validation or confirmation, because both read text through rvRequired.
 */
package com.brivatix.forum.wedgit.dialog

import android.app.Dialog
import android.content.res.Resources
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivatix.forum.R
import com.cyrofen.base.entity.AiDeclarationItem
import com.cyrofen.base.wedgit.dialog.BaseBottomDialogFragment
import app.ui.setItemClickListener

class DeclarationSelectDialog : BaseBottomDialogFragment() {

    interface SelectionListener {

        fun onConfirmed(requiredItem: AiDeclarationItem?, optionalItems: List<AiDeclarationItem>, repostSource: String)

    }

    /**
     * Filled only by setItems, which clears both lists first, so a repeated call replaces the
     * entries rather than appending to them.
     */
    private val requiredItems = mutableListOf<AiDeclarationItem>()

    private val optionalItems = mutableListOf<AiDeclarationItem>()

    /**
     * Assigned in initViews; if validateInput or confirmSelection runs before that, reading it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var rvRequired: RecyclerView

    private val requiredAdapter = DeclarationItemAdapter()

    private val optionalAdapter = DeclarationItemAdapter()

    @JvmField
    var selectListener: SelectionListener? = null

    override fun getLayoutResId(): Int = R.layout.dialog_declaration_select

    /**
     * Height is 375 dp converted with the system display metrics, so at density 2.0 the sheet is
     * 750 px tall, with any fraction dropped by toInt.
     */
    override fun configureWindow(dialog: Dialog?) {
        dialog?.window?.let { window ->
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,

                TypedValue.applyDimension(

                    TypedValue.COMPLEX_UNIT_DIP,

                    375f,

                    Resources.getSystem().displayMetrics

                ).toInt()
            )

            window.setGravity(Gravity.BOTTOM)

        }

        dialog?.setCancelable(true)

        dialog?.setCanceledOnTouchOutside(true)

    }

    override fun initViews() {
        rvRequired = rootView.findViewById(R.id.rv_required)

        val rvOptional = rootView.findViewById<RecyclerView>(R.id.rv_optional)

        rvRequired.layoutManager = LinearLayoutManager(context)

        rvRequired.adapter = requiredAdapter

        rvOptional.layoutManager = LinearLayoutManager(context)

        rvOptional.adapter = optionalAdapter

        // Required clicks call selectMark while optional clicks call toggleMarkSelection, so the
        // two lists follow different selection rules held in the adapter.
        requiredAdapter.setItemClickListener { item, _, _ ->

            requiredAdapter.selectMark(item.mark_id)

        }

        optionalAdapter.setItemClickListener { item, _, _ ->

            optionalAdapter.toggleMarkSelection(item.mark_id)

        }

        rootView.findViewById<View>(R.id.iv_close).setOnClickListener {
            dismiss()
        }

        rootView.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            confirmSelection()
        }

    }

    /**

     * 设置声明事项数据

     * @param list 所有声明事项

     * @param currentItem 初始选中的必选项

     * @param repostSource 转载来源

     */

    fun setItems(

        list: List<AiDeclarationItem>,

        currentItem: AiDeclarationItem?,

        repostSource: String = ""

    ) {

        requiredAdapter.source = repostSource

        requiredItems.clear()

        optionalItems.clear()

        // Only type 1 counts as required; any other value, unexpected ones included, lands in the
        // optional list.
        list.forEach { item ->

            if (item.type == 1) {
                requiredItems.add(item)

            } else {
                optionalItems.add(item)

            }

        }

        // With no current item the adapter gets mark id 0.
        requiredAdapter.selectMark(currentItem?.mark_id ?: 0)

        optionalAdapter.selectMark(0)

    }

    /**

     * 设置可选项默认选中

     */

    fun selectOptionalIds(ids: Set<Int>) {
        // Each id goes through toggleMarkSelection once, so the result depends on the state the
        // adapter already holds for that id.
        ids.forEach { optionalAdapter.toggleMarkSelection(it) }

    }

    override fun refreshSections() {
        requiredAdapter.submitList(requiredItems)

        optionalAdapter.submitList(optionalItems)

        // View updates are skipped when rootView is null. Example: two required items and no
        // optional ones show the required block, hide its title and hide the optional block.
        rootView?.let {
            it.findViewById<View>(R.id.ll_required).visibility = if (requiredItems.isNotEmpty()) View.VISIBLE else View.GONE

            // 必选项和可选项都有时，显示"必选项"标题
            it.findViewById<View>(R.id.ll_required_title).visibility = if (requiredItems.isNotEmpty() && optionalItems.isNotEmpty()) View.VISIBLE else View.GONE

            it.findViewById<View>(R.id.ll_optional).visibility = if (optionalItems.isNotEmpty()) View.VISIBLE else View.GONE

        }

    }

    override fun releaseResources() {
    }

    private fun validateInput(): Boolean {
        // Only the mark id SOURCE_MARK_ID needs typed input: its text, read through rvRequired,
        // must be non-empty, or a toast is shown and confirmation stops.
        if (requiredAdapter.selectedMarkId == SOURCE_MARK_ID) {
            val source = requiredAdapter.getOtherMarkText(rvRequired)

            if (TextUtils.isEmpty(source)) {
                Toast.makeText(context, "请输入转载来源的媒体名称", Toast.LENGTH_SHORT).show()

                return false
            }

        }

        return true
    }

    private fun confirmSelection() {
        if (!validateInput()) return

        // Null when no required item carries the selected mark id, for example when no current
        // item was given and no item has mark id 0.
        val requiredItem = requiredItems.find { it.mark_id == requiredAdapter.selectedMarkId }

        val optionalSelection = optionalAdapter.filterSelected(optionalItems)

        // Read for every selection, not only SOURCE_MARK_ID, and passed on as is.
        val source = requiredAdapter.getOtherMarkText(rvRequired)

        selectListener?.onConfirmed(requiredItem, optionalSelection, source)

        dismiss()
    }

    companion object {
        const val SOURCE_MARK_ID = 5

    }

}
