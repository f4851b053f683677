/*
 * Shows one photo, whose path comes from the "edit_photo_path" intent extra, and lets the user
 * either cancel or move on. init builds the presenter with this activity as both context and view,
 * and showPhoto loads any path it is given into the image view. Every way back (system back,
 * rl_back, imv_back) calls presenter.onCancel before finish. The next-step icon passes control to
 * presenter.onNextStep and leaves this screen open.
 */
package com.brivatix.forum.activity.photo.refactor;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivatix.forum.R;
import com.cyrofen.base.base.BaseActivity;
import com.wangjing.utilslibrary.WindowUtils;

import image.ImageLoader;

import contract.PublishEditContract.PublishEditPresenter;
import contract.PublishEditContract.PublishEditView;
import presenter.PublishEditPresenterImpl;

public class NewPublishEditPhotoActivity extends BaseActivity implements PublishEditView, View.OnClickListener {

    @BindView(R.id.simpleDraweeView)
    ImageView simpleDraweeView;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.imv_back)
    ImageView imvBack;
    @BindView(R.id.imv_next_step)
    ImageView imvNextStep;

    public PublishEditPresenter presenter;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_publish_edit_photo);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout; initListener below needs them to be non-null.
        ButterKnife.bind(this);
        //根据路径显示相关内容
        String path = getIntent().getStringExtra("edit_photo_path");

        // setPresenter is empty, so this field is the only place the presenter is kept.
        presenter = new PublishEditPresenterImpl(this, this, path);
        initListener();
    }

    @Override
    public void setPresenter(PublishEditPresenter presenter) {

    }

    private void initListener() {
        rlBack.setOnClickListener(this);
        imvBack.setOnClickListener(this);
        imvNextStep.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        // The window style is applied before super.onResume runs.
        WindowUtils.applyWindowStyle(getWindow());
        super.onResume();
    }

    @Override
    public void showPhoto(String path) {
        ImageLoader.instance.load(simpleDraweeView, path);
    }

    @Override
    public void onDestroyView() {

    }

    /**
     * 设置App主题
     */
    @Override
    public void setAppTheme() {
    }

    @Override
    public void onBackPressed() {
        presenter.onCancel();
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // rl_back and imv_back act the same way: cancel, then close.
        if (id == R.id.rl_back) {
            presenter.onCancel();
            finish();
        } else if (id == R.id.imv_back) {
            presenter.onCancel();
            finish();
        } else if (id == R.id.imv_next_step) {
            // This branch does not call finish.
            presenter.onNextStep(this);
        }
    }
}
