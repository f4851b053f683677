/*
 * Holds the caller's list of picture strings and builds a PhotoImageView for each position on
 * demand. getItemPosition always returns POSITION_NONE, so notifyDataSetChanged after the list
 * changes makes the pager drop and rebuild every page. Rebuilding keeps the positions reported to
 * the listener in step with the list.
 */
package com.brivatix.forum.activity.photo.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.brivatix.forum.photoview.PhotoImageView.PhotoImageView;

import java.util.List;

/**
 * Pages of the picked pictures (by path or address), each zoomable; a tap is told to the
 * OnItemClickListener with the page's position.
 */
public class SelectPhotoAdapter extends PagerAdapter {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public Context context;
    public Activity activity;
    public List<String> imageUrls;
    public OnItemClickListener onItemClickListener;

    public SelectPhotoAdapter(Context context, Activity activity, List<String> imageUrls) {
        this.context = context;
        this.activity = activity;
        this.imageUrls = imageUrls;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Pages are rebuilt after a picture was removed.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        PhotoImageView image = new PhotoImageView(context, null);
        // Fails if the list shrank without notifyDataSetChanged, since position would then be out
        // of range.
        image.loadImage(imageUrls.get(position));
        // The position is fixed when the page is made; the rebuild forced by getItemPosition keeps
        // it current. The listener is read at tap time, so a listener set after the page exists
        // still gets taps.
        image.setOnTapListener(() -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The page object is the view added in instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
