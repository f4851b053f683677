/*
 * Lets the user crop an image: the file named by the "path" extra is loaded at screen size into a
 * ClipImageLayout, and OK clips it and writes the result to a file. The isZxing and isPhoto extras
 * choose where it is written. onCreate loads the image, OK saves it and then finishes, and the
 * close button only finishes.
 */
package com.brivatix.forum.activity.My;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.My.view.ClipImageLayout;
import com.cyrofen.base.base.BaseActivity;
import com.wangjing.utilslibrary.ActivityUtils;

import app.share.DialogFactory;

import java.io.File;

import config.AppConfig;

import photo.BitmapCropper;
import photo.ImageUtils;

import storage.DirUtils;

/**
 * 裁剪图片
 *
 */
public class CropImageActivity extends BaseActivity {
    @BindView(R.id.id_clipImageLayout)
    ClipImageLayout mClipImageLayout;
    /**
     * Holds the loaded image at first; clipAndSave replaces it with the clipped image, and
     * onDestroy sets it to null.
     */
    public Bitmap bitmap;

    /**
     * mkdir creates only the last part of the path, so it does nothing if a parent is missing, and
     * any exception is swallowed without a signal to the caller.
     */
    public static void makeRootDirectory(String filePath) {
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                file.mkdir();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_crop_image);
        ButterKnife.bind(this);


    }

    @OnClick({R.id.btn_ok, R.id.rl_finish})
    public void onClick(View view) {
        // btn_ok has no break, so after clipAndSave it falls through to finish. OK therefore
        // always closes the screen, whether saving worked or not.
        switch (view.getId()) {
            case R.id.btn_ok:
                clipAndSave();
            case R.id.rl_finish:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loadBitmap uses mClipImageLayout, so the binding done in init must have run by the time
        // super.onCreate returns.
        loadBitmap();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bitmap = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setAppTheme() {
        setStatusBarIconDark(false);
    }

    public final void loadBitmap() {
        String filePath = getIntent().getStringExtra("path");
        ProgressDialog progressDialog = DialogFactory.createProgressDialog(this);
        progressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在加载图片");
        progressDialog.show();
        // The screen's width and height in pixels are passed as the bounds for loading the image.
        bitmap = ImageUtils.loadFittedBitmap(filePath, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        mClipImageLayout.setImageBitmap(bitmap);
        progressDialog.dismiss();

    }

    public final void clipAndSave() {
        ProgressDialog progressDialog = DialogFactory.createProgressDialog(this);
        progressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在裁剪照片...");
        progressDialog.show();
        // If clip returns null, saving is skipped and no result is set.
        bitmap = mClipImageLayout.clip();
        if (bitmap != null) {
            try {
                boolean isZxing = getIntent().getBooleanExtra("isZxing", false);
                String isPhoto = getIntent().getStringExtra("isPhoto");
                File fileForSave;
                // isZxing is checked first, so when it is true the isPhoto value is ignored.
                if (isZxing) {
                    fileForSave = new File(AppConfig.ZXING_IMAGE_PATH);
                } else {
                    if ("photo".equals(isPhoto)) {
                        // Each photo crop writes a new name into the static AppConfig.PHOTO_PATH,
                        // built as PHOTO_DIR, the app_name_pinyin string, a separator and the
                        // current milliseconds with ".jpg", for example 12345.jpg.
                        AppConfig.PHOTO_PATH = AppConfig.PHOTO_DIR + ActivityUtils.getContext().getResources().getString(R.string.app_name_pinyin) + File.separator + System.currentTimeMillis() + ".jpg";
                        fileForSave = new File(AppConfig.PHOTO_PATH);
                        String imageDir = AppConfig.PHOTO_DIR + ActivityUtils.getContext().getResources().getString(R.string.app_name_pinyin) + File.separator + ActivityUtils.getContext().getResources().getString(R.string.app_name_pinyin);
                        DirUtils.createDirectory(imageDir);// 先创建目录

                    } else if ("livecover".equals(isPhoto)) {
                        fileForSave = new File(AppConfig.LIVE_COVER_PATH);
                    } else {
                        // Other isPhoto values use the fixed crop path, and a folder named after
                        // app_name_pinyin is created inside its parent first.
                        fileForSave = new File(AppConfig.CROP_IMAGE_PATH);
                        String path = fileForSave.getCanonicalPath();
                        DirUtils.createDirectory(fileForSave.getParent() + File.separator + ActivityUtils.getContext().getResources().getString(R.string.app_name_pinyin));// 先创建目录
                    }
                }
                String file = fileForSave.getAbsolutePath();
                try {
                    // If nothing is at the path, mkdirs creates an empty directory there and the
                    // next check deletes it; an existing entry is deleted too. Either way
                    // saveBitmap writes to a path with nothing on it.
                    if (!fileForSave.exists()) {// 先创建目录
                        fileForSave.mkdirs();
                    }
                    if (fileForSave.exists()) {
                        fileForSave.delete();
                    } else {
                        fileForSave.createNewFile();
                    }
                } catch (Exception e) {
                    e.toString();
                }
                String des = fileForSave.getAbsolutePath();

                BitmapCropper.saveBitmap(bitmap, fileForSave, 90, true);
                // RESULT_OK is set only if saveBitmap returns without throwing; if it throws, the
                // catch below shows the error in a toast.
                setResult(RESULT_OK);
            } catch (Exception e) {
                e.toString();
                Toast.makeText(this, "裁剪图片失败" + e.getMessage(), Toast.LENGTH_LONG).show();
            }

        }
        // Dismissed on both paths, whether or not the clip gave a bitmap.
        progressDialog.dismiss();


    }

}
