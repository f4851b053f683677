package com.cyrofen.base.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.wangjing.utilslibrary.ActivityUtils

/**
 * Puts a share command (a link the app recognises when it is opened) on the clipboard, then
 * calls [onCopied].
 */
object CommandSender {

    fun copyToClipboard(label: String, text: String, onCopied: (() -> Unit)?) {
        val clipboard = ActivityUtils.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
        onCopied?.invoke()
    }
}
