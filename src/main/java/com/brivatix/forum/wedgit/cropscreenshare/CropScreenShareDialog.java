/*
 * show() builds the whole dialog in code on each call: a white vertical column with the screenshot
 * preview above a row of two equal-width text buttons. The screenshot path is used twice. It loads
 * the preview through ImageLoader, and it is the image handed to ShareDialog, whose shareImage()
 * does the sharing. The dialog built last is kept in the public field, which the click handlers
 * read to dismiss it.
 */
package com.brivatix.forum.wedgit.cropscreenshare;

import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.webview.ShareEntity;
import com.cyrofen.base.util.ShareDialog;

import image.ImageLoader;

/**
 * Offered right after the user took a screenshot of a post: the screenshot, to share it as a
 * picture (with the post's share data) or to close.
 */
public class CropScreenShareDialog {

    /**
     * Null until show() runs on a live activity; each such call replaces it with a new dialog.
     */
    public Dialog dialog;

    public void show(BaseActivity activity, String imgPath, ShareEntity shareEntity) {
        // A missing or finishing activity gets no dialog, and the field keeps whatever it held
        // before.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // 12dp in pixels for this screen's density, e.g. 36px at density 3.
        int pad = dp(activity, 12);
        root.setPadding(pad, pad, pad, pad);
        ImageView image = new ImageView(activity);
        image.setAdjustViewBounds(true);
        // The preview box is full width and a fixed 320dp tall, whatever the screenshot's size.
        root.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(activity, 320)));
        ImageLoader.INSTANCE.loadImage(image, imgPath);
        LinearLayout buttons = new LinearLayout(activity);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(activity, 48)));
        TextView share = button(activity, buttons, "分享截图");
        share.setOnClickListener(v -> {
            // When shareEntity is null an empty ShareEntity is used, so the getters below never
            // run on null; imgPath is still passed as the image.
            ShareEntity s = shareEntity == null ? new ShareEntity() : shareEntity;
            new ShareDialog(activity, null, s.getTid(), s.getTitle(), s.getLink(), s.getContent(), imgPath,
                    s.getFrom(), s.getShareType(), s.getWxParams(), s.getShareWord()).shareImage();
            // The share dialog is built and started first, then this one closes; the field is read
            // at click time.
            dialog.dismiss();
        });
        button(activity, buttons, "关闭").setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(root);
        dialog.show();
    }

    /**
     * Width 0 with weight 1 makes every button added to bar share its width equally, so the two
     * buttons here take half each.
     */
    private static TextView button(BaseActivity activity, LinearLayout bar, String text) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setTextColor(Color.parseColor("#333333"));
        bar.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return tv;
    }

    /**
     * Converts dp to whole pixels, dropping any fraction.
     */
    private static int dp(BaseActivity activity, float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, activity.getResources().getDisplayMetrics());
    }
}
