package com.brivatix.forum.util.log

import config.AppConfig

class ChatLogManager : AbsLogManager() {

    companion object {
        /**
         * One shared instance; all chat logs go to AppConfig.LOG_TEXT.
         */
        val instance: ChatLogManager = ChatLogManager()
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
