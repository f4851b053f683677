/*
 * Builds ViewPager pages on demand from a list of attachments: type 2 becomes a VideoPlayView,
 * anything else a zoomable PhotoImageView whose tap finishes the host activity. Each live page is
 * kept in views under its position from instantiateItem until destroyItem, which is how
 * stopPlayView reaches the videos of pages still alive. Because getItemPosition returns
 * POSITION_NONE, every notifyDataSetChanged drops and rebuilds all pages.
 */
package com.brivatix.forum.newforum.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.brivatix.forum.activity.video.VideoPlayView;
import com.brivatix.forum.photoview.PhotoImageView.PhotoImageView;
import com.cyrofen.base.entity.common.CommonAttachEntity;

import java.util.List;

/**
 * Pages of the pictures and videos of a post block: a picture zooms, a video (type 2) plays over
 * its cover; a tap on a picture closes the preview.
 */
public class PhotoPreviewAdapter extends PagerAdapter {

    private final Context context;
    private final List<CommonAttachEntity> list;
    private final Activity activity;
    /**
     * Position to page, only for pages the pager has created and not yet destroyed.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public PhotoPreviewAdapter(Context context, List<CommonAttachEntity> list, Activity activity) {
        this.context = context;
        this.list = list;
        this.activity = activity;
    }

    /** Stops every video of the pages kept alive (the page was changed). */
    public void stopPlayView() {
        for (int i = 0; i < views.size(); i++) {
            if (views.valueAt(i) instanceof VideoPlayView) {
                ((VideoPlayView) views.valueAt(i)).stopPlay();
            }
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        CommonAttachEntity entity = list.get(position);
        View page;
        if (entity.getType() == 2) {
            VideoPlayView video = new VideoPlayView(context);
            video.setVideo(entity.getOrigin_url(), entity.getUrl());
            page = video;
        } else {
            PhotoImageView image = new PhotoImageView(context, null);
            image.loadImage(entity.getUrl());
            image.setOnTapListener(() -> activity.finish());
            page = image;
        }
        container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Stored under its position so stopPlayView can find this page while it lives.
        views.put(position, page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Dropped here so stopPlayView does not reach a page that has left the container.
        views.remove(position);
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page is its own key, since instantiateItem returns the view itself.
        return view == object;
    }
}
