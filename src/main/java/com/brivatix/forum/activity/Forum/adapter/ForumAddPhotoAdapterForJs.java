package com.brivatix.forum.activity.Forum.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.R;
import com.cyrofen.base.business.photo.PictureSelector;
import com.cyrofen.base.entity.js.JsUploadOptions;
import com.cyrofen.base.entity.photo.FileEntity;
import com.cyrofen.base.wedgit.custom.ReplyConfig;

import java.util.List;

import image.ImageLoader;

/**
 * The attachments of a reply written for a web page: the picked files, each removable, then an
 * "add" tile while the page's limit (its upload options, else 9) allows more. Files are only
 * picked here; the screen uploads them when the reply is sent.
 */
public class ForumAddPhotoAdapterForJs extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    private final List<FileEntity> files;
    private final ReplyConfig replyConfig;

    public ForumAddPhotoAdapterForJs(Activity activity, List<FileEntity> files, ReplyConfig replyConfig) {
        this.activity = activity;
        this.files = files;
        this.replyConfig = replyConfig;
    }

    private int maxCount() {
        JsUploadOptions options = replyConfig.getOptions();
        if (options == null) {
            return 9;
        }
        try {
            return Math.max(1, Integer.parseInt(options.getUploadNum()));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        return files.size() < maxCount() ? files.size() + 1 : files.size();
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
        View delete = holder.itemView.findViewById(R.id.iv_delete);
        holder.itemView.findViewById(R.id.tv_state).setVisibility(View.GONE);
        if (position == files.size()) {
            image.setImageResource(R.mipmap.add_beauty_pic);
            delete.setVisibility(View.GONE);
            image.setOnClickListener(v -> pick());
            return;
        }
        final FileEntity file = files.get(position);
        ImageLoader.INSTANCE.loadImage(image, file.getType() == 2 && file.getCoverImage() != null ? file.getCoverImage() : file.getPath());
        image.setOnClickListener(null);
        delete.setVisibility(View.VISIBLE);
        delete.setOnClickListener(v -> {
            files.remove(file);
            notifyDataSetChanged();
        });
    }

    private void pick() {
        PictureSelector selector = PictureSelector.getNewInstance();
        JsUploadOptions options = replyConfig.getOptions();
        if (options != null) {
            selector.applyJsOptions(options);
        } else {
            selector.setUploadType(replyConfig.attach_type);
        }
        selector.setMaxCount(maxCount() - files.size()).start(picked -> {
            files.addAll(picked);
            notifyDataSetChanged();
        });
    }
}
