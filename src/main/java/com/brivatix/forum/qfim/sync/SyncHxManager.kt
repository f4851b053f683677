/*
 * Copies chat history out of the SQLite files in the app's "easemobDB" folder into the app's own
 * message store. syncHxDB runs on an IO coroutine with a timeout and hands each ".db" file to
 * syncDatabase. syncDatabase reads the conversation and message tables and closes the file, then,
 * if there are group conversations, loads an id mapping into GroupNameCache. saveSyncMessages then
 * converts and saves the messages per account. Every step is appended to the shared log, which the
 * user may upload after a failure. invokeSuccess points MessageDao back at the logged-in account
 * and reports to the listener on the main thread.
 */
package com.brivatix.forum.qfim.sync

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.brivatix.forum.qfim.entity.EmSyncMessage
import com.quadalio.qfim.core.ImCore
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage
import com.cyrofen.base.util.AppLogHelper
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog
import com.tencent.mmkv.MMKV
import com.wangjing.utilslibrary.ActivityUtils
import com.wangjing.utilslibrary.LogUtils
import com.orhanobut.logger.Logger
import user.UserManager
import dao.MessageDao
import messagecache.MessageCache
import app.http.ApiClient
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import java.io.File

class SyncHxManager private constructor() {

    companion object {
        private const val logTag = "sync_manager"
        /**
         * The only instance, since the constructor is private.
         */
        val instance = SyncHxManager()

        /**
         * Shared by every sync run; its full text is what gets uploaded from the failure dialog.
         */
        var log: StringBuilder = StringBuilder()

    }

    private fun appendStep(step: String) {
        log.append("\n").append("同步聊天执行步骤--------->").append(step)
    }

    private fun saveSyncMessages(messageList: ArrayList<EmSyncMessage>, imId: String) {
        // Clears the cache and switches MessageDao to imId before any save. invokeSuccess later
        // switches it back to the logged-in account.
        MessageCache.cachedDb = null
        MessageCache.clear()
        MessageDao.instance.setAccount(imId)
        // Ends as the newest msgTime: for times 100, 250 and 180 it is 250. An empty list stores
        // 0.
        var maxTime = 0L
        val messages = mutableListOf<QfMessage>()
        messageList.forEach { message ->
            if (message.msgTime > maxTime) {
                maxTime = message.msgTime
            }
            // The converter may return null, and such messages are skipped. They still count
            // toward maxTime, because the comparison above runs first.
            val emsg = MessageConverters.convert(message)
            emsg?.let {
                messages.add(emsg)
            }
        }
        ImCore.instance.saveMessages(messages)
        val mmkv = MMKV.defaultMMKV()
        if (mmkv != null) {
            // Each account gets its own key, built from imId.
            mmkv.encode("sync_message_start_time_$imId", maxTime)
        }
    }

    private fun syncDatabase(hxDbPath: String, imId: String) {
        val hxDatabase = SQLiteDatabase.openDatabase(
            hxDbPath,
            null,
            SQLiteDatabase.CREATE_IF_NECESSARY
        )
        val conversationList = queryGroupIds(hxDatabase)
        appendStep("读取所有群组完成")
        Logger.i("conversationList:$conversationList")
        val messageList = queryMessages(hxDatabase)
        appendStep("读取所有消息完成")
        Logger.i("sync message:$messageList")
        // Both reads finish, and the file is closed, before the network request below.
        hxDatabase.close()
        appendStep("关闭数据库")
        //如果群组为空，则不请求群组对照表
        if (conversationList.isNotEmpty()) {
            appendStep("存在群组，开始请求群组对照表")
            val groupIdsApi = ApiClient.instance().create(GroupIdsApi::class.java)
            // execute() blocks this IO thread until the response arrives.
            val body = groupIdsApi.queryGroupIds(conversationList.toTypedArray()).execute()
            // Maps each eid to its im_group_id. The value is null when the response has no data
            // list. It is assigned before saveSyncMessages runs.
            GroupNameCache.groupNames = body.body()?.data?.list?.associate { it.eid to it.im_group_id }
            appendStep("存在群组情况下，开始转换消息")
            saveSyncMessages(messageList, imId)
            appendStep("存在群组情况下，转换消息完成")
        } else {
            appendStep("不存在群组，开始转换消息")
            saveSyncMessages(messageList, imId)
            appendStep("不存在群组，转换消息完成")
        }
    }

    private fun queryGroupIds(hxDatabase: SQLiteDatabase): List<String> {
        val ids: MutableList<String> = ArrayList()
        val cursor =
            hxDatabase.rawQuery("select * from conversation", null)
        while (cursor.moveToNext()) {
            // Only rows whose type is non-zero are collected, by their id column.
            val groupshow = getIntValue(cursor, "type")
            if (groupshow != 0) ids.add(cursor.getString(cursor.getColumnIndex("id")))
        }
        cursor.close()
        return ids
    }

    private fun queryMessages(hxDatabase: SQLiteDatabase): ArrayList<EmSyncMessage> {
        val messageList = ArrayList<EmSyncMessage>()
        // 添加限制条件，最多读取 10000 条消息
        val cursor =
            hxDatabase.rawQuery("SELECT * FROM message  ORDER By  msgtime DESC LIMIT 10000", null)
        while (cursor.moveToNext()) {

            val msgId = getStringValue(cursor, "msgid")
            val msgTime = getLongValue(cursor, "msgtime")
            val msgDirection = getIntValue(cursor, "msgdirection")
            val conversation = getStringValue(cursor, "conversation")
            val isRead = getIntValue(cursor, "isread")
            val status = getIntValue(cursor, "status")
            val msgBodyText = getStringValue(cursor, "msgbody")

            // msgbody is a JSON object. Only the first element of "bodies" is kept. If that array
            // is empty, the exception reaches the catch in syncHxDB, which shows the timeout
            // dialog.
            val msgBody = JSON.parseObject(msgBodyText)
            val from = msgBody.getString("from")
            val to = msgBody.getString("to")
            val bodies = msgBody.getJSONArray("bodies")[0] as JSONObject
            // A missing "ext" array gives an empty list, so jsonDataList stays empty.
            val ext = msgBody.getJSONArray("ext")
                ?.toJavaList(JSONObject::class.java) ?: emptyList()
            val jsonDataList = JSONObject()
            // The ext objects are merged into one (none when the body has no ext), so a key
            // repeated in a later object overwrites the earlier value.
            for (extItem in ext) {
                jsonDataList.putAll(extItem)
            }
            // msgType comes from the table column, while type comes from the JSON body.
            val msgType = getIntValue(cursor, "msgtype")
            val type = bodies.getString("type")
            messageList.add(
                EmSyncMessage(
                    msgId,
                    msgTime,
                    msgDirection,
                    conversation,
                    isRead,
                    status,
                    from,
                    to,
                    bodies,
                    type,
                    jsonDataList,
                    msgType
                )
            )
        }
        cursor.close()
        return messageList
    }

    /**
     * getColumnIndex returns -1 for a missing column, and reading index -1 throws. The three
     * helpers below share this behaviour.
     */
    private fun getStringValue(cursor: Cursor, columnName: String): String {
        return cursor.getString(cursor.getColumnIndex(columnName))
    }

    private fun getLongValue(cursor: Cursor, columnName: String): Long {
        return cursor.getLong(cursor.getColumnIndex(columnName))
    }

    private fun getIntValue(cursor: Cursor, columnName: String): Int {
        return cursor.getInt(cursor.getColumnIndex(columnName))
    }

    /**
     * 同步结束回调
     * @param listener ImSyncCallback
     * @param isSuccess Boolean
     */
    private fun invokeSuccess(listener: ImSyncCallback, isSuccess: Boolean) {
        //如果当前已经登录了，就把当前登录账户设置到mdb
        if (UserManager.getInstance().isLogin) {
            // Only when someone is logged in. Otherwise MessageDao keeps the last imported imId.
            MessageCache.cachedDb = null;
            MessageCache.clear();
            MessageDao.instance.setAccount(UserManager.getInstance().easeAccount);
            LogUtils.info(logTag, "同步结束，如果当前已登录，数据库设置为当前登录账号")
        }
        // The listener always runs on the main thread, whichever thread called this.
        CoroutineScope(EmptyCoroutineContext).launch(Dispatchers.Main) {
            listener.onComplete(isSuccess)
        }
    }

    fun syncHxDB(context: Context, listener: ImSyncCallback) {
        appendStep("开始同步")
        CoroutineScope(EmptyCoroutineContext).launch (Dispatchers.IO){
            try {
                // 20 * 1000 ms = 20 s for the whole loop. A timeout cancellation is an Exception,
                // so it falls into the same catch as parse or network errors.
                withTimeout(20 * 1000) {
                    val easemobDBFile = File(context.filesDir.toString() + "/easemobDB/")
                    if (easemobDBFile.exists()) {
                        appendStep("环信数据库存在")
                        val dbFiles = easemobDBFile.listFiles()
                        dbFiles.forEach {
                            if (it.name.endsWith(".db")) {
                                val path = it.path
                                val name = it.name
                                // "12345.db" becomes imId "12345".
                                val imId = it.name.replace(".db", "")
                                appendStep("开始同步数据库：path-->$path name-->$name imId-->$imId")
                                LogUtils.info(logTag, "path-->$path name-->$name imId-->$imId")
                                LogUtils.info(logTag, "$name 开始同步")
                                syncDatabase(path, imId)
                                LogUtils.info(logTag, "$name 同步结束")
                            }
                        }
                    }
                    // Also reached when the folder does not exist, which counts as success.
                    invokeSuccess(listener, true)
                }
            } catch (e: Exception) {
                CoroutineScope(EmptyCoroutineContext).launch(Dispatchers.Main) {
                    // Attached to whichever activity is on top when the error is handled.
                    val dialog = Custom2btnDialog(ActivityUtils.getTopActivity())
                    dialog.setTexts("同步消息超时", "放弃同步", "上传日志")
                    // Giving up still reports true. Only the upload path reports false, after
                    // sending the log.
                    dialog.cancelButton.setOnClickListener {
                        invokeSuccess(listener, true)
                        dialog.dismiss()
                    }
                    dialog.confirmButton.setOnClickListener {
                        AppLogHelper.getInstance().upload(log.toString())
                        invokeSuccess(listener, false)
                        dialog.dismiss()
                    }
                    dialog.show()
                }
            }
        }
    }

}
