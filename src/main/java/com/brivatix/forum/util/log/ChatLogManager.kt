package com.brivatix.forum.util.log

import config.AppConfig

class ChatLogManager : AbsLogManager() {

    companion object {
        /**
         * One shared instance; all chat logs go to AppConfig.LOG_TEXT.
         */
        val instance: ChatLogManager = ChatLogManager()

        /** Writes a chat log entry under the tag (a plain entry when the tag is empty). */
        fun log(text: String, tag: String) = instance.logWithTag(text, tag)

        fun logWithTag(text: String, tag: String) = instance.logWithTag(text, tag)
    }

    override fun getLogType(): String {
        return "chat"
    }

    override fun getRetentionDays(): Int {
        return 15
    }

    override fun getLogDir(): String {
        return AppConfig.LOG_TEXT
    }
}
