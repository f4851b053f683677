/*
 * Adapts a list of QfConversation to rows. setConversations and refresh replace the adapter's own
 * copy of the list and redraw every row. onBindViewHolder reads the conversation's last message
 * and its JSON ext for the name and avatar, falling back to the conversation's imId for the name.
 * Rows without a last message show only the imId and do nothing when tapped.
 */
package com.brivatix.forum.fragment.chat.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.sync.ChatIntentFactory
import com.alibaba.fastjson.JSON
import com.brivatix.forum.R
import com.quadalio.qfim.db.dbhelper.model.im.QfConversation
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage
import image.ImageLoader
import timeutil.TimeFormatUtil
import java.util.Date

/**
 * The chat tab's conversation list: one row a conversation with the peer's (or group's) avatar
 * and name, the last message, its time and the unread count; a tap opens the conversation.
 */
class ChatAllHistoryFragmentAdapter(private val context: Context) :
    RecyclerView.Adapter<ChatAllHistoryFragmentAdapter.ConversationViewHolder>() {

    /**
     * The adapter keeps its own list; callers' lists are copied in, so later changes to them do
     * not reach the rows until setConversations is called again.
     */
    private val conversations = ArrayList<QfConversation>()

    fun setConversations(list: List<QfConversation>?) {
        conversations.clear()
        if (list != null) {
            conversations.addAll(list)
        }
        notifyDataSetChanged()
    }

    /** Empties the list (signed out). */
    fun refresh() {
        conversations.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = conversations.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConversationViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_chatallhistoryfragment, parent, false)
        return ConversationViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ConversationViewHolder, position: Int) {
        val conversation = conversations[position]
        val unread = conversation.unReadMessageCount
        holder.unreadCountView?.visibility = if (unread > 0) View.VISIBLE else View.GONE
        // Counts above 99 are capped in the text: 120 shows 99+.
        holder.unreadCountView?.text = if (unread > 99) "99+" else unread.toString()
        val last: QfMessage? = conversation.lastMessage
        if (last == null) {
            holder.nameView?.text = conversation.imId
            holder.messageView?.text = ""
            holder.timeView?.text = ""
            // A recycled row may still hold a previous conversation's listener, so the listener is
            // removed here.
            holder.itemView.setOnClickListener(null)
            return
        }
        // A malformed ext gives null, and the name then falls back to imId while the avatar is
        // null.
        val ext = try {
            JSON.parseObject(last.ext)
        } catch (e: Exception) {
            null
        }
        // For single chats (chat_type 1) the peer is the receiver when direct is 1, so to_nickname
        // and to_avatar are read; otherwise the from_ keys are read. Any other chat_type reads
        // group_name and group_avatar.
        val prefix = if (last.chat_type == 1 && last.direct == 1) "to_" else "from_"
        val name = if (last.chat_type == 1) ext?.getString(prefix + "nickname") else ext?.getString("group_name")
        val avatar = if (last.chat_type == 1) ext?.getString(prefix + "avatar") else ext?.getString("group_avatar")
        holder.nameView?.text = if (name.isNullOrEmpty()) conversation.imId else name
        holder.messageView?.text = preview(last)
        // send_time is read as milliseconds since the epoch, which is what Date(Long) expects.
        holder.timeView?.text = TimeFormatUtil.formatTime(Date(last.send_time))
        holder.avatarView?.let { ImageLoader.loadAvatar(it, avatar) }
        holder.itemView.setOnClickListener {
            context.startActivity(ChatIntentFactory.createIntentForMessage(context, last))
        }
    }

    /**
     * Text messages and unknown types show the content, or an empty string if it is null; image,
     * voice, video and location messages show a fixed bracketed tag.
     */
    private fun preview(message: QfMessage): String = when (message.type) {
        QfMessage.TYPE_TEXT -> message.content ?: ""
        QfMessage.TYPE_IMAGE -> "[图片]"
        QfMessage.TYPE_VOICE -> "[语音]"
        QfMessage.TYPE_VIDEO -> "[视频]"
        QfMessage.TYPE_LOCATION -> "[位置]"
        else -> message.content ?: ""
    }

    /** A conversation row (item_chatallhistoryfragment: iv_avatar, tv_name, tv_content, tv_time, tv_num). */
    class ConversationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @JvmField
        val avatarView: ImageView? = itemView.findViewById(R.id.iv_avatar)

        @JvmField
        val nameView: TextView? = itemView.findViewById(R.id.tv_name)

        @JvmField
        val messageView: TextView? = itemView.findViewById(R.id.tv_content)

        @JvmField
        val timeView: TextView? = itemView.findViewById(R.id.tv_time)

        @JvmField
        val unreadCountView: TextView? = itemView.findViewById(R.id.tv_num)
    }
}
