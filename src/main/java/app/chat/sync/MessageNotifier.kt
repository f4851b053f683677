/*
 * Reacts to each incoming IM message. It refreshes the launcher badge, then, unless the
 * conversation is ignored or alerts are suppressed, posts a tray notification while the app is in
 * the background. It also vibrates and rings only when more than a second has passed since the
 * previous handled message. The tray notification opens the Intent from ChatIntentFactory with its
 * parent stack, and its id comes from the peer, so one conversation keeps replacing its own entry.
 * Posted ids stay in notificationIds until cancelAllNotifications cancels them, which onResume
 * triggers. currentChatId names the conversation open on screen and mutes only its ring.
 */
package app.chat.sync

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.AudioAttributes
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Build
import android.os.Vibrator
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import com.brivatix.forum.R
import com.brivatix.forum.util.NoDisturbUtil
import com.quadalio.qfim.core.ImCore
import com.quadalio.qfim.core.ImSession
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage
import com.wangjing.utilslibrary.ActivityUtils
import com.wangjing.utilslibrary.AppUtils
import com.wangjing.utilslibrary.LogUtils
import config.AppConfig
import com.orhanobut.logger.Logger

/**
 * 消息通知管理器
 * 管理新消息提示音、震动和通知栏显示
 */
internal object MessageNotifier {

    /**
     * Service handles are fetched once, when the object is first used, from the application that
     * ActivityUtils returns.
     */
    private val vibrator =
        ActivityUtils.getApplication().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    private val notificationManager =
        ActivityUtils.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * Alarm usage is applied to the vibration pattern in vibrate.
     */
    private val audioAttributes =
        AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_ALARM).build()

    /**
     * Minimum gap in milliseconds between two vibrate/ring alerts, measured from lastNotifyTime.
     */
    private const val MIN_INTERVAL_MS = 1000

    /**
     * Created on the first ring and reused afterwards.
     */
    private var ringtone: Ringtone? = null
    /**
     * Time of the last message that reached the alert step, not of the last ring; messages at 0,
     * 800 and 1600 ms alert only on the first, since each gap is 800.
     */
    private var lastNotifyTime = 0L

    // 当前正在聊天的会话ID，该会话的新消息不响铃
    var currentChatId = ""
    /**
     * Ids posted since the last cancel; the same id may be added more than once.
     */
    private val notificationIds: MutableList<Int> = mutableListOf()

    private val appContext = ActivityUtils.getApplication()


    /**
     * 处理新消息：更新角标、显示通知、播放提示音/震动
     */
    fun handleNewMessage(msg: QfMessage) {
        LogUtils.debug("notice test", "handleNewMessage ConversationId-->${msg.imConversationId}")
        // An ignored conversation skips everything, the badge included, whereas no-disturb or a
        // per-message opt-out skips only what follows the badge update.
        if (ImCore.isIgnoredConversation(msg.imConversationId)) {
            return
        }
        // 更新角标
        updateBadgeCount()

        if (isNotificationIgnored(msg)) {
            return
        }
        // Only the tray notification depends on the background state; vibration and ringing below
        // run either way.
        if (!ActivityUtils.isAppForeground()) {
            showNotification(msg)
        }
        // 控制震动与提示音的频率
        if (System.currentTimeMillis() - lastNotifyTime > MIN_INTERVAL_MS) {
            vibrate()
            // 当前不是聊天详情页，进行响铃
            if (msg.imConversationId != currentChatId) {
                LogUtils.debug("notice test", "不在聊天详情页中，进行响铃")
                playRingtone()
            }
        }
        // Updated for every message that got this far, whether or not it alerted.
        lastNotifyTime = System.currentTimeMillis()
    }

    fun notifyMessage(msg: QfMessage) = handleNewMessage(msg)

    /** The conversation now open in the chat screen ("" when none): its messages don't ring. */
    var activeConversationId: String
        get() = currentChatId
        set(value) {
            currentChatId = value
        }

    fun setConversationId(id: String?) {
        // null is stored as "", which clears the open conversation so that all conversations ring
        // again.
        currentChatId = id ?: ""
    }

    fun cancelNotification() = cancelAllNotifications()

    /** A screen of the app came up: the badge shows the current unread count. */
    fun onStart() = updateBadgeCount()

    /** The app is in the foreground again: its tray notifications are no longer needed. */
    fun onResume() = cancelAllNotifications()

    fun isNotificationIgnored(msg: QfMessage): Boolean {
        // A message opts out through its boolean em_ignore_notification ext, and no-disturb
        // suppresses alerts for every message.
        val ignored = msg.containsKey("em_ignore_notification") &&
                msg.getBoolExt("em_ignore_notification")
        return NoDisturbUtil.isNoDisturb() || ignored

    }


    /**
     * 播放消息提示音
     */
    private fun playRingtone() {

        // An existing ringtone is replayed only if it is not already playing; otherwise the
        // default notification sound is loaded first. If getRingtone returns null, nothing plays
        // and the next call tries again.
        ringtone?.run {
            if (!isPlaying) {
                play();
            }
        }
        if (ringtone == null) {
            val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            ringtone = RingtoneManager.getRingtone(appContext, uri)
            if (ringtone != null) {
                ringtone?.run {
                    if (!isPlaying) {
                        play();
                    }
                }
            }
        }
    }

    /**
     * 消息震动提醒
     */
    private fun vibrate() {
        // In milliseconds: start at once, vibrate for 180, pause for 80, vibrate for 120; a repeat
        // index of -1 plays the pattern once.
        val pattern = longArrayOf(0, 180, 80, 120)
        vibrator.vibrate(pattern, -1, audioAttributes)

    }

    /**
     * 取消所有通知栏提示
     */
    fun cancelAllNotifications() {
        // Cancels only the notifications this object posted and recorded, then forgets their ids.
        for (i in notificationIds) {
            notificationManager.cancel(i)
        }
        notificationIds.clear()
    }

    /**
     * 显示系统通知栏
     */
    private fun showNotification(msg: QfMessage) {
        val notificationTitle = getNotificationTitle(msg)
        val notificationContent = buildContentText(msg)

        // 构建跳转意图并在任务栈中创建父页面
        val intent = ChatIntentFactory.createIntentForMessage(appContext, msg)
        // ID 转换失败时使用固定 ID 发送通知
        var notificationId = 1111
        try {
            // Single chats use the sender's from_uid and groups use the negated msg.to, so a user
            // and a group with the same number get different ids; e.g. "305" gives 305 for a
            // single chat and -305 for a group.
            notificationId = if (msg.chat_type == 1) {
                parseId(msg.getStringExt("from_uid"))
            } else {
                -parseId(msg.to)
            }
        } catch (ignored: Exception) {
        }
        // The request code follows the notification id, so FLAG_UPDATE_CURRENT only refreshes the
        // extras of the same conversation's notification.
        val pendingIntent =
            TaskStackBuilder.create(appContext).addNextIntentWithParentStack(intent)
                .getPendingIntent(notificationId, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        // Auto-cancel removes the notification once it is tapped; the large icon is the launcher
        // icon, decoded on every call.
        val notificationBuilder = NotificationCompat.Builder(appContext)
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    appContext.resources,
                    R.mipmap.ic_launcher
                )
            )
            .setSmallIcon(R.mipmap.ic_notification)
            .setWhen(System.currentTimeMillis())
            .setContentTitle(notificationTitle)
            .setContentIntent(pendingIntent)
            .setContentText(notificationContent)
            .setCategory(Notification.CATEGORY_MESSAGE).setAutoCancel(true)
        // Android 8+ 必须创建通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = AppConfig.NOTIFICATION_CHANNEL_ID
            val channelName = AppConfig.NOTIFICATION_CHANNEL_NAME
            // The channel is created only when it is missing, so a channel that already exists
            // keeps the importance it was first given.
            if (notificationManager.getNotificationChannel(channelId) == null) {
                val importance = if (AppUtils.useDefaultImportance()) {
                    NotificationManager.IMPORTANCE_DEFAULT
                } else {
                    NotificationManager.IMPORTANCE_HIGH
                }
                val channel =
                    NotificationChannel(channelId, channelName, importance)
                channel.description = AppConfig.NOTIFICATION_CHANNEL_DESCRIPTION
                channel.enableLights(true)
                channel.lightColor = Color.RED
                channel.enableVibration(true)
                notificationManager.createNotificationChannel(channel)
            }
            notificationBuilder.setChannelId(channelId)
        }

        Logger.d("notificationId-->$notificationId" + "   notificationTitle--->$notificationTitle" + "   notificationContent-->$notificationContent")
        notificationManager.notify(
            notificationId, notificationBuilder.build()
        )
        // Recorded so cancelAllNotifications can remove it later.
        notificationIds.add(notificationId)
    }

    /**
     * 将数字字符串转换为整数
     */
    private fun parseId(value: String): Int {
        // Builds the number digit by digit from character codes: "305" gives ((0*10+3)*10+0)*10+5
        // = 305, and an empty string gives 0.
        var result = 0
        for (c in value) {
            result = result * 10 + (c - '0')
        }
        return result
    }

    /**
     * 根据消息类型构建预览文本（如：图片、语音、位置等）
     */
    private fun buildContentText(msg: QfMessage): String {
        // Type 1 is text, with each bracketed token of 2 or 3 characters replaced, so "hi[ab]"
        // becomes "hi[表情]"; types 2 to 5 use string resources, location picking one by direct; any
        // other type gives empty content.
        val content = when (msg.type) {
            1 -> {
                msg.content.replace("\\[.{2,3}\\]".toRegex(), "[表情]")
            }

            2 -> appContext.getString(R.string.picture)

            3 -> appContext.getString(R.string.voice)

            4 -> appContext.getString(R.string.video)

            5 -> {
                if (msg.direct == 1) {
                    appContext.getString(R.string.location_prefix)
                } else {
                    appContext.getString(R.string.location_recv)
                }
            }

            else -> ""
        }
        // Prefixed with the from_nickname ext, e.g. "Ann:" followed by the content.
        return "${msg.getStringExt("from_nickname")}:$content"
    }

    /**
     * 获取通知标题（单聊为应用名，群聊为群名称）
     */
    private fun getNotificationTitle(msg: QfMessage): String {
        // 通知栏标题
        val packageManager: PackageManager = appContext.packageManager
        val notificationTitle = packageManager.getApplicationLabel(appContext.applicationInfo) as String
        return if (msg.chat_type == 1) {
            notificationTitle
        } else {
            msg.getStringExt("group_name")
        }
    }


    /**
     * 更新应用角标数量
     */
    fun updateBadgeCount() {
        // The badge shows the session's unread count plus NoDisturbUtil.badgeOffset; e.g. 5 unread
        // with an offset of 2 shows 7.
        NoDisturbUtil.setBadgeCount(
            appContext,
            ImSession.getUnreadCount().toInt() + NoDisturbUtil.badgeOffset
        )
    }
}
