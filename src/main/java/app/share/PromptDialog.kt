package app.share

import android.content.Context
import config.AppConfig

class PromptDialog(context: Context) : CashResultDialog(context) {
    init {
        titleView.text = "提示"
        com.facebook.rebound.ui.a_2.a("发布成功后，原内容及评论转发至", AppConfig.appName, messageView)
        confirmView.text = "确定"
        // The confirm button only closes the dialog; nothing else is attached.
        confirmView.setOnClickListener { dismiss() }
    }
}
