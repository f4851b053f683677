package com.quadalio.qfim.qiniu.uploadtoken

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.qiniu.UploadTokenCache
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.storage.UploadOptions
import com.quadalio.qfim.entity.QiNiuMediaInfoEntity
import java.io.File
import java.io.FileOutputStream

/**
 * Uploads one file to the storage space: asks for an upload token for the place of use, then puts
 * the file. The stored name comes back as the key of a QiNiuMediaInfoEntity, with its url under
 * the token's host.
 */
object QiNiuUploader {

    @JvmField
    val uploadManager: UploadManager = UploadManager()

    /** Told how one upload goes. */
    interface GetUrlListener {
        fun onSuccess(entity: QiNiuMediaInfoEntity)

        fun onProgress(progress: Int)

        fun onFailure(errorMsg: String)
    }

    /**
     * Uploads the file at path to the public space for position. A still image whose longer side
     * is above maxSize pixels is first scaled down to maxSize (GIFs are sent as they are); width
     * and height, when not 0, are the size reported when the server gives none.
     */
    fun upload(position: Position, width: Int, height: Int, path: String, maxSize: Int, listener: GetUrlListener) {
        val isVideo = path.endsWith(".mp4", true) || path.endsWith(".mov", true) || path.endsWith(".3gp", true)
        val mineType = if (isVideo) TokenMineType.VIDEO else TokenMineType.IMG
        UploadTokenCache.requestToken(SpaceType.PUBLIC, position, arrayOf(mineType), { token ->
            val tokenText = if (isVideo) token.video else token.img
            val file = if (isVideo) File(path) else scaled(path, maxSize)
            val key = "" + System.currentTimeMillis() + "_" + file.name
            uploadManager.put(file, key, tokenText, { k, info, res ->
                if (info.isOK && res != null) {
                    val name = res.optString("name", k)
                    val w = res.optInt("w", width)
                    val h = res.optInt("h", height)
                    val host = token.host
                    val url = if (host.isEmpty()) name else (if (host.endsWith("/")) host else "$host/") + name
                    listener.onSuccess(QiNiuMediaInfoEntity(name, w, h, url, ""))
                } else {
                    listener.onFailure(info.error ?: "upload failed")
                }
            }, UploadOptions(null, null, false, { _, percent ->
                listener.onProgress((percent * 100).toInt())
            }, null))
        }, { msg ->
            listener.onFailure(msg)
        })
    }

    private fun scaled(path: String, maxSize: Int): File {
        val source = File(path)
        if (maxSize <= 0 || path.endsWith(".gif", true)) {
            return source
        }
        val bounds = BitmapFactory.Options()
        bounds.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, bounds)
        val longer = maxOf(bounds.outWidth, bounds.outHeight)
        if (longer <= maxSize) {
            return source
        }
        val bitmap = BitmapFactory.decodeFile(path) ?: return source
        val ratio = maxSize.toFloat() / longer
        val out = Bitmap.createScaledBitmap(bitmap, (bitmap.width * ratio).toInt(), (bitmap.height * ratio).toInt(), true)
        val target = File(source.parentFile, "scaled_" + source.name)
        FileOutputStream(target).use { out.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return target
    }
}
