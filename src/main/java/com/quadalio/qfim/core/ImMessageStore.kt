/*
 * Every read and write goes through db(), which stays null until init has built the helper.
 * Without init, writes are skipped and reads give an empty list, 0 or false. Every statement
 * filters on the current owner, so setting owner switches all later calls to that account's rows
 * without reopening anything. The message and conversation_setting tables are only joined in
 * totalUnreadCount, where a conversation's ignored flag keeps its messages out of the total.
 */
package com.quadalio.qfim.core

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage

/**
 * The IM messages of this device in SQLite (database "qfim.db"), kept apart per signed-in IM
 * account (owner). A message is one row keyed by (owner, id); conversations are the distinct
 * conversation ids of the rows. Ignored (muted) conversations are kept in conversation_setting.
 */
object ImMessageStore {

    private const val DB_NAME = "qfim.db"
    private const val DB_VERSION = 1
    private const val T_MESSAGE = "message"
    private const val T_SETTING = "conversation_setting"

    /**
     * Null until init; db() then returns null and every method here turns into a no-op or an empty
     * result.
     */
    private var helper: Helper? = null

    /** The IM account whose messages are read and written. */
    @JvmStatic
    var owner: String = ""

    private class Helper(context: Context) : SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS $T_MESSAGE (" +
                        "owner TEXT NOT NULL, id TEXT NOT NULL, conversation_id TEXT, chat_type INTEGER, " +
                        "from_id TEXT, to_id TEXT, type INTEGER, send_status INTEGER, status INTEGER, " +
                        "send_time INTEGER, content TEXT, ext TEXT, direct INTEGER, is_recommend INTEGER, " +
                        "PRIMARY KEY (owner, id))"
            )
            // The index starts with (owner, conversation_id), the filter of loadMessages,
            // unreadCount and markConversationRead, and then send_time, the order loadMessages
            // reads in.
            db.execSQL(
                "CREATE INDEX IF NOT EXISTS idx_message_conversation ON $T_MESSAGE (owner, conversation_id, send_time)"
            )
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS $T_SETTING (" +
                        "owner TEXT NOT NULL, conversation_id TEXT NOT NULL, ignored INTEGER NOT NULL DEFAULT 0, " +
                        "PRIMARY KEY (owner, conversation_id))"
            )
        }

        /**
         * Both tables and the index are created with IF NOT EXISTS, so rerunning onCreate leaves
         * existing tables and rows unchanged and only adds what is missing.
         */
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            onCreate(db)
        }
    }

    private var context: Context? = null

    /** Opens the store of this application (again when the application is a new one). */
    @JvmStatic
    fun init(context: Context) {
        // Compared by identity against the application context, so calling init again within the
        // same application keeps the open helper.
        if (helper == null || this.context !== context.applicationContext) {
            // The earlier helper is closed before it is replaced, so its database is not left
            // open.
            helper?.close()
            this.context = context.applicationContext
            helper = Helper(context.applicationContext)
        }
    }

    /**
     * writableDatabase opens, and on first use creates, the file; the helper reuses that
     * connection on later calls.
     */
    private fun db(): SQLiteDatabase? = helper?.writableDatabase

    private fun values(m: QfMessage): ContentValues {
        val v = ContentValues()
        // owner is read at the moment of the call, so a message saved after owner changes is filed
        // under the new account.
        v.put("owner", owner)
        v.put("id", m.id)
        v.put("conversation_id", m.imConversationId)
        v.put("chat_type", m.chat_type)
        v.put("from_id", m.from)
        v.put("to_id", m.to)
        v.put("type", m.type)
        v.put("send_status", m.send_status)
        v.put("status", m.status)
        v.put("send_time", m.send_time)
        v.put("content", m.content)
        v.put("ext", m.ext)
        v.put("direct", m.direct)
        v.put("is_recommend", m.isRecommend)
        return v
    }

    private fun read(c: Cursor): QfMessage {
        val m = QfMessage(
            c.getString(c.getColumnIndexOrThrow("id")),
            c.getInt(c.getColumnIndexOrThrow("chat_type")),
            c.getString(c.getColumnIndexOrThrow("from_id")),
            c.getString(c.getColumnIndexOrThrow("to_id")),
            c.getInt(c.getColumnIndexOrThrow("type")),
            c.getInt(c.getColumnIndexOrThrow("send_status")),
            c.getInt(c.getColumnIndexOrThrow("status")),
            c.getLong(c.getColumnIndexOrThrow("send_time")),
            c.getString(c.getColumnIndexOrThrow("content")),
            c.getString(c.getColumnIndexOrThrow("ext")),
            c.getInt(c.getColumnIndexOrThrow("direct"))
        )
        // These two columns are not constructor arguments, so they are set on the message after it
        // is built.
        m.imConversationId = c.getString(c.getColumnIndexOrThrow("conversation_id"))
        m.isRecommend = c.getInt(c.getColumnIndexOrThrow("is_recommend"))
        return m
    }

    private fun query(selection: String, args: Array<String>, order: String, limit: String?): List<QfMessage> {
        val list = ArrayList<QfMessage>()
        val db = db() ?: return list
        // use closes the cursor even when read throws on a missing column.
        db.query(T_MESSAGE, null, selection, args, null, null, order, limit).use { c ->
            while (c.moveToNext()) {
                list.add(read(c))
            }
        }
        return list
    }

    /** Stores the message, replacing a stored one with the same id. */
    @JvmStatic
    fun saveMessage(message: QfMessage) {
        // id is part of the NOT NULL primary key, so a message without one is skipped and not
        // stored.
        if (message.id == null) {
            return
        }
        // CONFLICT_REPLACE drops the old (owner, id) row and inserts the new one, so every column
        // is overwritten, not just the changed ones.
        db()?.insertWithOnConflict(T_MESSAGE, null, values(message), SQLiteDatabase.CONFLICT_REPLACE)
    }

    @JvmStatic
    fun saveMessages(messages: List<QfMessage>) {
        val db = db() ?: return
        // saveMessage fetches the same helper's database through db(), so every insert joins this
        // transaction. If one throws, endTransaction runs without success and all of them are
        // rolled back.
        db.beginTransaction()
        try {
            messages.forEach { saveMessage(it) }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    @JvmStatic
    fun updateMessage(message: QfMessage) {
        // A message that is not stored yet gets inserted here.
        saveMessage(message)
    }

    @JvmStatic
    fun deleteMessage(message: QfMessage) {
        deleteMessage(message.id ?: return)
    }

    @JvmStatic
    fun deleteMessage(id: String) {
        db()?.delete(T_MESSAGE, "owner = ? AND id = ?", arrayOf(owner, id))
    }

    @JvmStatic
    fun getMessage(id: String): QfMessage? {
        // (owner, id) is the primary key, so at most one row matches and the order does not
        // matter.
        return query("owner = ? AND id = ?", arrayOf(owner, id), "send_time", "1").firstOrNull()
    }

    /** Up to limit messages of the conversation sent before beforeTime, oldest first. */
    @JvmStatic
    fun loadMessages(conversationId: String, beforeTime: Long, limit: Int): List<QfMessage> {
        // Newest first with the limit keeps the latest rows before beforeTime. With send_times 10,
        // 20, 30, 40, beforeTime 35 and limit 2, the query gives 30, 20, which are then reversed
        // to 20, 30.
        val list = query(
            "owner = ? AND conversation_id = ? AND send_time < ?",
            arrayOf(owner, conversationId, beforeTime.toString()), "send_time DESC", limit.toString()
        )
        return list.reversed()
    }

    /** The conversations of the owner as (id, chat type), the one with the newest message first. */
    @JvmStatic
    fun loadConversationIds(): List<Pair<String, Int>> {
        val list = ArrayList<Pair<String, Int>>()
        val db = db() ?: return list
        // With MAX in the select list, SQLite takes chat_type from the row holding the newest
        // send_time of each group.
        db.rawQuery(
            "SELECT conversation_id, chat_type, MAX(send_time) AS last FROM $T_MESSAGE WHERE owner = ? " +
                    "GROUP BY conversation_id ORDER BY last DESC", arrayOf(owner)
        ).use { c ->
            while (c.moveToNext()) {
                // Rows without a conversation id form one null group, and that group is skipped.
                val id = c.getString(0) ?: continue
                list.add(Pair(id, c.getInt(1)))
            }
        }
        return list
    }

    /** Received messages of the conversation not read yet. */
    @JvmStatic
    fun unreadCount(conversationId: String): Int {
        val db = db() ?: return 0
        // Received rows (direct 0) that are still status 1 are counted; markConversationRead moves
        // exactly these rows to 2.
        db.rawQuery(
            "SELECT COUNT(*) FROM $T_MESSAGE WHERE owner = ? AND conversation_id = ? AND direct = 0 AND status = 1",
            arrayOf(owner, conversationId)
        ).use { c ->
            return if (c.moveToFirst()) c.getInt(0) else 0
        }
    }

    /** Unread received messages of all conversations that are not ignored. */
    @JvmStatic
    fun totalUnreadCount(): Long {
        val db = db() ?: return 0
        // A conversation with no conversation_setting row counts as not ignored, so its unread
        // messages are included.
        db.rawQuery(
            "SELECT COUNT(*) FROM $T_MESSAGE m WHERE m.owner = ? AND m.direct = 0 AND m.status = 1 AND NOT EXISTS " +
                    "(SELECT 1 FROM $T_SETTING s WHERE s.owner = m.owner AND s.conversation_id = m.conversation_id AND s.ignored = 1)",
            arrayOf(owner)
        ).use { c ->
            return if (c.moveToFirst()) c.getLong(0) else 0
        }
    }

    @JvmStatic
    fun markConversationRead(conversationId: String) {
        val v = ContentValues()
        v.put("status", 2)
        // Only unread received rows change; sent messages and rows already read keep their status.
        db()?.update(T_MESSAGE, v, "owner = ? AND conversation_id = ? AND direct = 0 AND status = 1", arrayOf(owner, conversationId))
    }

    @JvmStatic
    fun deleteConversation(conversationId: String) {
        // The conversation's ignore setting stays in conversation_setting.
        db()?.delete(T_MESSAGE, "owner = ? AND conversation_id = ?", arrayOf(owner, conversationId))
    }

    /** Deletes every message of the owner. */
    @JvmStatic
    fun clearAll() {
        // Ignore settings in conversation_setting are not cleared.
        db()?.delete(T_MESSAGE, "owner = ?", arrayOf(owner))
    }

    @JvmStatic
    fun setIgnored(conversationId: String, ignored: Boolean) {
        val v = ContentValues()
        v.put("owner", owner)
        v.put("conversation_id", conversationId)
        v.put("ignored", if (ignored) 1 else 0)
        // Replacing on the (owner, conversation_id) key makes this an upsert, so repeated calls
        // keep a single row holding the latest flag.
        db()?.insertWithOnConflict(T_SETTING, null, v, SQLiteDatabase.CONFLICT_REPLACE)
    }

    @JvmStatic
    fun isIgnored(conversationId: String?): Boolean {
        // A null id, a database that is not open and a missing setting row all read as not
        // ignored.
        if (conversationId == null) {
            return false
        }
        val db = db() ?: return false
        db.rawQuery(
            "SELECT ignored FROM $T_SETTING WHERE owner = ? AND conversation_id = ?",
            arrayOf(owner, conversationId)
        ).use { c ->
            return c.moveToFirst() && c.getInt(0) == 1
        }
    }
}
