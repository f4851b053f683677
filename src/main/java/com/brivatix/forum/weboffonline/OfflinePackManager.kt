/*
 * Keeps full offline H5 packs in sync with the server and resolves a page name to a local
 * index.html URL. init requests the pack list, and its success callback hands it to syncPacks,
 * which downloads each pack whose stored MD5 differs or whose folder is missing. After a download,
 * unpackAndRecord unzips the pack and saves its MD5 and its router list as JSON in the default
 * MMKV store. No in-memory index is built; getRouter reads the stored router JSON each time it is
 * called.
 */
package com.brivatix.forum.weboffonline

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.cyrofen.base.apiservice.InitService
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.init.OfflinePackEntity
import com.cyrofen.base.util.FileUtils
import com.tencent.mmkv.MMKV
import com.wangjing.utilslibrary.AppThreadPool
import com.wangjing.utilslibrary.LogUtils
import app.http2.EntityCallback
import app.http2.RequestCallback
import app.http.ApiClient
import okhttp3.Request
import fileutil.FileUtils2
import config.AppConfig
import retrofit2.Call
import storage.FileChecker
import java.io.File

/**
 * @Description: 离线包
 */
object OfflinePackManager {
    const val H5_PACK_TAG = "H5_PACK"
    private val packDir = "${AppConfig.BASE_PATH}h5_pack"
    /**
     * Keys are formed by appending the pack name directly to these prefixes, with no separator.
     */
    private const val MD5_KEY_PREFIX = "full_pack_md5"
    private const val ROUTER_KEY_PREFIX = "full_pack_router"

    /**
     * 初始化全量离线包
     */
    fun init(context: Context){
        ApiClient.getInstance().create(InitService::class.java).initOfflinePack().enqueue(OfflinePackInitCallback(context))
    }

    /**
     * 同步全量离线包
     */
    fun syncPacks(context: Context, offlinePackEntity: OfflinePackEntity) {
        val list = offlinePackEntity.list

        list.forEach {
            // This store is handed to the download callback, which writes the MD5 and router
            // entries into it after unzipping.
            val kv: MMKV = MMKV.defaultMMKV()
            //查找MMKV 有没有该包名对应的md5也就是 有没有下载过
            val md5 = getLocalMd5(it.name)
            val zipUrl = it.zipUrl
            //文件的路径
            val packPath = "$packDir${File.separator}${it.name}"
            //文件的zip路径名
            val zipPath = "${packPath}.zip"
            //如果保存过但是没有解压过。或者本地的文件被删除
            //或者有本地文件包，但是本地md5和服务器md5不一致
            if (md5 != it.md5 || !FileChecker.exists(packPath)) {
                LogUtils.log(H5_PACK_TAG, "开始下载离线包")
                FileUtils.downloadWithStoragePermission(context, false, zipUrl, 0, zipPath,
                    PackDownloadCallback(zipPath, packPath, kv, it)
                )
            } else {
                // Nothing is registered here; pages in existing packs are found later through
                // getRouter.
                LogUtils.log(H5_PACK_TAG, "离线包已经有本地的版本,直接加载")
            }
        }
    }

    /**
     * 下载回调
     */
    class PackDownloadCallback(
        private val zipPath: String,
        private val unpackDir: String,
        private val mmkv: MMKV?,
        private val pack: OfflinePackEntity.Pack
    ) : RequestCallback<String>() {
        override fun onSuccess(response: String?) {
            LogUtils.log(H5_PACK_TAG, "离线包加载成功")
            AppThreadPool.
            launch {
                // Unzipping runs on the thread pool; a failed download only logs, so no MD5 is
                // recorded and the next sync retries.
                unpackAndRecord(zipPath, unpackDir, mmkv, pack)
            }
        }

        override fun onError(request: Request?, e: Exception?, errorCode: Int) {
            LogUtils.log(H5_PACK_TAG, "离线包加载失败")
        }
    }

    /**
     * The MD5 is written only after unzip returns, so a pack that failed to unpack is downloaded
     * again on the next sync.
     */
    private fun unpackAndRecord(zipPath: String, unpackDir: String, mmkv: MMKV?, pack: OfflinePackEntity.Pack){
        FileUtils2.unzip(zipPath, unpackDir)
        LogUtils.log(H5_PACK_TAG, "离线包解压成功")
        //记录MD5下来
        mmkv?.encode("$MD5_KEY_PREFIX${pack.name}", pack.md5)
        //记录路由表
        mmkv?.encode("$ROUTER_KEY_PREFIX${pack.name}", JSONArray(pack.router as MutableList<Any>).toJSONString())
    }

    /**
     * 离线初始化回调
     */
    class OfflinePackInitCallback(private val context: Context) :
        EntityCallback<BaseEntity<OfflinePackEntity>>() {
        override fun onFail(
            call: Call<BaseEntity<OfflinePackEntity>>?,
            t: Throwable?,
            httpCode: Int
        ) {
        }

        override fun onOtherRet(response: BaseEntity<OfflinePackEntity>?, ret: Int) {

        }

        override fun onAfter() {

        }

        override fun onSuc(response: BaseEntity<OfflinePackEntity>?) {
            response?.let {
                //同步离线包
                syncPacks(context, response.data)
            }
        }
    }

    /**
     * 获取本地离线包MD5
     */
    fun getLocalMd5(packName: String): String? {
        val kv = MMKV.defaultMMKV()
        return kv?.decodeString("$MD5_KEY_PREFIX$packName", "")
    }

    /**
     * 根据包名和pageName查找路由
     */
    fun getRouter(packName: String, pageName: String): OfflinePackEntity.Pack.Router? {
        val kv = MMKV.defaultMMKV()
        // Despite its name, this value holds the stored router JSON, not an MD5; it is "" until
        // the pack has been unpacked at least once.
        val localMd5 = kv?.decodeString("$ROUTER_KEY_PREFIX$packName", "")
        if (TextUtils.isEmpty(localMd5)) {
            return null
        } else {
            localMd5?.let {
                // The list is parsed fresh on each call, so changing path below does not alter the
                // stored JSON.
                val list = JSON.parseArray(it, OfflinePackEntity.Pack.Router::class.java)
                list.forEach { router ->
                    if (pageName == router.page_name) {
                        val path = router.path
                        if(TextUtils.isEmpty(path)){
                            router.path = ""
                            router.filePath = ""
                        }else{
                            router.path =  "file://${packDir}${File.separator}${packName}${File.separator}index.html#${path}"
                            router.filePath = "${packDir}${File.separator}${packName}${File.separator}index.html"
                        }
                        return router
                    }
                }
            }
        }
        // Also reached when no router has a matching page name.
        return null
    }

}
