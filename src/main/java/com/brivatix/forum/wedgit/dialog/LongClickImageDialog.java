/*
 * Shows a bottom-anchored menu for a long-pressed image, offering save, share and QR decode, plus
 * collect and send actions for URLs containing "bigface". The constructor inflates the layout and
 * wires the save, cancel and share buttons. loadImageUrl must be called next: it stores the URL,
 * configures the "bigface" row, shows the dialog and downloads the image on a background thread.
 * When the download arrives on the main thread, the file is kept in imageFile and scanned for a QR
 * code, and the decode button appears only if one is found. Saving first asks for storage access
 * when it is missing.
 */
package com.brivatix.forum.wedgit.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.JoinGroupConfirmActivity;
import com.brivatix.forum.util.UrlRouter;
import com.brivatix.forum.webviewlibrary.SystemWebviewActivity;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.webview.ShareEntity;
import com.cyrofen.base.util.MiniProgramLauncher;
import com.cyrofen.base.util.PermissionUtils;
import com.cyrofen.base.util.SaveImageUtils;
import com.cyrofen.base.util.ShareDialog;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.base.wedgit.dialog.permission.StoragePermissionDialog;
import com.cyrofen.base.wedgit.expression.entity.EveryBigSmileExpression;
import com.cyrofen.base.wedgit.expression.entity.ExpressionCollectionState;
import com.cyrofen.base.wedgit.expression.service.SmileDataApi;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.UrlUtils;

import analytics.AnalyticsLogger;

import io.reactivex.BackpressureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import app.http.ApiClient;

import app.http2.EntityCallback;

import app.share.DialogFactory;

import photo.ImageInfo;
import photo.ImageUtils;

import listener.NoDoubleClickListener;

import event.Reflection2;

public class LongClickImageDialog extends Dialog {
    public static final int CODE_SAVE_IMAGE = 110;
    public static final int CODE_SHARE = 111;
    public static final int CODE_DECODE = 112;
    /**
     * Kept from the constructor; show() only displays the dialog when this is a live Activity, and
     * the toasts, progress dialog and launched screens all use it.
     */
    public Context context;
    public TextView saveButton;
    public TextView shareButton;
    public View divider;
    public TextView decodeButton;
    public TextView cancelButton;
    /**
     * Set by setupDecodeButton from the downloaded file and read by the decode button's click
     * handler; null keeps that button hidden.
     */
    public Result decodeResult;
    public String imageUrl;
    public TextView sendToFriendButton;
    public TextView addToExpressionButton;
    /**
     * Row holding the collect and send-to-friend buttons, shown only for "bigface" URLs whose
     * collect status comes back as 0.
     */
    public LinearLayout expressionLayout;

    public Bitmap bitmap;

    public ProgressDialog progressDialog;

    /**
     * Defaults handed to ShareDialog; setShareInfo replaces the id and title only with non-empty
     * values.
     */
    public String shareId = "0";
    public String shareTitle = "分享图片";
    public int shareType = 2;

    /**
     * Built on the first share click and reused after that, so share values changed later never
     * reach it.
     */
    public ShareDialog shareDialog;

    public LongClickImageDialog(Context context) {
        this(context, R.style.quick_option_dialog);
    }

    public LongClickImageDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // Inflating here means every view field is bound before loadImageUrl or any click handler
        // can use it.
        initViews();
    }

    /**
     * Returns a filtered copy of origin scaled by ratio on both axes; for example a 500x800 bitmap
     * with ratio 2 yields 1000x1600.
     */
    public static Bitmap scaleBitmap(Bitmap origin, float ratio) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
    }

    /**
     * Returns 1 when the bounds in options fit inside the requested size; otherwise the rounded
     * ratio of the shorter side to its requested counterpart. For 4000x3000 against 1000x1000 the
     * image is wider than tall, so height is used: round(3000/1000) = 3.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            if (width > height) {
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }
        }
        return inSampleSize;
    }


    /**
     * Posts url to the collect endpoint; only a success shows a toast, while failures and other
     * return codes end without any feedback.
     */
    public final void collectExpression(String url) {
        ApiClient.getInstance().create(SmileDataApi.class)
                .collect(url)
                .enqueue(new EntityCallback<BaseEntity<EveryBigSmileExpression>>() {
                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onFail(retrofit2.Call<BaseEntity<EveryBigSmileExpression>> call, Throwable t, int code) {

                    }

                    @Override
                    public void onOtherRet(BaseEntity<EveryBigSmileExpression> baseEntity, int code) {

                    }

                    @Override
                    public void onSuc(BaseEntity<EveryBigSmileExpression> baseEntity) {
                        Toast.makeText(context, "收藏成功", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Does nothing when showSavingProgress has not yet created a dialog.
     */
    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Routes a decoded QR payload: text containing the site's group-index URL opens the join-group
     * screen with its gid, anything else opens in the web view under the "url" key.
     */
    public final void openQrResult(Result result) {
        Bundle bundle = new Bundle();
        String qrResult = com.google.zxing.client.result.ResultParser.parseResult(result).getDisplayResult();
        bundle.putString("url", qrResult);
        // Matching is a substring test, so the prefix may appear anywhere in the decoded text.
        String groupUrl = BaseSettingUtils.getInstance().getSiteUrl() + "/wap/group/index?gid";
        if (qrResult.contains(groupUrl)) {

            Map<String, String> param = (HashMap<String, String>) UrlUtils.INSTANCE.getUrlParams(qrResult);
            Set set = param.keySet();
            Iterator it = set.iterator();
            // Stays 0 when there is no gid parameter or its value is not an integer, e.g. gid=abc
            // gives 0 while gid=42 gives 42.
            int gid = 0;
            while (it.hasNext()) {
                String key = (String) it.next();
                if (key.equals("gid")) {
                    String groupId = param.get(key);
                    try {
                        gid = Integer.parseInt(groupId);
                    } catch (NumberFormatException e) {
                        gid = 0;
                    }
                    break;
                }
            }
            Intent intent = new Intent(context, JoinGroupConfirmActivity.class);
            intent.putExtra("gid", gid);
            context.startActivity(intent);

        } else {
            UrlRouter.startActivity(context, SystemWebviewActivity.class, bundle, false);
        }
    }

    public File imageFile;

    /**
     * Runs once from the constructor; the save, cancel and share handlers attached here read
     * imageUrl only when clicked, so loadImageUrl must have run by then.
     */
    public final void initViews() {
        setContentView(R.layout.long_click_dialog);

        saveButton = (TextView) findViewById(R.id.tv_save);
        shareButton = (TextView) findViewById(R.id.tv_share);
        divider = findViewById(R.id.divier);
        decodeButton = (TextView) findViewById(R.id.tv_decode);
        cancelButton = (TextView) findViewById(R.id.tv_cancel);
        sendToFriendButton = (TextView) findViewById(R.id.tv_send_to_friend);
        addToExpressionButton = (TextView) findViewById(R.id.tv_add_to_expression);
        expressionLayout = (LinearLayout) findViewById(R.id.ll_expression);


        setCanceledOnTouchOutside(true);
        setCancelable(true);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu closes before any permission dialog or progress dialog appears, so
                // those show on their own.
                dismiss();
                // With storage access already held, saving starts at once; otherwise a dialog
                // explaining the need is shown first and the system request only runs on confirm.
                if (PermissionUtils.INSTANCE.hasStoragePermission(context)) {
                    showSavingProgress();
                    SaveImageUtils.saveImageWithPermission(imageUrl, new SaveImageUtils.SaveImageListenerCallBack() {
                        @Override
                        public void onSuccess(String msg) {
                            Toast.makeText(context, "图片保存成功", Toast.LENGTH_SHORT).show();
                            dismissProgress();
                        }

                        @Override
                        public void onError(String msg) {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            dismissProgress();
                        }
                    });
                } else {
                    final StoragePermissionDialog permissionDialog =
                            new StoragePermissionDialog(context,
                                    "保存图片/视频到本地相册");
                    permissionDialog.show();
                    permissionDialog.cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            permissionDialog.dismiss();
                        }
                    });
                    permissionDialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            permissionDialog.dismiss();
                            // Analytics start here and are stopped in whichever permission
                            // callback ends the request.
                            AnalyticsLogger.INSTANCE.start("保存图片/视频到本地相册");
                            // The system permission request is made against whichever activity is
                            // on top, not against this dialog's context.
                            Activity activity = ActivityUtils.INSTANCE.getTopActivity();
                            permission.PermissionRequest2 permissionRequest = new permission.PermissionRequest2(activity);
                            permissionRequest.permission(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            permissionRequest.request(new permission.PermissionListener() {
                                @Override
                                public void onDenied(List<String> permissions, boolean
                                        neverAskAgain) {
                                    AnalyticsLogger.INSTANCE.stop();
                                    // After a permanent refusal only the system settings screen
                                    // can grant access, so it is opened instead of showing a
                                    // toast.
                                    if (neverAskAgain) {
                                        PermissionUtils.openPermissionSettings(LongClickImageDialog.this.context, 1);
                                    } else {
                                        Toast.makeText(getContext(), "没有权限将无法进行下一步操作", Toast.LENGTH_LONG).show();
                                    }
                                }

                                @Override
                                public void onGranted(List<String> permissions, boolean
                                        alreadyHasPermission) {
                                    AnalyticsLogger.INSTANCE.stop();
                                    if (alreadyHasPermission) {
                                        showSavingProgress();
                                        SaveImageUtils.saveImageWithPermission(imageUrl, new SaveImageUtils.SaveImageListenerCallBack() {
                                            @Override
                                            public void onSuccess(String msg) {
                                                Toast.makeText(context, "图片保存成功", Toast.LENGTH_SHORT).show();
                                                dismissProgress();
                                            }

                                            @Override
                                            public void onError(String msg) {
                                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                                                dismissProgress();
                                            }
                                        });
                                    } else {
                                        Toast.makeText(getContext(), "没有权限将无法进行下一步操作", Toast.LENGTH_LONG).show();
                                    }
                                }
                            });

                        }
                    });
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Created lazily with shareId, shareTitle, imageUrl and shareType as they stand at
                // the first click.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(
                            context,
                            null,
                            shareId,
                            shareTitle,
                            imageUrl,
                            "",
                            imageUrl,
                            shareType,
                            2,
                            null,
                            null);
                }
                // A URL such as .../a.gif goes to shareGif, but a data URI containing base64
                // always goes to shareImage even if it names gif.
                if (!imageUrl.contains("base64") && imageUrl.contains("gif")) {
                    shareDialog.shareGif();
                } else {
                    shareDialog.shareImage();
                }

                dismiss();
            }
        });

        // Full screen width, content height and bottom gravity make the dialog sit as a sheet
        // along the lower screen edge.
        getWindow().setLayout(DensityUtils.getScreenWidth(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

    }

    /**
     * Shows only when the context is an Activity that is not finishing; with any other context,
     * such as an application context, the call does nothing.
     */
    @Override
    public void show() {
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        if (null != activity && !activity.isFinishing()) {
            super.show();
        }
    }

    /**
     * Needs imageFile to be set, so it runs only from the download subscriber; the QR decode
     * therefore happens on the main thread.
     */
    public final void setupDecodeButton() {
        decodeResult = decodeQrFile(imageFile.getPath());
        if (decodeResult != null) {
            decodeButton.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
            decodeButton.setVisibility(View.GONE);
        }
        // Attached whatever the result, but only reachable when the button was made visible, so
        // decodeResult is non-null when clicked.
        decodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openQrResult(decodeResult);
                dismiss();
            }
        });
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Allocates width*height*3/2 bytes but fills only the first width*height, one luma value per
     * pixel in row order from the red, green and blue channels; alpha is ignored and the remaining
     * bytes stay zero.
     */
    public byte[] convertToYuv(Bitmap srcBitmap) {
        final int inputWidth = srcBitmap.getWidth();
        final int inputHeight = srcBitmap.getHeight();

        int[] argb = new int[inputWidth * inputHeight];

        srcBitmap.getPixels(argb, 0, inputWidth, 0, 0, inputWidth, inputHeight);

        byte[] yuv = new byte[inputWidth * inputHeight * 3 / 2];
        int y = 0;
        for (int j = 0; j < inputHeight; j++) {
            for (int i = 0; i < inputWidth; i++) {
                int rgba = argb[i + j * inputWidth];
                int r = (rgba & 0xff0000) >> 16;
                int g = (rgba & 0xff00) >> 8;
                int b = (rgba & 0xff) >> 0;
                //套用公式
                y = ((25 * r + 129 * g + 66 * b + 128) >> 8) + 16;
                if (y < 16) {
                    y = 16;
                } else if (y > 255) {
                    y = 255;
                }
                yuv[j * inputWidth + i] = (byte) y;
            }
        }
        return yuv;
    }

    /**
     * Returns null for an empty path or a file BitmapFactory cannot read; otherwise loads the full
     * image, enlarges it when either side is under 1080 pixels, and returns what
     * Reflection2.decode yields for the scaled copy.
     */
    public Result decodeQrFile(String path) {
        if (StringUtils.isEmpty(path)) {
            return null;
        }
        Hashtable<DecodeHintType, String> hints = new Hashtable<>();
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        Result result = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // A full decode, not a bounds-only one, because the pixels themselves are scanned.
        opts.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap == null) {
            return null;
        }
        float scale = 1.0f;
        if (bitmap.getWidth() != 0 && bitmap.getHeight() != 0) {
            // The factor is integer division on the shorter side: 400x900 gives 1080/400 = 2,
            // 700x900 gives 1 and so no enlargement, and 1200x800 gives 1080/800 = 1.
            if (bitmap.getWidth() < 1080 || bitmap.getHeight() < 1080) {
                if (bitmap.getWidth() < bitmap.getHeight()) {
                    scale = 1080 / bitmap.getWidth();
                } else {
                    scale = 1080 / bitmap.getHeight();
                }
            }
        }
        Bitmap scaledBitmap = scaleBitmap(bitmap, scale);
        if (scaledBitmap != null) {
            result = Reflection2.decode(scaledBitmap);
        }
        return result;
    }

    /**
     * Null or empty id and title keep their current values, while shareType is always replaced; a
     * ShareDialog already built by a share click is unaffected.
     */
    public void setShareInfo(String shareId, String shareTitle, int shareType) {
        if (!TextUtils.isEmpty(shareId)) {
            this.shareId = shareId;
        }
        if (!TextUtils.isEmpty(shareTitle)) {
            this.shareTitle = shareTitle;
        }
        this.shareType = shareType;
    }

    /**
     * Must follow construction before the dialog is useful: imageUrl set here is what the save,
     * share, collect and send handlers read later.
     */
    public void loadImageUrl(final String imageUrl) {
        this.imageUrl = imageUrl;
        // Only URLs containing "bigface" get the collect and send-to-friend row with its status
        // query; for every other URL the row is hidden.
        if (imageUrl.contains("bigface")) {
            ApiClient.getInstance().create(SmileDataApi.class)
                    .collectStatus(this.imageUrl)
                    .enqueue(new EntityCallback<BaseEntity<ExpressionCollectionState>>() {
                        @Override
                        public void onAfter() {
                        }

                        @Override
                        public void onFail(retrofit2.Call<BaseEntity<ExpressionCollectionState>> call, Throwable t, int code) {

                        }

                        @Override
                        public void onOtherRet(BaseEntity<ExpressionCollectionState> baseEntity, int code) {

                        }

                        @Override
                        public void onSuc(BaseEntity<ExpressionCollectionState> baseEntity) {
                            List<EveryBigSmileExpression> expressions = new ArrayList<>();
                            // Status 0 shows the row and any other status hides it; null data or a
                            // failed request leave it as the layout defines it.
                            if (baseEntity.getData() != null) {
                                if (baseEntity.getData().getStatus() == 0) {
                                    expressionLayout.setVisibility(View.VISIBLE);
                                } else {
                                    expressionLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
            addToExpressionButton.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    collectExpression(LongClickImageDialog.this.imageUrl);
                }
            });
            sendToFriendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the image URL and the two numeric values are filled in; every other
                    // field is an empty string.
                    ShareEntity shareEntity =
                            new ShareEntity("",
                                    "",
                                    "",
                                    "",
                                    LongClickImageDialog.this.imageUrl,
                                    0,
                                    2,
                                    "");
                    MiniProgramLauncher.launch(context, shareEntity);
                    dismiss();

                }
            });

        } else {
            expressionLayout.setVisibility(View.GONE);
        }

        // Shown before the download starts so the menu appears at once; the decode button is
        // revealed later if a QR code is found.
        show();
        io.reactivex.Flowable.create(new io.reactivex.FlowableOnSubscribe<File>() {
            @Override
            public void subscribe(io.reactivex.FlowableEmitter<File> e) throws Exception {
                try {
                    // Blocks the io scheduler thread until Glide has the original-size file on
                    // disk.
                    File target = Glide.with(ActivityUtils.getAppContext())
                            .downloadOnly()
                            .load(LongClickImageDialog.this.imageUrl)
                            .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                    e.onNext(target);
                } catch (ExecutionException | InterruptedException ex) {
                    // A failed or interrupted download completes without emitting, so imageFile
                    // keeps its previous value and no QR scan runs.
                    e.onComplete();

                }
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new org.reactivestreams.Subscriber<File>() {
            @Override
            public void onSubscribe(org.reactivestreams.Subscription s) {
                // At most one file is emitted per load, so unbounded demand simply lets it
                // through.
                s.request(Integer.MAX_VALUE);
            }

            @Override
            public void onNext(File file) {
                // Runs on the main thread through observeOn; imageFile must be stored before
                // setupDecodeButton reads its path.
                imageFile = file;
                ImageInfo imageSize = ImageUtils
                        .getImageInfo(imageFile.getAbsolutePath());
                LogUtils.d("imageSize--width" + imageSize.width);
                LogUtils.d("imageSize--height" + imageSize.height);
                setupDecodeButton();
            }

            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 显示保存进度条
     */
    public void showSavingProgress() {
        // 进度框
        progressDialog = DialogFactory.createProgressDialog(context);
        // Uses the context the menu was created with, which stays valid after the menu has been
        // dismissed. Each call replaces the stored reference, so dismissProgress closes only the
        // latest one.
        progressDialog.setMessage("保存中...");
        // Called from the save handlers after the menu has already closed; each SaveImageUtils
        // callback, success or error, dismisses it through dismissProgress.
        progressDialog.show();
    }
}
