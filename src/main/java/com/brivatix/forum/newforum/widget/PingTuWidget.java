/*
 * Lays out one ImageView per SingleImageInfo inside the frame, each placed by left and top margins
 * and sized by its own width and height, then has ImageLoader fill it from the picture path.
 */
package com.brivatix.forum.newforum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brivatix.forum.newforum.entity.SingleImageInfo;

import java.util.List;

import image.ImageLoader;

/**
 * A collage: the pictures of a layout (PingTuModel) drawn at their places and sizes, the whole
 * being width x height pixels.
 */
public class PingTuWidget extends FrameLayout {

    public PingTuWidget(Context context) {
        this(context, null);
    }

    public PingTuWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageListData(List<SingleImageInfo> imageInfos, int width, int height) {
        // Each call replaces all earlier pictures; the widget is resized first, so a null list
        // leaves it empty at the new size.
        removeAllViews();
        ViewGroup.LayoutParams own = getLayoutParams();
        if (own != null) {
            // Only takes effect once the widget has layout params, that is, after it has been
            // added to a parent.
            own.width = width;
            own.height = height;
            setLayoutParams(own);
        }
        if (imageInfos == null) {
            return;
        }
        for (SingleImageInfo info : imageInfos) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams(info.width, info.height);
            params.leftMargin = info.getLeft();
            params.topMargin = info.getTop();
            addView(image, params);
            ImageLoader.INSTANCE.loadImage(image, info.getPicPath());
        }
    }
}
