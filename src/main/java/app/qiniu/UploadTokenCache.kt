/*
 * Hands out upload tokens per space type, position and media types, either from an in-memory cache
 * or from one shared network call. requestToken first asks findCachedToken. On a miss, the first
 * caller for a key is recorded in pendingRequests and sends the request, while identical callers
 * arriving meanwhile are parked in waitingRequests. When the response arrives, each non-empty
 * token is stored through cacheToken and the pending entry is dropped. The original caller and
 * every matching waiting caller then receive the same token or error text.
 */
package app.qiniu

import com.quadalio.qfim.entity.BaseEntity
import com.quadalio.qfim.entity.UploadTokenEntity
import com.quadalio.qfim.http.ImService
import com.quadalio.qfim.qiniu.uploadtoken.Position
import com.quadalio.qfim.qiniu.uploadtoken.SpaceType
import com.quadalio.qfim.qiniu.uploadtoken.TokenMineType
import image.LogUtils
import app.http.ApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object UploadTokenCache {

    private const val LOG_TAG = "token_log"
    /**
     * Request-type values passed to getUploadToken; with SINGLE_TYPE the reply is read from
     * upload_token, with MULTI_TYPE from its img and video fields.
     */
    private const val SINGLE_TYPE = 0
    private const val MULTI_TYPE = 1

    /**
     * Entries are only ever appended, and removed only by expiry in findCachedToken or by
     * clearCachedTokens; one entry per media type, so a two-type reply adds up to two entries.
     */
    private val cachedTokens = mutableListOf<TokenCache>()

    /**
     * Keys with a network call in flight; there is at most one entry per key, since a matching
     * entry sends later callers to waitingRequests instead.
     */
    private val pendingRequests = mutableListOf<PendingRequest>()

    /**
     * Callers that arrived while a matching request was in flight; they are answered and removed
     * by the callback of the call that owns the pending entry.
     */
    private val waitingRequests = mutableListOf<PendingRequest>()

    /**
     * Only the token cache is emptied; pending and waiting requests are left alone, and a reply
     * that arrives afterwards is still cached.
     */
    fun clearCachedTokens() {
        cachedTokens.clear()
    }

    /**
     * Succeeds only if every requested media type has a live entry; one miss or near-expired entry
     * yields null, so the caller refetches all types. Types not requested stay empty strings, and
     * rename and host come from the last type checked. Example: for [IMG, VIDEO] with both cached,
     * the result is QiniuToken(imgToken, videoToken, "", rename, host).
     */
    private fun findCachedToken(
        spaceType: SpaceType, position: Position, mineType: Array<TokenMineType>
    ): QiniuToken? {
        var img = ""
        var video = ""
        var zip = ""
        var rename = 0
        var host = ""
        mineType.forEach { type ->
            val tokenItem = cachedTokens.find {
                it.type == spaceType && it.position == position
                        && it.mineType == type
            } ?: return null

            // 距离过期不足60秒的token视为已过期
            if (tokenItem.deadline - System.currentTimeMillis() / 1000 < 60) {
                cachedTokens.remove(tokenItem)
                LogUtils.logWithTag(LOG_TAG, "token已经过期")
                return null
            }

            when (type) {
                TokenMineType.IMG -> {
                    img = tokenItem.token
                }

                TokenMineType.VIDEO -> {
                    video = tokenItem.token
                }

                TokenMineType.ZIP -> {
                    zip = tokenItem.token
                }
            }
            rename = tokenItem.rename
            host = tokenItem.host
        }
        return QiniuToken(img, video, zip, rename, host)
    }


    /**
     * Answers either synchronously from the cache or later from the network callback; the defaults
     * ask for public-space image and video tokens.
     */
    fun requestToken(
        spaceType: SpaceType = SpaceType.PUBLIC,
        position: Position,
        mineType: Array<TokenMineType> = arrayOf(TokenMineType.IMG, TokenMineType.VIDEO),
        onSuccess: (QiniuToken) -> Unit,
        onFailure: (String) -> Unit
    ) {
        LogUtils.logWithTag(
            LOG_TAG,
            "申请七牛token:\nspaceType:${spaceType.value}\nposition:${position.value}\nmineType:${mineType.contentToString()}"
        )
        // 检查是否存在缓存
        val cachedToken = findCachedToken(spaceType, position, mineType)
        if (cachedToken != null) {
            LogUtils.logWithTag(LOG_TAG, "存在缓存，使用缓存")
            onSuccess.invoke(cachedToken)
            return
        }
        LogUtils.logWithTag(LOG_TAG, "未获取到token缓存，重新请求")

        //  检查请求池中是否存在相同的请求
        val pendingRequest = pendingRequests.find {
            it.spaceType == spaceType && it.position == position && it.mineTypes.contentEquals(
                mineType
            )
        }
        // 如果存在，则添加到等待池中
        if (pendingRequest != null) {
            // The waiting entry keeps its own callbacks and sends nothing; it is resolved by the
            // owner's response.
            waitingRequests.add(PendingRequest(spaceType, position, mineType, onSuccess, onFailure))
            LogUtils.logWithTag(
                LOG_TAG, "请求池中存在相同请求，添加到等待池中\n请求池:${pendingRequests}\n等待池:${waitingRequests}"
            )
            return
        } else {
            //  如果不存在，则添加到请求池中
            pendingRequests.add(PendingRequest(spaceType, position, mineType, onSuccess, onFailure))
            LogUtils.logWithTag(
                LOG_TAG, "请求池中没有相同请求，添加到请求池中\n请求池:${pendingRequests}\n等待池:${waitingRequests}"
            )
        }

        var requestType = MULTI_TYPE
        var tokenType = TokenMineType.IMG

        // Size 1 asks for that one type; size 2 asks for img and video whatever the array holds;
        // any other size keeps the defaults and is sent as a multi request with IMG.
        when (mineType.size) {
            1 -> {
                //单类型
                tokenType = mineType[0]
                requestType = SINGLE_TYPE
            }

            2 -> {
                //双类型
                requestType = MULTI_TYPE
                tokenType = TokenMineType.IMG
            }
        }

        //  发送请求
        ApiClient.getInstance().create(ImService::class.java)
            .getUploadToken(spaceType.value, tokenType.value, requestType, position.value)
            .enqueue(object : Callback<BaseEntity<UploadTokenEntity.Data>> {
                override fun onResponse(
                    call: Call<BaseEntity<UploadTokenEntity.Data>>,
                    response: Response<BaseEntity<UploadTokenEntity.Data>>
                ) {
                    // A missing body is handled like a failed call: the pending entry is cleared,
                    // then the caller and matching waiters get the same message.
                    val body = response.body()
                    if (body == null) {
                        removeWaitingMatchingRequests()
                        onFailure.invoke("获取失败,返回body为空")
                        notifyWaitingRequestsFailed("获取失败,返回body为空")
                        return
                    }

                    // ret 0 means success; any other value fails everyone on this key with the
                    // server's text.
                    if (body.ret == 0) {
                        val qiniuToken: QiniuToken

                        val img = body.data.img
                        val video = body.data.video
                        val uploadToken = body.data.upload_token
                        var rename = body.data.rename
                        var host = body.data.host
                        val deadline = body.data.deadline
                        LogUtils.logWithTag(
                            LOG_TAG,
                            "请求成功：\nimg:$img\nvideo:$video\nupload_token:$uploadToken\nrename:$rename\nhost:$host\ndeadline:$deadline"
                        )
                        rename = body.data.rename
                        host = body.data.host
                        var tokenImg = ""
                        var tokenVideo = ""
                        var tokenZip = ""

                        // A single request puts upload_token into the slot of the requested type
                        // and leaves the other two empty; for example, a VIDEO request yields ("",
                        // token, "").
                        if (requestType == SINGLE_TYPE) {
                            // 1.1缓存单类型token
                            when (tokenType) {
                                TokenMineType.IMG -> {
                                    tokenImg = body.data.upload_token
                                }

                                TokenMineType.VIDEO -> {
                                    tokenVideo = body.data.upload_token
                                }

                                TokenMineType.ZIP -> {
                                    tokenZip = body.data.upload_token
                                }
                            }
                        } else {
                            // 1.2缓存图片和视频类型token
                            tokenImg = body.data.img
                            tokenVideo = body.data.video
                        }

                        // All three slots are offered to the cache; cacheToken ignores empty
                        // strings, so only tokens actually received are stored, each with the
                        // response's deadline.
                        cacheToken(
                            spaceType,
                            position,
                            response,
                            rename,
                            host,
                            TokenMineType.IMG,
                            tokenImg
                        )

                        cacheToken(
                            spaceType,
                            position,
                            response,
                            rename,
                            host,
                            TokenMineType.VIDEO,
                            tokenVideo
                        )

                        cacheToken(
                            spaceType,
                            position,
                            response,
                            rename,
                            host,
                            TokenMineType.ZIP,
                            tokenZip
                        )

                        qiniuToken = QiniuToken(
                            tokenImg, tokenVideo, tokenZip, rename, host
                        )
                        // The owner is answered first, then the pending entry is removed, then
                        // matching waiters receive the same QiniuToken instance.
                        onSuccess.invoke(qiniuToken)
                        // 移除请求池中的当前请求
                        removeWaitingMatchingRequests()
                        notifyWaitingRequestsSuccess(qiniuToken)
                    } else {
                        removeWaitingMatchingRequests()
                        onFailure.invoke(body.text)
                        notifyWaitingRequestsFailed(body.text)
                    }
                }

                override fun onFailure(
                    call: Call<BaseEntity<UploadTokenEntity.Data>>,
                    t: Throwable
                ) {
                    // On a network failure the key is released, and error text built from the
                    // throwable's cause goes to the owner and to every matching waiter.
                    pendingRequests.removeAll { isMatchingRequest(spaceType, position, mineType, it) }
                    onFailure.invoke(t.cause.toString())
                    notifyWaitingRequestsFailed(t.cause.toString())
                }

                // Clears this call's key from pendingRequests, so the next requestToken that
                // misses the cache starts a fresh request.
                private fun removeWaitingMatchingRequests() {
                    // 移除请求池中的当前请求
                    pendingRequests.removeAll { isSameRequest(spaceType, position, mineType, it) }
                }

                private fun notifyWaitingRequestsSuccess(qiniuToken: QiniuToken) {
                    // 遍历等待池中的请求，进行回调
                    val iterator = waitingRequests.iterator()
                    while (iterator.hasNext()) {
                        val request = iterator.next()
                        if (request.spaceType == spaceType && request.position == position && request.mineTypes
                                .contentEquals(mineType)
                        ) {
                            LogUtils.logWithTag(LOG_TAG, "token请求成功，回调相同请求")
                            request.onSuccess(qiniuToken)
                            iterator.remove()
                        }
                    }
                }

                // Same traversal as the success path, passing the error text instead of a token.
                private fun notifyWaitingRequestsFailed(text: String) {
                    // 遍历等待池中的请求，进行回调
                    val iterator = waitingRequests.iterator()
                    while (iterator.hasNext()) {
                        val request = iterator.next()
                        if (request.spaceType == spaceType && request.position == position && request.mineTypes
                                .contentEquals(mineType)
                        ) {
                            request.onFailure(text)
                            iterator.remove()
                        }
                    }
                }
            })
    }

    /**
     * True when request has the same space type, position and mineType contents in the same order;
     * this is the key test used on network failure.
     */
    private fun isMatchingRequest(
        spaceType: SpaceType, position: Position, mineType: Array<TokenMineType>, request: PendingRequest
    ): Boolean {
        return request.spaceType == spaceType && request.position == position && request.mineTypes.contentEquals(
            mineType
        )
    }

    /**
     * Appends one cache entry only for a non-empty token; the body is non-null here because the
     * response handler returns early on a null body.
     */
    private fun cacheToken(
        spaceType: SpaceType,
        position: Position,
        response: Response<BaseEntity<UploadTokenEntity.Data>>,
        rename: Int,
        host: String,
        tokenType: TokenMineType,
        token: String
    ) {
        if (token.isNotEmpty()) {
            val deadline = response.body()!!.data.deadline
            cachedTokens.add(
                TokenCache(spaceType, tokenType, position, deadline, token, rename, host)
            )
        }
    }


    /**
     * Same key test as isMatchingRequest, used to clear the pending entry after a response.
     */
    private fun isSameRequest(
        spaceType: SpaceType, position: Position, mineType: Array<TokenMineType>, request: PendingRequest
    ): Boolean {
        return request.spaceType == spaceType && request.position == position && request.mineTypes.contentEquals(
            mineType
        )
    }
}
