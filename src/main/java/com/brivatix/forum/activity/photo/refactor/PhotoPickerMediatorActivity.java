/*
 * Acts as an empty go-between screen that sends the user to a camera option or the system gallery
 * and passes the chosen media on to the shared PictureSelector singleton. init decides between a
 * capture sheet, an image/video sheet or launching the gallery at once, and onActivityResult
 * collects the returned Uris for handleUris. handleUris copies each file into the app cache on a
 * background executor, checks format, GIF size, video duration and size, then posts the outcome
 * back to show dialogs or toasts. Valid files reach deliverFiles, which adds them to the
 * selector's entity list and either opens cropping or calls prepareEntities. The isCancelled,
 * isHandedOff, isLoading and needCrop flags decide which later callbacks are still acted on, and
 * cancelPick is the one exit that notifies the selector's cancel listener.
 */
package com.brivatix.forum.activity.photo.refactor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.brivatix.forum.activity.photo.NewCropImageActivity;
import com.brivatix.forum.wedgit.BottomListDialog;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.business.photo.PictureSelector;
import com.cyrofen.base.entity.photo.FileEntity;
import com.cyrofen.base.util.AppLogHelper;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.wangjing.utilslibrary.ExecutorHelper;
import com.wangjing.utilslibrary.HandlerUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.video.VideoUtils;

import config.AppConfig;
import app.share.CashResultDialog;
import photo.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 系统相册选择中转 Activity
 *
 * 空内容页，负责：
 * 1. 显示拍摄/媒体类型选择弹窗，或直接调起系统相册
 * 2. 将选中的文件复制到本地缓存并校验格式、时长、大小
 * 3. 校验通过后交给 PictureSelector 继续处理
 */
public class PhotoPickerMediatorActivity extends BaseActivity {

    public static final int MIN_VIDEO_DURATION = 2;
    public static final int REQUEST_CODE_PICK = 13600;
    public static final int MAX_PICK_IMAGES = 100; // Android 13+ PickImages API 上限

    /**
     * Set by launchPicker and read both by relaunchPicker, so a retry reopens the same media type,
     * and by isVideoFile as the fallback when neither MIME type nor extension decides.
     */
    public boolean isVideoMode = false;
    /**
     * Makes cancelPick run once; the sheet click handler also checks it so taps after a cancel are
     * dropped.
     */
    public boolean isCancelled = false;
    /**
     * Set when the pick is passed to the camera flow, after which any gallery result that still
     * arrives is ignored.
     */
    public boolean isHandedOff = false;
    public ProgressDialog loadingDialog;
    public BottomListDialog bottomDialog;
    public CashResultDialog messageDialog;

    @Override
    public void setAppTheme() {
    }

    /**
     * Chooses the first step: the capture sheet when the camera is shown but not opened directly,
     * the image/video sheet when all types are allowed, otherwise the gallery straight away for
     * the selector's media type.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        // The screen has no UI of its own, so an empty FrameLayout is its content and only dialogs
        // or the picker are ever visible.
        setContentView(new FrameLayout(this));

        PictureSelector selector = PictureSelector.PictureSelectorHolder.getInstance();

        if (selector.showCamera && !selector.openCamera) {
            showCaptureSheet();
        } else if (selector.isTypeAll()) {
            showMediaTypeSheet();
        } else {
            launchPicker(clampMaxCount(selector.getMaxCount()), selector.isUploadTypeVideo());
        }
    }

    /**
     * 显示选择内容弹窗（allTypes 时）
     */
    public final void showMediaTypeSheet() {
        List<String> options = new ArrayList<>();
        options.add("选择图片");
        options.add("选择视频");
        // Position 0 opens the gallery for images and position 1 for videos; both reuse the
        // selector's limit with negatives mapped to 9.
        showOptionsSheet(options, new BottomListDialog.ItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                launchPicker(clampMaxCount(PictureSelector.PictureSelectorHolder.getInstance().getMaxCount()), pos == 1);
            }
        });
    }

    /**
     * showCamera 场景弹窗：拍照/录像选项在前，从相册选择在后
     */
    public final void showCaptureSheet() {
        PictureSelector selector = PictureSelector.PictureSelectorHolder.getInstance();

        // The capture entries come first and the gallery entries after them, so a single index
        // split separates the two kinds of choice in the click handler.
        List<String> options = new ArrayList<>();
        int cameraIndex;

        if (selector.isUploadTypeVideo()) {
            options.add("录像");
            // With -1 no position can match, so in video-only mode the single capture entry falls
            // through to the else branch and sets upload type 1.
            cameraIndex = -1;
        } else {
            if (selector.isUploadTypeImage()) {
                options.add("拍照");
            } else {
                options.add("拍照");
                options.add("录像");
            }
            // For image-only or mixed modes the first capture entry sets upload type 0; the second
            // one, present only in mixed mode, sets 1.
            cameraIndex = 0;
        }

        int albumIndex = options.size();
        boolean videoOnly = selector.isUploadTypeVideo();
        String albumTitle = videoOnly ? "从相册选择视频" : "从相册选择图片";
        options.add(albumTitle);

        boolean allTypes = selector.isTypeAll();
        if (allTypes) {
            String allAlbumTitle = "从相册选择视频";
            options.add(allAlbumTitle);
        }

        final int cameraPosition = cameraIndex;
        final int albumPosition = albumIndex;

        showOptionsSheet(options, new BottomListDialog.ItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Example with isTypeAll true and neither single type: options are 拍照, 录像,
                // 从相册选择图片, 从相册选择视频, so albumPosition is 2, position 2 opens the image gallery and
                // position 3 opens the video gallery.
                if (pos >= albumPosition) {
                    // 从相册选择
                    boolean isVideo = videoOnly
                        || (selector.isTypeAll() && pos == albumPosition + 1);
                    launchPicker(clampMaxCount(selector.getMaxCount()), isVideo);
                    return;
                }

                // 拍照/录像：设置类型后交给选择器
                if (pos == cameraPosition) {
                    selector.setUploadType(0);
                } else {
                    selector.setUploadType(1);
                }
                // Capture is not done here; this activity finishes and the selector starts the
                // camera from the host page.
                finishAndProcess();
            }
        });
    }

    public final void showOptionsSheet(List<String> options, BottomListDialog.ItemClickListener listener) {
        BottomListDialog dialog = new BottomListDialog(this, options);
        // A one-element array lets both lambdas share a mutable flag; it stops double taps from
        // firing the listener twice and tells the dismiss handler whether the user chose anything.
        final boolean[] selected = new boolean[] { false };
        dialog.itemClickListener = pos -> {
            if (selected[0] || isCancelled || isFinishing() || isDestroyed()) {
                return;
            }
            // The flag must be set before dismiss, because dismiss fires the dismiss listener,
            // which would otherwise treat a real choice as a cancel.
            selected[0] = true;
            dialog.dismiss();
            listener.onItemClick(pos);
        };
        dialog.setOnDismissListener(dismissed -> {
            // Only clears the field when it still points at this dialog, so a newer sheet stored
            // in bottomDialog is not lost.
            if (bottomDialog == dialog) {
                bottomDialog = null;
            }
            // Closing the sheet by back or outside tap without choosing ends the whole pick.
            if (!selected[0] && !isFinishing() && !isDestroyed()) {
                cancelPick();
            }
        });
        bottomDialog = dialog;
        dialog.show();
    }

    // ==================== 系统相册 ====================

    public final void launchPicker(int maxCount, boolean isVideo) {
        // Stored before launching so that the result handling and any relaunch know which media
        // type was asked for.
        isVideoMode = isVideo;
        Intent intent;
        // From API 33 the system photo picker is used; older versions fall back to an openable
        // GET_CONTENT chooser filtered by MIME type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            intent.setType(isVideo ? "video/*" : "image/*");
            // The max-count extra is only set when more than one item may be picked, since the
            // photo picker rejects a value of 1 or less; it is also capped at 100.
            if (!isVideo && maxCount > 1) {
                intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, Math.min(maxCount, MAX_PICK_IMAGES));
            }
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(isVideo ? "video/*" : "image/*");
            // Multi-select is requested only for images; videos are always picked one at a time,
            // matching the single-video check in handleUris.
            if (!isVideo && maxCount > 1) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
        }
        startActivityForResult(intent, REQUEST_CODE_PICK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_PICK) {
            return;
        }
        // 已移交给选择器或正在裁剪时忽略回调
        if (isHandedOff || needCrop) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            cancelPick();
            return;
        }

        List<Uri> uris = new ArrayList<>();
        // Multiple selections arrive as ClipData, while a single pick may only set getData, so
        // both are read, with ClipData taking priority.
        if (data != null && data.getClipData() != null) {
            ClipData clipData = data.getClipData();
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        handleUris(uris);
    }

    public final void handleUris(List<Uri> uris) {
        // An empty or missing list, such as a result with no data, is treated like a cancel and
        // closes the screen.
        if (uris == null || uris.isEmpty()) {
            cancelPick();
            return;
        }
        // A second result while a copy is still running is dropped instead of queuing another
        // batch.
        if (isLoading) {
            return;
        }
        // Both pickers can still return several items, so more than one video is refused and the
        // gallery is reopened.
        if (isVideoMode && uris.size() > 1) {
            Toast.makeText(this, "一次只能选择1个视频，请重新选择", Toast.LENGTH_SHORT).show();
            relaunchPicker();
            return;
        }
        isLoading = true;
        loadingDialog = ProgressDialog.show(this, null, "正在加载...");
        ExecutorHelper.INSTANCE.execute(new Runnable() {
            @Override
            public void run() {
                List<FileEntity> picked = new ArrayList<>();
                boolean allTypes = false;
                boolean mixedTypes = false;
                boolean overSizeLimit = false;
                String errorMsg = null;

                // The GIF limit setting is in megabytes; for example 5 gives 5 * 1024 * 1024 =
                // 5242880 bytes.
                long imageLimit = (long) (BaseSettingUtils.getInstance().getGifMaxSize() * 1024.0F * 1024.0F);
                PictureSelector selector = PictureSelector.PictureSelectorHolder.getInstance();

                // 计算剩余可选数量
                int maxCount = clampMaxCount(selector.getMaxCount());
                int alreadySelected = selector.entities.size();
                // Example: a limit of 9 with 7 entities already held leaves 2; with none left the
                // pick ends with a toast before any file is copied.
                int remaining = maxCount - alreadySelected;

                if (remaining <= 0) {
                    final int finalMaxCount = maxCount;
                    HandlerUtils.DelayedTaskRunner.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            Toast.makeText(PhotoPickerMediatorActivity.this,
                                "最多只能选" + finalMaxCount + "个文件，已达上限", Toast.LENGTH_SHORT).show();
                            cancelPick();
                        }
                    });
                    return;
                }

                List<Uri> uriList = uris;
                boolean truncated = false;
                // Example: 4 items returned with 2 slots left keeps the first 2 in picker order
                // and flags truncated for a later toast.
                if (uris.size() > remaining) {
                    uriList = new ArrayList<>(uris.subList(0, remaining));
                    truncated = true;
                }

                // The first file fixes whether the batch is video; the first file of the other
                // kind stops the loop as a mixed selection.
                Boolean resultVideo = null;
                for (Uri uri : uriList) {
                    String displayName = queryDisplayName(uri);
                    String mimeType = getContentResolver().getType(uri);
                    boolean isVideo = isVideoFile(mimeType, displayName);

                    if (resultVideo == null) {
                        resultVideo = isVideo;
                    } else if (resultVideo != isVideo) {
                        mixedTypes = true;
                        break;
                    }

                    // A format error skips copying entirely but still counts as the batch's error
                    // message if it is the first one.
                    String fileError = checkFileFormat(selector, isVideo, mimeType, displayName);
                    if (fileError == null) {
                        String outputPath = copyToCache(uri, isVideo, mimeType, displayName);
                        if (outputPath != null) {
                            File outputFile = new File(outputPath);

                            // Only GIFs above the limit are dropped silently here; the allTypes
                            // flag later triggers the configured oversize alert instead of an
                            // error toast.
                            if (!isVideo && outputFile.length() > imageLimit && ImageUtils.isGif(outputPath)) {
                                outputFile.delete();
                                allTypes = true;
                                continue;
                            }

                            if (isVideo) {
                                // Duration is checked before the global size limit, so a too-short
                                // video reports the duration message rather than the size dialog.
                                String videoError = validateVideo(selector, outputPath, outputFile.length());
                                if (videoError != null) {
                                    outputFile.delete();
                                    fileError = videoError;
                                } else if (isOverSizeLimit(selector, outputFile.length())) {
                                    outputFile.delete();
                                    // This flag stays set for the rest of the loop, and after the
                                    // loop it makes the result show the size dialog and cancel the
                                    // pick.
                                    overSizeLimit = true;
                                }
                            }

                            if (fileError == null && !overSizeLimit) {
                                FileEntity entity = new FileEntity();
                                entity.setPath(outputPath);
                                entity.setUriString(uri.toString());
                                // Videos are stored with type 2 and a duration read from the
                                // cached copy; images get type 0 and no duration.
                                entity.setType(isVideo ? 2 : 0);
                                entity.setSize(outputFile.length());
                                if (isVideo) {
                                    entity.setDuration(VideoUtils.getDuration(outputPath));
                                }
                                entity.setFileName(displayName);
                                picked.add(entity);
                            }
                        } else {
                            fileError = "文件处理失败，请重新选择";
                        }
                    }

                    // Only the first error is kept, so one toast reports a batch where several
                    // files failed.
                    if (fileError != null && errorMsg == null) {
                        errorMsg = fileError;
                    }
                }

                final boolean finalAllTypes = allTypes;
                final boolean finalMixedTypes = mixedTypes;
                final boolean finalOverSizeLimit = overSizeLimit;
                final String finalErrorMsg = errorMsg;
                final boolean finalTruncated = truncated;
                HandlerUtils.DelayedTaskRunner.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // Outcomes are checked in a fixed order: a video over the size limit
                        // cancels the pick, a mixed batch relaunches the picker, and only then are
                        // the kept files handled.
                        if (finalOverSizeLimit) {
                            showLimitDialog();
                            return;
                        }
                        if (finalMixedTypes) {
                            Toast.makeText(PhotoPickerMediatorActivity.this, "图片与视频不能同时选择，请重新选择", Toast.LENGTH_SHORT).show();
                            isLoading = false;
                            relaunchPicker();
                            return;
                        }
                        Runnable action = new Runnable() {
                            @Override
                            public void run() {
                                // With nothing usable the picker reopens; the error toast is
                                // skipped only when every failure was an oversized GIF, whose
                                // alert was already confirmed.
                                if (picked.isEmpty()) {
                                    if (finalErrorMsg != null || !finalAllTypes) {
                                        Toast.makeText(PhotoPickerMediatorActivity.this,
                                            finalErrorMsg == null ? "文件处理失败，请重新选择" : finalErrorMsg,
                                            Toast.LENGTH_SHORT).show();
                                    }
                                    isLoading = false;
                                    relaunchPicker();
                                    return;
                                }
                                // The same remaining value computed on the background thread is
                                // reused in the message, e.g. 2 gives the text with 2 twice.
                                if (finalTruncated) {
                                    Toast.makeText(PhotoPickerMediatorActivity.this,
                                        "最多还能选" + remaining + "张，已为你保留前" + remaining + "张",
                                        Toast.LENGTH_SHORT).show();
                                }
                                if (finalErrorMsg != null) {
                                    Toast.makeText(PhotoPickerMediatorActivity.this, finalErrorMsg, Toast.LENGTH_SHORT).show();
                                }
                                deliverFiles(picked);
                            }
                        };
                        // 动图超出大小限制时先弹出提示，确认后再继续
                        if (finalAllTypes) {
                            // With an oversized GIF in the batch the configured GIF tip must be
                            // confirmed before the remaining files are delivered or the picker
                            // reopens.
                            showAlertThen(action);
                        } else {
                            action.run();
                        }
                    }
                });
            }
        });
    }

    /**
     * Set before the background copy starts and cleared only on the paths that reopen the picker;
     * other paths finish the screen instead.
     */
    public boolean isLoading = false;

    /**
     * 将选中的文件加入选择器，需要裁剪时打开裁剪页，否则交给选择器继续处理
     */
    public final void deliverFiles(List<FileEntity> files) {
        PictureSelector selector = PictureSelector.PictureSelectorHolder.getInstance();
        int maxCount = clampMaxCount(selector.getMaxCount());
        List<FileEntity> entities = selector.entities;
        // The limit is checked again here because the selector's list may have changed while files
        // were being copied.
        if (entities.size() >= maxCount) {
            Toast.makeText(this, "最多只能选" + maxCount + "个文件，已达上限", Toast.LENGTH_SHORT).show();
            cancelPick();
            return;
        }
        // All files are added even if together they pass the limit; the only count check is the
        // one just above.
        entities.addAll(files);
        StringBuilder log = new StringBuilder("系统相册选择完成:");
        for (FileEntity entity : files) {
            log.append("\n");
            log.append(entity.getPath());
        }
        AppLogHelper.getInstance().i(log.toString());
        // Cropping is offered only when the selector holds exactly one entity after adding;
        // needCrop then makes onResume and onActivityResult act differently.
        if (selector.isCropEnabled() && entities.size() == 1) {
            needCrop = true;
            startActivity(new Intent(this, NewCropImageActivity.class));
            return;
        }
        // A selector already busy processing gets no second prepareEntities call; the screen just
        // closes.
        if (selector.isProcessing()) {
            Toast.makeText(this, "正在处理图片，请稍后再试~", Toast.LENGTH_SHORT).show();
            AppLogHelper.getInstance().i("系统相册选择完成,但是正在处理图片，所以不执行");
            finish();
            return;
        }
        selector.prepareEntities();
    }

    public final void showAlertThen(Runnable action) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        CashResultDialog dialog = new CashResultDialog(this);
        messageDialog = dialog;
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The identity check means only the first tap on this dialog runs the action; clearing
        // messageDialog also keeps onDestroy from dismissing it again.
        dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (messageDialog != dialog) {
                    return;
                }
                messageDialog = null;
                dialog.dismiss();
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                action.run();
            }
        });
        dialog.showMessage("", BaseSettingUtils.getInstance().getGifOverSizeTip(), "我知道了");
    }

    public final boolean isVideoFile(String mimeType, String displayName) {
        // A known MIME type always decides; e.g. "video/mp4" is video no matter what the name
        // says.
        if (mimeType != null) {
            return mimeType.startsWith("video/");
        }
        // With no MIME type the lowercased name is checked, so "CLIP.MP4" counts as video and
        // "a.HEIC" as image.
        String name = displayName == null ? "" : displayName.toLowerCase();
        if (name.endsWith(".mp4") || name.endsWith(".mov") || name.endsWith(".avi")
            || name.endsWith(".wmv") || name.endsWith(".3gp") || name.endsWith(".mkv")
            || name.endsWith(".flv") || name.endsWith(".webm")) {
            return true;
        }
        if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
            || name.endsWith(".gif") || name.endsWith(".webp") || name.endsWith(".heic")
            || name.endsWith(".bmp")) {
            return false;
        }
        // 无法识别时按当前选择模式判断
        return isVideoMode;
    }

    /**
     * 按格式拦截文件：返回错误提示，null 表示通过
     */
    public final String checkFileFormat(PictureSelector selector, boolean isVideo, String mimeType, String displayName) {
        // Videos are filtered by name only: .mov and .wmv are refused, every other video passes.
        String name = displayName == null ? "" : displayName.toLowerCase();
        if (isVideo && (name.endsWith(".mov") || name.endsWith(".wmv"))) {
            return "暂不支持该视频格式，请重新选择";
        }
        if (isVideo) {
            return null;
        }
        // A file counts as a GIF by MIME type or by a .gif name, so either one alone is enough.
        boolean isGif = "image/gif".equals(mimeType) || name.endsWith(".gif");
        if (selector.jsOptionsSet && selector.jsOptions != null) {
            // picFormat 2 accepts only GIFs and 0 rejects them; any other value, or no options
            // set, allows all images.
            int picFormat = selector.jsOptions.getPicFormat();
            if (picFormat == 2 && !isGif) {
                return "仅支持GIF格式图片";
            }
            if (picFormat == 0 && isGif) {
                return "仅支持JPG、PNG格式图片";
            }
        }
        return null;
    }

    // ==================== 裁剪 ====================

    public boolean needCrop = false;

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from the crop page without the selector processing means the crop was left,
        // so the pick ends here.
        if (needCrop) {
            if (!PictureSelector.PictureSelectorHolder.getInstance().isProcessing()) {
                cancelPick();
            }
        }
    }

    // ==================== 移交主流程 ====================

    public final void finishAndProcess() {
        // Marking the hand-off first keeps a gallery result arriving later from being handled.
        isHandedOff = true;
        final PictureSelector selector = PictureSelector.PictureSelectorHolder.getInstance();
        final Activity host = selector.activity;
        finish();
        // The camera permission flow is started on the host page after this screen finishes, and
        // only if the host is still alive.
        if (host != null && !host.isFinishing()) {
            // finish 后再由选择器在宿主页面拉起拍摄
            HandlerUtils.DelayedTaskRunner.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    selector.checkCameraPermission(host);
                }
            });
        }
    }

    /**
     * 重新拉起系统相册
     */
    public final void relaunchPicker() {
        PictureSelector selector = PictureSelector.PictureSelectorHolder.getInstance();
        // Reuses the last requested media type, so after a mixed or failed batch the same kind of
        // picker opens again.
        launchPicker(clampMaxCount(selector.getMaxCount()), isVideoMode);
    }

    public final void cancelPick() {
        // Back press, dialog dismissal and error paths can all call this; only the first call
        // finishes and notifies the listener.
        if (isCancelled) {
            return;
        }
        isCancelled = true;
        finish();
        PictureSelector.CancelListener listener = PictureSelector.PictureSelectorHolder.getInstance().cancelListener;
        if (listener != null) {
            listener.cancel();
        }
    }

    public final int clampMaxCount(int maxCount) {
        // Negative limits become 9; zero and positive values are kept, so 0 leaves no remaining
        // slots in handleUris.
        return maxCount < 0 ? 9 : maxCount;
    }

    // ==================== 工具方法 ====================

    public final String queryDisplayName(Uri uri) {
        Cursor cursor = null;
        try {
            // Any query failure, missing cursor or absent display-name column yields null, which
            // later steps handle as an unknown name.
            cursor = getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int idx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (idx >= 0) {
                    return cursor.getString(idx);
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public final String copyToCache(Uri uri, boolean isVideo, String mimeType, String displayName) {
        // The name's own extension is preferred; the MIME mapping is used only when the name has
        // none.
        String ext = fileExtension(displayName);
        if (StringUtils.isEmpty(ext)) {
            ext = extensionForMime(mimeType, isVideo);
        }
        // Example: "IMG.PNG" gives a path like the image cache dir + "picker_" + 8 characters of a
        // random UUID + ".png", keeping the extension that later checks like isGif may rely on.
        String path = (isVideo ? AppConfig.VIDEO_CACHE_DIR : AppConfig.IMAGE_CACHE_DIR) + "picker_"
            + UUID.randomUUID().toString().substring(0, 8) + ext;
        InputStream in = null;
        OutputStream out = null;
        try {
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            in = getContentResolver().openInputStream(uri);
            // A null stream from the resolver makes the copy fail, which handleUris reports as a
            // processing error.
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            // The content is streamed in 8 KB chunks, so large videos are never held in memory at
            // once.
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            out.flush();
            return path;
        } catch (IOException e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public final String fileExtension(String displayName) {
        if (StringUtils.isEmpty(displayName)) {
            return "";
        }
        int dot = displayName.lastIndexOf('.');
        // Names without a dot or ending in a dot give no extension; "photo.JPG" gives ".jpg".
        if (dot < 0 || dot == displayName.length() - 1) {
            return "";
        }
        return displayName.substring(dot).toLowerCase();
    }

    public final String extensionForMime(String mimeType, boolean isVideo) {
        if (mimeType != null) {
            switch (mimeType) {
                case "image/jpeg":
                    return ".jpg";
                case "image/png":
                    return ".png";
                case "image/gif":
                    return ".gif";
                case "image/webp":
                    return ".webp";
                case "image/heic":
                case "image/heif":
                    return ".heic";
                case "video/quicktime":
                    return ".mov";
                case "video/x-msvideo":
                    return ".avi";
                case "video/x-ms-wmv":
                    return ".wmv";
                case "video/3gpp":
                    return ".3gp";
                case "video/webm":
                    return ".webm";
                default:
                    break;
            }
        }
        // Unknown or null MIME types fall back to ".mp4" for videos and ".jpg" for images.
        return isVideo ? ".mp4" : ".jpg";
    }

    @Override
    public void onBackPressed() {
        // Back always ends the pick and notifies the cancel listener instead of only closing the
        // screen.
        cancelPick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 先解绑关闭监听再关闭弹窗
        if (bottomDialog != null) {
            // Removing the listener first stops the destroy-time dismissal from being taken as the
            // user cancelling the sheet.
            bottomDialog.setOnDismissListener(null);
            bottomDialog.dismiss();
            bottomDialog = null;
        }
        if (messageDialog != null) {
            messageDialog.dismiss();
            messageDialog = null;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public final boolean isOverSizeLimit(PictureSelector selector, long size) {
        // The setting is in megabytes; e.g. 100 allows up to 104857600 bytes.
        return size > BaseSettingUtils.getInstance().getVideoMaxSize() * 1048576L;
    }

    public final String validateVideo(PictureSelector selector, String outputPath, long fileSize) {
        // Durations are in milliseconds, so anything under 2000 is refused as shorter than 2 s.
        int duration = VideoUtils.getDuration(outputPath);
        if (duration < 2000) {
            return "不能分享短于2s的视频";
        }

        if (selector.needCrop) {
            // The per-page options override the global setting only when they were set and are
            // present; a value of 0 or less falls back to 10 seconds.
            int maxDuration = selector.jsOptionsSet && selector.jsOptions != null
                ? selector.jsOptions.getVideoMaxDuration()
                : BaseSettingUtils.getInstance().getVideoMaxDuration();
            if (maxDuration <= 0) {
                maxDuration = DEFAULT_MAX_DURATION;
            }
            // One second of slack is allowed: with a 10 s limit a 10.9 s clip passes and an 11.5 s
            // clip is refused.
            if (duration > (maxDuration + 1) * 1000) {
                return "只能分享" + maxDuration + "s内的视频，请重新选择";
            }
        }

        // The message shows the value in whole megabytes by integer division, e.g. 52428800
        // becomes 50.
        if (selector.fileId > 0 && fileSize > selector.fileId) {
            return "不能分享大于" + (selector.fileId / 1024 / 1024) + "MB的视频";
        }
        return null;
    }

    public final void showLimitDialog() {
        CashResultDialog dialog = new CashResultDialog(PhotoPickerMediatorActivity.this);
        dialog.setCanceledOnTouchOutside(false);
        // This dialog can still be closed with back, but only the confirm button ends the pick.
        dialog.showMessage("", BaseSettingUtils.getInstance().getVideoOverSizeTip(), "我知道了");
        dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                cancelPick();
            }
        });
    }

    public static final int DEFAULT_MAX_DURATION = 10;

    /** Hands picked files on to whoever asked for them. */
    public interface ResultHandler {
        /** The files (their paths), whether they were picked or taken, and whether compressed; position: where they go. */
        interface PhotoPickerCallback {
            void deliverFiles(List files, String path, boolean selected, boolean compressed, int position);
        }
    }
}
