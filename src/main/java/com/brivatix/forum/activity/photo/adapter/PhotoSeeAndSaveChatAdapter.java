/*
 * instantiateItem builds each page new: a PhotoImageView that loads the preview's src, is added
 * full size to the pager, and is kept in viewCache under its position until destroyItem drops it.
 * The adapter only sends 1203; what the host does with it depends on the Handler the host
 * supplied. One LongClickImageDialog serves every page. A page gets its long-press action only
 * after its file is ready, and that action uses the URL the file callback reported.
 */
package com.brivatix.forum.activity.photo.adapter;

import android.app.Activity;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.brivatix.forum.photoview.PhotoImageView.PhotoImageView;
import com.brivatix.forum.wedgit.dialog.LongClickImageDialog;
import com.cyrofen.base.entity.photo.PhotoPreviewEntity;

import java.io.File;
import java.util.List;

import gesture.OnTapListener;
import photolistener.OnFileReadyListener;
import phototap.OnOutsidePhotoTapListener;

/**
 * Pager adapter of the chat picture viewer: one zoomable photo page per preview (its src). A tap
 * on the photo or beside it sends message 1203 to the host's handler, which closes the viewer; a
 * long press, once the file is loaded, offers to save the picture.
 */
public class PhotoSeeAndSaveChatAdapter extends PagerAdapter {

    private final Activity mActivity;
    private final List<PhotoPreviewEntity> previews;
    private final Handler handler;
    /**
     * Holds the pages now attached, keyed by position. instantiateItem fills it and destroyItem
     * empties it, so it never holds a page the pager has let go.
     */
    private final SparseArray<View> viewCache = new SparseArray<>();
    /**
     * Built once in the constructor and reused by every page's long press, instead of one dialog
     * per page.
     */
    private final LongClickImageDialog saveDialog;

    public PhotoSeeAndSaveChatAdapter(Activity activity, List<PhotoPreviewEntity> previews, Handler handler) {
        this.mActivity = activity;
        this.previews = previews;
        this.handler = handler;
        this.saveDialog = new LongClickImageDialog(activity);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return previews == null ? 0 : previews.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final PhotoImageView photoView = new PhotoImageView(mActivity, null);
        // Throws if position is outside the list. The pager asks only for positions below
        // getCount, so the list must not shrink without the pager being told.
        photoView.loadImage(previews.get(position).getSrc());
        photoView.setOnTapListener(new OnTapListener() {
            @Override
            public void onTap() {
                handler.sendEmptyMessage(1203);
            }
        });
        photoView.setOutsidePhotoTapListener(new OnOutsidePhotoTapListener() {
            @Override
            public void onOutsidePhotoTap(ImageView imageView) {
                handler.sendEmptyMessage(1203);
            }
        });
        // Until this callback fires, this adapter sets no long-click listener on the page, so a
        // long press before the file is ready offers no save.
        photoView.setOnFileReadyListener(new OnFileReadyListener() {
            @Override
            public void onFileReady(File file, final String imageUrl) {
                photoView.setOnImageLongClickListener(new PhotoImageView.OnImageLongClickListener() {
                    @Override
                    public void onImageLongClick() {
                        saveDialog.loadImageUrl(imageUrl);
                    }
                });
            }
        });
        viewCache.put(position, photoView);
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Dropping the cached page before removing it keeps viewCache in step with the pages still
        // attached.
        viewCache.remove(position);
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page object is the view itself, so the pager matches a view to its page by
        // identity.
        return view == object;
    }
}
