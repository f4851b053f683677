/*
 * Reads the guide image URLs from the stored config and pages through them in a ViewPager, one
 * full-screen ImageView per page. A page listener keeps the "n/total" indicator and the enter
 * button in step with the selected page. When the config yields no images, it goes straight to the
 * main screen and sets up none of the pager. Skip, the enter button and the back key all go
 * through goToMain, which starts the main tab screen and finishes this one.
 */
package com.brivatix.forum.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brivatix.forum.R;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.router.QfRouterClass;
import com.cyrofen.base.util.ImageLoader;
import com.cyrofen.skinlibrary.ConfigProvider;
import com.cyrofen.skinlibrary.bean.config.Config;

import java.util.ArrayList;
import java.util.List;

import router.Router;

/**
 * The guide shown once after install (StartActivity decides): the configured guide pictures one
 * per page; the last page's button, or "skip", opens the main screen.
 */
public class GuideActivity extends BaseActivity {

    public ViewPager viewPager;
    public TextView tvSkip;
    public TextView tvIndicator;
    public Button btnEnter;
    public final List<String> images = new ArrayList<>();

    @Override
    public void setAppTheme() {
        // Turns off the base activity's loading view for this screen.
        setIsShowLoadingView(false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_guide);
        viewPager = findViewById(R.id.viewpager);
        tvSkip = findViewById(R.id.tv_skip);
        tvIndicator = findViewById(R.id.tv_indicator);
        btnEnter = findViewById(R.id.btn_enter);

        // Each level of the nested config is null-checked; if any level is missing, the list stays
        // empty and the guide is skipped.
        Config config = ConfigProvider.getInstance(this).getOldConfig();
        if (config != null && config.getBase_setting() != null && config.getBase_setting().getApp_guide_img() != null
                && config.getBase_setting().getApp_guide_img().getStart_guide_normal() != null) {
            images.addAll(config.getBase_setting().getApp_guide_img().getStart_guide_normal());
        }
        // Returning here skips the pager setup, so an empty pager never shows a "1/0" indicator.
        if (images.isEmpty()) {
            goToMain();
            return;
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key is the ImageView that instantiateItem returned, so view and key
                // match one to one.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // A new ImageView for each page, which destroyItem takes out of the container
                // again.
                ImageView imageView = new ImageView(GuideActivity.this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.loadImage(imageView, images.get(position));
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the indicator and enter button matched to the page the user lands on.
                showPage(position);
            }
        });
        tvSkip.setOnClickListener(v -> goToMain());
        btnEnter.setOnClickListener(v -> goToMain());
        // Sets the indicator and button for the first page before any swipe happens.
        showPage(0);
    }

    private void showPage(int position) {
        // Position 2 of 5 images shows "3/5".
        tvIndicator.setText((position + 1) + "/" + images.size());
        // Only the last page shows the enter button; with a single image it is visible at once.
        btnEnter.setVisibility(position == images.size() - 1 ? View.VISIBLE : View.GONE);
    }

    public void goToMain() {
        // The main screen's class comes from Router, looked up by its key.
        startActivity(new Intent(this, Router.getTargetClass(QfRouterClass.MainTabActivity)));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back leaves the guide for the main screen instead of just closing it.
        goToMain();
    }
}
