/*
 * Bottom-anchored action sheet for an image, offering save, add to collection, share and cancel. A
 * caller hands over the image URL through saveImage, which stores it, shows the sheet and fetches
 * the file into imageFile in the background; the button handlers read that shared imageUrl field.
 * Saving goes through a storage-permission check: if permission is missing, a prompt dialog and a
 * runtime request lead to the same save call. showProgress and dismissProgress bracket each save
 * through the shared progressDialog field. The class also carries QR helpers: decodeQrCode
 * upscales small images before decoding, and handleScanResult routes a decoded link either to the
 * group-join screen or to a web view.
 */
package dialog;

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
import com.cyrofen.base.util.ShareHelper;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.base.wedgit.dialog.permission.StoragePermissionDialog;
import com.cyrofen.base.wedgit.expression.entity.EveryBigSmileExpression;
import com.cyrofen.base.wedgit.expression.service.SmileDataApi;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.UrlUtils;

import app.http2.EntityCallback;
import app.http.ApiClient;
import app.share.DialogFactory;

import tips.PermissionTipHelper;

import io.reactivex.BackpressureStrategy;

import java.io.File;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.ExecutionException;

import com.google.zxing.client.result.ResultParser;

import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;

import permission.PermissionRequest2;

import photo.ImageInfo;
import photo.ImageUtils;

import listener.NoDoubleClickListener;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import qrcode.QrCodeDecoder;

/*
 * 长按表情图片后弹出的操作对话框
 */
public class ExpressionSaveDialog extends Dialog {
    public static final int REQUEST_CODE_SAVE = 110;
    public static final int REQUEST_CODE_SHARE = 111;
    public static final int REQUEST_CODE_PERMISSION = 112;
    /**
     * Target length in pixels for an image's shorter side in decodeQrCode; an image with either
     * side below it is upscaled.
     */
    private static final int WIDTH_PIXELS = 1080;
    public Context context;
    /**
     * Share defaults; setShareParams replaces the strings only with non-empty values.
     */
    public String shareMode = "0";
    public String imageUrl;
    public String shareTitle = "分享图片";
    public int shareType = 2;
    /**
     * Set on the main thread once saveImage's background download yields the cached file; left
     * unchanged when the download fails.
     */
    public File imageFile;
    public TextView saveView;
    public TextView addExpressionView;
    public TextView shareView;
    public TextView cancelView;
    public Result scanResult;
    public ProgressDialog progressDialog;
    public ShareHelper shareHelper;
    public Bitmap bitmap;

    /**
     * Uses the sheet style from resources; the two-argument constructor accepts any other theme.
     */
    public ExpressionSaveDialog(Context context) {
        this(context, R.style.quick_option_dialog);
    }

    /**
     * The context is kept for toasts, launches and the Activity check in show; views are wired
     * here, so the listeners exist before the first show.
     */
    public ExpressionSaveDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initViews();
    }

    /**
     * Scales both axes by the same ratio with filtering on and returns a new bitmap; a ratio of 2
     * turns 300x200 into 600x400.
     */
    public static Bitmap scaleBitmap(Bitmap origin, float ratio) {
        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);
        return Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
    }

    /**
     * Works from outWidth and outHeight, which must already be filled in, and divides the shorter
     * side by its requested size: for 2000x1000 with a 500x500 request, width is larger, so
     * round(1000/500) gives 2. When neither side exceeds the request, the result stays 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // Calculate ratios of height and width to requested height and width
            if (width > height) {
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }
        }
        return inSampleSize;
    }

    /**
     * Null-safe, so it can run before showProgress has ever created a progress dialog.
     */
    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Treats the display text of a ZXing result as a link. A link containing the configured base
     * URL plus the group-index path with a gid query opens the join-group screen; any other text
     * opens in the web view activity under the key url.
     */
    public final void handleScanResult(Result result) {
        String url = ResultParser.parseResult(result).getDisplayResult();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        if (url.contains(BaseSettingUtils.getInstance().getBaseUrl() + "/wap/group/index?gid")) {
            HashMap<String, String> param = (HashMap<String, String>) UrlUtils.INSTANCE.getUrlParams(url);//判断是否是加入群扫码
            int gid = 0;
            // Only the gid key matters, and the loop stops once it is found.
            for (String key : param.keySet()) {
                if (!key.equals("gid")) {
                    continue;
                }
                String id = param.get(key);
                // A null value also throws NumberFormatException here, so a gid key with no value
                // ends in the catch.
                try {
                    gid = Integer.parseInt(id);
                } catch (NumberFormatException e) {
                    // gid 保持为 0
                }
                break;
            }
            // The join screen opens even when gid ended as 0.
            Intent intent = new Intent(context, JoinGroupConfirmActivity.class);
            intent.putExtra("gid", gid);
            context.startActivity(intent);
        } else {
            UrlRouter.startActivity(context, SystemWebviewActivity.class, bundle, false);
        }
    }

    /**
     * Inflates the layout and wires all four buttons; save, share and cancel each dismiss the
     * sheet, while add-to-collection leaves it open.
     */
    public final void initViews() {
        setContentView(R.layout.long_click_dialog_expression);
        saveView = findViewById(R.id.tv_save);
        // These two ids come from another library's R class rather than this app's, so the layout
        // must contain views under them or setOnClickListener below fails on null.
        shareView = findViewById(com.quadalio.qqlib.R.id.tv_share);
        addExpressionView = findViewById(R.id.tv_add_to_expression);
        addExpressionView.setOnClickListener(new NoDoubleClickListener(){
            @Override
            public void onNoDoubleClick(View v) {
                // Sends whatever imageUrl currently holds, which is null unless saveImage ran
                // first.
                collectExpression(imageUrl);
            }
        });
        cancelView = findViewById(com.quadalio.qqlib.R.id.tv_cancel);
        // 点击对话框外部时取消
        setCanceledOnTouchOutside(true);
        // 按返回键可取消
        setCancelable(true);
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the permission check, so the progress or permission
                // dialog that follows appears on its own.
                dismiss();
                Context context = getDialogContext();
                // With storage permission already held, the save starts at once; otherwise a
                // prompt comes before the system request.
                if (PermissionUtils.INSTANCE.hasStoragePermission(context)) {
                    ExpressionSaveDialog.this.showProgress();
                    // Both callbacks toast the outcome and close the progress dialog opened just
                    // above.
                    SaveImageUtils.saveImageWithPermission(imageUrl, new SaveImageUtils.SaveImageListenerCallBack() {
                        @Override
                        public void onError(String msg) {
                            Toast.makeText(getDialogContext(), msg, Toast.LENGTH_SHORT).show();
                            dismissProgress();
                        }

                        @Override
                        public void onSuccess(String fileName) {
                            Toast.makeText(getDialogContext(), "图片保存成功", Toast.LENGTH_SHORT).show();
                            dismissProgress();
                        }
                    });
                } else {
                    // Cancel only closes the prompt; confirm shows a tip banner and asks for
                    // write-storage permission through the topmost Activity from ActivityUtils.
                    StoragePermissionDialog dialog = new StoragePermissionDialog(ExpressionSaveDialog.this.context, "保存图片/视频到本地相册");
                    dialog.show();
                    dialog.cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            PermissionTipHelper.INSTANCE.show("保存图片/视频到本地相册");
                            final Activity activity = ActivityUtils.INSTANCE.getTopActivity();
                            PermissionRequest2 permissionRequest = new PermissionRequest2(activity);
                            permissionRequest.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            permissionRequest.request(new permission.PermissionListener() {
                                @Override
                                public void onDenied(List<String> list, boolean doNotAskAgain) {
                                    // The tip is hidden in both result callbacks, whatever the
                                    // outcome.
                                    PermissionTipHelper.INSTANCE.hide();
                                    // When the user chose not to be asked again,
                                    // PermissionUtils.goToSettings takes over; otherwise a toast
                                    // says the step can't continue.
                                    if (doNotAskAgain) {
                                        PermissionUtils.goToSettings(getDialogContext(), 1);
                                    } else {
                                        Toast.makeText(ExpressionSaveDialog.this.getContext(), "没有权限将无法进行下一步操作", Toast.LENGTH_LONG).show();
                                    }
                                }

                                @Override
                                public void onGranted(List<String> list, boolean allGranted) {
                                    PermissionTipHelper.INSTANCE.hide();
                                    // Saving runs only when every requested permission was
                                    // granted, along the same path as the branch where permission
                                    // was already held.
                                    if (allGranted) {
                                        showProgress();
                                        SaveImageUtils.saveImageWithPermission(imageUrl, new SaveImageUtils.SaveImageListenerCallBack() {
                                            @Override
                                            public void onError(String msg) {
                                                Toast.makeText(getDialogContext(), msg, Toast.LENGTH_SHORT).show();
                                                dismissProgress();
                                            }

                                            @Override
                                            public void onSuccess(String fileName) {
                                                Toast.makeText(getDialogContext(), "图片保存成功", Toast.LENGTH_SHORT).show();
                                                dismissProgress();
                                            }
                                        });
                                    } else {
                                        Toast.makeText(ExpressionSaveDialog.this.getContext(), "没有权限将无法进行下一步操作", Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entity carries imageUrl with every text field empty and is handed to
                // MiniProgramLauncher before the sheet closes.
                ShareEntity shareEntity = new ShareEntity("", "", "", "", imageUrl, 0, 2, "");
                MiniProgramLauncher.launch(context, shareEntity);
                dismiss();
            }
        });
        // Full screen width and content height, together with the bottom gravity set next, make
        // the sheet span the bottom edge.
        getWindow().setLayout(DensityUtils.getScreenWidth(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置Dialog显示的位置
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public final void clearState() {
    }

    /**
     * Null or empty strings leave the current values in place, but shareType is always
     * overwritten, 0 included.
     */
    public void setShareParams(String shareMode, String shareTitle, int shareType) {
        if (!TextUtils.isEmpty(shareMode)) {
            this.shareMode = shareMode;
        }
        if (!TextUtils.isEmpty(shareTitle)) {
            this.shareTitle = shareTitle;
        }
        this.shareType = shareType;
    }

    /**
     * Stores the URL that the buttons read, shows the sheet, then fetches the image in the
     * background.
     */
    public void saveImage(String imageUrl) {
        this.imageUrl = imageUrl;
        show();
        Flowable.create(new FlowableOnSubscribe<File>() {
            @Override
            public void subscribe(io.reactivex.FlowableEmitter<File> emitter) throws Exception {
                try {
                    // Blocks an io-scheduler thread until Glide has the file at full size. An
                    // execution failure or an interrupt completes the stream with no item, leaving
                    // imageFile as it was; any other exception reaches onError, which does
                    // nothing.
                    File cacheFile = Glide.with(ActivityUtils.getApplicationContext()).downloadOnly().load(ExpressionSaveDialog.this.imageUrl).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                    emitter.onNext(cacheFile);
                } catch (ExecutionException e) {
                    emitter.onComplete();
                } catch (InterruptedException e) {
                    emitter.onComplete();
                }
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber<File>() {
            @Override
            public void onSubscribe(Subscription s) {
                // Requests everything up front, so the buffered item is delivered as soon as it is
                // emitted.
                s.request(Integer.MAX_VALUE);
            }

            @Override
            public void onNext(File file) {
                // Runs on the main thread because of observeOn; the image dimensions are only
                // logged.
                setImageFile(file);
                ImageInfo imageInfo = ImageUtils.getImageInfo(imageFile.getAbsolutePath());
                LogUtils.d("imageSize--width" + imageInfo.width);
                LogUtils.d("imageSize--height" + imageInfo.height);
            }

            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public byte[] encodeYuv(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        int frameSize = width * height;
        // Sized width*height*3/2, but only the first width*height bytes are filled: a 4x2 bitmap
        // gives 12 bytes, the last 4 of which stay zero.
        byte[] yuvBytes = new byte[frameSize * 3 / 2];
        int yIndex = 0;

        int R, G, B, Y;
        int index = 0;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                // The masks drop the alpha byte, so transparency has no effect on the result.
                R = (argb[index] & 0xff0000) >> 16;
                G = (argb[index] & 0xff00) >> 8;
                B = (argb[index] & 0xff);

                // Only the luma plane is written, clamped to [16, 255]
                Y = ((R * 25 + G * 129 + B * 66 + 128) >> 8) + 16;
                // Pure white (255,255,255) gives ((255*220+128)>>8)+16 = 219+16 = 235, and black
                // gives (128>>8)+16 = 16.
                yuvBytes[yIndex++] = (byte) ((Y < 16) ? 16 : ((Y > 255) ? 255 : Y));
                index++;
            }
        }
        return yuvBytes;
    }

    /**
     * Returns null for an empty path or for a file BitmapFactory can't decode; otherwise it scales
     * the bitmap and returns what QrCodeDecoder finds in it.
     */
    public Result decodeQrCode(String path) {
        Result result = null;
        if (StringUtils.isEmpty(path)) {
            return null;
        }
        Hashtable<DecodeHintType, Object> hints = new Hashtable<>();
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes the full pixels, not just the bounds, because the bitmap itself is scanned.
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        // The factor is the integer division of 1080 by the shorter side: 500x800 gives 1080/500 =
        // 2, scaling to 1000x1600, while 700x1200 gives 1 and keeps its size. Images with both
        // sides at least 1080 keep factor 1.
        float scalex = 1.0f;
        // The zero check keeps the integer division below from dividing by zero.
        if (bitmap.getWidth() != 0 && bitmap.getHeight() != 0) {
            if (bitmap.getWidth() < WIDTH_PIXELS || bitmap.getHeight() < WIDTH_PIXELS) {
                if (bitmap.getWidth() < bitmap.getHeight()) {
                    scalex = WIDTH_PIXELS / bitmap.getWidth();
                } else {
                    scalex = WIDTH_PIXELS / bitmap.getHeight();
                }
            }
        }
        Bitmap zoomBitmap = scaleBitmap(bitmap, scalex);
        if (zoomBitmap != null) {
            result = QrCodeDecoder.decode(zoomBitmap);
            return result;
        }
        return result;
    }

    /**
     * Creates a fresh progress dialog on each call and replaces the field, so dismissProgress
     * closes only the latest one.
     */
    public void showProgress() {
        progressDialog = DialogFactory.createProgressDialog(getDialogContext());
        progressDialog.setMessage("保存中...");
        progressDialog.show();
    }

    private Context getDialogContext() {
        return context;
    }

    public File getImageFile() {
        return imageFile;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    /**
     * Posts the URL to the collect endpoint; only success gives feedback, as a toast.
     */
    public final void collectExpression(String collectUrl) {
        ApiClient.getInstance().create(SmileDataApi.class).collect(collectUrl).enqueue(new EntityCallback<BaseEntity<EveryBigSmileExpression>>() {
            @Override
            public void onSuc(BaseEntity<EveryBigSmileExpression> entity) {
                Toast.makeText(getDialogContext(), "收藏成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onOtherRet(BaseEntity<EveryBigSmileExpression> entity, int ret) {

            }

            @Override
            public void onFail(retrofit2.Call<BaseEntity<EveryBigSmileExpression>> call, Throwable t, int ret) {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public void show() {
        Activity chatActivity = context instanceof Activity ? (Activity) context : null;
        if (chatActivity != null && !chatActivity.isFinishing()) {
            super.show();
        }
    }
}
