/*
 * Starts the system camera for a photo or a video, depending on the shared PictureSelector's
 * upload type and what it has already selected, and passes the result on. A photo is written to a
 * pre-created cache file exposed through FileProvider, then opened in NewPublishEditPhotoActivity
 * with request code 711. A non-OK result from that editor finishes this activity. A recorded video
 * is copied from its content URI into AppConfig.SAVE_DIR and checked for minimum duration,
 * optional maximum duration and size. It is then added to the selector's entities before
 * prepareEntities is called. A cancel or failure along these paths finishes the activity.
 */
package com.brivatix.forum.activity.photo.refactor;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.BottomListDialog;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.business.photo.PictureSelector;
import com.cyrofen.base.entity.photo.FileEntity;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.wangjing.utilslibrary.video.VideoUtils;

import config.AppConfig;
import app.share.CashResultDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import permission.PermissionListener;
import permission.PermissionRequest2;

public class NewCameraActivity extends BaseActivity {

    public static final int REQUEST_IMAGE_CAPTURE = 1002;
    public static final int REQUEST_VIDEO_CAPTURE = 1003;
    /**
     * Entity type value that marks a video; any other type counts as a picture when the current
     * selection is scanned.
     */
    public static final int TYPE_VIDEO = 2;
    public File photoFile;
    public Uri photoUri;
    /**
     * Set when the user picks a chooser item, so the dismiss listener can tell a pick from a plain
     * dismissal.
     */
    public boolean chosen;
    public BottomListDialog dialog;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_system_camera_dispatch);
        chooseCaptureAction();
    }

    @Override
    public void setAppTheme() {
    }

    public final void chooseCaptureAction() {
        PictureSelector selector = PictureSelector.getInstance();
        if (selector.isUploadTypeImage()) {
            openCamera();
            return;
        }
        if (selector.isUploadTypeVideo()) {
            checkRecordAudioPermission();
            return;
        }

        // With no fixed upload type, the existing selection decides. Any video blocks further
        // capture, pictures alone allow another photo, and an empty or null list lets the user
        // choose.
        boolean hasVideo = false;
        boolean hasPicture = false;
        List<FileEntity> fileEntities = selector.entities;
        if (fileEntities != null) {
            for (FileEntity entity : fileEntities) {
                if (entity.getType() == TYPE_VIDEO) {
                    hasVideo = true;
                } else {
                    hasPicture = true;
                }
            }
        }
        if (hasVideo) {
            Toast.makeText(this, "已选择视频，无法继续拍摄", Toast.LENGTH_SHORT).show();
            finish();
        } else if (hasPicture) {
            openCamera();
        } else {
            showChooser();
        }
    }

    public final void showChooser() {
        ArrayList<String> list = new ArrayList<>();
        list.add("拍照");
        list.add("录像");
        dialog = new BottomListDialog(this, list);
        dialog.itemClickListener = new BottomListDialog.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Set before dismiss() so the dismiss listener, which finishes the activity when
                // nothing was picked, sees the choice.
                chosen = true;
                dialog.dismiss();
                // Positions follow the list order above: 0 is photo, 1 is video.
                if (position == 0) {
                    openCamera();
                } else if (position == 1) {
                    checkRecordAudioPermission();
                }
            }
        };
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!chosen) {
                    finish();
                }
            }
        });
        dialog.show();
    }

    public final void openCamera() {
        try {
            // The output file must exist before launch, because its FileProvider URI is passed as
            // EXTRA_OUTPUT.
            createPhotoFile();
        } catch (IOException e) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // Grants the camera app read and write access to the content URI so it can write the photo
        // into this app's cache file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    public final void checkRecordAudioPermission() {
        if (PermissionRequest2.isGranted(this, Manifest.permission.RECORD_AUDIO)) {
            startVideoCapture();
            return;
        }
        PermissionRequest2 permissionRequest = new PermissionRequest2(this);
        permissionRequest.permission(Manifest.permission.RECORD_AUDIO);
        permissionRequest.request(new PermissionListener() {
            @Override
            public void onGranted(@NonNull List<String> grantedPermission, boolean isAllGranted) {
                startVideoCapture();
            }

            @Override
            public void onDenied(@NonNull List<String> deniedPermission, boolean hasForeverDenied) {
                Toast.makeText(NewCameraActivity.this, "未获得录音权限，视频可能无声", Toast.LENGTH_SHORT).show();
                startVideoCapture();
            }
        });
    }

    public final void startVideoCapture() {
        // No output URI is supplied, so the camera app decides where the video goes and returns
        // its URI in the result data.
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        try {
            startActivityForResult(intent, REQUEST_VIDEO_CAPTURE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    public final void createPhotoFile() throws IOException {
        File dir = new File(getCacheDir(), "system_camera");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The millisecond timestamp keeps names distinct across captures; a stale file with the
        // same name is replaced by an empty one.
        photoFile = new File(dir, "img_" + System.currentTimeMillis() + ".jpg");
        if (photoFile.exists()) {
            photoFile.delete();
        }
        photoFile.createNewFile();
        // The authority must match a FileProvider declared for this package, otherwise
        // getUriForFile throws IllegalArgumentException.
        photoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            // The file was created empty before launch, so existence alone proves nothing. A
            // non-zero length shows the camera actually wrote the photo.
            if (resultCode == RESULT_OK && photoFile != null && photoFile.exists() && photoFile.length() > 0) {
                openEditor(photoFile.getAbsolutePath());
            } else {
                finish();
            }
            return;
        }
        if (requestCode == REQUEST_VIDEO_CAPTURE) {
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                handleVideoResult(data.getData());
            } else {
                finish();
            }
            return;
        }
        // 711 is the editor's request code from openEditor. A non-OK result ends the flow, while
        // an OK result leaves this activity open.
        if (requestCode == 711) {
            if (resultCode != RESULT_OK) {
                finish();
            }
        }
    }

    public final void openEditor(String path) {
        Intent intent = new Intent(this, NewPublishEditPhotoActivity.class);
        intent.putExtra("edit_photo_path", path);
        startActivityForResult(intent, 711);
    }

    public final void handleVideoResult(Uri uri) {
        // Copying gives checkVideo and later steps a plain file path instead of a content URI; a
        // null return covers both open and copy failures.
        String path = copyUriToFile(uri, AppConfig.SAVE_DIR + "camera_" + System.currentTimeMillis() + ".mp4");
        if (path == null) {
            Toast.makeText(this, "视频处理失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // On rejection checkVideo has already deleted the file. It has also either finished the
        // activity or shown a dialog that finishes it, so nothing is left to do here.
        if (!checkVideo(path)) {
            return;
        }
        PictureSelector selector = PictureSelector.getInstance();
        FileEntity entity = new FileEntity();
        entity.setPath(path);
        entity.setType(TYPE_VIDEO);
        selector.entities.add(entity);
        selector.prepareEntities();
    }

    public final boolean checkVideo(String path) {
        File videoFile = new File(path);
        // Duration is in milliseconds, while the limits below are given in seconds.
        int duration = VideoUtils.getVideoDuration(path);
        if (duration < 2000) {
            Toast.makeText(this, "不能分享短于2s的视频", Toast.LENGTH_SHORT).show();
            videoFile.delete();
            finish();
            return false;
        }
        PictureSelector selector = PictureSelector.getInstance();
        if (selector.isSouldRestrainVideo) {
            // The limit comes from the JS-supplied options when they are set, otherwise from base
            // settings. A non-positive value falls back to 10 seconds.
            int maxDuration = selector.jsOptionsSet
                    ? selector.jsOptions.getVideoMaxDuration()
                    : BaseSettingUtils.getInstance().getVideoMaxDuration();
            if (maxDuration <= 0) {
                maxDuration = 10;
            }
            // One second of slack is allowed: with a 10-second limit, clips up to 11000 ms pass
            // and an 11500 ms clip is rejected.
            if (duration > (maxDuration + 1) * 1000) {
                Toast.makeText(this, "只能分享" + maxDuration + "s内的视频，请重新选择", Toast.LENGTH_SHORT).show();
                videoFile.delete();
                finish();
                return false;
            }
        }
        // The size limit is in megabytes; with a limit of 50, files above 52428800 bytes are
        // rejected.
        if (videoFile.length() > BaseSettingUtils.getInstance().getVideoMaxSize() * 1048576L) {
            CashResultDialog dialog = new CashResultDialog(this);
            dialog.setCanceledOnTouchOutside(false);
            dialog.showInfo("", BaseSettingUtils.getInstance().getVideoSizeLimitMessage(), "我知道了");
            // Unlike the other rejections, the activity finishes only when the user confirms, so
            // the message stays visible until then.
            dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    NewCameraActivity.this.finish();
                }
            });
            videoFile.delete();
            return false;
        }
        return true;
    }

    // 将视频内容复制到本地文件，失败返回 null
    public final String copyUriToFile(Uri uri, String outputPath) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            File outFile = new File(outputPath);
            File parent = outFile.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // openInputStream can return null, which is reported the same way as an IOException.
            inputStream = getContentResolver().openInputStream(uri);
            if (inputStream == null) {
                return null;
            }
            outputStream = new FileOutputStream(outFile);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            outputStream.flush();
            return outputPath;
        } catch (IOException e) {
            return null;
        } finally {
            // Both streams are closed whether copying succeeded or not. Close errors are ignored
            // so they cannot replace the returned result.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the empty placeholder left when the camera was cancelled; a photo that was
        // actually written is kept.
        if (photoFile != null && photoFile.exists() && photoFile.length() == 0) {
            photoFile.delete();
        }
    }
}
