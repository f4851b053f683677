/*
 * Lets the user preview and pick an app-wide font scale on a seek bar that snaps to eight stops,
 * then applies it on leaving. init reads the saved scale from the "font" preference, and
 * setupSeekBar places the thumb at the matching stop. While dragging, onProgressChanged rounds the
 * position to the nearest stop, stores the scale in fontScale and resizes the preview texts;
 * onStopTrackingTouch moves the thumb onto that stop. onBackPressed, reached from the back key,
 * the close button or a full swipe, applies fontScale through FontScaleUtils and restarts
 * MainTabActivity only when the scale changed.
 */
package com.brivatix.forum.activity.Setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.brivatix.forum.MainTabActivity;
import com.brivatix.forum.R;
import com.cyrofen.base.base.BaseActivity;
import com.wangjing.utilslibrary.DensityUtils;
import com.cyrofen.base.util.FontScaleUtils;
import com.cyrofen.base.wedgit.slideback.SwipePanel;

import me.jessyan.autosize.AutoSizeConfig;

import image.ImageLoader;
import image.ImageOptions;

import preference.PreferenceHelper;

import user.UserManager;

public class SettingAppFontSizeActivity extends BaseActivity {
    public SeekBar seekBar;
    public TextView tvTitle, tvContent1, tvContent2, tvContent3;
    public Toolbar toolbar;
    public RelativeLayout rlFinish;
    public ImageView ivUserHead;
    /**
     * Seek stops map to scales as 0 → 0.9, 10 → 1.0 (fontSize_default), 20 → 1.08, 30 → 1.16, 40 →
     * 1.24, 50 → 1.32, 60 → 1.4, 70 → 1.48, so the numeric suffixes do not match stop positions.
     */
    public static final float fontSize_2 = 0.9F;
    public static final float fontSize_3 = 1.08F;
    public static final float fontSize_4 = 1.16F;
    public static final float fontSize_5 = 1.24F;
    public static final float fontSize_6 = 1.32F;
    public static final float fontSize_7 = 1.4F;
    public static final float fontSize_8 = 1.48F;
    public static final float fontSize_default = 1.0F;
    /**
     * initFontScale keeps the value read at start, while fontScale follows the current selection
     * and is what onBackPressed applies.
     */
    public float initFontScale = 1.0F;
    public float fontScale = fontSize_default;
    /**
     * Last snapped position, a multiple of 10, written by onStopTrackingTouch.
     */
    public int progress;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_settingappfontsize);
        // A full swipe closes the panel and then goes through onBackPressed, so a changed scale is
        // applied just as with the back key.
        setSlideBack(new SwipePanel.OnFullSwipeListener() {
            @Override
            public void onFullSwipe(SwipePanel swipeLayout, int dir) {
                swipeLayout.close(true);
                onBackPressed();
            }
        });
        seekBar = findViewById(R.id.seekBar);
        toolbar = findViewById(R.id.tool_bar);
        rlFinish = findViewById(R.id.rl_finish);
        ivUserHead = findViewById(R.id.iv_userhead);
        tvTitle = findViewById(R.id.tv_title);
        tvContent1 = findViewById(R.id.tv_content1);
        tvContent2 = findViewById(R.id.tv_content2);
        tvContent3 = findViewById(R.id.tv_content3);
        setSupportActionBar(toolbar);
        // 隐藏left，right
        toolbar.setContentInsetsAbsolute(0, 0);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // This must run before setupSeekBar, which chooses the starting stop from fontScale; the
        // default of 1.0 is used when nothing was saved.
        initFontScale = fontScale = PreferenceHelper.getInstance().getFloat("font", fontSize_default);
        // The listener is attached before the starting progress is set, so when the position
        // changes the preview texts are sized by onProgressChanged.
        setupSeekBar();

        rlFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Logged-in users see their avatar and others see the bundled default image; both share
        // the same grey placeholder and error colour.
        if (UserManager.getInstance().isLogin()) {
            ImageOptions.Builder builder = ImageOptions.Companion.placeholder(R.color.color_c3c3c3);
            builder.errorResId = R.color.color_c3c3c3;
            builder.errorDrawable = null;
            // Appending "" turns a null avatar into the string "null" rather than passing null to
            // Uri.parse.
            ImageLoader.INSTANCE.loadUri(ivUserHead, Uri.parse(UserManager.getInstance().getAvatar() + ""), builder.build());
        } else {
            ImageOptions.Builder builder = ImageOptions.Companion.placeholder(R.color.color_c3c3c3);
            builder.errorResId = R.color.color_c3c3c3;
            builder.errorDrawable = null;
            ImageLoader.INSTANCE.loadResource(ivUserHead, R.mipmap.icon_default_avatar, builder.build());
        }
    }

    @Override
    public void onBackPressed() {
        // This is an exact float comparison with the scale currently applied; if nothing changed,
        // the screen just finishes.
        if (FontScaleUtils.getFontScale() != fontScale) {
            FontScaleUtils.setFontScale(fontScale);
            PreferenceHelper.getInstance().putBoolean("isUserEditFont", true);
            // CLEAR_TOP removes activities above an existing MainTabActivity in the task, and the
            // "restart" extra is passed along with the new scale already stored.
            Intent intent = new Intent(mContext, MainTabActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("restart", true);
            startActivity(intent);
        }
        finish();
    }


    public final void setupSeekBar() {
        // A maximum of 70 gives eight stops at multiples of 10.
        seekBar.setMax(70);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int seek;

                // The raw progress is rounded to the nearest multiple of 10, with halves rounding
                // up. For example, 34 gives fontNum 3 and remainder 4, so seek is 30 and the scale
                // is 1.16, while 35 gives seek 40 and 1.24. The preview therefore jumps between
                // stops even during a drag.
                int fontNum = progress / 10;
                if (progress % 10 >= 5) {
                    seek = (fontNum + 1) * 10;
                } else {
                    seek = fontNum * 10;
                }
                switch (seek) {
                    case 0:
                        fontScale = fontSize_2;
                        break;
                    case 10:
                        fontScale = fontSize_default;
                        break;
                    case 20:
                        fontScale = fontSize_3;
                        break;
                    case 30:
                        fontScale = fontSize_4;
                        break;
                    case 40:
                        fontScale = fontSize_5;
                        break;
                    case 50:
                        fontScale = fontSize_6;
                        break;
                    case 60:
                        fontScale = fontSize_7;
                        break;
                    case 70:
                        fontScale = fontSize_8;
                        break;
                    default:
                        fontScale = fontSize_default;
                        break;
                }
                // The preview is scaled by the ratio of the current density to AutoSize's initial
                // density. For example, 3.0 / 2.75 ≈ 1.09, so at scale 1.16 the title is about 21
                // × 1.16 × 1.09 ≈ 26.6 dip.
                float multiple = DensityUtils.getDensity() / AutoSizeConfig.getInstance().getInitDensity();
                // The base sizes are 21 for the title and 17 for each body line, the same for all
                // three.
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21 * fontScale * multiple);
                tvContent1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17 * fontScale * multiple);
                tvContent2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17 * fontScale * multiple);
                tvContent3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17 * fontScale * multiple);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The same rounding as onProgressChanged is applied. Setting the progress fires
                // onProgressChanged again with an exact stop, which is the stop already previewed.
                progress = seekBar.getProgress();
                int fontNum = progress / 10;
                if (progress % 10 >= 5) {
                    progress = (fontNum + 1) * 10;
                } else {
                    progress = fontNum * 10;
                }
                seekBar.setProgress(progress);
            }
        });
        // This is the reverse of the switch above, using exact float equality. A stored value that
        // matches no constant places the thumb at the default stop 10.
        if (this.fontScale == fontSize_2) {
            seekBar.setProgress(0);
        } else if (this.fontScale == fontSize_default) {
            seekBar.setProgress(10);
        } else if (this.fontScale == fontSize_3) {
            seekBar.setProgress(20);
        } else if (this.fontScale == fontSize_4) {
            seekBar.setProgress(30);
        } else if (this.fontScale == fontSize_5) {
            seekBar.setProgress(40);
        } else if (this.fontScale == fontSize_6) {
            seekBar.setProgress(50);
        } else if (this.fontScale == fontSize_7) {
            seekBar.setProgress(60);
        } else if (this.fontScale == fontSize_8) {
            seekBar.setProgress(70);
        } else {
            seekBar.setProgress(10);
        }
    }

    @Override
    public void setAppTheme() {

    }
}
