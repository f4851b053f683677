/*
 * Downloads files over Retrofit and writes them to disk, and also holds helpers for cache paths,
 * clearing folders, reading text files and resolving media URIs. A download goes through
 * downloadWithStoragePermission, optionally through the storage permission dialog and
 * StorageDialogClickListener, then enqueueDownload, then writeResponseToFile. That last step
 * copies the body on ThreadPool and reports the saved path, or an error with code 888, to the
 * RequestCallback on the main thread. The int mode sets how path is read: 0 is a full file path, 1
 * a folder for a timestamped jpg, 2 and 3 a folder for an apk named from appName.
 */
package com.cyrofen.base.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.download.FileDownloader;
import app.http2.RequestCallback;
import com.quadalio.qfim.http.download.DownloadListener;
import com.cyrofen.base.apiservice.ToolService;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.base.wedgit.dialog.permission.StoragePermissionDialog;
import com.wangjing.utilslibrary.ThreadPool;
import security.PasswordEncoder;
import com.orhanobut.logger.Logger;
import config.AppConfig;
import constants.CacheConfig;
import app.http.ApiClient;
import fileutil.FileUtils2;
import org.jetbrains.annotations.NotNull;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URISyntaxException;

import okhttp3.ResponseBody;

public class FileUtils {
    /**
     * Alias for enqueueDownload with the same arguments.
     */
    public static void startDownload(retrofit2.Call<ResponseBody> responseBodyCall, Context context, int type,String path, RequestCallback<String> callBack, String[] appName){
        enqueueDownload(responseBodyCall,context,type,path,callBack,appName);
    }

    /**
     * Alias for writeResponseToFile; the body is written on a background thread and the callback
     * runs later on the main thread.
     */
    public static void saveBody(ResponseBody responseBody, int type,String path, RequestCallback<String> callBack, String[] appName){
        writeResponseToFile(responseBody,type,path,callBack,appName);
    }
    /**
     * 清除缓存视频
     *
     * @param context
     */
    public static void clearVideoCache(Context context) {
        // Deletes the whole video-cache folder from getVideoCacheDir through FileUtils2.
        File videoCache = getVideoCacheDir(context);
        FileUtils2.deleteDir(videoCache);

    }
    /**
     * 清除某个文件夹下的文件
     *
     * @param path 文件夹路径
     */
    public static void clearDirectory(String path) {

        // Deletes only the direct entries of the folder; a subfolder that still holds files stays,
        // since File.delete fails on a non-empty folder. If path is not a folder, list() returns
        // null and the resulting exception is swallowed, so nothing happens.
        try {
            File video = new File(path);
            if (video.exists()) {
                String[] files = video.list();
                for (int i = 0; i < files.length; i++) {
                    File fileVideo = new File(path + File.separator + files[i]);
                    if (fileVideo.exists()) {
                        fileVideo.delete();
                    }
                }
            }


        } catch (Exception e) {
        }

    }

    /**
     * 清除某个文件夹下的文件
     *
     * @param path 文件夹路径
     */
    public static void clearDirectoryFiles(String path) {

        // Same behavior as clearDirectory: direct entries only, and every error is swallowed.
        try {
            File videoCache = new File(path);
            if (videoCache.exists()) {
                String[] files = videoCache.list();
                for (int i = 0; i < files.length; i++) {
                    File file = new File(path + File.separator + files[i]);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }


        } catch (Exception e) {

        }

    }

    public static void downloadImage(String url, final ImageDownLoadListener listener) {

        // Saves into the cache path from getImageCachePath and sends the configured referer. Start
        // and progress are ignored, and listener is called without a null check, so it must be
        // non-null.
        FileDownloader.INSTANCE.downloadWithReferer(url, getImageCachePath(url), BaseSettingUtils.getInstance().getReferer(), new DownloadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int percent) {

            }

            @Override
            public void onSuccess(@NonNull String localFilePath) {
                listener.onSuccess(localFilePath);
            }

            @Override
            public void onFailure(@NonNull String error) {
                listener.onfali();
            }
        });
    }

    /**
     * 权限下载
     * @param context
     * @param isPermission 是否需要检查存储权限
     * @param url
     * @param mode
     * @param path
     * @param callback
     * @param appName
     */
    public static retrofit2.Call<ResponseBody> downloadWithStoragePermission(final Context context, boolean isPermission, String url, int mode, String path, RequestCallback<String> callback, String... appName) {
        // The call is created before any permission check and always returned, so the caller can
        // cancel it even while the dialog is still open.
        retrofit2.Call<ResponseBody> call = ApiClient.getInstance().create(ToolService.class)
                .download(url);
        if (!isPermission){
            enqueueDownload(call,context,mode,path,callback,appName);
        }else {
           // From Android 11 (API 30, R) on, the download starts without asking for the storage
           // permission.
           if (PermissionUtils.INSTANCE.hasStoragePermission(context) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
               enqueueDownload(call,context,mode,path,callback,appName);
           }else {
               final StoragePermissionDialog dialog = new StoragePermissionDialog(context, "保存图片/视频到本地相册");
               dialog.show();
               // Cancelling only closes the dialog; the returned call is then never enqueued and
               // no callback fires.
               dialog.cancelButton.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       dialog.dismiss();
                   }
               });
               // Confirming hands every download argument to StorageDialogClickListener, which
               // requests the permission and enqueues the call if all of it is granted.
               dialog.confirmButton.setOnClickListener(new StorageDialogClickListener(dialog,context,call,mode,path,callback,appName));
           }
       }
        return call;
    }

    /**
     * 获取图片缓存路径
     *
     * @param url
     * @return
     */
    public static String getImageCachePath(String url) {
        String fileNameTrue = null;
        if (url.contains(".gif") || url.contains(".GIF")) {
            fileNameTrue = (CacheConfig.imageCacheDir + PasswordEncoder.encode(url) + ".gif");
        } else {
            fileNameTrue = (CacheConfig.imageCacheDir + PasswordEncoder.encode(url) + ".png");
        }
        return fileNameTrue;
    }

    /**
     * 返回视频或者图片的path
     *
     * @param uri
     * @return
     */
    public static String getFilePathFromUri(Context context, Uri uri) throws URISyntaxException {
        Cursor cursor = null;
        String path = null;
        // For a content URI the path is read from the DATA column of the first row. Any failure,
        // such as a null cursor or a missing column, is swallowed and null is returned. A file URI
        // returns its path, and other schemes return null.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = new String[]{MediaStore.Images.ImageColumns.DATA};
            try {
                cursor = context.getContentResolver().query(uri, projection, null, null, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                if (cursor.moveToFirst()) {
                    path = cursor.getString(column_index);
                    return path;
                }

            } catch (Exception e) {
            } finally {
                // The cursor is closed on every route out of the try, including the early return.
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }

        return null;
    }

    /**
     * 获取视频缓存路径
     *
     * @param context
     * @return
     */
    public static File getVideoCacheDir(Context context) {
        // getExternalCacheDir can return null when external storage is unavailable; File then
        // treats the result as the relative path "video-cache".
        return new File(context.getExternalCacheDir(), "video-cache");

    }


    /**
     * 获取视频封面路径  字段截取
     */

    public static String getVideoCoverPath(String path) {
        // Every "mp4" in the file name is replaced, not only the extension: "/a/clip.mp4" becomes
        // "clip.jpg", and "mp4clip.mp4" becomes "jpgclip.jpg".
        String fileName = new File(path).getName().replace("mp4", "jpg");
        String coverpath = AppConfig.videoCoverDir + fileName;
        Logger.d("coverpath===>" + coverpath);
        // Creates the cover folder as a side effect, so the returned path can be written to.
        FileUtils2.createDir(AppConfig.videoCoverDir);
        return coverpath;
    }
    /**
     * read file
     *
     * @param filePath
     * @return if path is empty or file not exist, return null, else return content of file
     */
    public static String readFileToString(String filePath) {
        // Null is returned only for an empty path or a missing file. Read errors, including
        // OutOfMemoryError, are swallowed, and whatever was read so far is returned.
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        StringBuffer fileContent = new StringBuffer();
        File file = new File(filePath);
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        if (!file.exists()) {
            return null;
        }
        try {
            InputStream inputStream = new FileInputStream(file);
            inputStreamReader = new InputStreamReader(inputStream);
            bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // Lines are joined without separators, so a file holding "a\nb\n" yields "ab"; the
                // result is also trimmed.
                fileContent.append(line);
            }
        } catch (IOException e) {
        } catch (Exception e) {

        } catch (OutOfMemoryError outOfMemoryError) {

        } finally {
            try {
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
            }
        }
        return fileContent.toString().trim();
    }
    public static void enqueueDownload(retrofit2.Call<ResponseBody> call, Context context,int mode,String path, RequestCallback<String> callback, String... appName) {
        // Mode 2 also shows a toast saying the update download has started.
        if (mode == 2) {
            Toast.makeText(context, "开始下载更新~", Toast.LENGTH_LONG).show();
        }

        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(@NotNull retrofit2.Call<ResponseBody> call,
                                   @NotNull retrofit2.Response<ResponseBody> response) {
                // Only a raw HTTP 200 with a body is written. Any other status reports
                // "download_fail" with code 888, and a transport failure reports the throwable's
                // message with the same code.
                if (response.raw().code() == 200 && response.body() != null) {
                    writeResponseToFile(response.body(),mode,path,callback, appName);
                } else {
                    if (callback != null) {
                        callback.onError(null,new Exception("download_fail"),888);
                    }
                }
            }

            @Override
            public void onFailure(@NotNull retrofit2.Call<ResponseBody> call, @NotNull Throwable throwable) {
                if (callback != null) {
                    callback.onError(null,new Exception(throwable.getMessage()),888);
                }
            }
        });
    }
    /**
     * 将下载的文件写入磁盘中
     *
     * @param responseBody
     * @param callback
     * @param appName
     */
    public static void writeResponseToFile(final ResponseBody responseBody,int mode,String path,RequestCallback<String> callback, String... appName) {
        // Disk writes run on ThreadPool, and every callback is posted back to the main looper.
        ThreadPool.INSTANCE.execute(new Runnable() {
            @Override
            public void run() {
                InputStream input = null;
                FileOutputStream output = null;
                try {
                    // The body is copied in 2048-byte chunks.
                    final byte[] stream = new byte[1024 * 2];
                    final Handler mainHander = new Handler(Looper.getMainLooper());
                    input = responseBody.byteStream();
                    File jpgFile = new File(path);
                    final File fileParent = jpgFile.getParentFile();
                    if (mode == 0) { //path 为完整文件路径
                        // Mode 0 creates the parent folders so the file at path can be opened.
                        if (fileParent != null && !fileParent.exists()) {
                            fileParent.mkdirs();
                        }
                        jpgFile = new File(path);
                    } else if (mode == 1) { //path 为目录，保存为 jpg 图片
                        if (!jpgFile.exists()) {
                            jpgFile.mkdirs();
                        }
                        // Mode 1 names the file from the current millisecond time plus
                        // "_download.jpg", so saves into one folder made in different milliseconds
                        // don't overwrite each other.
                        jpgFile = new File(jpgFile, System.currentTimeMillis() + "_download.jpg");
                    } else if (mode == 2 || mode == 3) { //path 为目录，按 appName 命名保存安装包
                        if (!jpgFile.exists()) {
                            jpgFile.mkdirs();
                        }
                        // Modes 2 and 3 need exactly two appName values; ("app", "2") gives
                        // "app_2.apk.1". With any other count, as with an unknown mode, the empty
                        // path cannot be opened and the error callback runs.
                        if (appName != null && appName.length == 2) {
                            jpgFile = new File(jpgFile, appName[0] + "_" + appName[1] + ".apk.1");
                        } else {
                            jpgFile = new File("");
                        }
                    } else { //其他模式使用空路径
                        jpgFile = new File("");
                    }

                    // An existing file at the target is overwritten.
                    output = new FileOutputStream(jpgFile);
                    int hasRead;
                    while ((hasRead = input.read(stream)) != -1) {
                        output.write(stream, 0, hasRead);
                    }
                    output.flush();
                    final File fileNoParent = jpgFile;
                    // Success reports the absolute path of the written file.
                    mainHander.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess(fileNoParent.getAbsolutePath());
                            }
                        }
                    });
                } catch (final Exception immediatelye) {
                    final Handler mainHander = new Handler(Looper.getMainLooper());
                    mainHander.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onError(null, immediatelye, 888);
                            }
                        }
                    });
                } finally {
                    // A failure while closing either stream posts a further onError, which can
                    // arrive after onSuccess has already been posted.
                    final Handler mainHander = new Handler(Looper.getMainLooper());
                    try {
                        if (input != null) {
                            input.close();
                        }
                    } catch (final IOException e) {
                        mainHander.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onError(null, e, 888);
                                }
                            }
                        });
                    }
                    try {
                        if (output != null) {
                            output.close();
                        }
                    } catch (final IOException e) {
                        mainHander.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onError(null, e, 888);
                                }
                            }
                        });
                    }
                }
            }
        });

    }


    /**
     * Result of downloadImage: onSuccess with the local path, or onfali on any download failure.
     */
    public interface ImageDownLoadListener {
        void onSuccess(String path);

        void onfali();
    }
}
