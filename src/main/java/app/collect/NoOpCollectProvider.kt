/*
 * Implements ICollectProvider with empty methods, so CollectManager can hand callers a provider
 * whose collect, upload and cleanup calls do nothing.
 */
package app.collect

import android.content.Context
import com.cyrofen.base.collect.ICollectProvider

class NoOpCollectProvider : ICollectProvider {
    override fun collectInit() {}
    override fun getLimitAndUpload(mContext: Context) {}
    override fun insertData(fid: Int) {}
    override fun uploadToQfCollectEntity() {}
    override fun createRandomUUID(limit: Int) {}
    override fun closeExecutors() {}
    override fun deleteAlreadyUploadCollectEntity() {}
}
