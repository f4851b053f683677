package com.brivatix.forum.activity.Forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.R;
import com.cyrofen.base.entity.forum.MultiLevelEntity;

import java.util.List;

/**
 * One level of a multi-level option of the publish form: a row per option; a tap tells the
 * listener the position (the screen opens the option's children or ends the choice).
 */
public class MultiLevelSelectAdapter extends RecyclerView.Adapter<MultiLevelSelectAdapter.LevelHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private final List<MultiLevelEntity> entities;
    private OnItemClickListener onItemClickListener;

    public MultiLevelSelectAdapter(Context context, List<MultiLevelEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public LevelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LevelHolder(LayoutInflater.from(context).inflate(R.layout.item_multi_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final LevelHolder holder, int position) {
        MultiLevelEntity entity = entities.get(position);
        holder.tvContent.setText(entity.getContent());
        holder.ivMark.setVisibility(entity.isSelect() ? View.VISIBLE : View.GONE);
        holder.ivMark.setImageResource(R.mipmap.ic_selected_blue);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size();
    }

    public static class LevelHolder extends RecyclerView.ViewHolder {
        final TextView tvContent;
        final ImageView ivMark;

        LevelHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content_multi_select);
            ivMark = itemView.findViewById(R.id.iv_mark_multi_select);
        }
    }
}
