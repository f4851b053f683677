package com.brivatix.forum.activity.Forum.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Forum.explosion.ExplosionField;
import com.brivatix.forum.entity.forum.OldPublishForumTask;
import com.brivatix.forum.newforum.entity.NewAddImgTextEntity;
import com.cyrofen.base.business.photo.PictureSelector;
import com.cyrofen.base.entity.photo.FileEntity;
import com.cyrofen.base.wedgit.PasteEditText;

import java.util.ArrayList;
import java.util.List;

import events.ForumPublishEvent;
import image.ImageLoader;

/**
 * The blocks of a post in the classic editor: each block is a text field and a row of pictures
 * (the last tile adds pictures). The focused block is told to the screen (ForumPublishEvent
 * "type_focus", and "TYPE_FIRST_ITEM" for the first block when it is built). A picture whose
 * upload failed is retried by a tap; removing a picture or block also takes it out of the
 * publish task.
 */
public class NewAddImgTextAdapter extends RecyclerView.Adapter<NewAddImgTextAdapter.ViewHolder> {

    public static final int MAX_IMAGES = 9;

    private final Context context;
    private final List<NewAddImgTextEntity> list;
    private final OldPublishForumTask publishTask;
    private final boolean imageEnabled;
    private final boolean deleteEnabled;
    private final ExplosionField explosionField;
    private final SparseArray<EditText> editTexts = new SparseArray<>();
    private boolean requestFocus = true;
    private int focusPosition = -1;

    public NewAddImgTextAdapter(Context context, List<NewAddImgTextEntity> list, OldPublishForumTask publishTask,
                                boolean imageEnabled, boolean deleteEnabled, ExplosionField explosionField) {
        this.context = context;
        this.list = list;
        this.publishTask = publishTask;
        this.imageEnabled = imageEnabled;
        this.deleteEnabled = deleteEnabled;
        this.explosionField = explosionField;
        // the field attaches itself to its activity when made; only a detached one is attached here
        if (context instanceof Activity && explosionField != null && explosionField.getParent() == null) {
            explosionField.attachToActivity((Activity) context);
        }
    }

    /** Whether a block bound next may take the focus (off while the list scrolls). */
    public void setRequestFocus(boolean requestFocus) {
        this.requestFocus = requestFocus;
    }

    /** The text fields of the blocks shown, by block position. */
    public List<EditText> getEditTextList() {
        List<EditText> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            result.add(editTexts.get(i));
        }
        return result;
    }

    public void addItem(NewAddImgTextEntity entity) {
        list.add(entity);
        focusPosition = list.size() - 1;
        notifyItemInserted(focusPosition);
    }

    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    @Override
    public long getItemId(int position) {
        return System.identityHashCode(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_add_img_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NewAddImgTextEntity entity = list.get(position);
        holder.entity = null;
        holder.content.setText(entity.getInputContent());
        holder.entity = entity;
        editTexts.put(position, holder.content);
        if (entity.getImagePath() == null) {
            entity.setImagePath(new ArrayList<>());
        }
        holder.imageAdapter.setFiles(entity.getImagePath());
        holder.images.setVisibility(imageEnabled ? View.VISIBLE : View.GONE);
        holder.deleteBlock.setVisibility(deleteEnabled && list.size() > 1 ? View.VISIBLE : View.GONE);
        if (position == 0) {
            ForumPublishEvent event = new ForumPublishEvent();
            event.type = "TYPE_FIRST_ITEM";
            event.editText = holder.content;
            MyApplication.getBus().post(event);
        }
        if (requestFocus && position == focusPosition) {
            holder.content.requestFocus();
            focusPosition = -1;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final PasteEditText content;
        final RecyclerView images;
        final View deleteBlock;
        final ImageAdapter imageAdapter = new ImageAdapter();
        NewAddImgTextEntity entity;

        ViewHolder(View view) {
            super(view);
            content = view.findViewById(R.id.et_content);
            images = view.findViewById(R.id.rv_images);
            deleteBlock = view.findViewById(R.id.iv_delete_block);
            images.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            images.setAdapter(imageAdapter);
            content.setOnFocusChangeListener((v, hasFocus) -> {
                ForumPublishEvent event = new ForumPublishEvent();
                event.type = "type_focus";
                event.focus = hasFocus;
                event.editText = content;
                event.position = getAdapterPosition();
                MyApplication.getBus().post(event);
            });
            content.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (entity != null) {
                        entity.setInputContent(s.toString());
                    }
                }
            });
            deleteBlock.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position < 0 || list.size() <= 1) {
                    return;
                }
                NewAddImgTextEntity removed = list.remove(position);
                if (publishTask != null && removed.getImagePath() != null) {
                    for (FileEntity file : removed.getImagePath()) {
                        publishTask.removeUploadTask(file);
                    }
                }
                editTexts.clear();
                notifyDataSetChanged();
            });
        }

        public ImageAdapter getImageAdapter() {
            return imageAdapter;
        }
    }

    /** The pictures of one block, then an "add" tile while there is room. */
    public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<FileEntity> files = new ArrayList<>();

        void setFiles(List<FileEntity> files) {
            this.files = files;
            notifyDataSetChanged();
        }

        public void addImages(List<FileEntity> added) {
            files.addAll(added);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return files.size() < MAX_IMAGES ? files.size() + 1 : files.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_add_img_text_image, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView image = holder.itemView.findViewById(R.id.iv_image);
            TextView state = holder.itemView.findViewById(R.id.tv_state);
            View delete = holder.itemView.findViewById(R.id.iv_delete);
            if (position == files.size()) {
                image.setImageResource(R.mipmap.add_beauty_pic);
                state.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
                image.setOnClickListener(v -> PictureSelector.getNewInstance().setUploadType(0)
                        .setMaxCount(MAX_IMAGES - files.size()).start(this::addImages));
                return;
            }
            final FileEntity file = files.get(position);
            ImageLoader.INSTANCE.loadImage(image, file.getPath());
            delete.setVisibility(View.VISIBLE);
            state.setVisibility(file.getUploadState() == 3 ? View.VISIBLE : View.GONE);
            state.setText("上传失败，点击重试");
            image.setOnClickListener(v -> {
                if (file.getUploadState() == 3 && publishTask != null) {
                    publishTask.restartTask(file);
                    notifyItemChanged(holder.getAdapterPosition());
                }
            });
            delete.setOnClickListener(v -> {
                if (explosionField != null && holder.itemView.getWidth() > 0) {
                    explosionField.explode(holder.itemView);
                }
                files.remove(file);
                if (publishTask != null) {
                    publishTask.removeUploadTask(file);
                }
                notifyDataSetChanged();
            });
        }
    }
}
