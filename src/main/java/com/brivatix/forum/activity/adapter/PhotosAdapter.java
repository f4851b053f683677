package com.brivatix.forum.activity.adapter;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.R;
import com.cyrofen.base.entity.my.PhotoInfoEntity;

import java.io.File;
import java.util.List;

import image.ImageLoader;

/**
 * The dating photo strip of the profile editor (EditPersonInfoActivity): the add tile (url "ADD")
 * and one square tile per photo or video, four to a screen width. A photo not uploaded yet shows
 * its local file, else its url; videos carry a play mark. Taps and drags are handled by the screen;
 * handler is the screen's photo handler, the list is the screen's own photoList.
 */
public class PhotosAdapter extends RecyclerView.Adapter<PhotosAdapter.PhotoHolder> {

    private static final String ADD = "ADD";

    private final int layoutRes;
    private final int itemSize;
    private final List<PhotoInfoEntity> data;
    private final Handler handler;

    public PhotosAdapter(int layoutRes, int screenWidth, List<PhotoInfoEntity> data, Handler handler) {
        this.layoutRes = layoutRes;
        this.itemSize = screenWidth / 4;
        this.data = data;
        this.handler = handler;
    }

    public List<PhotoInfoEntity> getData() {
        return data;
    }

    @NonNull
    @Override
    public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoHolder(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoHolder holder, int position) {
        PhotoInfoEntity photo = data.get(position);
        ViewGroup.LayoutParams lp = holder.photo.getLayoutParams();
        lp.width = itemSize;
        lp.height = itemSize;
        holder.photo.setLayoutParams(lp);
        if (ADD.equals(photo.getUrl())) {
            holder.photo.setImageResource(R.mipmap.ic_photoboard_add_press);
            holder.videoMark.setVisibility(View.GONE);
            return;
        }
        String local = photo.getLoaclUrl();
        if (!TextUtils.isEmpty(local) && new File(local).exists()) {
            ImageLoader.loadImage(holder.photo, "file://" + local);
        } else {
            ImageLoader.loadImage(holder.photo, photo.getUrl());
        }
        boolean video = photo.isLocalVideo() || !TextUtils.isEmpty(photo.getVideo_url())
                || (local != null && local.endsWith(".mp4"));
        holder.videoMark.setVisibility(video ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public static class PhotoHolder extends RecyclerView.ViewHolder {
        final ImageView photo;
        final ImageView videoMark;

        PhotoHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.iv_photo);
            videoMark = itemView.findViewById(R.id.iv_video_mark);
        }
    }
}
