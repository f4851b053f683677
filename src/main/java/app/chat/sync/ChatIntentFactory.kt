/*
 * Turns an IM message into the Intent that opens the screen it belongs to. createIntentForMessage
 * first picks the peer id; fixed sender ids map to their notice screens, and any other id, or a
 * null one, goes to buildChatIntent, which fills the chat screen's extras from the message's JSON
 * ext. When no target can be built, the main tab screen is used with should_chat set. Every
 * returned Intent carries a jumpChat boolean, which startChatFromMessage reads back after
 * launching it.
 */
package app.chat.sync

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alibaba.fastjson.JSON
import com.brivatix.forum.MainTabActivity
import com.brivatix.forum.activity.Chat.ChatActivity
import com.brivatix.forum.activity.Chat.ChatFriendActivity
import com.brivatix.forum.activity.Chat.GroupInformActivity
import com.brivatix.forum.activity.Chat.MessageAtActivity
import com.brivatix.forum.activity.Chat.MessageCommentNoticeActivity
import com.brivatix.forum.activity.Chat.MessageLikeActivity
import com.brivatix.forum.activity.Forum.HomeHotActivity
import com.brivatix.forum.util.UrlRouter
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage
import com.cyrofen.base.util.basesetting.BaseSettingUtils
import wallet.WalletLauncher

/**
 * 根据消息内容构建跳转 Intent，支持系统消息、聊天消息等不同类型
 */
internal object ChatIntentFactory {

    /**
     * 根据消息创建对应的跳转 Intent
     * @param context Context
     * @param msg     QfMessage
     * @return Intent 已设置好目标 Activity 和跳转参数
     */
    fun createIntentForMessage(context: Context, msg: QfMessage): Intent {
        // intent stays null only when the wallet branch yields nothing, and the fallback below
        // then fills it.
        var intent: Intent? = null
        var jumpChat = false

        // For direct == 1 the peer is msg.to, otherwise msg.from; e.g. direct 1 with to "88" and
        // from "12" gives "88".
        val fromUid = if (msg.direct == 1) {
            msg.to
        } else {
            msg.from
        }

        if (fromUid != null) {
            intent = when (fromUid) {
                "quadalio_wallet_notice" -> {
                    // 钱包通知
                    if (BaseSettingUtils.getInstance().isWalletEnabled()) {
                        val params = Bundle()
                        params.putBoolean("show_clear_wallet_notice", true)
                        val uri = BaseSettingUtils.getInstance().getWalletUrl()
                        // createIntent can return null, hence the safe call; a null result drops
                        // through to the main tab fallback below.
                        val i = WalletLauncher.createIntent(context, uri, params)
                        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a
                        // non-Activity context, such as the application context that
                        // MessageNotifier passes in.
                        i?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        i
                    } else {
                        null
                    }
                }

                "like" -> Intent(context, MessageLikeActivity::class.java)

                "comment" -> Intent(
                    context, MessageCommentNoticeActivity::class.java,
                )

                "quadalio_daily_topic" -> Intent(context, HomeHotActivity::class.java)

                "system" -> UrlRouter.getSystemIntent(context)

                "quadalio_group_notice" -> Intent(context, GroupInformActivity::class.java)

                "quadalio_make_friend" -> Intent(context, ChatFriendActivity::class.java)

                "quadalio_at" -> Intent(context, MessageAtActivity::class.java)

                else -> {
                    // Any sender id not matched above is treated as a regular conversation, so
                    // jumpChat becomes true.
                    jumpChat = true
                    buildChatIntent(context, msg)
                }
            }
        } else {
            jumpChat = true
            intent = buildChatIntent(context, msg)
        }

        // Reached when the wallet is disabled or its launcher returned null; the result is the
        // main tab screen with should_chat = true.
        if (intent == null) {
            intent = Intent(
                context,
                MainTabActivity::class.java
            ).apply {
                putExtra("should_chat", true)
            }
        }

        // Written on every path, the fallback included, so callers can read the outcome back from
        // the Intent itself.
        intent.putExtra("jumpChat", jumpChat)

        return intent
    }

    /**
     * 构建聊天详情页 Intent
     */
    private fun buildChatIntent(context: Context, msg: QfMessage): Intent {
        // msg.ext is parsed as a JSON object; each missing key leaves its extra as an empty
        // string.
        val ext = JSON.parseObject(msg.ext)
        var headImageName = ""
        var needName = ""
        var uid = ""

        // chat_type 1 reads the peer from to_* keys when direct is 1 and from from_* keys
        // otherwise; any other chat_type is a group, whose uid is always msg.to.
        if (msg.chat_type == 1) { // 单聊
            if (msg.direct == 1) {
                if (ext.containsKey("to_avatar")) {
                    headImageName = ext.getString("to_avatar")
                }
                if (ext.containsKey("to_nickname")) {
                    needName = ext.getString("to_nickname")
                }
                if (ext.containsKey("to_uid")) {
                    uid = ext.getString("to_uid")
                }
                // An absent or empty to_uid falls back to msg.to; e.g. ext {"to_nickname":"A"}
                // with to "7" gives uid "7", nickname "A" and avatar "".
                if (uid.isEmpty()) {
                    uid = msg.to
                }
            } else {
                if (ext.containsKey("from_avatar")) {
                    headImageName = ext.getString("from_avatar")
                }
                if (ext.containsKey("from_nickname")) {
                    needName = ext.getString("from_nickname")
                }
                if (ext.containsKey("from_uid")) {
                    uid = ext.getString("from_uid")
                }
                if (uid.isEmpty()) {
                    uid = msg.from
                }
            }
        } else {
            if (ext.containsKey("group_avatar")) {
                headImageName = ext.getString("group_avatar")
            }
            if (ext.containsKey("group_name")) {
                needName = ext.getString("group_name")
            }
            uid = msg.to
        }

        // The chat screen receives these four extras, with chatType passed through unchanged.
        return Intent(context, ChatActivity::class.java).apply {
            putExtra("chatType", msg.chat_type)
            putExtra("uid", uid)
            putExtra("nickname", needName)
            putExtra("headimagename", headImageName)
        }
    }

    /**
     * 根据消息创建并启动跳转 Intent
     * @return 是否是聊天消息的跳转
     */
    fun startChatFromMessage(context: Context, msg: QfMessage): Boolean {
        val intent = createIntentForMessage(context, msg)
        context.startActivity(intent)
        // True only when the chat branch or the null-sender path built the Intent.
        return intent.getBooleanExtra("jumpChat", false)
    }
}
