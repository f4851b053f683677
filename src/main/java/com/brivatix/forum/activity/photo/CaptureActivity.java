/*
 * Runs a live camera barcode scanner and an album-image decoder, then routes the decoded text.
 * onResume checks camera permission and calls initResume, which builds a new camera manager and
 * pinch zoom. initResume then either opens the camera at once, if the surface already exists, or
 * waits for surfaceCreated; initCamera opens the driver and creates the CaptureActivityHandler.
 * Album images go through openAlbumPicker, decodeImageFile, DecodeRunnable on a pool thread and
 * decodeScaledResult, and the Result comes back to handleScanResult, as a live hit does through
 * handleDecode. handleScanResult tries coupon, group, caller-type, mini-program and other-scheme
 * branches, and most of them finish the activity. onPause releases the handler, camera, sensors
 * and surface callback, so each resume rebuilds them.
 */
package com.brivatix.forum.activity.photo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import camera.ScanCameraManager;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.JoinGroupConfirmActivity;
import com.brivatix.forum.activity.coupon.ConfirmCouponActivity;
import com.brivatix.forum.scanner.IntentSource;
import com.brivatix.forum.scanner.decode.CaptureActivityHandler;
import com.brivatix.forum.scanner.view.ViewfinderView;
import com.brivatix.forum.util.UrlRouter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.business.photo.OnResultCallbackListener;
import com.cyrofen.base.business.photo.PictureSelector;
import com.cyrofen.base.entity.photo.FileEntity;
import com.cyrofen.base.util.MiniProgramLauncher;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.PermissionPageUtils;
import com.wangjing.utilslibrary.ResUtils;
import com.wangjing.utilslibrary.ThreadPoolUtils;
import com.wangjing.utilslibrary.UrlParamUtils;

import config.AppConfig;

import app.event.TextTriple;

import photo.BitmapCropper;
import photo.ImageUtils;

import com.orhanobut.logger.Logger;

import parser.ScanResultParser;

import app.forum.support.PermissionHelper;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import scan.BeepPlayer;
import scan.BitmapDecoder;
import scan.IdleTimer;
import scan.LightSensorManager;
import scan.RecyclerViewHelper;

import tips.PermissionTipHelper;

import zoom.ZoomGestureHelper;

public final class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener {

    public static final String TAG = CaptureActivity.class.getSimpleName();

    /**
     * Intent extra key read by handleScanResult to choose between default routing (TYPE_NORMAL)
     * and posting the result on the bus (Type_WEBVIEW); a missing or unreadable value counts as 0.
     */
    public final static String TYPE = "type";
    /**
     * 正常启动activity，扫描二维码页面
     */
    public final static int TYPE_NORMAL = 0;

    public static final int DECODE_START = 100;
    public static final int DECODE_FAILED = 300;

    /**
     * 二维码返回到指定的webview url
     */
    public final static int Type_WEBVIEW = 1;


    /**
     * handleScanResult compares the type extra with TYPE_VALUES[0] and TYPE_VALUES[1], so
     * reordering this array swaps the two behaviours.
     */
    public final static int[] TYPE_VALUES = {
            TYPE_NORMAL, Type_WEBVIEW};

    /**
     * ResultHandler turns this code into a toast showing msg.obj, and DECODE_FAILED into a failure
     * toast.
     */
    public static final int DECODE_SUCCEEDED = 200;
    public CaptureActivityHandler captureHandler;

    public Toolbar toolbar;
    /**
     * Holds a Result passed to sendDecodeResult before a captureHandler existed; it is sent once
     * as a decode_succeeded message and then cleared.
     */
    public Result savedResult;
    public ViewfinderView viewfinderView;

    public LightSensorManager ambientLightManager;
    public BeepPlayer beepManager;

    public View captureFrame;
    public ScanCameraManager cameraManager;

    /**
     * Set on each live decode and cleared by initResume and showViewfinder; while it is non-null
     * and source is NONE, the back key restarts the preview instead of leaving.
     */
    public Result lastResult;
    /**
     * True between surfaceCreated and surfaceDestroyed; initResume uses it to open the camera
     * immediately instead of waiting for the callback, and onPause removes the callback only while
     * it is false.
     */
    public boolean hasSurface;
    public IntentSource source;
    public Collection<BarcodeFormat> decodeFormats;
    public Map<DecodeHintType, ?> decodeHints;
    public String characterSet;
    public IdleTimer inactivityTimer;
    public RelativeLayout backLayout;
    public Button rightButton;

    /**
     * Torch state last requested through the flashlight view; onClick flips it together with each
     * setTorch call.
     */
    public boolean flashlightOn;
    public ZoomGestureHelper zoomController;
    /**
     * Network state sampled in init; being static, it is shared by every instance of this
     * activity.
     */
    public static boolean hadNetWork = false;
    /**
     * Set once the scan text has been posted on the bus for a Type_WEBVIEW caller, so finish does
     * not post its own marker triple as well.
     */
    public boolean returnResultOnFinish = false;
    /**
     * True only for an ACTION_VIEW launch that is the task root; onBackPressed then calls
     * finishAndGoToMain instead of finish, and the group branch passes it on as isGoToMain.
     */
    public boolean goToMainOnBack = false;
    /**
     * Caller identifiers copied from intent extras in the Type_WEBVIEW branch and carried in every
     * TextTriple posted from here; both start empty.
     */
    public String tag = "", functionName = "";

    public ScanCameraManager getCameraManager() {
        return cameraManager;
    }

    public Handler getHandler() {
        return captureHandler;
    }

    /**
     * Builds the parts that live as long as the activity: screen kept on, idle timer, beep player,
     * light sensor, title and click handlers. The camera is created later in initResume, because
     * onPause releases it on every pause.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_capture);
        setSlideBack();
        captureFrame = findViewById(R.id.capture_frame);

        hasSurface = false;
        inactivityTimer = new IdleTimer(this);
        beepManager = new BeepPlayer(this);

        ambientLightManager = new LightSensorManager(this);
        toolbar = findViewById(R.id.tool_bar);
        toolbar.setContentInsetsAbsolute(0, 0);
        // Only an ACTION_VIEW launch changes goToMainOnBack; it records whether this activity is
        // the task root. Other launches leave it false.
        if (getIntent() != null) {
            String action = getIntent().getAction();
            if (Intent.ACTION_VIEW.equals(action)) {
                if (isTaskRoot()) {
                    goToMainOnBack = true;
                } else {
                    goToMainOnBack = false;
                }
            }
        }
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(R.string.zxing_shaoyishao);
        setUniversalTitle(title);
        findViewById(R.id.capture_scan_photo).setOnClickListener(this);
        findViewById(R.id.capture_flashlight).setOnClickListener(this);
        // The connectivity check runs twice: once for the static flag and once to toggle the
        // no-network hint in the viewfinder.
        hadNetWork = isNetworkConnected();
        viewfinderView = (ViewfinderView) findViewById(R.id.capture_viewfinder_view);
        if (!isNetworkConnected()) {
            viewfinderView.showNoNetwork(true);
        } else {
            viewfinderView.showNoNetwork(false);
        }
        backLayout = (RelativeLayout) findViewById(R.id.capture_btn_back);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Both this toolbar button and the capture_scan_photo view open the same album picker.
        rightButton = (Button) findViewById(R.id.right);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAlbumPicker();
            }
        });
    }

    /**
     * Asks the picker for one image with a 1:1 crop ratio and no camera entry, then decodes the
     * first picked file with needCrop true, so a failed decode offers the crop screen. An empty
     * result list does nothing.
     */
    private void openAlbumPicker() {
        PictureSelector.getNewInstance()
                .setUploadType(0)
                .setShowCamera(false)
                .setCropRatio(1.0f)
                .setSourceTag("相册选择二维码进行识别").start
                (new OnResultCallbackListener() {
                    @Override
                    public void onResult(List<FileEntity> result) {
                        if (result.size() > 0) {
                            FileEntity file = result.get(0);
                            decodeImageFile(file.getPath(), true);
                        }
                    }
                });
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    /**
     * Resets the idle timer, records the hit so the back key can restart the preview, plays the
     * beep and vibration, then routes the text through handleScanResult.
     */
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
        inactivityTimer.onActivity();
        lastResult = rawResult;
        beepManager.playBeepAndVibrate();
        handleScanResult(rawResult);
    }

    @Override
    public void setAppTheme() {

    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }


    /**
     * Looks only at the active network; a null NetworkInfo reports false, and a network that is
     * still connecting counts as connected.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the check fails, the camera is not set up here; a later grant handled in
        // onRequestPermissionsResult calls initResume itself.
        if (PermissionHelper.checkCameraPermission(this, "二维码扫描")) {
            initResume();
        }
    }


    /**
     * Rebuilds per-resume state: a new camera manager handed to the viewfinder, a cleared handler
     * and a cleared last result. It replaces both the manager and the handler without closing
     * them, so onPause must already have closed the old driver and quit the old handler.
     */
    public void initResume() {
        cameraManager = new ScanCameraManager(getApplication());
        viewfinderView = (ViewfinderView) findViewById(R.id.capture_viewfinder_view);
        viewfinderView.setCameraManager(cameraManager);
        // Cleared so that initCamera builds a new CaptureActivityHandler bound to the new camera
        // manager.
        captureHandler = null;
        lastResult = null;
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.capture_preview_view);

        // The zoom helper is created only once and reused. Its listener reads the cameraManager
        // field when a zoom happens, so it drives the current manager, not the one that existed
        // when the helper was made.
        if (zoomController == null) {
            zoomController = new ZoomGestureHelper(this);
            zoomController.zoomListener = new ZoomGestureHelper.OnZoomListener() {
                @Override
                public void onZoom(float zoomFactor) {
                    Logger.d("zoomFactor--->" + zoomFactor);
                    cameraManager.setZoom(zoomFactor);
                }
            };
        }
        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only multi-touch gestures reach the zoom helper; every event, including single
                // taps, is consumed because the listener returns true.
                if (event.getPointerCount() > 1) {
                    zoomController.onTouchEvent(event);
                }

                return true;
            }
        });
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the camera.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            surfaceHolder.addCallback(this);
        }
        // These three are started on each resume and are closed, stopped or paused in onPause; the
        // light sensor is given the new camera manager.
        beepManager.updatePrefs();
        ambientLightManager.start(cameraManager);
        inactivityTimer.onResume();
        // Resetting source to NONE lets onKeyDown treat back as a preview restart after a hit; the
        // null formats and charset are what a newly built CaptureActivityHandler receives.
        source = IntentSource.NONE;
        decodeFormats = null;
        characterSet = null;
    }

    /**
     * Quits the decode handler before the driver is closed, then stops the timer, sensor and
     * beeper. The surface callback is removed only when no surface exists; otherwise it stays
     * registered so surfaceDestroyed can still clear hasSurface.
     */
    @Override
    public void onPause() {
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        inactivityTimer.onPause();
        ambientLightManager.stop();
        beepManager.close();
        // cameraManager is still null if permission was never granted, because initResume has not
        // run.
        if (cameraManager != null) {
            cameraManager.closeDriver();
        }
        if (!hasSurface) {
            SurfaceView surfaceView = (SurfaceView) findViewById(R.id.capture_preview_view);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The idle timer is shut down only here, matching its single creation in init.
        inactivityTimer.shutdown();
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.capture_scan_photo:
                openAlbumPicker();
                break;
            case R.id.capture_flashlight:
                if (flashlightOn) {
                    cameraManager.setTorch(false);
                    flashlightOn = false;
                } else {
                    cameraManager.setTorch(true);
                    flashlightOn = true;
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // After a live hit with no outside source, back restarts the preview at once
                // instead of closing; a second press, with lastResult now cleared, falls through
                // to the default handling.
                if (source == IntentSource.NONE && lastResult != null) {
                    restartPreviewAfterDelay(0L);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                // Handle these events so they don't launch the Camera app
                return true;
            // Volume keys zoom the camera and are consumed even before the camera exists, so they
            // never change the volume on this screen.
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (cameraManager != null) {
                    cameraManager.zoomOut();
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (cameraManager != null) {
                    cameraManager.zoomIn();
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Asks the decode handler to restart the preview after delayMS; the viewfinder is shown and
     * lastResult is cleared even when no handler exists.
     */
    public void restartPreviewAfterDelay(long delayMS) {
        if (captureHandler != null) {
            captureHandler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
        }
        showViewfinder();
    }

    public final void showViewfinder() {
        viewfinderView.setVisibility(View.VISIBLE);
        lastResult = null;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * Guarded by hasSurface so that a surface already opened from initResume is not opened a
     * second time.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag is cleared here; the camera is released in onPause.
        hasSurface = false;
    }

    /**
     * Opens the camera on the given surface and returns early if the manager is already open. A
     * handler is created only when none exists, then any Result saved earlier is flushed to it. An
     * IOException or RuntimeException while opening shows the error dialog.
     */
    public final void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            if (captureHandler == null) {
                captureHandler = new CaptureActivityHandler(this, decodeFormats, decodeHints, characterSet, cameraManager);
            }
            // Called with null, this only resends a Result left in savedResult from before the
            // handler existed.
            sendDecodeResult(null, null);

        } catch (IOException ioe) {
            showCameraErrorDialog();
        } catch (RuntimeException e) {
            showCameraErrorDialog();
        }
    }

    /**
     * Sends a decode_succeeded message carrying the given Result or, if it is null, the one saved
     * earlier. Without a handler, the argument replaces savedResult, and null clears it. Example:
     * a call with r and no handler saves r; a later call with null once the handler exists sends r
     * and clears savedResult.
     */
    public final void sendDecodeResult(Bitmap barcode, Result scaleFactor) {
        if (captureHandler == null) {
            savedResult = scaleFactor;
            return;
        }
        if (scaleFactor != null) {
            savedResult = scaleFactor;
        }
        if (savedResult != null) {
            Message message = Message.obtain(captureHandler, R.id.decode_succeeded, savedResult);
            captureHandler.sendMessage(message);
        }
        savedResult = null;
    }

    /**
     * 相机异常dialog弹窗
     */
    public final void showCameraErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(getString(R.string.zxing_msg_camera_framework_bug));
        // The same RecyclerViewHelper type serves as both the OK listener and the cancel listener
        // of this dialog.
        builder.setPositiveButton(R.string.zxing_button_ok, new RecyclerViewHelper(this));
        builder.setOnCancelListener(new RecyclerViewHelper(this));
        builder.show();
    }

    /**
     * Routes the decoded text through checks in order: coupon scheme, site group URL, the caller's
     * type extra, then generic URL routing. The first two always finish; the type branch finishes
     * only for the two known types; the last may leave the activity open while a dialog waits.
     */
    public final void handleScanResult(Result rawResult) {

        // Every branch below compares plain strings, so the display text need not be a valid URL.
        String result = ScanResultParser.parse(rawResult).getDisplayText();
        LogUtils.e(TAG, "识别结果:" + result);
        if (result.startsWith("coupon://") && !result.endsWith("coupon://")) {
            String url = result.replace("coupon://", "");
            Intent intent = new Intent(mContext, ConfirmCouponActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
            finish();
        } else if (result.contains(BaseSettingUtils.getInstance().getSiteUrl() + "/wap/group/index?gid")) {
            int gid = 0;
            HashMap<String, String> params = (HashMap<String, String>) UrlParamUtils.INSTANCE.parseParams(result);
            String gidStr = "";
            for (String key : params.keySet()) {
                if (key.equals("gid")) {
                    gidStr = params.get(key);
                    try {
                        gid = Integer.parseInt(gidStr);
                    } catch (NumberFormatException e) {

                    }
                    break;
                }
            }
            Intent intent = new Intent(mContext, JoinGroupConfirmActivity.class);
            intent.putExtra("gid", gid);
            intent.putExtra("isGoToMain", goToMainOnBack);
            mContext.startActivity(intent);
            finish();
        } else {
            // Any extras at all mark the scan as handled, even without a type key, so the generic
            // routing below is skipped.
            Intent intent = getIntent();
            boolean returnHandled = false;
            if (intent != null) {
                Bundle extras = null;
                try {
                    extras = getIntent().getExtras();
                } catch (Exception e) {
                }
                if (extras != null) {
                    returnHandled = true;
                    int type_int = 0;
                    try {
                        // A missing type reads as TYPE_VALUES[0], the default routing.
                        type_int = getIntent().getIntExtra(TYPE, TYPE_VALUES[0]);
                    } catch (Exception e) {
                        type_int = 0;
                    }
                    if (type_int == TYPE_VALUES[0]) {//扫描二维码, 默认行为
                        UrlRouter.open(mContext, result, false);
                        finish();
                    } else if (type_int == TYPE_VALUES[1]) {//扫描二维码后 跳转到WebView的url
                        // Set before finish, so that finish does not also post its marker triple.
                        returnResultOnFinish = true;
                        String tagExtra = null;
                        try {
                            tagExtra = getIntent().getStringExtra("tag");
                        } catch (Exception e) {
                        }
                        // Concatenation turns a missing tag into the text null, while functionName
                        // is assigned directly and can remain null.
                        tag = "" + tagExtra;
                        String functionNameExtra = null;
                        try {
                            functionNameExtra = getIntent().getStringExtra("functionName");
                        } catch (Exception e) {
                        }
                        functionName = functionNameExtra;
                        TextTriple textTriple = new TextTriple(tag, functionName, result);
                        MyApplication.getBus().post(textTriple);
                        finish();
                    }
                }
            }
            // Reached only when there were no intent extras at all.
            if (!returnHandled) {
                Uri uri = Uri.parse(result);
                // True when the text has a scheme that is neither the app's own pinyin scheme nor
                // passes the two contains checks against http and https; such links are offered to
                // another app after the user confirms.
                boolean isUnHttp = uri != null && !TextUtils.isEmpty(uri.getScheme()) &&
                        (!getString(R.string.app_name_pinyin).equals(uri.getScheme()) && !"http"
                                .contains(uri.getScheme()) && !"https".contains(uri.getScheme()));
                // For mini-program text only a dismiss listener is installed; it clears itself and
                // finishes this activity once the launcher's dialog closes, while the finish at
                // the end of this method is skipped.
                if (result.contains("gominiprogram")) {
                    MiniProgramLauncher.dismissListener = new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            MiniProgramLauncher.dismissListener = null;
                            CaptureActivity.this.finish();
                        }
                    };
                } else {
                    if (isUnHttp) {
                        final Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(result));
                        // The confirmation dialog appears only when an installed app resolves the
                        // intent; it is shown on the top activity and finishes this one only after
                        // the user allows it.
                        if (viewIntent.resolveActivity(getPackageManager()) != null) {
                            final Custom2btnDialog dialog = new Custom2btnDialog(ActivityUtils.getTopActivity());
                            dialog.showInfo("即将离开" + ResUtils.getString(R.string.app_name) + "，前往其他应用程序",
                                    "允许", "取消");
                            dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(viewIntent);
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                            dialog.cancelButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        } else {

                            // When no app resolves the link, only the wjdailyapp scheme gets a
                            // dialog offering a store page; if the store launch throws, the
                            // exception is ignored and the dialog stays open.
                            if ("wjdailyapp".equals(uri.getScheme())) {
                                final Custom2btnDialog dialog = new Custom2btnDialog(mContext);
                                dialog.showInfo("暂未安装示例App，是否跳转到下载页面？", "允许", "取消");
                                dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Uri new_url = Uri.parse("market://details?id=com.example.partnerapp");
                                        Intent it = new Intent(Intent.ACTION_VIEW, new_url);
                                        try {
                                            startActivity(it);
                                            dialog.dismiss();
                                            finish();
                                        } catch (Exception e) {
                                        }
                                    }
                                });
                                dialog.cancelButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }
                    }
                }
                // UrlRouter is called for every text that reaches this branch, mini-program and
                // other-app links included, with a scan flag in its extras.
                Bundle bundle = new Bundle();
                bundle.putBoolean("scan", true);
                UrlRouter.openWithExtras(mContext, result, false, bundle, false);
                // Mini-program and other-app links keep the activity open so their dialogs can
                // finish it; every other text finishes here.
                if (!result.contains("gominiprogram") && !isUnHttp) {
                    finish();
                }
            }
        }
    }

    /**
     * Turns DECODE_SUCCEEDED and DECODE_FAILED messages into toasts and ignores other codes. The
     * activity is held through a WeakReference so queued messages do not keep a finished activity
     * reachable.
     */
    public static class ResultHandler extends Handler {

        public final WeakReference<Activity> activityRef;

        public ResultHandler(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DECODE_SUCCEEDED:
                    Toast.makeText(activityRef.get(), "解析成功，结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case DECODE_FAILED:
                    Toast.makeText(activityRef.get(), "解析图片失败", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }

    public final Handler uiHandler = new ResultHandler(this);

    /**
     * Accepts only a non-empty path to a readable regular file and decodes it on a pool thread
     * through DecodeRunnable; any other path shows a toast. needCrop decides whether a failed
     * decode opens the crop screen or finishes.
     */
    public final void decodeImageFile(final String picturePath, final boolean needCrop) {
        if (!TextUtils.isEmpty(picturePath) && new File(picturePath).isFile() && new File(picturePath).canRead()) {
            ThreadPoolUtils.INSTANCE.execute(new DecodeRunnable(this, picturePath, needCrop));
        } else {
            Toast.makeText(this, "图片读取失败，请重新选择", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 解析已缩放的bitmap，防止OOM问题
     * @param path 图片地址
     * @return 解析后的Result，解析失败返回null
     */
    public final Result decodeScaledResult(String path) {
        Bitmap bitmap = null;
        try {

            // The first pass reads only the image bounds; a file BitmapFactory cannot parse leaves
            // width or height at 0 or less, and the method returns null.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return null;
            }
            // The sample size comes from ImageUtils for a 1080 by 1080 target, so a large photo is
            // decoded at a reduced size.
            int requestWidth = 1080;
            int reqHeight = 1080;
            options.inSampleSize = ImageUtils.calculateInSampleSize(options, requestWidth,
                    reqHeight);
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                return null;
            }

            //自动旋转图片
            int rotation = ImageUtils.getExifRotation(path);
            // The bitmap is rotated by its EXIF angle before decoding, so the code is read in the
            // orientation the EXIF data records.
            if (rotation != 0) {
                bitmap = BitmapCropper.rotate(bitmap, rotation);
            }

            // The Result is returned before finally recycles the bitmap. Any exception yields
            // null, the same value as when no code is found.
            return BitmapDecoder.decode(bitmap);

        } catch (Exception e) {
            return null;
        } finally {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Shows a prompt the user cannot cancel: confirm opens the app's settings page and keeps the
     * activity, cancel closes the dialog and finishes the given activity. It does nothing for a
     * null or finishing activity.
     */
    public final void showGoToSettingsDialog(final Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final Custom2btnDialog dialog = new Custom2btnDialog(activity);
        dialog.setCancelable(false);
        dialog.showInfo(message, "去设置", "取消");
        dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PermissionPageUtils(activity).openSettings();
                dialog.dismiss();
            }
        });
        dialog.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.finish();
            }
        });
    }

    /**
     * Unless a scan result was already posted, every finish posts a TextTriple carrying a fixed
     * marker text in place of a scan, so bus subscribers are told the screen closed without a
     * result.
     */
    @Override
    public void finish() {
        super.finish();
        if (!returnResultOnFinish) {
            TextTriple textTriple = new TextTriple(tag, functionName, "quadalio##1024");
            MyApplication.getBus().post(textTriple);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 111 is the crop screen started by PostDecodeRunnable; the file at
        // AppConfig.CROPPED_IMAGE_PATH is decoded with needCrop false, so a second failure
        // finishes instead of cropping again.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 111:
                    decodeImageFile(AppConfig.CROPPED_IMAGE_PATH, false);
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (goToMainOnBack) {
            finishAndGoToMain();
        } else {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 125 is handled. On a grant, hasSurface is set before initResume runs, so
        // initResume opens the camera at once instead of waiting for surfaceCreated; a denial
        // shows a toast and finishes.
        switch (requestCode) {
            case 125:
                PermissionTipHelper.INSTANCE.dismiss();
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    hasSurface = true;
                    initResume();
                } else {
                    Toast.makeText(this, "请先打开相机权限", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
        }
    }
}
