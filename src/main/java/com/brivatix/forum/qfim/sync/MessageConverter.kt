/*
 * Turns an EmSyncMessage into a QfMessage: subclasses decide which messages they accept and how to
 * convert them, while toQfMessage offers a shared mapping. It translates numeric codes and type
 * strings, swaps group recipients through GroupNameCache, and builds an ext JSON from selected
 * renamed fields followed by the message's remaining ext entries. Missing or empty ext values are
 * dropped, and copyExtFields runs last.
 */
package com.brivatix.forum.qfim.sync

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.JSONValidator
import com.brivatix.forum.qfim.entity.EmSyncMessage
import com.quadalio.qfim.core.GroupAtHelper
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage

abstract class MessageConverter {
    abstract fun accepts(emMessage: EmSyncMessage): Boolean
    abstract fun convert(emMessage: EmSyncMessage): QfMessage

    /**
     * Example: msgType 1, type "img", msgDirection 0, isRead 0, status 1 gives chatType 2,
     * messageType 2, direction 1, read state 1, status 3 and empty text; "file" shares code 2 and
     * unknown types fall back to 1.
     */
    fun toQfMessage(emMessage: EmSyncMessage): QfMessage {
        // 消息类型 chat_type
        val chatType = if (emMessage.msgType == 0) 1 else 2
        // 消息体类型 message_type
        val messageType = when (emMessage.type) {
            "txt" -> 1
            "img" -> 2
            "video" -> 4
            "loc" -> 5
            "audio" -> 3
            "cmd" -> 0
            "file" -> 2
            else -> 1
        }
        // 消息方向
        val msgDirection = if (emMessage.msgDirection == 0) 1 else 0
        // 消息已读状态
        val isRead = if (emMessage.isRead == 1) 2 else 1
        // 消息发生时间
        val msgTime = emMessage.msgTime
        // 消息体
        val message = if (emMessage.type == "txt") {
            // Only the "txt" type reads body.msg; every other type, including unknown ones mapped
            // to 1, gets an empty string.
            emMessage.body.getString("msg")
        } else {
            ""
        }

        // 消息发送者
        var fromUid = emMessage.from
        // 消息接收者
        var toUid = emMessage.to
        if (chatType == 2) {
            // 群聊的to_id是环信群id 转换成千帆群id
            toUid = GroupNameCache.getGroupName(toUid)
        }
        // 消息发送状态
        val status = emMessage.status

        // 构建 ext json
        val extJsonObject = JSONObject()
        putExtField(extJsonObject, emMessage, "from_uid", "fromid")
        putExtField(extJsonObject, emMessage, "from_nickname", "from")
        putExtField(extJsonObject, emMessage, "from_avatar", "fheadimg")
        // to_uid is set in every case, so for group chats it holds the GroupNameCache value, which
        // is empty when the id is not cached.
        extJsonObject["to_uid"] = toUid
        putExtField(extJsonObject, emMessage, "to_avatar", "theadimg")
        if (chatType == 1) {
            putExtField(extJsonObject, emMessage, "to_nickname", "to")
        } else {
            putExtField(extJsonObject, emMessage, "group_name", "groupname")
            putExtField(extJsonObject, emMessage, "group_avatar", "groupimage")

            if (messageType == 1) {
                extJsonObject["group_at"] = GroupAtHelper.parseGroupAt(message)
            }
        }
        // Runs after the fixed fields, so an ext key matching one already set, such as to_uid or
        // group_at, replaces it.
        copyExtFields(emMessage, extJsonObject)

        // 生成QfMessage
        val qfMessage = QfMessage(
            emMessage.msgId,
            chatType,
            fromUid,
            toUid,
            messageType,
            if (status == 2) 2 else 3, // 0 正在发送  1 已发送到服务器  2 消息发送异常  3 消息默认状态
            isRead, // 阅读状态 未读 (1), 已读 (2)
            msgTime,
            message,
            extJsonObject.toJSONString(),
            msgDirection
        )
        return qfMessage
    }

    /**
     * Writes the ext value under the new key only when it is non-empty, so absent keys leave no
     * field.
     */
    fun putExtField(
        extJsonObject: JSONObject,
        emMessage: EmSyncMessage,
        qfMessageKey: String,
        emMessageKey: String
    ) {
        val value = getExtString(emMessage, emMessageKey)
        if (value.isNotEmpty()) {
            extJsonObject[qfMessageKey] = value
        }
    }

    fun getExtString(emMessage: EmSyncMessage, key: String): String {
        if (emMessage.ext.containsKey(key))
            return emMessage.ext.getString(key)
        return ""
    }

    fun copyExtFields(emMessage: EmSyncMessage, extJsonObject: JSONObject) {
        val noTransferKeys = listOf(
            "fromid",
            "from",
            "fheadimg",
            "theadimg",
            "to",
            "groupname"
        )
        for (e in emMessage.ext.entries) {
            val k = e.key
            val v = e.value
            if (noTransferKeys.contains(k)) {
                continue // 拷贝的数据过滤掉
            }
            if (v is String) {
                val validJson = JSONValidator.from(v).validate()
                // A string that validates as JSON is stored parsed, so it nests as an object
                // rather than an escaped string; other strings and non-string values are copied
                // unchanged.
                if (validJson) { // 保证发过去的是json 而不是 数组字符串
                    extJsonObject[k] = JSON.parse(v.toString())
                } else {
                    extJsonObject[k] = v
                }
            } else {
                extJsonObject[k] = v
            }
        }
    }
}
