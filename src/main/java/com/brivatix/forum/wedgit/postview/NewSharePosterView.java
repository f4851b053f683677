/*
 * Builds a share poster in code and shows it in a dialog. setData stores the post, the share info
 * and the style; show() then stacks the author name, the post text, the first attachment's image
 * and a QR code of the share link on a card, with a bar of two buttons below it. Both buttons
 * capture the card as currently drawn into a JPEG through posterFile. One button saves that file
 * to the gallery; the other opens ShareDialog with the image and closes the dialog.
 */
package com.brivatix.forum.wedgit.postview;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.AttachesEntity;
import com.cyrofen.base.entity.pai.newpai.PaiNewDetailEntity;
import com.cyrofen.base.entity.webview.ShareEntity;
import com.cyrofen.base.util.SaveImageUtils;
import com.cyrofen.base.util.ShareDialog;

import java.io.File;

import config.AppConfig;
import image.ImageLoader;
import photo.BitmapCropper;

/**
 * A share poster of a feed post: its author, words and first picture with a QR code of its link,
 * on a light (style 0) or dark (other styles) card; the poster can be saved to the album or
 * shared as a picture.
 */
public class NewSharePosterView {

    /**
     * Set by setData; show() returns early while it is null.
     */
    private PaiNewDetailEntity detail;
    private ShareEntity shareEntity;
    /**
     * 0 selects the white card with dark text; every other value selects the dark card with white
     * text.
     */
    private int posterStyle;

    public void setData(PaiNewDetailEntity detail, ShareEntity shareEntity, int posterStyle) {
        this.detail = detail;
        this.shareEntity = shareEntity;
        this.posterStyle = posterStyle;
    }

    public void show(BaseActivity activity) {
        // Nothing is shown when the activity is missing or finishing, or before setData has
        // supplied a detail.
        if (activity == null || activity.isFinishing() || detail == null) {
            return;
        }
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        final LinearLayout poster = new LinearLayout(activity);
        poster.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(activity, 16);
        poster.setPadding(pad, pad, pad, pad);
        boolean dark = posterStyle != 0;
        poster.setBackgroundColor(dark ? Color.parseColor("#222222") : Color.WHITE);
        int textColor = dark ? Color.WHITE : Color.parseColor("#333333");
        if (detail.getAuthor() != null) {
            poster.addView(text(activity, detail.getAuthor().getUsername(), 15, textColor));
        }
        poster.addView(text(activity, detail.getContent(), 14, textColor));
        // Only the first attachment is used; a null or empty list skips the picture entirely.
        AttachesEntity first = detail.getAttaches() == null || detail.getAttaches().isEmpty() ? null : detail.getAttaches().get(0);
        if (first != null) {
            ImageView picture = new ImageView(activity);
            picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            poster.addView(picture, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(activity, 200)));
            // Prefers the big image URL and falls back to the plain URL when big_url is empty.
            ImageLoader.INSTANCE.loadImage(picture, TextUtils.isEmpty(first.getBig_url()) ? first.getUrl() : first.getBig_url());
        }
        ImageView qr = new ImageView(activity);
        LinearLayout.LayoutParams qrParams = new LinearLayout.LayoutParams(dp(activity, 100), dp(activity, 100));
        qrParams.gravity = Gravity.END;
        poster.addView(qr, qrParams);
        // The QR code is built from the share entity's link, or from null when no entity was set.
        QrCodeHelper.QrCodeGenerator.createQrCode(activity, shareEntity == null ? null : shareEntity.getLink(), qr);
        // Only the poster view is captured; the button bar is a sibling, so it never appears in
        // the saved image.
        root.addView(poster);
        LinearLayout buttons = new LinearLayout(activity);
        buttons.setBackgroundColor(Color.WHITE);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(activity, 48)));
        // Each tap captures a new file, so repeated saves produce separate files with different
        // timestamp names.
        button(activity, buttons, "保存图片").setOnClickListener(v -> {
            File file = posterFile(poster);
            if (file == null) {
                Toast.makeText(activity, "海报生成失败", Toast.LENGTH_SHORT).show();
                return;
            }
            SaveImageUtils.saveLocalImageToGallery(activity, file.getAbsolutePath(), new SaveImageUtils.SaveImageListenerCallBack() {
                @Override
                public void onSuccess(String path) {
                    Toast.makeText(activity, "已保存到相册", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(String error) {
                    Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
                }
            });
        });
        button(activity, buttons, "分享").setOnClickListener(v -> {
            File file = posterFile(poster);
            if (file == null) {
                Toast.makeText(activity, "海报生成失败", Toast.LENGTH_SHORT).show();
                return;
            }
            // With no share entity, a blank ShareEntity supplies the other share fields, while the
            // image path still comes from the captured file.
            ShareEntity s = shareEntity == null ? new ShareEntity() : shareEntity;
            new ShareDialog(activity, null, s.getTid(), s.getTitle(), s.getLink(), s.getContent(), file.getAbsolutePath(),
                    s.getFrom(), s.getShareType(), s.getWxParams(), s.getShareWord()).shareImage();
            // Only sharing dismisses the dialog; saving leaves it open.
            dialog.dismiss();
        });
        dialog.setContentView(root);
        dialog.show();
    }

    /** The poster as drawn now, in a new picture file; null when it can't be drawn. */
    private static File posterFile(View poster) {
        // A card that has not been laid out has zero size and cannot be captured, so both callers
        // show a failure toast instead.
        if (poster.getWidth() == 0 || poster.getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = BitmapCropper.captureView(poster);
        // Writes at quality 100 under IMAGE_CACHE_PATH with a millisecond timestamp in the file
        // name.
        return BitmapCropper.saveToFile(bitmap, new File(AppConfig.IMAGE_CACHE_PATH + "poster_" + System.currentTimeMillis() + ".jpg"), 100, true);
    }

    private static TextView text(BaseActivity activity, String s, int sp, int color) {
        TextView tv = new TextView(activity);
        tv.setText(s);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        // The 8dp bottom padding spaces the stacked lines on the card; the buttons, built through
        // this helper, get it too.
        tv.setPadding(0, 0, 0, dp(activity, 8));
        return tv;
    }

    private static TextView button(BaseActivity activity, LinearLayout bar, String s) {
        TextView tv = text(activity, s, 15, Color.parseColor("#333333"));
        tv.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 splits the bar evenly between the buttons.
        bar.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return tv;
    }

    /**
     * Converts dp to whole pixels by truncation: 100dp at density 2.625 is 262.5, which becomes
     * 262 px.
     */
    private static int dp(BaseActivity activity, float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, activity.getResources().getDisplayMetrics());
    }
}
