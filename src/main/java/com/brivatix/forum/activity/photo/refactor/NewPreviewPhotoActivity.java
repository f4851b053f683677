/*
 * Shows the picker's current selection one picture per page and lets the user keep or drop each
 * one before returning. At init, files takes a one-time copy of the picker holder's entities, and
 * kept starts as a full copy of it. The pager always shows every entry in files, while the
 * counter, the check box and the commit label are all redrawn from kept by showPage. toggleCurrent
 * adds or removes the current page's file in kept and then redraws. Commit returns a copy of kept,
 * and back returns only close false.
 */
package com.brivatix.forum.activity.photo.refactor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.MultiTouchViewPager;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.business.photo.PictureSelector;
import com.cyrofen.base.entity.photo.FileEntity;
import com.cyrofen.base.util.ImageLoader;
import com.cyrofen.qfui.rlayout.RTextView;
import com.wangjing.recyclerview_drag.DragRecyclerView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Previews the pictures picked so far (the picker's selection), one per page from extra position;
 * the check box keeps or drops the shown one. "Done" hands the kept ones back (result extra
 * simage, close true), back returns without a change (close false).
 */
public class NewPreviewPhotoActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    @BindView(R.id.viewpager)
    MultiTouchViewPager viewpager;
    @BindView(R.id.tv_current_select)
    TextView tv_current_select;
    @BindView(R.id.rel_select)
    RelativeLayout rel_select;
    @BindView(R.id.cb_seclect)
    CheckBox cb_seclect;
    @BindView(R.id.recyclerView)
    DragRecyclerView recyclerView;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_orginal_pic)
    LinearLayout ll_orginal_pic;
    @BindView(R.id.iv_show_orginal)
    ImageView iv_show_orginal;
    @BindView(R.id.tv_edit)
    RTextView tv_edit;
    @BindView(R.id.tv_select)
    TextView tv_select;

    /**
     * files never changes after init and sets the pager's page count. kept is the subset that will
     * be returned, and its order can differ: with files A, B, C, unchecking A and checking it
     * again leaves kept as B, C, A, because a re-kept file is appended at the end.
     */
    public final List<FileEntity> files = new ArrayList<>();
    public final List<FileEntity> kept = new ArrayList<>();

    @Override
    public void setAppTheme() {
        setIsShowLoadingView(false);
        setStatusBarIconDark(false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_preview_photo);
        ButterKnife.bind(this);
        // addAll copies the references into this list, so later changes to the holder's list do
        // not change files or the page count.
        files.addAll(PictureSelector.PictureSelectorHolder.getInstance().entities);
        kept.addAll(files);
        // Nothing in this class sets a handler on the drag list, the edit button or the
        // original-picture row, so they stay hidden.
        recyclerView.setVisibility(View.GONE);
        tv_edit.setVisibility(View.GONE);
        ll_orginal_pic.setVisibility(View.GONE);
        viewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return files.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(NewPreviewPhotoActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                String path = files.get(position).getPath();
                if (path != null && !path.startsWith("http")) {
                    ImageLoader.loadImage(imageView, Uri.fromFile(new File(path)));
                } else {
                    ImageLoader.loadImage(imageView, path);
                }
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The view returned by instantiateItem is itself the page key, which is what
                // isViewFromObject compares against, so removing that object removes the page.
                container.removeView((View) object);
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        rel_select.setOnClickListener(v -> toggleCurrent());
        cb_seclect.setOnClickListener(v -> toggleCurrent());
        rl_finish.setOnClickListener(v -> onBackPressed());
        btn_commit.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("close", true);
            // A fresh ArrayList copy of kept is what gets serialised into the result.
            intent.putExtra("simage", (Serializable) new ArrayList<>(kept));
            setResult(RESULT_OK, intent);
            finish();
        });
        // An out-of-range start is ignored and the pager stays on page 0, for example position 5
        // with 3 files, or a negative position.
        int start = getIntent().getIntExtra("position", 0);
        if (start >= 0 && start < files.size()) {
            viewpager.setCurrentItem(start);
        }
        // Called directly because setCurrentItem(0) on a new pager is not a page change, so
        // onPageSelected would not fire and the labels would stay unset.
        showPage(viewpager.getCurrentItem());
    }

    private void toggleCurrent() {
        int position = viewpager.getCurrentItem();
        // With no files the current item is still 0, so this guard stops files.get from throwing.
        if (position < 0 || position >= files.size()) {
            return;
        }
        FileEntity file = files.get(position);
        // Membership is checked with FileEntity.equals through List.contains and List.remove.
        if (kept.contains(file)) {
            kept.remove(file);
        } else {
            kept.add(file);
        }
        showPage(position);
    }

    private void showPage(int position) {
        // The counter is 1-based: position 2 of 5 files shows 3/5, and an empty list shows 0/0.
        tv_current_select.setText(files.isEmpty() ? "0/0" : (position + 1) + "/" + files.size());
        cb_seclect.setChecked(position >= 0 && position < files.size() && kept.contains(files.get(position)));
        // The commit label carries the kept count, so 3 kept files end the label with (3).
        btn_commit.setText("完成(" + kept.size() + ")");
    }

    @Override
    public void onBackPressed() {
        // Back and the toolbar's finish both report RESULT_OK, so the caller tells cancel from
        // commit only by close being false and simage being absent.
        Intent intent = new Intent();
        intent.putExtra("close", false);
        setResult(RESULT_OK, intent);
        finish();
    }
}
