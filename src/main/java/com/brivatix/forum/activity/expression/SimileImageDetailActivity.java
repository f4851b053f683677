/*
 * Shows one expression image full screen from the "url" extra set by naveToActivity, and opens a
 * save dialog when the image is long-pressed.
 */
package com.brivatix.forum.activity.expression;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivatix.forum.R;
import com.brivatix.forum.photoview.PhotoImageView.PhotoImageView;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.business.newforum.GetDataListener;
import com.cyrofen.base.entity.TopicSearchResult;
import com.wangjing.utilslibrary.ActivityUtils;

import dialog.ExpressionSaveDialog;

public class SimileImageDetailActivity extends BaseActivity {

    public PhotoImageView photoImageView;

    public String imageUrl;

    public static GetDataListener<TopicSearchResult> callBack;

    /**
     * The URL travels in the "url" extra, which init reads back.
     */
    public static void naveToActivity(Context context, String url) {
        Intent intent = new Intent(context, SimileImageDetailActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_simile_image_detail);
        photoImageView = findViewById(R.id.image);
        imageUrl = getIntent().getStringExtra("url");
        photoImageView.loadImage(imageUrl);
        photoImageView.setOnImageLongClickListener(new PhotoImageView.OnImageLongClickListener() {
            @Override
            public void onImageLongClick() {
                // The dialog is built on whichever activity is current and given the same URL that
                // was loaded.
                ExpressionSaveDialog expressionSaveDialog = new ExpressionSaveDialog(ActivityUtils.getCurrentActivity());
                expressionSaveDialog.saveImage(imageUrl);
            }
        });
    }

    @Override
    public void setAppTheme() {

    }
}
