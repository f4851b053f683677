package messagecache

import android.database.sqlite.SQLiteDatabase
import com.quadalio.qfim.core.ConversationManager

/**
 * What is kept in memory of the signed-in IM account's chat: the database handle opened for it and
 * the conversations (with their loaded messages) of [ConversationManager]. Both are dropped when
 * the account is switched, so the next read loads the new account's store.
 */
object MessageCache {

    @JvmField
    var cachedDb: SQLiteDatabase? = null

    @JvmStatic
    fun clear() {
        ConversationManager.conversationList.clear()
        cachedDb?.close()
        cachedDb = null
    }
}
