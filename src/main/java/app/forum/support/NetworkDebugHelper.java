/*
 * Provides network-state helpers plus an opt-in debug dialog. getNetworkType and
 * isNetworkConnected read the active network from ConnectivityManager. showDebugDialog logs each
 * reported failure to AppLogHelper and, when the "open_network_debug" preference is on, shows a
 * dialog on the top activity. That dialog can open the URL in a browser or copy the error log. The
 * static dialog field lets each new debug dialog replace the previous one, while showCopyDialog
 * uses its own local dialog.
 */
package app.forum.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.cyrofen.base.util.AppLogHelper;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.ClipboardUtils;
import app.share.ConfirmDialog;
import app.share.ConfirmDialog2;
import preference.PreferenceHelper;

public class NetworkDebugHelper {

    /**
     * Holds the last dialog created by showDebugDialog, so a later call can dismiss it before
     * building a new one.
     */
    public static ConfirmDialog dialog;

    public static ConfirmDialog getDialog() {
        return dialog;
    }

    public static void setDialog(ConfirmDialog dialog) {
        NetworkDebugHelper.dialog = dialog;
    }

    /**
     * Returns "1" for Wi-Fi and "2" for mobile. It returns "0" when no network is connected, the
     * type is anything else such as Ethernet, or any exception is thrown.
     */
    public static String getNetworkType(Context context) {
        String netType = "0";
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        netType = "1";
                    } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        netType = "2";
                    }
                }
            }
        } catch (Exception e) {
        }
        return netType;

    }

    public static void showDebugDialog(final String error, final String url) {
        // The error is appended to the log whether or not the debug dialog is shown.
        AppLogHelper.getInstance().appendError("url==" + url + "\nerror==" + error);
        if (PreferenceHelper.getInstance().getBoolean("open_network_debug", false)) {
            final Activity activity = ActivityUtils.getTopActivity();
            if (activity != null) {
                // Android views must be created on the main thread, so the dialog is built inside
                // runOnUiThread; this lets the method be called from any thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The previous dialog is dismissed only if the top activity is not
                        // finishing; either way the field is then overwritten with the new dialog.
                        if (dialog != null && !activity.isFinishing()) {
                            dialog.dismiss();
                        }
                        dialog = new ConfirmDialog(activity);
                        dialog.setOnConfirmClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Uri uri = Uri.parse(url);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                activity.startActivity(intent);
                            }
                        });

                        dialog.setOnCancelClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Copies the whole error log held by AppLogHelper, not only the
                                // error passed to this call.
                                String erroApiStr = AppLogHelper.getInstance().errorLog.toString();
                                ClipboardUtils.copy(v.getContext(), "error", erroApiStr);
                                Toast.makeText(activity, "复制成功", Toast.LENGTH_SHORT).show();
                            }
                        });
                        dialog.showInfo("网络调试", "到浏览器中测试或者查看诊断报告\n" + error, "浏览器中测试", "复制报错");
                    }
                });
            }
        }

    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conn != null) {
            NetworkInfo info = conn.getActiveNetworkInfo();
            // Needs both isConnected and an explicit CONNECTED state; a null service or no active
            // network returns false.
            if (info != null && info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }

    public static void showCopyDialog(final String debugInfo) {
        final Activity activity = ActivityUtils.getTopActivity();
        if (activity != null) {
            final ConfirmDialog2 dialog = new ConfirmDialog2(activity);
            dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardUtils.copy(activity, "七牛调试信息", debugInfo);
                    dialog.dismiss();
                }
            });

            dialog.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.showInfo("网络调试", "复制调试信息到粘贴板", "复制", "取消");
        }
    }
}
