/*
 * Saves images into the device's shared image collection through MediaStore and reports the result
 * through SaveImageListenerCallBack, or downloads several images and reports through
 * DownLoadMultiplePicListener. saveImageByPath picks a route from the path's form. An http URL is
 * downloaded and then passed to saveLocalImageToGallery, and an absolute local path goes there
 * directly. A base64 data URI is decoded and written in place. Each write inserts an empty
 * MediaStore row, opens an output stream on its Uri and copies bytes in; below Android Q the
 * target file is created first and scanned afterwards. saveImageWithPermission and
 * saveMultipleImages run these saves only after write-storage permission is granted, showing an
 * explanatory dialog first when it is not.
 */
package com.cyrofen.base.util;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.cyrofen.base.entity.photo.FileEntity;
import com.cyrofen.base.wedgit.dialog.permission.StoragePermissionDialog;
import com.wangjing.utilslibrary.ActivityUtils;
import analytics.AnalyticsLogger;
import codec.Base64;
import fileutil.FileUtils2;
import android.media.MediaScannerConnection;
import mime.MimeTypeUtils;
import permission.PermissionListener;
import permission.PermissionRequest2;
import storage.DirUtils;
import uri.PathUriConverter;
import fileprovider.UriUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class SaveImageUtils {
    /**
     * The result arrives only through callback; for an http URL that happens once the download
     * listener fires.
     */
    public static void saveImage(Activity activity, String filePath, SaveImageListenerCallBack callBack) {
        saveImageByPath(activity, filePath, callBack);
    }

    /**
     * Downloads one image into the shared list; downloadPicToList explains how completion of the
     * whole batch is detected.
     */
    public static void saveMultiplePicWithCallback(int allPicCount, String url, FileEntity fileEntity, List<FileEntity> fileEntityList, DownLoadMultiplePicListener callback) {
        downloadPicToList(allPicCount, url, fileEntity, fileEntityList, callback);
    }


    /**
     * Prefixes are tested in order: anything starting with http (https too), then /storage/ or
     * /data, then any path containing base64; anything else reports an unsupported-path error. A
     * null path throws before any callback is made.
     */
    public static void saveImageByPath(final Activity activity, String path, final SaveImageListenerCallBack callback) {
        if (path.startsWith("http")) {
            FileUtils.downloadImage(path, new FileUtils.ImageDownLoadListener() {
                @Override
                public void onSuccess(String resPath) {
                    saveLocalImageToGallery(activity, resPath, callback);
                }

                @Override
                public void onfali() {
                    callback.onError("图片下载失败");
                }
            });
        } else if (path.startsWith("/storage/") || path.startsWith("/data")) {
            //绝对路径
            saveLocalImageToGallery(activity, path, callback);
        } else if (path.contains("base64")) {
            // base64形式的路径
            try {
                // Keeps everything after the first "base64," marker, so data:image/png;base64,XYZ
                // yields XYZ. Without the marker indexOf gives -1, and the substring starts at
                // index 6 of the raw path.
                String base64 = path.substring(path.indexOf("base64,") + 7, path.length());
                byte[] decode = Base64.decode(base64);
                ByteArrayInputStream inputStream = new ByteArrayInputStream(decode);
                ContentValues values = new ContentValues();
                // The name is the current millisecond time plus .png, and the MIME type below is
                // fixed; neither is taken from the decoded bytes.
                String fileName = System.currentTimeMillis() + ".png";
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis());
                // On Q and later the row is placed by relative path. Before Q the absolute DATA
                // path is set and the file and its parent folders are created on disk first,
                // ignoring a creation failure.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    values.put(MediaStore.Images.Media.RELATIVE_PATH, DirUtils.getImageRelativePath());
                } else {
                    values.put(MediaStore.Images.Media.DATA, DirUtils.getImageSaveDir() + fileName);
                    File fileFolder = new File(DirUtils.getImageSaveDir() + fileName);
                    if (!fileFolder.getParentFile().exists()) {
                        fileFolder.getParentFile().mkdirs();
                    }
                    try {
                        fileFolder.createNewFile();
                    } catch (IOException e) {
                    }
                }
                Uri imageUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);  //创建一条空的图片的地址记录
                // A null Uri means the insert was refused, and it is reported without writing
                // anything.
                if (imageUri != null) {
                    OutputStream os = activity.getContentResolver().openOutputStream(imageUri);
                    boolean isSucc = FileUtils2.copyStream(os, inputStream);
                    if (isSucc) {
                        // Below Q the file written through the DATA path is passed to the media
                        // scanner so that gallery apps list it.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            MediaScannerConnection.scanFile(activity, new String[]{DirUtils.getImageSaveDir() + fileName}, null, null);
                        }
                        // The reported path is resolved from the new MediaStore Uri, not built
                        // from fileName.
                        String realPath = UriUtils.getRealPath(activity, imageUri);
                        callback.onSuccess(realPath);
                    } else {
                        callback.onError("文件创建失败");
                    }
                } else {
                    callback.onError("保存失败uri为null");
                }
            } catch (Exception e) {
                // Any failure, decoding included, is reported as the exception's message, which
                // may be null.
                callback.onError(e.getMessage());
            }
        } else {
            callback.onError("文件路径不支持");
        }
    }


    /**
     * Copies an existing local file into the gallery. The path is turned into a Uri to read its
     * MIME type, which picks the extension and gallery type: gif, jpeg saved as .jpg, png, and
     * anything else falls back to png. For example, an image/jpeg source becomes <millis>.jpg with
     * type image/jpeg. The same path is converted again later to open the input stream through the
     * content resolver.
     */
    public static void saveLocalImageToGallery(final Context context, String resPath, final SaveImageListenerCallBack callBack) {
        String fileName;
        OutputStream outputStream;
        boolean isSaveSuccess = false;
        try {
            Uri sourceUri = PathUriConverter.toUri(context, resPath);
            String mimeType = MimeTypeUtils.INSTANCE.getMimeType(sourceUri);
            String galleryMimeType;
            // Matching uses contains, so a type such as image/webp falls to the png default, and a
            // null type throws and is reported by the catch.
            if (mimeType.contains("gif")) {
                fileName = (System.currentTimeMillis()) + ".gif";
                galleryMimeType = "image/gif";
            } else if (mimeType.contains("jpeg")) {
                fileName = (System.currentTimeMillis()) + ".jpg";
                galleryMimeType = "image/jpeg";
            } else if (mimeType.contains("png")) {
                fileName = (System.currentTimeMillis()) + ".png";
                galleryMimeType = "image/png";
            } else {
                fileName = (System.currentTimeMillis()) + ".png";
                galleryMimeType = "image/png";
            }
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, galleryMimeType);
            values.put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.RELATIVE_PATH, DirUtils.getImageRelativePath());
            } else {
                values.put(MediaStore.Images.Media.DATA, DirUtils.getImageSaveDir() + fileName);
                File fileFolder = new File(DirUtils.getImageSaveDir() + fileName);
                if (!fileFolder.getParentFile().exists()) {
                    fileFolder.getParentFile().mkdirs();
                }
                try {
                    fileFolder.createNewFile();
                } catch (IOException e) {
                }
            }
            // A null insert result and a failed copy report the same file-creation message, so a
            // caller can't tell them apart by text.
            Uri insertUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            if (insertUri != null) {
                outputStream = context.getContentResolver().openOutputStream(insertUri);
                Uri imgUri = PathUriConverter.toUri(context, resPath);
                InputStream inputStream = context.getContentResolver().openInputStream(imgUri);
                isSaveSuccess = FileUtils2.copyStream(outputStream, inputStream);
                if (isSaveSuccess) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        MediaScannerConnection.scanFile(context, new String[]{DirUtils.getImageSaveDir() + fileName}, null, null);
                    }
                    String realPath = UriUtils.getRealPath(context, insertUri);
                    callBack.onSuccess(realPath);
                } else {
                    callBack.onError("文件创建失败");
                }
            } else {
                callBack.onError("文件创建失败");
            }
        } catch (Exception e) {
            callBack.onError(e.getMessage());
        }
    }

    /**
     * Uses whichever activity is on top at call time. From Android R on it saves without any
     * permission check. Below R it saves at once if write storage is granted; otherwise it shows
     * the dialog. Confirm hands off to StoragePermissionClickListener, and cancel only dismisses
     * it, so the callback is not called on cancel.
     */
    public static void saveImageWithPermission(final String url, final SaveImageListenerCallBack callback) {
        Activity activity = ActivityUtils.getTopActivity();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            saveImageByPath(activity, url, callback);
        } else {
            boolean checkPermission = PermissionRequest2.isGranted(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (checkPermission) {
                saveImageByPath(activity, url, callback);
            } else {
                StoragePermissionDialog dialog = new StoragePermissionDialog(activity, "保存图片/视频到本地相册");
                dialog.show();
                dialog.dialog_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.dialog_confirm.setOnClickListener(new StoragePermissionClickListener(dialog, activity, url, callback));
            }
        }
    }

    /**
     * Has no Android R shortcut. When permission is already granted it still goes through a
     * request, so downloads start from onGranted. When it is not, the dialog comes first and the
     * same request runs on confirm. On a denial after asking, the settings screen opens; other
     * failures show a toast. The callback is never called on these failures or for an empty urls
     * list.
     */
    public static void saveMultipleImages(List<String> urls, final DownLoadMultiplePicListener callback) {
        final Activity activity = ActivityUtils.getTopActivity();
        boolean checkPermission = PermissionRequest2.isGranted(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (checkPermission) {
            PermissionRequest2 permissionRequest = new PermissionRequest2(activity);
            permissionRequest.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissionRequest.request(new PermissionListener() {
                @Override
                public void onGranted(List<String> pers, boolean isAll) {
                    if (isAll) {
                        List<FileEntity> fileEntityList = new ArrayList<>();
                        for (String url : urls) {
                            final FileEntity fileEntity = new FileEntity();
                            // Each URL gets its own FileEntity but all share one list, with
                            // urls.size() as the expected total.
                            downloadPicToList(urls.size(), url, fileEntity, fileEntityList, callback);
                        }
                    } else {
                        Toast.makeText(activity, "保存失败，请检查存储权限", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onDenied(List<String> pers, boolean hasAsk) {
                    if (hasAsk) {
                        PermissionUtils.openPermissionSettings(activity, 1);
                    } else {
                        Toast.makeText(activity, "保存失败，请检查存储权限", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            StoragePermissionDialog dialog = new StoragePermissionDialog(activity, "保存图片/视频到本地相册");
            dialog.show();
            dialog.dialog_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.dialog_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // Start and end analytics events bracket the system request, and the end is
                    // logged in both result branches.
                    AnalyticsLogger.INSTANCE.onPermissionRequestStart("保存图片/视频到本地相册");
                    PermissionRequest2 permissionRequest = new PermissionRequest2(activity);
                    permissionRequest.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    permissionRequest.request(new PermissionListener() {
                        @Override
                        public void onGranted(List<String> pers, boolean isAll) {
                            AnalyticsLogger.INSTANCE.onPermissionRequestEnd();
                            if (isAll) {
                                List<FileEntity> fileEntityList = new ArrayList<>();
                                for (String url : urls) {
                                    final FileEntity fileEntity = new FileEntity();
                                    downloadPicToList(urls.size(), url, fileEntity, fileEntityList, callback);
                                }
                            } else {
                                Toast.makeText(activity, "保存失败，请检查存储权限", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onDenied(List<String> pers, boolean hasAsk) {
                            AnalyticsLogger.INSTANCE.onPermissionRequestEnd();
                            if (hasAsk) {
                                PermissionUtils.openPermissionSettings(activity, 1);
                            } else {
                                Toast.makeText(activity, "保存失败，请检查存储权限", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Completion is counted. Each successful download appends its entity, and when the list size
     * reaches allPicCount, allPicSaveSuccess receives the whole list; with 3 URLs, the third
     * success fires it. A failure calls hasPicSaveFail at once and adds nothing, so the total is
     * then never reached. Entries are in the order downloads succeed, not URL order.
     */
    public static void downloadPicToList(final int allPicCount, String url, final FileEntity fileEntity, final List<FileEntity> fileEntityList, final DownLoadMultiplePicListener callback) {
        FileUtils.downloadImage(url, new FileUtils.ImageDownLoadListener() {
            @Override
            public void onSuccess(String path) {
                fileEntity.setPath(path);
                fileEntity.setType(0);
                fileEntityList.add(fileEntity);
                if (allPicCount == fileEntityList.size()) {
                    callback.allPicSaveSuccess(fileEntityList);
                }
            }

            @Override
            public void onfali() {
                callback.hasPicSaveFail();
            }
        });
    }

    /**
     * onSuccess gets the resolved path of the new gallery entry; onError gets a message that may
     * come from an exception.
     */
    public interface SaveImageListenerCallBack {
        void onSuccess(String path);

        void onError(String error);
    }

    /**
     * allPicSaveSuccess fires once when every expected image has arrived; hasPicSaveFail fires for
     * each failed download.
     */
    public interface DownLoadMultiplePicListener {
        void allPicSaveSuccess(List<FileEntity> fileEntityList);

        void hasPicSaveFail();
    }

}
