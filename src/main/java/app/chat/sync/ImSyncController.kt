/*
 * Starts the IM connection for a logged-in user. Before connecting, it runs a one-time message
 * sync when the im resource integer is 2 and the MMKV flag is_sync_message is still false. The
 * syncing field keeps a second call from starting another run while a sync is in progress.
 * SyncFinishCallback sets the flag on success, connects, closes the loading dialog, posts a
 * RefreshChatEvent and clears syncing. When no sync is needed, connectAndSync sets
 * ImSession.isConnect and calls ImCore.connect directly.
 */
package app.chat.sync

import user.UserManager
import com.brivatix.forum.R
import com.brivatix.forum.MyApplication
import com.brivatix.forum.qfim.sync.ImSyncCallback
import com.brivatix.forum.qfim.sync.SyncHxManager
import com.brivatix.forum.util.log.ChatLogManager
import com.quadalio.qfim.core.ImCore
import com.quadalio.qfim.core.ImSession
import com.quadalio.qfim.core.ImWebSocketConnector
import com.cyrofen.base.entity.event.chat.RefreshChatEvent
import com.tencent.mmkv.MMKV
import com.wangjing.utilslibrary.ActivityUtils
import app.share.LoadingDialog
import com.orhanobut.logger.Logger

/**
 * IM 连接与消息同步控制器
 * 负责触发 IM 连接和消息同步
 */
internal object ImSyncController {

    /** 是否正在同步中，防止重复同步 */
    var syncing = false

    /** Set when the IM layer asks to sign in again; MyApplication then connects on the next screen. */
    var pendingConnect = false

    /**
     * 未登录或正在同步时跳过；
     * 已连接时只记录日志；
     * 否则按需显示同步弹窗并同步消息，或直接连接。
     */
    fun connectAndSync() {
        if (!UserManager.getInstance().isLogin()) {
            return
        }

        // 防止重复同步
        if (syncing) {
            return
        }

        // The current activity supplies both the im resource integer and the host for the loading
        // dialog.
        val currentActivity = ActivityUtils.getCurrentActivity()
        val imType = currentActivity.resources.getInteger(R.integer.im)

        // 连接状态不为 1 时表示已连接，不再执行登录
        if (ImWebSocketConnector.connectStatus != 1) {
            ChatLogManager.logWithTag(
                "当前聊天已连接，不再执行登录",
                "已登录不调用登录"
            );
            return
        }
        // im 类型为 2 且尚未同步过消息时进行同步
        val syncFlag = MMKV.defaultMMKV()?.decodeBool("is_sync_message", false)
        // If there is no MMKV instance, syncFlag is null, which counts as no sync needed; e.g. im
        // 2 with flag false gives true, and im 2 with flag true gives false.
        val needSync = (imType == 2) && (syncFlag != null && !syncFlag)

        if (needSync) {
            // Set before the asynchronous sync starts so that repeated calls return early; only
            // the callback clears it.
            syncing = true
            val startTime = System.currentTimeMillis()
            val dialog = LoadingDialog(currentActivity)
            Logger.d("开始同步消息")
            dialog.loadingText = "消息同步中"
            currentActivity?.run {
                dialog.show()
                SyncHxManager.instance.syncHxDB(
                    this,
                    SyncFinishCallback(dialog, startTime)
                )
            }

        } else {
            ImSession.isConnect = true
            ImCore.connect()
        }
    }

    /**
     * 消息同步完成后的回调，关闭弹窗、发送刷新聊天事件、记录同步耗时
     */
    private class SyncFinishCallback(
        private val dialog: LoadingDialog?,
        private val startTime: Long
    ) : ImSyncCallback {

        override fun onComplete(success: Boolean) {
            if (success) {
                val kv = MMKV.defaultMMKV()
                kv?.encode("is_sync_message", true)
            }

            // Connects whether or not the sync succeeded; a failed sync leaves the flag false, so
            // the next connectAndSync syncs again.
            ImCore.connect()

            dialog?.run {
                if (isShowing()) {
                    dismiss()
                }
            }
            MyApplication.getBus().post(RefreshChatEvent())

            // Whole seconds, truncated; e.g. 2500 ms gives 2.
            val elapsed = (System.currentTimeMillis() - startTime) / 1000
            syncing = false
            Logger.d("同步1000条消息花费时间：$elapsed")
        }


    }
}
