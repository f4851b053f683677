/*
 * Pager adapter that gives each FileEntity path its own zoomable PhotoImageView page and forwards
 * single taps to a listener through OnPageTapListener. Pages are built on demand and removed when
 * the pager discards them. getItemPosition always returns POSITION_NONE, so notifyDataSetChanged
 * rebuilds every page and picks up changed paths. files is the caller's list, so the page count
 * follows it.
 */
package com.brivatix.forum.activity.photo.refactor;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.brivatix.forum.R;
import com.brivatix.forum.photoview.PhotoImageView.PhotoImageView;
import com.cyrofen.base.entity.photo.FileEntity;

import java.util.List;

import gesture.OnTapListener;

public class NewFilePhotoSeeSelectedAdapter extends PagerAdapter {
    public Context context;
    public Activity activity;

    public Drawable previewDefault;
    public Drawable blackBackground;
    public List<FileEntity> files;
    public String basePath;
    public OnPageTapListener listener;

    public void setListener(OnPageTapListener listener) {
        this.listener = listener;
    }

    public NewFilePhotoSeeSelectedAdapter(Context context, Activity activity, List<FileEntity> files, String basePath) {
        this.context = context;
        this.activity = activity;
        this.basePath = basePath;
        this.files = files;
        previewDefault = ContextCompat.getDrawable(context, R.mipmap.preview_default);
        blackBackground = ContextCompat.getDrawable(context, R.color.black);
    }

    @Override
    public int getCount() {
        // Reads the shared list each time, so count changes in the caller's list show after
        // notifyDataSetChanged.
        return files.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key returned by instantiateItem.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String path = files.get(position).getPath();
        // A new view is built each time; none is reused from earlier pages.
        PhotoImageView view = new PhotoImageView(context, null);
        view.loadImage(path);
        view.setOnTapListener(new OnTapListener() {
            @Override
            public void onTap() {
                // The listener is read at tap time, so one set after the page was built still
                // receives the tap; a null listener means the tap is ignored.
                OnPageTapListener listener = NewFilePhotoSeeSelectedAdapter.this.listener;
                if (null != listener) {
                    listener.onPageTapped(position);
                }
            }
        });
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every page as stale, forcing it to be rebuilt after any data change.
        return POSITION_NONE;
    }

    public interface OnPageTapListener {
        void onPageTapped(int position);
    }
}
