package com.brivatix.forum.activity.Forum.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.R;
import com.quadalio.qfim.qiniu.uploadtoken.Position;
import com.cyrofen.base.business.photo.PictureSelector;
import com.cyrofen.base.entity.photo.FileEntity;

import image.ImageLoader;

/**
 * The picture of one picture field of a classified post (field kindId): a tile that picks one
 * picture, uploads it and shows it; a later pick replaces it. The uploaded picture goes to
 * onImageSelectListener.
 */
public class ImageSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnImageSelectListener {
        void onImageSelected(FileEntity item);
    }

    public OnImageSelectListener onImageSelectListener;
    public final Activity activity;
    public final int kindId;
    public FileEntity selected;

    public ImageSelectAdapter(Activity activity, int kindId) {
        this.activity = activity;
        this.kindId = kindId;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_add_img_text_image, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageView image = holder.itemView.findViewById(R.id.iv_image);
        holder.itemView.findViewById(R.id.tv_state).setVisibility(View.GONE);
        holder.itemView.findViewById(R.id.iv_delete).setVisibility(View.GONE);
        if (selected == null) {
            image.setImageResource(R.mipmap.add_beauty_pic);
        } else {
            ImageLoader.INSTANCE.loadImage(image, selected.getPath());
        }
        image.setOnClickListener(v -> PictureSelector.getNewInstance().setUploadType(0).setMaxCount(1)
                .setUploadPosition(Position.FORUM).start(files -> {
                    if (files == null || files.isEmpty()) {
                        return;
                    }
                    selected = files.get(0);
                    notifyDataSetChanged();
                    if (onImageSelectListener != null) {
                        onImageSelectListener.onImageSelected(selected);
                    }
                }));
    }
}
