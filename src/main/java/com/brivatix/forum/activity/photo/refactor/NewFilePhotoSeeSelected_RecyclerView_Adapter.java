/*
 * Lists picked photos as square thumbnails and outlines the one whose path matches selectedPath.
 * Callers supply the list through the constructor, setFileEntities or addFileEntities, move the
 * highlight with setSelectedPath, and get thumbnail taps through the listener set by setListener.
 * Each bind compares the row's path with selectedPath to show or hide the border, then loads the
 * image at a fixed 200 by 200 request.
 */
package com.brivatix.forum.activity.photo.refactor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.R;
import com.cyrofen.base.entity.photo.FileEntity;

import java.util.List;

import config.AppConfig;
import image.ImageLoader;
import image.ImageOptions;

public class NewFilePhotoSeeSelected_RecyclerView_Adapter extends RecyclerView.Adapter<NewFilePhotoSeeSelected_RecyclerView_Adapter.SelectedPhotoViewHolder> {
    public Context context;
    public List<FileEntity> fileEntities;
    //选中的图片的路径
    public String selectedPath;

    /**
     * Receives the position of a tapped thumbnail; while null, taps do nothing.
     */
    public OnItemClickListener2 listener;

    public NewFilePhotoSeeSelected_RecyclerView_Adapter(Context context, List<FileEntity> fileEntities) {
        this.context = context;
        this.fileEntities = fileEntities;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        if (fileEntities == null) {
            return 0;
        }
        return fileEntities.size();
    }

    public void addFileEntities(List<FileEntity> fileEntities) {
        // Appending needs both lists non-null and sends no change notification, so new rows appear
        // only after a later notify call.
        if (fileEntities == null ||  this.fileEntities==null){
            return;
        }
        this.fileEntities.addAll(fileEntities);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectedPhotoViewHolder holder, final int position) {
        //判断是否是选中的图片
        if (fileEntities.get(position).getPath().equals(selectedPath)) {
            // Only the row whose path equals selectedPath shows the border; a null selectedPath
            // matches no row.
            holder.borderView.setVisibility(View.VISIBLE);
        } else {
            holder.borderView.setVisibility(View.GONE);
        }
        // One drawable serves as both the loading placeholder and the failure fallback; the 200 by
        // 200 size is only the load request, separate from the on-screen size set in the view
        // holder.
        ImageOptions.Builder options = ImageOptions.Companion.placeholder(R.mipmap.pictures_no);
        options.errorResId = R.mipmap.pictures_no;
        options.scaleType = null;
        options.width = 200;
        options.height = 200;
        ImageLoader.INSTANCE.loadImage(holder.imageView,
                fileEntities.get(position).getPath(),
                options.build());
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public SelectedPhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SelectedPhotoViewHolder(LayoutInflater.from(context).inflate(R.layout.filephotoseeselected_recyclerview_adapter_layout, parent, false));
    }

    public static class SelectedPhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public View borderView;

        public SelectedPhotoViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.simpleDraweeView);
            borderView = itemView.findViewById(R.id.view_biankuang);
            // Image and border get one shared square size of 14.4% of the screen width, e.g. a
            // 1080 px screen gives (int) 155.52 = 155 px; because both use the same LayoutParams
            // object, they stay identical.
            FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            fl.height = fl.width = (int) (AppConfig.screenWidth * 0.144);
            imageView.setLayoutParams(fl);
            borderView.setLayoutParams(fl);
        }
    }

    public void setFileEntities(List<FileEntity> fileEntities) {
        // Replacement is skipped if the new list is null or the adapter was built with a null
        // list, so a null initial list is never replaced here.
        if (fileEntities == null || this.fileEntities==null) {
            return;
        }
        this.fileEntities = fileEntities;
        notifyDataSetChanged();
    }

    public void setSelectedPath(String path) {
        // A full refresh rebinds every row, hiding the border on the old selection and showing it
        // on the new one.
        this.selectedPath = path;
        notifyDataSetChanged();
    }


    public void setListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener2 {
        void onItemClick(int position);
    }
}
