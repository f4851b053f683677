/*
 * Runs one file's upload when subscribed. It builds a unique key if asked, strips a file URI
 * prefix from the path, and picks the video or image token by file type. Images are first
 * compressed into the app's compress directory, while videos are sent as they are. Either way the
 * emitter goes to MediaUploader.putFile, which emits the result and completes.
 */
package com.brivatix.forum.util;

import com.quadalio.qfim.entity.QiNiuMediaInfoEntity;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.video.VideoUtils;

import config.AppConfig;

import compress.ImageCompressor;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
/**
 * 上传链路"源头"：接收本地文件路径，在 IO 线程完成以下操作并向下游发射七牛响应：
 * <ol>
 *   <li>清除路径中的 file:// / file:/ 前缀</li>
 *   <li>若开启了重命名（rename==1），生成唯一文件 key</li>
 *   <li>根据文件类型选择调用方式：
 *     <ul>
 *       <li>视频 → {@link MediaUploader#putFile} 直传（不压缩）</li>
 *       <li>图片 → 先经 {@link ImageCompressor#compress} 压缩后再上传</li>
 *     </ul>
 *   </li>
 * </ol>
 */
public class LocalFileUploadSource implements ObservableOnSubscribe<QiNiuMediaInfoEntity> {
    public final UploadMapper mapper;
    public final String localPath;

    public LocalFileUploadSource(UploadMapper mapper, String localPath) {
        this.mapper = mapper;
        this.localPath = localPath;
    }

    @Override
    public void subscribe(ObservableEmitter<QiNiuMediaInfoEntity> emitter) throws Exception {
        String key = null;
        // Only when the token asks for renaming; otherwise key stays null and the upload gets no
        // key of its own. The extension is the text after the last dot, so a.jpg gives <key>.jpg;
        // a path with no dot makes lastIndexOf return -1, so the whole path becomes the extension.
        if (mapper.token.rename == 1) {
            key = MediaUploader.generateFileKey() + "." + this.localPath.substring(this.localPath.lastIndexOf('.') + 1);
        }
        String localPath = this.localPath;
        if (localPath.startsWith("file://")) {
            localPath = this.localPath.replace("file://", "");
        }
        if (this.localPath.startsWith("file:/")) {
            localPath = this.localPath.replace("file:/", "");
        }
        LogUtils.e("subscribe", "key==>" + key + "\n" + "localPath==>" + localPath);
        if (VideoUtils.isVideo(localPath)) {
            // 是视频上传
            String videoToken = mapper.token.video;
            String videoDir = AppConfig.VIDEO_DIR;
            System.currentTimeMillis();
            MediaUploader.putFile(localPath, key, "" + videoToken, emitter, mapper.callback);
        } else {
            // 是图片上传
            int compressOption = 80;
            if (mapper.options != null) {
                compressOption = mapper.options.getCompressOption();
            }
            String compressPath = ImageCompressor.compress(localPath, AppConfig.COMPRESS_DIR, compressOption,
                    (int) (BaseSettingUtils.getInstance().getImageMaxSizeMb() * 1024.0F * 1024.0F), false);
            // Only the compressed copy is uploaded. Because of the "" + prefix, a null image token
            // is sent as the text null.
            MediaUploader.putFile(compressPath, key, "" + mapper.token.img, emitter, mapper.callback);
        }
    }
}
