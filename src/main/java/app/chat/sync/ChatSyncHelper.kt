/*
 * Reports each outgoing chat message to a sync service and can turn reply data in the service's
 * response into a new message that is then sent. syncMessage strips local fields from image, video
 * and voice content, maps numeric message and chat types to the service's strings, and posts the
 * request asynchronously. SyncCallback reads the response, serialises the reply payload in one of
 * five show_type layouts and hands it to buildMessage. buildMessage addresses the result back from
 * the original recipient before MessageSender sends it. Network failures and parse errors are
 * dropped without any message.
 */
package app.chat.sync

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.quadalio.qfim.core.MessageSender
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage
import com.quadalio.qfim.db.dbhelper.model.im.content.QfImageMessageContent
import com.quadalio.qfim.db.dbhelper.model.im.content.QfVideoMessageContent
import com.quadalio.qfim.db.dbhelper.model.im.content.QfVoiceMessageContent
import com.cyrofen.base.apiservice.SyncChatService
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.chat.KeyWordReplyEntity
import com.cyrofen.base.entity.chat.ServicePushImageEntity
import com.cyrofen.base.entity.chat.ServicePushMixedEntity
import com.cyrofen.base.entity.chat.ServicePushTemplateEntity
import com.cyrofen.base.entity.chat.ServicePushTextEntity
import com.cyrofen.base.entity.chat.SyncChatModel
import com.wangjing.utilslibrary.LogUtils
import user.UserManager
import app.http.ApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChatSyncHelper {
    /**
     * Builds the reply message for SyncCallback, with data being the serialised payload chosen by
     * show_type.
     */
    fun buildMessage(content: String, data: String, sendMessage: QfMessage): QfMessage {
        val dataObject = JSONObject()

        // The from_ ext fields take the original message's to_ values, so the reply is attributed
        // to the party the original was sent to.
        dataObject["from_uid"] = sendMessage.getStringExt("to_uid")
        dataObject["from_nickname"] = sendMessage.getStringExt("to_nickname")
        dataObject["from_avatar"] = sendMessage.getStringExt("to_avatar")
        dataObject["showData"] = data
        // The title is em_push_title from the content JSON; content that fails to parse falls back
        // to "消息", while a parsed object lacking the key gives null.
        val contentTitle: String = try {
            val contentJson = JSON.parseObject(content)

            contentJson.getString("em_push_title")
        } catch (e: Exception) {
            "消息"
        }

        // The id is the negated current time as a string, e.g. a clock of 1700000000000 ms yields
        // "-1700000000000".
        return QfMessage(
            "" + -System.currentTimeMillis(),
            sendMessage.chat_type,
            sendMessage.to,
            UserManager.currentUser().uid, 1, 2, 2, System.currentTimeMillis(),
            contentTitle,
            dataObject.toJSONString(),
            0
        )
    }

    /**
     * Sends qfMessage to the sync service with messageId as msg_id; it returns at once and the
     * response is handled later by SyncCallback.
     */
    fun syncMessage(qfMessage: QfMessage, messageId: String) {
        val params = HashMap<String, Any>()
        params["send_user_id"] = qfMessage.from
        params["receive_user_id"] = qfMessage.to
        if (qfMessage.contentObject is QfImageMessageContent) {
            val contentParse = JSON.parseObject(qfMessage.content)
            // 去除属性
            contentParse.remove("local_path")
            params["content"] = contentParse.toString()
        } else if (qfMessage.contentObject is QfVideoMessageContent) {
            val contentParse = JSON.parseObject(qfMessage.content)
            contentParse.remove("local_path")
            contentParse.remove("local_cover")
            params["content"] = contentParse.toString()
        } else if (qfMessage.contentObject is QfVoiceMessageContent) {
            val contentParse = JSON.parseObject(qfMessage.content)
            contentParse.remove("local_path")
            // download_status is the key AudioMessageConverter sets to 0 on incoming audio, so it
            // is removed here along with is_listened.
            contentParse.remove("download_status")
            contentParse.remove("is_listened")
            params["content"] = contentParse.toString()
        } else {
            params["content"] = qfMessage.content
        }
        params["msg_id"] = messageId
        // Codes 1 to 5 map back to the same strings the converters accept (txt, img, audio, video,
        // loc); any other code sends an empty msg_type.
        params["msg_type"] = when (qfMessage.type) {
            1 -> "txt"
            2 -> {
                "img"
            }
            3 -> {
                "audio"
            }
            4 -> {
                "video"
            }
            5 -> {
                "loc"
            }
            else -> ""
        }
        // Only chat_type 1 is sent as "chat"; every other value becomes "groupchat".
        params["chat_type"] = if (qfMessage.chat_type == 1) "chat" else "groupchat"
        params["ext"] = qfMessage.ext
        params["is_recommend"] = qfMessage.isRecommend
        params["qianxin"] = 1

        // enqueue runs the call off the calling thread, and a failed call reaches only the empty
        // onFailure.
        ApiClient.instance().create(SyncChatService::class.java)
            .SyncChatMsg(params)
            .enqueue(SyncCallback(qfMessage))
    }

    /**
     * Keeps the synced message so any reply built from the response can be addressed against it.
     */
    class SyncCallback(private val sourceMessage: QfMessage) : Callback<BaseEntity<SyncChatModel<KeyWordReplyEntity>?>?> {
        override fun onFailure(call: Call<BaseEntity<SyncChatModel<KeyWordReplyEntity>?>?>, t: Throwable) {
        }

        override fun onResponse(
            call: Call<BaseEntity<SyncChatModel<KeyWordReplyEntity>?>?>,
            response: Response<BaseEntity<SyncChatModel<KeyWordReplyEntity>?>?>
        ) {
            // Any exception while reading or converting the response is caught and discarded, so a
            // malformed reply produces no message.
            try {
                val content = response.body()

                content?.let {
                    if (it.data != null) {
                        // 处理收到的消息信息总
                        val messageData = it.data
                        val showData: List<KeyWordReplyEntity> = messageData!!.show_data
                        LogUtils.d("ChatActivity—Message—Sync", "" + showData)
                        // An empty show_data list sends nothing; most layouts read only the first
                        // entry, while 201 uses every entry.
                        if (showData.isNotEmpty()) {
                            val showDataObject = showData[0]
                            var message: QfMessage? = null
                            // An unlisted show_type leaves message null, so nothing is sent.
                            when (messageData.show_type) {
                                // 100: the first entry's title becomes the content of a text
                                // payload.
                                100 -> {
                                    val serviceMessage = ServicePushTextEntity()
                                    serviceMessage.content = showDataObject.title
                                    val data = JSON.toJSONString(serviceMessage)
                                    message = instance.buildMessage(messageData.em_apns_ext, data, sourceMessage)
                                }
                                // 101: the first entry's content, date, title, url and a copy of
                                // its setting list form a template payload.
                                101 -> {
                                    val serviceMessage = ServicePushTemplateEntity()
                                    serviceMessage.content = showDataObject.content
                                    serviceMessage.date = showDataObject.date
                                    serviceMessage.title = showDataObject.title
                                    serviceMessage.url = showDataObject.url
                                    serviceMessage.setting = ArrayList(showDataObject.setting)
                                    val data = JSON.toJSONString(serviceMessage)
                                    message = instance.buildMessage(messageData.em_apns_ext, data, sourceMessage)
                                }
                                // 200: only the first entry's icon, width and height are kept.
                                200 -> {
                                    val serviceMessage = ServicePushImageEntity()
                                    serviceMessage.icon = showDataObject.icon
                                    serviceMessage.height = showDataObject.height
                                    serviceMessage.width = showDataObject.width
                                    val data = JSON.toJSONString(serviceMessage)
                                    message = instance.buildMessage(messageData.em_apns_ext, data, sourceMessage)
                                }
                                // 201: each entry contributes icon, title and direct, and the list
                                // is serialised as a JSON array rather than a single object.
                                201 -> {
                                    val serviceMessages = ArrayList<ServicePushMixedEntity>()
                                    for (managementStickListBean in showData) {
                                        val serviceMessage = ServicePushMixedEntity()
                                        serviceMessage.icon = managementStickListBean.icon
                                        serviceMessage.title = managementStickListBean.title
                                        serviceMessage.direct = managementStickListBean.direct
                                        serviceMessages.add(serviceMessage)
                                    }
                                    val data = JSON.toJSONString(serviceMessages)
                                    message = instance.buildMessage(messageData.em_apns_ext, data, sourceMessage)
                                }
                                // 300: the whole show_data list is serialised as received.
                                300 -> {
                                    val data = JSON.toJSONString(showData)
                                    message = instance.buildMessage(messageData.em_apns_ext, data, sourceMessage)
                                }
                            }
                            // The chosen show_type is stored in ext under showType next to the
                            // showData payload before the message is sent.
                            message?.let { m ->
                                m.putExt("showType", messageData.show_type)
                                MessageSender.instance.send(m)
                            }

                        }
                    }
                }
            } catch (ignored: Exception) {

            }
        }

    }

    companion object {
        @JvmField
        val instance = ChatSyncHelper()
    }
}
