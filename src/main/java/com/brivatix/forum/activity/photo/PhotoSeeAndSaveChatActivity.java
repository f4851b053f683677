/*
 * Previews chat images in a swipeable pager with an optional page counter. The list, start page
 * and hide_num flag come either from a VIEW link's query parameters (photo_list as a JSON array)
 * or from the extras that navToActivity puts. An empty or missing list shows a toast and closes
 * the screen. Otherwise initView sets up the counter, its page listener and a progress dialog, and
 * setViewPager gives the adapter the list and a ChatActivityHandler. That handler closes the
 * screen on message 1203, and back press dismisses the dialog first when it is showing.
 */
package com.brivatix.forum.activity.photo;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.photo.adapter.PhotoSeeAndSaveChatAdapter;
import com.brivatix.forum.wedgit.MultiTouchViewPager;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.photo.PhotoPreviewEntity;

import app.share.DialogFactory;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 查看或者保存/相册列表
 */

public class PhotoSeeAndSaveChatActivity extends BaseActivity {
    public PhotoSeeAndSaveChatAdapter adapter;
    /**
     * Null until init reads it; init finishes early if it is still null or empty.
     */
    public List<PhotoPreviewEntity> previews;

    public int position = 0;
    @BindView(R.id.viewpager)
    MultiTouchViewPager viewpager;
    @BindView(R.id.img)
    ImageView imageView;

    @BindView(R.id.tv_num)
    TextView tv_num;//页号组件
    public ProgressDialog progressDialog;
    public boolean hideNum = false;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_photoseeandsave_chat);
        ButterKnife.bind(this);
        setSlideBack();
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {//使用scheme连接启动此页面
            Uri uri = getIntent().getData();
            if (uri != null) {
                try {
                    String photo_list = uri.getQueryParameter("photo_list");
                    // Parse failures are caught together. If position is missing, parseInt throws
                    // after previews is set, so the list is kept with position 0 and hideNum
                    // false.
                    List<PhotoPreviewEntity> list = JSON.parseArray(photo_list).toJavaList(PhotoPreviewEntity.class);
                    this.previews = list;
                    String position = uri.getQueryParameter("position");
                    this.position = Integer.parseInt(position);
                    hideNum = uri.getBooleanQueryParameter("hide_num", false);
                } catch (Exception e) {

                }
            }
        } else {
            try {
                previews = (List<PhotoPreviewEntity>) getIntent().getSerializableExtra("photo_list");
            } catch (Exception e) {

            }
            try {
                position = getIntent().getIntExtra("position", 0);
            } catch (Exception e) {
                position = 0;
            }
            // Example: position 4 with 2 previews becomes 0.
            if (previews == null || previews.isEmpty() || position < 0 || position >= previews.size()) {
                position = 0;
            }
            try {
                hideNum = getIntent().getBooleanExtra("hide_num", false);
            } catch (Exception e) {
                hideNum = false;
            }
        }

        if (previews == null || previews.isEmpty()) {
            Toast.makeText(mContext, "图片不能为空", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        initView();
        setViewPager();
    }

    private void initView() {
        if (hideNum) {
            tv_num.setVisibility(View.GONE);
        } else {
            tv_num.setVisibility(View.VISIBLE);
        }

        // Example: start page 1 of 3 shows "2/3".
        tv_num.setText((position + 1) + "/" + previews.size());

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                tv_num.setText((position + 1) + "/" + previews.size());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The dialog is only configured here; back press checks whether it is showing.
        progressDialog = DialogFactory.createProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置风格为圆形进度条
        progressDialog.setMessage("正在加载原图");
        // A limit equal to the list size keeps every page alive, so swiping does not recreate
        // pages.
        viewpager.setOffscreenPageLimit(previews.size());

    }

    private void setViewPager() {
        viewpager.setVisibility(View.VISIBLE);
        // The adapter can close this screen by sending message 1203 to the handler.
        adapter = new PhotoSeeAndSaveChatAdapter(this, previews, new ChatActivityHandler(this));
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(position);
    }

    /**
     * Puts the list, start page and hide_num under the keys that init reads; the list must be
     * Serializable for the cast.
     */
    public static void navToActivity(Context context, List<PhotoPreviewEntity> info, int position, boolean hideNum) {
        Intent intent = new Intent(context, PhotoSeeAndSaveChatActivity.class);
        intent.putExtra("photo_list", (Serializable) info);
        intent.putExtra("position", position);
        intent.putExtra("hide_num", hideNum);
        context.startActivity(intent);
    }

    public class ChatActivityHandler extends Handler {

        /**
         * Weak reference, so a message arriving after the activity is gone does nothing.
         */
        public final WeakReference<PhotoSeeAndSaveChatActivity> activityRef;

        public ChatActivityHandler(PhotoSeeAndSaveChatActivity activity) {
            activityRef = new WeakReference<PhotoSeeAndSaveChatActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                /**
                 * 关闭页面
                 */
                case 1203:
                    final BaseActivity activity = activityRef.get();
                    if (activity != null)
                        activity.finish();
                    break;
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Back press closes a showing progress dialog first; a second press finishes the screen.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        } else {
            finish();
        }
    }

    @Override
    public void setAppTheme() {
        // Requests light status bar icons.
        setStatusBarIconDark(false);
    }
}
