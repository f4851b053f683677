/*
 * Lets the user crop the first image held by the shared PictureSelector holder. On create it
 * decodes that image scaled to the screen size and shows it in the clip layout. Confirming clips
 * the shown region, writes it as a JPEG under AppConfig.CROP_PATH and stores the file path as the
 * first entity's crop path before calling prepareEntities on the holder. loadImage dereferences
 * mClipImageLayout, which is set only by ButterKnife.bind in init.
 */
package com.brivatix.forum.activity.photo;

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
import com.cyrofen.base.business.photo.PictureSelector;

import app.share.LoadingDialog;

import java.io.File;

import photo.BitmapCropper;
import photo.ImageUtils;

import config.AppConfig;

public class NewCropImageActivity  extends BaseActivity {

    @BindView(R.id.id_clipImageLayout)
    ClipImageLayout mClipImageLayout;
 
    /**
     * Holds the decoded source image first and, after a crop, the clipped result. It is dropped in
     * onDestroy.
     */
    public Bitmap bitmap;

    private void loadImage() {
        // Only entity 0 is used, so the holder must contain at least one entity when this screen
        // starts.
        String path = PictureSelector.PictureSelectorHolder.getInstance().entities.get(0).getPath();
        final LoadingDialog progressDialog = new LoadingDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在加载图片");
        progressDialog.show();
 
        // Decoding runs on the calling thread, between showing and dismissing the loading dialog.
        // The image is fitted to the screen's pixel width and height.
        bitmap = ImageUtils.loadFittedBitmap(path, getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels);
        mClipImageLayout.setImageBitmap(bitmap);
        progressDialog.dismiss();
    }

    private void saveCroppedImage() {
        // A null clip result shows the crop-failed toast and writes nothing.
        bitmap = mClipImageLayout.clip();
        if (bitmap != null) {
            try {
                // The name is the crop directory prefix, the current time in milliseconds and
                // ".jpg". For example, 12345 gives CROP_PATH + "12345.jpg".
                File file = new File(AppConfig.CROP_PATH + System.currentTimeMillis() + ".jpg");
                file.getAbsolutePath();
                try {
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    if (file.exists()) {
                        file.delete();
                    } else {
                        file.createNewFile();
                    }


                } catch (Exception e) {
                    e.toString();
                }

                file.getAbsolutePath();

                // Written at JPEG quality 90. Any exception from here to prepareEntities is caught
                // below and reported with the same crop-failed toast as a null clip.
                BitmapCropper.saveBitmap(bitmap, file, 90, true);
                // The crop path must be set before prepareEntities so that the holder's entity
                // already carries it.
                PictureSelector.PictureSelectorHolder.getInstance().entities.get(0).setCropPath(file.getAbsolutePath());
                PictureSelector.PictureSelectorHolder.getInstance().prepareEntities();
            } catch (Exception e) {
                e.toString();
                Toast.makeText(this, "裁剪图片失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "裁剪图片失败", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Creates only the last level of the path (mkdir, not mkdirs) and ignores every exception.
     */
    public static void makeRootDirectory(String filePath) {
        File file;
        try {
            file = new File(filePath);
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

    @Override
    public void setAppTheme() {
        setStatusBarIconDark(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadImage();
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        bitmap = null;

 
    }
 
    /**
     * Both ids share this handler. Confirming saves the crop but does not finish the screen; only
     * rl_finish closes it.
     */
    @OnClick({R.id.btn_ok, R.id.rl_finish})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_ok) {
            saveCroppedImage();

        } else if (id == R.id.rl_finish) {
            finish();
        }
    }
}
