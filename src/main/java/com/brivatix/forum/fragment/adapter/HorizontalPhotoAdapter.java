/*
 * Binds each photo entry to one image tile and reports taps as adapter positions. The list is read
 * from what the caller passed in and is never changed here, so the caller owns additions, removals
 * and the matching notify calls.
 */
package com.brivatix.forum.fragment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.R;
import com.cyrofen.base.entity.my.PhotoInfoEntity;
import com.cyrofen.base.util.ImageLoader;

import java.util.List;

/**
 * The strip of a user's dating photos on the home page's data tab: one tile per photo (its url,
 * else its local file); a tap tells the listener the position.
 */
public class HorizontalPhotoAdapter extends RecyclerView.Adapter<HorizontalPhotoAdapter.PhotoHolder> {

    public interface OnPhotoClickListener {
        void onPhotoClick(int position);
    }

    private final Context context;
    private final List<PhotoInfoEntity> photos;
    private OnPhotoClickListener onPhotoClickListener;

    public HorizontalPhotoAdapter(Context context, List<PhotoInfoEntity> photos) {
        this.context = context;
        this.photos = photos;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.onPhotoClickListener = listener;
    }

    @NonNull
    @Override
    public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoHolder(LayoutInflater.from(context).inflate(R.layout.item_horizontal_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final PhotoHolder holder, int position) {
        PhotoInfoEntity photo = photos.get(position);
        // The remote url wins, and the local path is used only when the url is null or empty. When
        // both are empty, no image is loaded into the tile.
        String url = !TextUtils.isEmpty(photo.getUrl()) ? photo.getUrl() : photo.getLoaclUrl();
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.loadImage(holder.image, url);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it stays right after rows move; NO_POSITION
                // or a missing listener makes the tap do nothing.
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && onPhotoClickListener != null) {
                    onPhotoClickListener.onPhotoClick(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no tiles.
        return photos == null ? 0 : photos.size();
    }

    public static class PhotoHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        PhotoHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_photo_horizontal);
        }
    }
}
