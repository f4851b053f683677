/*
 * Shows a group's avatar, name, description and QR code, and lets the user save or share a
 * snapshot of the QR card. init reads four string extras from the launching intent, binds the
 * views and hands off to initView, which starts the image loads and wires the two buttons. The
 * Glide listener sets qrCodeLoaded, and both buttons check it before doing anything. saveQrCode
 * renders qrCodeLayout into a JPEG, showing the hello text and hiding the button row while it
 * draws. savedImagePath is shared by the save and share paths, so later shares reuse the last
 * written file, and finish empties the share folder on the way out.
 */
package com.brivatix.forum.activity.Chat;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.brivatix.forum.R;
import com.brivatix.forum.util.IntentHelper;
import com.google.android.material.snackbar.Snackbar;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.util.SaveImageUtils;
import com.cyrofen.base.util.ImageLoader;
import com.wangjing.utilslibrary.StringUtils;

import config.AppConfig;
import photo.BitmapCropper;
import fileutil.FileUtils2;

import java.io.File;

/**
 * 社群二维码
 */
public class GroupQrCodeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.imv_finish)
    ImageView imvFinish;
    @BindView(R.id.iv_group)
    ImageView ivGroup;
    @BindView(R.id.rl_button)
    RelativeLayout rlButton;
    /**
     * Read once in init. Any may be null when the intent lacks the key; a null avatar or QR URL
     * skips that load, and a null name or description is passed straight to setText.
     */
    public String groupAvatar;
    public String groupName;
    public String groupDesc;
    public String qrCodeUrl;

    /**
     * Set only in Glide's onResourceReady and never reset. If the QR load fails, save and share
     * keep showing the loading message.
     */
    public boolean qrCodeLoaded = false;
    public RelativeLayout qrCodeLayout;
    public ImageView qrCodeImage;
    /**
     * Empty means nothing has been written yet. Either success callback overwrites it with the
     * path the save utility reports, and the share branch reuses that path instead of writing a
     * new file.
     */
    public String savedImagePath = "";

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_group_desc)
    TextView tvGroupDesc;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_hello)
    TextView tvHello;


    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because the binding looks up each
        // @BindView id in this content view and throws for required views it cannot find.
        setContentView(R.layout.activity_group_qrcode);
        ButterKnife.bind(this);
        setSlideBack();
        toolBar.setContentInsetsAbsolute(0, 0);

        // The extra keys must match what the launching screen puts into the intent, or the field
        // stays null.
        groupAvatar = getIntent().getStringExtra("group_avatar");
        groupName = getIntent().getStringExtra("group_name");
        groupDesc = getIntent().getStringExtra("group_desc");
        qrCodeUrl = getIntent().getStringExtra("qrcode_url");

        initView();
    }

    private void initView() {
        // These two views are not @BindView fields, so they are looked up by hand here;
        // qrCodeLayout is the region saveQrCode snapshots and also anchors every Snackbar.
        qrCodeImage = findViewById(R.id.sdv_qrcode);
        qrCodeLayout = (RelativeLayout) findViewById(R.id.rl_qr_code);

        if (null != groupAvatar) {
            ImageLoader.INSTANCE.loadImage(ivGroup, Uri.parse(groupAvatar));
        }
        if (qrCodeUrl != null) {
            // A grey colour shows while loading and on error. Both listener methods return false,
            // so Glide still applies the image or the error drawable to the view itself.
            Glide.with(qrCodeImage).load(Uri.parse(qrCodeUrl)).placeholder(R.color.color_grey_no_image).error(R.color.color_grey_no_image).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    qrCodeLoaded = true;
                    return false;
                }
            }).into(qrCodeImage);
        }
        tvGroupName.setText(groupName);
        tvGroupDesc.setText(groupDesc);
        tvSave.setOnClickListener(this);
        tvShare.setOnClickListener(this);
    }

    /**
     * Both back routes go through finish, so the share-folder cleanup there always runs.
     */
    public void back(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_save:// 保存
                // Saving before the QR has arrived would capture only the grey placeholder, so the
                // click is refused with a message.
                if (!qrCodeLoaded) {
                    Snackbar.make(qrCodeLayout, "二维码加载中~", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                // The name is "QR_CODE" plus the current millisecond count plus ".jpg"; a clock
                // reading of 42 gives SAVE_IMAGE_PATH + "QR_CODE42.jpg".
                final String filePath = AppConfig.SAVE_IMAGE_PATH + "QR_CODE" + System.currentTimeMillis() + ".jpg";
                FileUtils2.makeDirs(AppConfig.SAVE_IMAGE_PATH);
                // The snapshot is written synchronously here, before saveImageWithPermission
                // receives the path.
                saveQrCode(filePath);
                SaveImageUtils.saveImageWithPermission(filePath, new SaveImageUtils.SaveImageListenerCallBack() {
                    @Override
                    public void onError(String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onSuccess(String imagePath) {
                        savedImagePath = imagePath;
                        // The "view" action opens the path the utility reports, which is also
                        // stored for later shares.
                        Snackbar.make(qrCodeLayout, "保存成功", Snackbar.LENGTH_LONG).setAction("查看", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                IntentHelper.openImageFile(mContext, imagePath);
                            }
                        }).show();
                    }
                });
                break;
            case R.id.tv_share:// 分享
                if (!qrCodeLoaded) {
                    Snackbar.make(qrCodeLayout, "二维码加载中~", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                // Reuses a file from an earlier save or share if there is one. Otherwise it writes
                // a fresh snapshot into the share folder, which finish later clears.
                if (StringUtils.isEmpty(savedImagePath)) {
                    FileUtils2.makeDirs(AppConfig.SHARE_IMAGE_PATH);
                    final String shareImagePath = AppConfig.SHARE_IMAGE_PATH + "QR_CODE" + System.currentTimeMillis() + ".jpg";
                    // 保存二维码
                    saveQrCode(shareImagePath);
                    //保存并进行分享
                    SaveImageUtils.saveImageWithPermission(shareImagePath, new SaveImageUtils.SaveImageListenerCallBack() {
                        @Override
                        public void onError(String msg) {
                            showToast(msg);
                        }

                        @Override
                        public void onSuccess(String imagePath) {
                            savedImagePath = imagePath;
                            Uri shareUri = Uri.fromFile(new File(imagePath));
                            Intent shareIntent = new Intent();
                            shareIntent.setAction(Intent.ACTION_SEND);
                            shareIntent.setType("image/*");
                            shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                            // The chooser wraps the send intent, so the user picks the target app
                            // every time.
                            shareIntent = Intent.createChooser(shareIntent, "分享群二维码");
                            startActivity(shareIntent);
                        }
                    });
                } else {
                    //直接分享已保存的二维码
                    Uri shareUri = Uri.fromFile(new File(savedImagePath));
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                    shareIntent = Intent.createChooser(shareIntent, "分享群二维码");
                    startActivity(shareIntent);
                }
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // qrCodeLayout is assigned in initView, so it is non-null once init has run; a drawing
        // cache exists only if saveQrCode built one.
        if (qrCodeLayout.getDrawingCache() != null) {
            qrCodeLayout.getDrawingCache().recycle();//回收bitmap空间
        }
    }

    @Override
    public void finish() {
        // Only SHARE_IMAGE_PATH is emptied; images written by the save button under
        // SAVE_IMAGE_PATH are kept.
        FileUtils2.clearDir(new File(AppConfig.SHARE_IMAGE_PATH));//清空分享图片文件夹
        super.finish();
    }

    /**
     * 保存二维码
     */
    public final String saveQrCode(String filePath) {
        // Shows the hello text and hides the button row so the snapshot has no controls, then
        // forces tvHello back to INVISIBLE and rlButton back to VISIBLE, whatever they were
        // before.
        tvHello.setVisibility(View.VISIBLE);
        rlButton.setVisibility(View.INVISIBLE);
        qrCodeLayout.buildDrawingCache();
        // Quality 100 is passed with the false flag. The method returns filePath unchanged, and
        // callers already hold that value.
        BitmapCropper.saveBitmap(qrCodeLayout.getDrawingCache(), new File(filePath), 100, false);
        tvHello.setVisibility(View.INVISIBLE);
        rlButton.setVisibility(View.VISIBLE);
        return filePath;
    }

}
