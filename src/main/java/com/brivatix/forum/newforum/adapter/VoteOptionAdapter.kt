/*
 * Drives a vote editor list in which row 0 edits the entity's title and each later row edits one
 * option, so rows map to options by position minus one. Text typed in a row flows through a
 * per-bind TextWatcher into the shared ForumItemEntity. Every change to that entity, whether
 * adding options, deleting one or editing text, is passed whole to the OptionListener. The watcher
 * is attached only while the row's field has focus and is detached on rebind. lastOneFocus carries
 * a focus request from addVoteOption to the bind of the last row.
 */
package com.brivatix.forum.newforum.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.brivatix.forum.R
import com.brivatix.forum.activity.adapter.LayoutInflateHelper
import com.brivatix.forum.newforum.widget.ExtendedEditText
import com.cyrofen.base.BaseView
import com.cyrofen.base.entity.forum.newforum.ForumItemEntity
import com.wangjing.utilslibrary.LogUtils

/**
 * The entity is edited in place, so whoever holds the same instance sees every edit; mContext is
 * used for inflation and toasts.
 */
class VoteOptionAdapter(var mContext: Context,var forumItemEntity: ForumItemEntity) : RecyclerView.Adapter<VoteOptionAdapter.VoteOptionHolder>() {


    private var optionListener: OptionListener? = null
    /**
     * Set by addVoteOption and cleared when the last row binds, so the focus request fires only
     * once.
     */
    private var lastOneFocus: Boolean = false


    /**
     * Receives the whole entity after each change, not just the changed field.
     */
    interface OptionListener {
        fun syncVotion(forumItemEntity: ForumItemEntity)
    }

    fun setOptionListener(optionListener: OptionListener) {
        this.optionListener = optionListener
    }

    /**
     * The option is added before the listener and rebind, so both see the new count; the flag is
     * set after notifyDataSetChanged because binding runs later.
     */
    fun addVoteOption() {
        forumItemEntity.addOption(null)
        optionListener?.run {
            syncVotion(forumItemEntity)
        }
        notifyDataSetChanged()
        lastOneFocus = true
    }

    override fun getItemCount(): Int {
        // The extra row is the description at position 0; for example, 2 options give 3 rows, with
        // options at positions 1 and 2.
        return forumItemEntity.options.size + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoteOptionHolder {
        return VoteOptionHolder(
            LayoutInflateHelper.inflate(
                mContext,
                R.layout.item_voting_option,
                parent,
                false,
                "inflate(...)"
            )
        )
    }

    class VoteOptionHolder(view: View) : BaseView(view) {
        var tvOptionName = getView(R.id.tv_option_name) as TextView
        var etOptionContent = getView(R.id.et_option_content) as ExtendedEditText
        var ivCancel = getView(R.id.iv_cancel) as ImageView
        var divider = getView(R.id.divider) as View
        /**
         * Kept so the next bind can detach the watcher from the previous bind.
         */
        var textWatcher: TextWatcher? = null
    }

    /**
     * Swaps the entity and rebinds without notifying the listener.
     */
    fun setData(forumItemEntity: ForumItemEntity){
        this.forumItemEntity = forumItemEntity
        notifyDataSetChanged()
    }

    /**
     * Adds count options on top of the existing ones; zero or a negative count adds none but still
     * rebinds and notifies.
     */
    fun setOptionCount(count: Int){
        for (i in 0 until count){
            forumItemEntity.addOption(null)
        }
        notifyDataSetChanged()
        optionListener?.run {
            syncVotion(forumItemEntity)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: VoteOptionHolder, position: Int) {
        // A recycled holder still carries the old watcher, which would otherwise write into its
        // former position.
        holder.textWatcher?.let { holder.etOptionContent.removeTextChangedListener(it) }
        holder.textWatcher = null
        if (position == 0) {
            holder.tvOptionName.text = "投票描述"
            holder.etOptionContent.hint = "请输入投票主题"
            holder.etOptionContent.setSingleLine(false)
            // Clears the 16-character limit a recycled option row may have left behind.
            holder.etOptionContent.filters = arrayOf()
            holder.etOptionContent.setText(forumItemEntity.title)
            holder.ivCancel.visibility = View.INVISIBLE
        } else {
            holder.tvOptionName.text = "选项$position"
            holder.etOptionContent.hint = "请输入选项$position" + "名称，16字以内"
            holder.etOptionContent.setSingleLine()
            holder.etOptionContent.filters = arrayOf(InputFilter.LengthFilter(16))
            // For example, position 2 shows options[1].
            holder.etOptionContent.setText(forumItemEntity.options[position - 1].content)
            holder.ivCancel.visibility = View.VISIBLE
        }

        // Hides the divider only under the last row; with 3 options that is position 3.
        if (position == forumItemEntity.options.size) {
            holder.divider.visibility = View.INVISIBLE
        } else {
            holder.divider.visibility = View.VISIBLE
        }

        // With fewer than 3 options no row shows a delete button, which keeps at least two
        // options; row 0 keeps the INVISIBLE state set above.
        if (forumItemEntity.options.size < 3) {
            holder.ivCancel.visibility = View.INVISIBLE
        } else if (position != 0) {
            holder.ivCancel.visibility = View.VISIBLE
        }

        // Writes the edited text back into the title (row 0) or the matching option
        val textWatcher: TextWatcher = object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

                // Null and empty text are both stored as an empty string.
                val text = if (s == null || s.isEmpty()) "" else s.toString()
                if (position == 0) {
                    forumItemEntity.title = text
                } else {
                    forumItemEntity.options[position - 1].content = text
                }
                optionListener?.run {
                    syncVotion(forumItemEntity)
                }
                LogUtils.log("ForumItemEntity", forumItemEntity.toString())

            }

        }
        // Attaching only on focus keeps the setText calls during bind from writing back into the
        // entity.
        holder.etOptionContent.setOnFocusChangeListener { view, hasFocus ->
            if(hasFocus){
                holder.etOptionContent.addTextChangedListener(textWatcher)
            }
            else{
                holder.etOptionContent.removeTextChangedListener(textWatcher)
            }
        }
        holder.textWatcher = textWatcher
        // A field that already has focus gets no focus-change event, so the watcher is attached
        // here.
        if (holder.etOptionContent.hasFocus()) {
            holder.etOptionContent.addTextChangedListener(textWatcher)
        }

        // 删除选项
        holder.ivCancel.setOnClickListener {
            if (forumItemEntity.options.size > 2) {
                // position was captured at bind; the full rebind below refreshes every row's
                // captured position after the list shifts.
                forumItemEntity.options.removeAt(position - 1)
                optionListener?.run {
                    syncVotion(forumItemEntity)
                }
            } else {
                Toast.makeText(mContext, "选项不得低于两个", Toast.LENGTH_SHORT).show()
            }
            LogUtils.log("ForumItemEntity", forumItemEntity.toString())
            notifyDataSetChanged()
            LogUtils.log("ForumItemEntity", forumItemEntity.toString())
        }

        // Only the last row consumes the flag, which moves focus to the option just added.
        if (lastOneFocus && position == forumItemEntity.options.size) {
            holder.etOptionContent.requestFocus()
            lastOneFocus = false
        }
    }

}
