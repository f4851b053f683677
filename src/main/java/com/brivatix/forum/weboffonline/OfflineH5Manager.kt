/*
 * Serves web-page requests from locally unpacked H5 zip packs instead of the network. init asks
 * the server for the pack list; its callback passes that list to downloadAll and then stores the
 * allowed scheme-and-host list in domains. Each pack is downloaded and unzipped if needed, then
 * indexed by registerEntry into pathMap, which maps a request path to a local file and its pack
 * version. shouldInterceptRequest and interceptX5Request both call resolveResource, which looks up
 * pathMap only for hosts in domains and returns null, meaning load from network, on any miss.
 */
package com.brivatix.forum.weboffonline

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import com.cyrofen.base.apiservice.InitService
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.init.OfflineH5Entity
import com.cyrofen.base.entity.init.OfflineH5ListEntity
import com.cyrofen.base.util.FileUtils
import com.wangjing.utilslibrary.AppThreadPool
import com.wangjing.utilslibrary.LogUtils
import app.http2.EntityCallback
import app.http2.RequestCallback
import com.orhanobut.logger.Logger
import app.http.ApiClient
import okhttp3.Request
import fileutil.FileUtils2
import preference.PreferenceHelper
import config.AppConfig
import retrofit2.Call
import storage.FileChecker
import java.io.File
import java.io.FileInputStream
import java.util.HashMap

/**
 * @Description: 基于path的路由表加载，不需要平台区分
 */
object OfflineH5Manager {
    const val OFFLINE_H5_TAG = "OFFLINE_H5"
    /**
     * Root folder for all packs; each pack unpacks into a subfolder named after the pack, which
     * indexFiles relies on when it strips this prefix to build keys.
     */
    private val offlineDir = "${AppConfig.BASE_PATH}h5_offline"
    /**
     * Shared by every registered pack, keyed by path relative to the pack folder, so two packs
     * with the same relative file overwrite each other and the last one registered wins.
     */
    private val pathMap = HashMap<String, PathData>()
    private const val VERSION_KEY_PREFIX = "offline_h5_"
    /**
     * Stays null until the init request succeeds, so resolveResource intercepts nothing before
     * then.
     */
    private var domains: List<String>? = null

    /**
     * 初始化必要的配置
     */
    fun init(context: Context) {
        ApiClient.getInstance().create(InitService::class.java).initOffline().enqueue(OfflineH5InitCallback(context))
    }


    /**
     * 下载H5离线包
     */
    fun downloadAll(context: Context, list: List<OfflineH5Entity>?) {
        // A null or empty list does nothing and leaves earlier registrations in pathMap.
        if (list?.isNotEmpty() == true) {
            list.forEach {
                //不需要下载smiles
                if(it.name != "smiles") {
                    // getVersion returns "" for a pack that was never unpacked, so a first run
                    // always takes the download branch.
                    val version = getVersion(it.name)
                    val zipUrl = it.url
                    //文件的路径
                    val packPath = "$offlineDir${File.separator}${it.name}"
                    //文件的zip路径名
                    val zipPath = "${packPath}.zip"
                    //如果保存过但是没有解压过。或者本地的文件被删除
                    //或者有本地文件包，但是本地ver和服务器ver不一致
                    if (!FileChecker.exists(packPath) || version != it.ver) {
                        // An empty url skips the download silently, and the pack stays
                        // unregistered for this session.
                        if(!TextUtils.isEmpty(zipUrl)) {
                            FileUtils.downloadWithStoragePermission(
                                context, false, zipUrl, 0, zipPath,
                                H5PackDownloadCallback(zipPath, packPath, it)
                            )
                        }
                    } else {
                        LogUtils.log(OFFLINE_H5_TAG, "已经有本地的版本,直接加载")
                        // A pack that is already unpacked at the server's version is indexed
                        // straight away, without any network call.
                        registerEntry(packPath, it)
                    }
                }
            }
        }
    }

    /**
     * 下载回调
     */
    class H5PackDownloadCallback(
        private val zipPath: String,
        private val unpackDir: String,
        private val entity: OfflineH5Entity
    ) : RequestCallback<String>() {
        override fun onSuccess(response: String?) {
            LogUtils.log(OFFLINE_H5_TAG, "离线包加载成功")
            // Unzipping and indexing run on the thread pool rather than in the download callback.
            AppThreadPool.
            launch{
                unpackAndRecord(zipPath, unpackDir, entity)
            }

        }

        override fun onError(request: Request?, e: Exception?, errorCode: Int) {
            // Only logs, so the stored version is not updated and the next downloadAll tries
            // again.
            LogUtils.log(OFFLINE_H5_TAG, "离线包加载失败")
        }
    }

    /**
     * 解压成功并记录版本
     */
    private fun unpackAndRecord(zipPath: String, unpackDir: String, entity: OfflineH5Entity) {
        FileUtils2.unzip(zipPath, unpackDir)
        LogUtils.log(OFFLINE_H5_TAG, "离线包解压成功")
        // The version is saved only after unzip and indexing have returned, so if an earlier step
        // throws, the old or empty version stays stored and the pack is fetched again next time.
        registerEntry(unpackDir, entity)
        //记录ver
        saveVersion(entity.name, entity.ver)
    }

    /**
     * 版本包初始化回调
     */
    class OfflineH5InitCallback(private val context: Context) :
        EntityCallback<BaseEntity<OfflineH5ListEntity>>() {
        override fun onFail(
            call: Call<BaseEntity<OfflineH5ListEntity>>?,
            t: Throwable?,
            httpCode: Int
        ) {
        }

        override fun onOtherRet(response: BaseEntity<OfflineH5ListEntity>?, ret: Int) {

        }

        override fun onAfter() {

        }

        /**
         * downloadAll runs before domains is set, so packs already on disk are indexed before
         * interception is enabled for their hosts.
         */
        override fun onSuc(response: BaseEntity<OfflineH5ListEntity>?) {
            response?.let {
                //下载H5离线包
                downloadAll(context, response.data.list)
                //域名白名单数组
                domains = response.data.domains
            }
        }
    }

    /**
     * 注册离线包
     */
    fun registerEntry(path: String, entity: OfflineH5Entity) {
        val file = File(path)
        if (file.isDirectory) {
            // file.name is the pack folder name, for example "forum" for offlineDir/forum, and
            // indexFiles uses it to cut keys down to paths inside the pack.
            indexFiles(file, file.name, entity.ver)
        }
        Logger.d(pathMap)
    }

    /**
     * 递归遍历文件，将相对路径和绝对路径添加到map中
     */
    private fun indexFiles(file: File, name: String, version: String) {
        if (file.isDirectory) {
            file.listFiles()?.forEachIndexed { _, file1 ->
                indexFiles(file1, name, version)
            }
        } else {
            // For example, offlineDir/forum/js/app.js gives the key "/js/app.js", which is
            // compared with the request's Uri path.
            val key = file.absolutePath.replace(offlineDir + File.separator + name, "")
            pathMap[key] = PathData(file.absolutePath, version)
        }
    }

    /**
     * 获取本地版本
     */
    fun getVersion(name: String): String {
        // Versions are stored per pack under the prefix plus the pack name, with "" as the
        // default.
        return PreferenceHelper.getInstance().getString(VERSION_KEY_PREFIX + name, "")
    }

    /**
     * 保存版本
     */
    fun saveVersion(name: String, version: String) {
        PreferenceHelper.getInstance().putString(VERSION_KEY_PREFIX + name, version)
    }

    /**
     * web容器发起请求
     */
    fun shouldInterceptRequest(request: WebResourceRequest): WebResourceResponse? {
        val uri = request.url
        // A null result leaves the WebView to fetch the resource itself.
        val resource = resolveResource(uri) ?: return null
        // 创建一个 WebResourceResponse 对象，并返回
        return WebResourceResponse(resource.mineType, "", resource.inputStream)
    }
    /**
     * 可以获取离线包资源
     */
    fun resolveResource(uri: Uri):QfResourceResponse? {
        // 拼接协议和主机字符串
        val schemeAndHost = uri.scheme + "://" + uri.host
        if(domains?.contains(schemeAndHost) == true){
            LogUtils.log(OFFLINE_H5_TAG, "handleIntercept url-->$uri")
            //当前请求的path path是当前项目的相对路径的标识
            val requestPath = uri.path
            LogUtils.log(OFFLINE_H5_TAG, "handleIntercept path-->$requestPath")
            requestPath?.let {
                // The lookup uses the path only; the query string is checked separately through
                // the v parameter.
                val path = pathMap[requestPath]
                if (path != null) {
                    //根据path给出相应的mimeType
                    val v = uri.getQueryParameter("v")
                    val mimeType = MimeUtil.getMimeTypeFromUrl(it)
                    // A request without v gets the local file whatever pack version is registered.
                    if(TextUtils.isEmpty(v)){//没有v
                        LogUtils.log(
                            OFFLINE_H5_TAG,
                            "handleIntercept 匹配到了-->mimeType:$mimeType path:$requestPath"
                        )
                        // Checked because the index may point at a file that was deleted after
                        // registration.
                        if(!File(path.path).exists()){
                            return null
                        }
                        try {
                            val response = QfResourceResponse(
                                mimeType,
                                FileInputStream(path.path)
                            )
                            return response
                        }catch (e: Exception) {
                            return null
                        }
                    }else{//有v
                        // When v is present, it must equal the version the pack was registered
                        // with. For example, v=12 against registered "11" goes to the network.
                        if(v != path.version){//但是V_和服务器当前的v_对不上
                            LogUtils.log(
                                OFFLINE_H5_TAG,
                                "handleIntercept 匹配到了-->但是版本不对，mimeType:$mimeType path:$requestPath"
                            )
                            return null
                        }else{
                            LogUtils.log(
                                OFFLINE_H5_TAG,
                                "handleIntercept 根据v匹配到了-->mimeType:$mimeType path:$requestPath"
                            )
                            if(File(path.path).exists()){
                                try {
                                    val response = QfResourceResponse(
                                        mimeType,
                                        FileInputStream(path.path)
                                    )
                                    return response
                                }catch (e: Exception) {
                                    return null
                                }
                            }else{
                                return null
                            }
                        }
                    }
                }
            }
        }
        return null
    }


    /**
     * Does the same as shouldInterceptRequest, using the X5 WebView request and response types.
     */
    fun interceptX5Request(request: com.tencent.smtt.export.external.interfaces.WebResourceRequest): com.tencent.smtt.export.external.interfaces.WebResourceResponse? {
        val uri = request.url
        val resource = resolveResource(uri) ?: return null
        // 创建一个 WebResourceResponse 对象，并返回
        return com.tencent.smtt.export.external.interfaces.WebResourceResponse(resource.mineType, "", resource.inputStream)
    }


    //path缓存数据
    data class PathData(var path: String, var version: String)
}
