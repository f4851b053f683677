package com.brivatix.forum.activity.Forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.cyrofen.base.entity.forum.MultiLevelEntity;

import java.util.List;

import event.BusEvent;

/**
 * The options of a multiple-choice field of the publish form: a row per option with a tick; a tap
 * ticks or unticks it (at most maxChoice ticked when maxChoice is above 0) and posts BusEvent
 * "mu_select" so the screen updates its publish button.
 */
public class MultipleSelectAdapter extends RecyclerView.Adapter<MultipleSelectAdapter.OptionHolder> {

    private final Context context;
    private final List<MultiLevelEntity> entities;
    private final int maxChoice;

    public MultipleSelectAdapter(Context context, List<MultiLevelEntity> entities, int maxChoice) {
        this.context = context;
        this.entities = entities;
        this.maxChoice = maxChoice;
    }

    private int selectedCount() {
        int count = 0;
        for (MultiLevelEntity entity : entities) {
            if (entity.isSelect()) {
                count++;
            }
        }
        return count;
    }

    @NonNull
    @Override
    public OptionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OptionHolder(LayoutInflater.from(context).inflate(R.layout.item_multi_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OptionHolder holder, int position) {
        final MultiLevelEntity entity = entities.get(position);
        holder.tvContent.setText(entity.getContent());
        holder.ivMark.setImageResource(entity.isSelect() ? R.mipmap.ic_selected_blue : R.mipmap.icon_checkbox_unselect);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!entity.isSelect() && maxChoice > 0 && selectedCount() >= maxChoice) {
                    Toast.makeText(context, "最多选择" + maxChoice + "项", Toast.LENGTH_SHORT).show();
                    return;
                }
                entity.setSelect(!entity.isSelect());
                notifyDataSetChanged();
                BusEvent event = new BusEvent();
                event.tag = "mu_select";
                MyApplication.getBus().post(event);
            }
        });
    }

    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size();
    }

    public static class OptionHolder extends RecyclerView.ViewHolder {
        final TextView tvContent;
        final ImageView ivMark;

        OptionHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content_multi_select);
            ivMark = itemView.findViewById(R.id.iv_mark_multi_select);
        }
    }
}
