/*
 * Hosts a paid-video list. init sets the layout, wires the back arrow and loads
 * ContentPayVideoListOutFragment into fl_content. A back press first looks for a full-screen list
 * video player attached directly under the content view and only leaves full screen; with none
 * found, the press goes to the base activity. setNewTitle lets hosted code change the toolbar
 * text.
 */
package com.brivatix.forum.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivatix.forum.R;
import com.brivatix.forum.fragment.video.ContentPayVideoListOutFragment;
import com.brivatix.forum.wedgit.playvideo.ListItemVideoPlayView;
import com.cyrofen.base.base.BaseActivity;

import app.share.ShareDialog;

import listener.NoDoubleClickListener;

public class PayVideoListActivity extends BaseActivity {
    public static final String TAG = "HomeSpecialTopicActivit";
    public ShareDialog listHolder;
    public int count;
    public boolean loaded = false;
    public ImageView backButton;
    public TextView titleView;

    @Override
    public void setAppTheme() {

    }


    /**
     * Static entry point that starts this screen from any context through ActivityLauncher.
     */
    public static void naveToActivity(Context context) {
        ActivityLauncher.startActivity(context, PayVideoListActivity.class);
    }

    private void initView() {
        backButton = findViewById(R.id.iv_back);
        // NoDoubleClickListener filters repeated taps, then the tap goes through onBackPressed so
        // the full-screen check still applies.
        backButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                PayVideoListActivity.this.onBackPressed();
            }
        });
        titleView = findViewById(R.id.tv_toolbar_title);
        loadRootFragment(R.id.fl_content, new ContentPayVideoListOutFragment());
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_video_list);
        initView();
    }

    @Override
    public void onBackPressed() {
        // Only direct children of android.R.id.content are scanned. The first
        // ListItemVideoPlayView found is told to exit full screen and the press is consumed, so
        // one back press leaves full screen and a second one leaves the screen.
        ViewGroup parent = findViewById(android.R.id.content);
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof ListItemVideoPlayView) {
                ((ListItemVideoPlayView) parent.getChildAt(i)).exitFullscreen();
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * titleView is assigned in initView, so calling this before init has run throws
     * NullPointerException.
     */
    public void setNewTitle(String title) {
        this.titleView.setText(title);
    }
}
