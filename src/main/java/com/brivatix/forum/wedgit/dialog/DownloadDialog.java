/*
 * Shows a centered update prompt whose single button acts according to its current label. Callers
 * pick a mode with showDownloadUpdate, showUpdate or showInstall. Each one stores what that mode
 * needs (a URL or an APK path), sets the matching label, blocks cancel by outside touch and shows
 * the dialog. onClick compares the button text with the three label constants, then installs the
 * APK, hands an APK URL to the callback, opens any other URL in a viewer, or opens the app market,
 * and finally calls onFinish. showForceHint only hides the close icon and sets the text; it does
 * not show the dialog.
 */
package com.brivatix.forum.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivatix.forum.R;
import com.brivatix.forum.util.IntentHelper;
import com.cyrofen.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.InstallUtils;
import app.forum.support.AppUpdateHelper;

import java.io.File;

public class DownloadDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private TextView tvContent;
    private ImageView ivClose;
    private Button btnOpen;
    private String apkPath;
    /**
     * Starts empty, so the download branch of onClick does nothing until showDownloadUpdate
     * supplies a URL.
     */
    private String downloadUrl = "";
    private DownloadCallback callback;
    /**
     * These labels double as mode markers because onClick matches the button text against them;
     * text from setButtonText that equals none of them leaves only onFinish running on a tap.
     */
    public static final String LABEL_DOWNLOAD_UPDATE = "下载更新";
    public static final String LABEL_INSTALL = "去安装";
    public static final String LABEL_UPDATE = "去更新";
    private ImageView ivTop;

    public DownloadDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_download, null);
        setContentView(view);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        // Width is fixed at 310dp converted to pixels, and height follows the content.
        dialogWindow.setLayout(DensityUtils.dp2px(this.context, 310f), WindowManager.LayoutParams.WRAP_CONTENT);
        initViews(view);
    }

    private void initViews(View root) {
        btnOpen = root.findViewById(R.id.btn_open);
        ivClose = root.findViewById(R.id.iv_close);
        tvContent = root.findViewById(R.id.tv_content);
        ivTop = root.findViewById(R.id.iv_top);
        // Tints the top image with the skin's main color.
        ivTop.setColorFilter(ConfigHelper.getColorMainInt(context));
        btnOpen.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    public void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    /**
     * Meant to pair with a show method: it removes the close icon and outside-touch cancel but
     * leaves showing the dialog to the caller.
     */
    public void showForceHint(String content) {
        ivClose.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        } else {
            // Null or empty content falls back to the low_version_hint string resource.
            tvContent.setText(context.getString(R.string.low_version_hint));
        }
        setCanceledOnTouchOutside(false);
    }

    public void showDownloadUpdate(String content, String downloadUrl) {
        this.downloadUrl = downloadUrl;
        // Null or empty content keeps whatever text the view already holds.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        btnOpen.setText(LABEL_DOWNLOAD_UPDATE);
        setCanceledOnTouchOutside(false);
        show();
    }

    public void showUpdate(String content) {
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        btnOpen.setText(LABEL_UPDATE);
        setCanceledOnTouchOutside(false);
        show();
    }

    public void showInstall(String content, String apkPath) {
        this.apkPath = apkPath;
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        btnOpen.setText(LABEL_INSTALL);
        setCanceledOnTouchOutside(false);
        show();
    }

    public void setButtonText(String text) {
        if (!TextUtils.isEmpty(text))
            btnOpen.setText(text);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_open) {
            // Dispatches on the visible label, so the mode is whatever the last show method or
            // setButtonText set.
            if (btnOpen.getText().toString().equals(LABEL_INSTALL)) {
                try {
                    InstallUtils.installApk(context, new File(apkPath));
                } catch (Exception e) {
                }
            } else if (btnOpen.getText().toString().equals(LABEL_DOWNLOAD_UPDATE)) {
                try {
                    if (!TextUtils.isEmpty(downloadUrl)) {
                        // APK links are left to the callback's onDownloadStart; any other URL
                        // opens through an ACTION_VIEW intent.
                        if (AppUpdateHelper.INSTANCE.isApkUrl(downloadUrl)) {
                            if (null != callback)
                                callback.onDownloadStart();
                        } else {
                            Uri uri = Uri.parse("" + downloadUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            // Starting only when an activity resolves avoids
                            // ActivityNotFoundException when nothing can open the URI.
                            if (intent.resolveActivity(context.getPackageManager()) != null)
                                context.startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                }
            } else if (btnOpen.getText().toString().equals(LABEL_UPDATE))
                IntentHelper.openAppInMarket(context);

            // Runs after every button tap whichever branch ran, including after onDownloadStart.
            // The dialog is not dismissed here; in this class only the close icon dismisses it.
            if (null != callback)
                callback.onFinish();
        } else if (id == R.id.iv_close) {
            dismiss();
        }
    }

    public interface DownloadCallback {
        void onFinish();

        void onDownloadStart();
    }
}
