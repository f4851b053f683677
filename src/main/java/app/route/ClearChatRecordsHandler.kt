/*
 * Handles the "clearallrecords" host by asking a logged-in user to confirm before chat data is
 * wiped, and sends other users to the login page. createIntent only shows the dialog and always
 * returns null; the deletion itself runs in ClearConfirmListener, and only when the positive
 * button is tapped.
 */
package app.route

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import user.UserManager
import com.brivatix.forum.MyApplication
import com.brivatix.forum.util.IntentHelper
import com.quadalio.qfim.core.ImCore
import com.cyrofen.base.entity.event.chat.RefreshChatEvent
import handler.RouteHandler
import dao.MessageDao

class ClearChatRecordsHandler : RouteHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        context.apply {
            if (UserManager.getInstance().isLogin()) {
                val builder: AlertDialog.Builder = AlertDialog.Builder(this)
                builder.setMessage("将清空所有聊天记录")
                builder.setPositiveButton("清空", ClearConfirmListener())
                builder.setNegativeButton("取消", null)
                // Non-cancelable, so the dialog closes only through one of its two buttons; the
                // negative button has no listener and simply dismisses.
                builder.setCancelable(false)
                builder.create().show()
            } else
                IntentHelper.openLoginPage(this)
        }
        return null
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return "clearallrecords" == host
    }

    /**
     * Deletes local messages, then local sessions, then the IM core's conversations, and posts
     * RefreshChatEvent last, after all three deletion calls, so listeners are told only once the
     * clearing calls have run.
     */
    class ClearConfirmListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, which: Int) {
            MessageDao.deleteAllMessages()
            MessageDao.deleteAllSessions()
            ImCore.clearAllConversations()
            MyApplication.getBus().post(RefreshChatEvent())
            di.dismiss()
        }
    }
}
