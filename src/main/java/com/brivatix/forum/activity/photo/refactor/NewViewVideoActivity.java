/*
 * Previews the videos in PictureSelector's cached list in a pager and lets the user confirm the
 * video on screen. init reads the size limit and start position from the intent, registers on the
 * app's event bus, and runs the same four steps that onPageSelected repeats for each page:
 * position text, duration, file size, file type. The checks share the reason views and the commit
 * button and run in that order. A later failing check overwrites an earlier one's text, and only
 * checkDuration can turn the button back on. Commit adds the current entity to the selector, and a
 * FinishEvent on the bus closes the screen.
 */
package com.brivatix.forum.activity.photo.refactor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.util.IntentHelper;
import com.brivatix.forum.wedgit.FixedViewPager;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.business.photo.PictureSelector;
import com.cyrofen.base.entity.photo.FileEntity;
import com.cyrofen.base.util.AppLogHelper;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.ClickUtils;
import com.wangjing.utilslibrary.ResUtils;

import event.FinishEvent;

import app.share.CashResultDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import file.FileSizeFormatter;

import image.ImageLoader;

/**
 * 选择视频预览界面
 */
public class NewViewVideoActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewPager)
    FixedViewPager viewPager;
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_reason_title)
    TextView tvReasonTitle;
    @BindView(R.id.tv_reason_detail)
    TextView tvReasonDetail;
    @BindView(R.id.tv_edit_right)
    TextView tvEditRight;

    public VideoPagerAdapter pagerAdapter;
    public List<FileEntity> files;
    /**
     * Singleton selector; files below is the same list object as its cachedEntities, not a copy.
     */
    public PictureSelector pictureSelector;
    public int currentPosition;
    /**
     * Copied from the selector's needCrop in init; when false, only the 2 s minimum applies.
     */
    public boolean limitDuration = true;
    /**
     * Byte limit used by checkFileSize; always set in init.
     */
    public long maxVideoSize = 0L;
    /**
     * 1024 * 1024 * 1024 = 1073741824 bytes, which still fits in int arithmetic.
     */
    public static final long MAX_VIDEO_SIZE = 1024 * 1024 * 1024;
    /**
     * In seconds, while entity durations are compared in milliseconds.
     */
    public static final int MIN_DURATION_SECONDS = 2;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_view_video);
        ButterKnife.bind(this);
        setSlideBack();
        pictureSelector = PictureSelector.getInstance();
        toolbar.setContentInsetsAbsolute(0, 0);
        // The guard keeps a repeat of init from registering twice.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        long video_max_size = getIntent().getLongExtra("VIDEO_MAX_SIZE", 0L);
        // An absent or non-positive extra falls back to 1 GiB; an extra of 52428800 gives a 50 MiB
        // limit.
        if (video_max_size > 0L) {
            maxVideoSize = video_max_size;
        } else {
            maxVideoSize = MAX_VIDEO_SIZE;
        }
        files = pictureSelector.cachedEntities;
        // Must be a valid index into cachedEntities, since each check calls files.get(position).
        currentPosition = getIntent().getIntExtra("position", 0);
        limitDuration = pictureSelector.needCrop;
        pagerAdapter = new VideoPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        rlFinish.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        viewPager.setCurrentItem(currentPosition);
        // ViewPager reports onPageSelected only when the item changes, so opening at position 0
        // fires no callback; these explicit calls cover the start page.
        updatePositionText(currentPosition);
        checkDuration(currentPosition);
        checkFileSize(currentPosition);
        checkFileType(currentPosition);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_finish) {
            finish();
        } else if (id == R.id.btn_commit) {
            // Ignores rapid repeat taps so the same entity is not added twice.
            if (ClickUtils.isFastClick()) {
                return;
            }
            FileEntity entity = files.get(viewPager.getCurrentItem());
            // A second size limit from the base settings, in MB. With a setting of 100, anything
            // over 104857600 bytes is refused. The long literal keeps the product in long
            // arithmetic even if the setting is an int.
            if (entity.getSize() > BaseSettingUtils.getInstance().getVideoMaxSizeMb() * 1048576L) {
                CashResultDialog dialog = new CashResultDialog(ActivityUtils.getTopActivity());
                // The dialog can be closed only with its button, and the commit stops here.
                dialog.setCanceledOnTouchOutside(false);
                dialog.showInfo("", BaseSettingUtils.getInstance().getVideoOverSizeTip(), "我知道了");
                dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                return;
            }
            AppLogHelper.getInstance().info("相册选择视频完成,点击了完成按钮，视频：" + entity.toString());
            // The screen does not finish itself here; it closes on a FinishEvent or on rl_finish.
            pictureSelector.entities.add(entity);
            pictureSelector.prepareEntities();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the app-wide video file list to a new empty list before unregistering from the
        // bus.
        MyApplication.setVideoFile(new ArrayList<>());
        MyApplication.getBus().unregister(this);
    }

    /**
     * Called by the event bus when a FinishEvent is posted.
     */
    public void onEvent(FinishEvent finishEvent) {
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        updatePositionText(position);
        checkDuration(position);
        checkFileSize(position);
        checkFileType(position);
    }

    /**
     * Returns false and disables commit when the video is too short or, with limitDuration, too
     * long. Otherwise it re-enables commit and hides the reason views, which is why it runs before
     * the size and type checks.
     */
    public final boolean checkDuration(int position) {
        FileEntity entity = files.get(position);
        long duration = entity.getDuration();
        int videoMaxDuration;
        // Options set through jsOptions take precedence over the global setting.
        if (pictureSelector.jsOptionsSet) {
            videoMaxDuration = pictureSelector.jsOptions.getVideoMaxDuration();
        } else {
            videoMaxDuration = BaseSettingUtils.getInstance().getVideoMaxDuration();
        }
        // A non-positive setting falls back to 10 seconds.
        if (videoMaxDuration <= 0) {
            videoMaxDuration = 10;
        }
        tvEdit.setVisibility(View.GONE);
        tvEditRight.setVisibility(View.GONE);
        // Applies even when limitDuration is false: a 1500 ms video fails, a 2000 ms video passes.
        if (duration < MIN_DURATION_SECONDS * 1000) {
            //小于2s
            btnCommit.setEnabled(false);
            tvReasonTitle.setVisibility(View.VISIBLE);
            tvReasonDetail.setVisibility(View.VISIBLE);
            tvReasonTitle.setText(ResUtils.getString(R.string.edit_video_short_title));
            tvReasonDetail.setText("不能分享短于2s的视频");

            return false;
        } else if (duration > (videoMaxDuration + 1) * 1000 && limitDuration) {
            //超过规定时长
            btnCommit.setEnabled(false);
            tvReasonTitle.setVisibility(View.VISIBLE);
            tvReasonDetail.setVisibility(View.VISIBLE);
            tvReasonTitle.setText(ResUtils.getString(R.string.edit_video_long_title));
            tvReasonDetail.setText("只能分享" + videoMaxDuration + "s内的视频，请重新选择");
            return false;
        } else {
            //正常视频
            btnCommit.setEnabled(true);
            tvReasonTitle.setVisibility(View.GONE);
            tvReasonDetail.setVisibility(View.GONE);
            return true;
        }
    }

    @Override
    public void setAppTheme() {
        setStatusBarIconDark(false);
    }

    /**
     * Matches the extension anywhere in the path and is case-sensitive. It can only disable commit
     * and returns nothing.
     */
    public final void checkFileType(int position) {
        FileEntity entity = files.get(position);
        String path = entity.getPath();
        if (path.contains(".mov") || path.contains(".wmv")) {
            tvEdit.setVisibility(View.GONE);
            tvEditRight.setVisibility(View.GONE);
            tvReasonTitle.setVisibility(View.VISIBLE);
            tvReasonDetail.setVisibility(View.VISIBLE);
            btnCommit.setEnabled(false);
            tvReasonTitle.setText(ResUtils.getString(R.string.edit_video_file_unsupport_type_title));
            tvReasonDetail.setText(ResUtils.getString(R.string.edit_video_file_unsupport_type_detail));
        }
    }

    /**
     * Uses the file's length on disk, not the entity's size. A missing file counts as 0 bytes and
     * gets the damaged-file message.
     */
    public final boolean checkFileSize(int position) {
        FileEntity entity = files.get(position);
        File file = new File(entity.getPath());
        long fileSize = 0;
        if (file.exists()) {
            fileSize = file.length();
        }
        if (fileSize <= 0) {
            tvEdit.setVisibility(View.GONE);
            tvEditRight.setVisibility(View.GONE);
            tvReasonTitle.setVisibility(View.VISIBLE);
            tvReasonDetail.setVisibility(View.VISIBLE);
            btnCommit.setEnabled(false);
            tvReasonTitle.setText(ResUtils.getString(R.string.edit_video_file_destory_title));
            tvReasonDetail.setText(ResUtils.getString(R.string.edit_video_file_destory_detail));
            return false;
        } else if (fileSize > maxVideoSize) {
            tvEdit.setVisibility(View.GONE);
            tvEditRight.setVisibility(View.GONE);
            tvReasonTitle.setVisibility(View.VISIBLE);
            tvReasonDetail.setVisibility(View.VISIBLE);
            btnCommit.setEnabled(false);
            tvReasonTitle.setText(ResUtils.getString(R.string.edit_video_big_title));
            String reasonDetail = "不能分享大于" + FileSizeFormatter.format(maxVideoSize) + "的视频";
            tvReasonDetail.setText(reasonDetail);
            return false;
        }
        return true;
    }

    public final void updatePositionText(int position) {
        int total = files.size();
        // The label is 1-based: position 0 of three videos shows "1/3".
        tvPosition.setText((position + 1) + "/" + total);
    }


    /**
     * Each page shows one entity's thumbnail and a play icon that opens the video file.
     */
    public class VideoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Same list the checks index, so page count and entity indices match.
            return getVideoList(NewViewVideoActivity.this).size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity comparison is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated without attaching, then added to the container by hand below; destroyItem
            // removes it the same way.
            RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(getInflateContext(NewViewVideoActivity.this)).inflate(R.layout.layout_view_video, container, false);
            ImageView imvThumb = relativeLayout.findViewById(R.id.imv_video_thumb);
            ImageView imv_play = relativeLayout.findViewById(R.id.imv_play);
            FileEntity entity = files.get(position);
            ImageLoader.instance.load(imvThumb, entity.getPath());
            imv_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentHelper.openVideoFile(getPlayContext(NewViewVideoActivity.this), entity.getPath());
                }
            });
            container.addView(relativeLayout);
            return relativeLayout;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }


    /**
     * Static accessors give the adapter the activity's files and context; both context helpers
     * return the same mContext.
     */
    public static List getVideoList(NewViewVideoActivity newViewVideoActivity) {
        return newViewVideoActivity.files;
    }

    public static Context getInflateContext(NewViewVideoActivity newViewVideoActivity) {
        return newViewVideoActivity.mContext;
    }

    public static Context getPlayContext(NewViewVideoActivity newViewVideoActivity) {
        return newViewVideoActivity.mContext;
    }


}
