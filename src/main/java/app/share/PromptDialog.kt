/*
 * Fills the inherited title, message and confirm views with fixed text, and confirming only
 * dismisses the dialog.
 */
package app.share

import android.content.Context
import config.AppConfig

class PromptDialog(context: Context) : CashResultDialog(context) {
    init {
        titleView.text = "提示"
        messageView.setText("发布成功后，原内容及评论转发至" + AppConfig.appName)
        confirmView.text = "确定"
        confirmView.setOnClickListener { dismiss() }
    }
}
