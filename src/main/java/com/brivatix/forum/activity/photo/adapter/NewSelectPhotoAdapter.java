/*
 * A ViewPager adapter that shows a list of FileEntity items full screen. Type 0 becomes a zoomable
 * PhotoImageView and any other type becomes a VideoPlayView with a cover image. Pages are created
 * and removed on demand and recorded by position in views. A tap on a photo, or a single tap on a
 * video, is reported by position to the listener, if one is set. Only the page at initialPosition
 * starts playing on its own, and only the first time it is created.
 */
package com.brivatix.forum.activity.photo.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.video.VideoPlayView;
import com.brivatix.forum.photoview.PhotoImageView.PhotoImageView;
import com.cyrofen.base.entity.photo.FileEntity;

import java.util.List;

import listener.NoDoubleClickListener;
import gesture.OnTapListener;

public class NewSelectPhotoAdapter extends PagerAdapter {

    /**
     * Maps each live page position to its view. Entries are added in instantiateItem and removed
     * in destroyItem.
     */
    public SparseArray<View> views;
    public Context context;
    public Activity activity;
    public int initialPosition;
    public List<FileEntity> files;
    public Drawable defaultDrawable, blackDrawable;
    public OnPhotoClickListener listener;

    public void setListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }


    public NewSelectPhotoAdapter(Context context, Activity activity,
                                 List<FileEntity> files, int initialPosition) {

        this.context = context;
        this.activity = activity;
        this.initialPosition = initialPosition;
        this.files = files;
        defaultDrawable = ContextCompat.getDrawable(context, R.mipmap.preview_default);
        blackDrawable = ContextCompat.getDrawable(this.context, R.color.black);
        // The file count only sets the initial capacity; it does not limit the number of entries.
        views = new SparseArray<>(files.size());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        views.remove(position);
        container.removeView(view);
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Treating every page as gone makes the pager rebuild all pages after
        // notifyDataSetChanged, so removed or reordered files are not left showing old views.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        //如果是图片
        if (files.get(position).getType() == 0) {
            PhotoImageView imageView = new PhotoImageView(context, null);
            imageView.setImagePath(files.get(position).getPath());
            imageView.setOnTapListener(new OnTapListener() {
                @Override
                public void onTap() {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            views.put(position, imageView);
            return imageView;
        } else {
            VideoPlayView videoView = new VideoPlayView(context);
            videoView.setVideo(files.get(position).getPath(), files.get(position).getCoverImage());
            videoView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
            container.addView(videoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            views.put(position, videoView);
            // only the initially selected video starts playing by itself
            if (initialPosition == position) {
                videoView.startPlay();
                // Reset to -1 so that if this page is destroyed and created again, it does not
                // start playing a second time.
                initialPosition = -1;
            }
            return videoView;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is its own view, so identity comparison is enough.
        return view == object;
    }

    public interface OnPhotoClickListener {

        void onItemClick(int position);
    }
}
