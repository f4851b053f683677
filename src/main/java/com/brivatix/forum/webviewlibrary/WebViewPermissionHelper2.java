/*
 * Decides WebView permission prompts. Geolocation is answered through a callback after a
 * white-list check and a runtime location permission check. Audio and video capture requests
 * arrive wrapped as ArrayTaskBase and are answered through its methods: execute denies the request
 * and setPermissions grants it. Each missing Android permission is first explained in a two-button
 * dialog and then requested. Once it is granted, the whole check runs again, so the web request is
 * answered only after every media permission it needs has been settled.
 */
package com.brivatix.forum.webviewlibrary;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.PermissionRequest;

import androidx.core.content.ContextCompat;

import com.brivatix.forum.R;
import com.brivatix.forum.js.system.SystemCookieUtil;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.qfwebview.custom.CustomWebview;
import com.wangjing.utilslibrary.ActivityUtils;

import config.AppConfig;
import app.forum.support.PermissionHelper;

import java.util.List;

import permission.PermissionListener;
import permission.PermissionRequest2;
import webview.IWebview;

public class WebViewPermissionHelper2 {

    /**
     * Returns true only when AppConfig.APP_ID equals one of the two listed values.
     */
    public static boolean isSpecialBuild() {
        if (AppConfig.APP_ID == 1820 || AppConfig.APP_ID == 5119) {
            return true;
        }
        return false;
    }




    /**
     * 创建 WebView 实例
     */
    public static IWebview createWebView(Context context) {
        // The WebView settings are prepared before the CustomWebview is constructed.
        BaseSettingUtils.getInstance().prepareWebView();
        return new CustomWebview(context);
    }


    /**
     * 校验白名单并调用回调。
     */
    public static void checkWhiteListAndInvoke(final String origin, final GeolocationCallback callback) {
        // Passes an empty prompt text to checkWhiteListPermission.
        checkWhiteListPermission(origin, callback, "");
    }

    /**
     * Webview 权限检查，若权限未开启则弹窗索取权限。
     */
    public static void checkWhiteListPermission(final String origin, final GeolocationCallback callback, String content) {
        // An origin that is not on the white list is refused at once, without showing the system
        // location prompt.
        if (SystemCookieUtil.isInWhiteList(origin)) {
            // The current top activity hosts the location permission prompt. The callback is
            // answered asynchronously from the branch that PermissionHelper reports.
            PermissionHelper.checkLocationPermission(ActivityUtils.getTopActivity(), content, new PermissionHelper.PermissionCallback() {
                @Override
                public void hasPermission() {
                    // Every invoke call in this class passes false as its third argument; only the
                    // second argument, the allow flag, differs.
                    callback.invoke(origin, true, false);
                }

                @Override
                public void noPermission() {
                    callback.invoke(origin, false, false);
                }
            });
        } else {
            callback.invoke(origin, false, false);
        }
    }

    /**
     * 处理 WebView 请求的音视频权限
     */
    public static void handlePermissionRequest(final Context context, final ArrayTaskBase request) {
        // An empty msg makes the camera dialog use its default wording.
        handleMediaPermissions(context, request, "");
    }

    /**
     * 通用的音视频权限处理方法
     * The request is answered once: granted when every audio/video resource it asks for has its
     * permission; a missing one is asked for first, and once given the check runs again.
     */
    public static void handleMediaPermissions(final Context context, final ArrayTaskBase request, final String msg) {
        // Stays false when the request has no audio or video resource. In that case the request is
        // neither granted nor denied here.
        boolean media = false;
        // Resources are checked in the order the page lists them. The first one whose Android
        // permission is missing opens its dialog and ends this pass.
        for (String permission : request.getPermissions()) {
            if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(permission)) {
                media = true;
                // An audio resource whose RECORD_AUDIO permission is already held needs no prompt,
                // so the loop moves on to the next resource.
                if (PermissionRequest2.isGranted(context, Manifest.permission.RECORD_AUDIO)) {
                    continue;
                } else {
                    final Custom2btnDialog dialog = new Custom2btnDialog(context);
                    dialog.showInfo("申请录音权限，用于录制视频和发送语音消息", "确定", "取消");
                    dialog.contentText.setTextColor(ContextCompat.getColor(context, R.color.black));
                    dialog.cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancelling denies the whole web request, not just the audio part.
                            dialog.dismiss();
                            request.execute();
                        }
                    });
                    dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            PermissionRequest2 permissionRequest = new PermissionRequest2(context);
                            permissionRequest.addPermission(Manifest.permission.RECORD_AUDIO);
                            permissionRequest.request(new PermissionListener() {
                                @Override
                                public void onGranted(List<String> grantPermissions, boolean all) {
                                    if (all) {
                                        // The whole scan is repeated rather than granting at once,
                                        // so any other missing permission also gets its dialog.
                                        // For example, with audio and video both missing, the
                                        // first pass stops at audio, the second at camera, and the
                                        // third grants both.
                                        handleMediaPermissions(context, request, msg);
                                    } else {
                                        // A partial grant is treated like a refusal, and the
                                        // request is denied.
                                        request.execute();
                                    }
                                }

                                @Override
                                public void onDenied(List<String> deniedPermissions, boolean always) {
                                    request.execute();
                                }
                            });

                        }
                    });
                    // Returning here leaves the request pending. It is answered only from the
                    // dialog or the permission listener callbacks, so the web request is never
                    // answered twice.
                    return;
                }
            } else if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(permission)) {
                media = true;
                if (PermissionRequest2.isGranted(context, Manifest.permission.CAMERA)) {
                    continue;
                } else {
                    String content;
                    if (TextUtils.isEmpty(msg)) {
                        content = "申请相机权限，用于拍摄照片/录制视频";
                    } else {
                        // The caller's msg replaces the default purpose text, for example msg "扫码"
                        // gives "申请相机权限，用于扫码".
                        content = "申请相机权限，用于" + msg;
                    }
                    final Custom2btnDialog dialog = new Custom2btnDialog(context);
                    dialog.showInfo(content, "确定", "取消");
                    dialog.contentText.setTextColor(ContextCompat.getColor(context, R.color.black));
                    dialog.cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            request.execute();
                        }
                    });
                    dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            PermissionRequest2 permissionRequest = new PermissionRequest2(context);
                            permissionRequest.addPermission(Manifest.permission.CAMERA);
                            permissionRequest.request(new PermissionListener() {
                                @Override
                                public void onGranted(List<String> grantPermissions, boolean all) {
                                    if (all) {
                                        handleMediaPermissions(context, request, msg);
                                    } else {
                                        request.execute();
                                    }
                                }

                                @Override
                                public void onDenied(List<String> deniedPermissions, boolean always) {
                                    request.execute();
                                }
                            });
                        }
                    });
                    return;
                }
            }
        }
        if (media) {
            // Grants the same resource list the page asked for, unchanged. This includes any
            // non-media entries in that list.
            request.setPermissions(request.getPermissions());
        }
    }


}
