package com.brivatix.forum.activity.My.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.R;
import com.cyrofen.base.entity.my.UserTagEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The tags on a user's home page, one chip each with the tag's text; a null entry stands for the
 * "takes part in dating" tag.
 */
public class PersonLevelAdapter extends RecyclerView.Adapter<PersonLevelAdapter.TagHolder> {

    private final Context context;
    private final List<UserTagEntity.GroupsBean> tags = new ArrayList<>();

    public PersonLevelAdapter(Context context, List<UserTagEntity.GroupsBean> tags) {
        this.context = context;
        if (tags != null) {
            this.tags.addAll(tags);
        }
    }

    /** Shows these tags in place of the ones shown. */
    public void setData(List<UserTagEntity.GroupsBean> list) {
        tags.clear();
        if (list != null) {
            tags.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TagHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TagHolder(LayoutInflater.from(context).inflate(R.layout.item_person_level, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TagHolder holder, int position) {
        UserTagEntity.GroupsBean tag = tags.get(position);
        holder.text.setText(tag == null ? "交友" : tag.getText());
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    public static class TagHolder extends RecyclerView.ViewHolder {
        final TextView text;

        TagHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_text_person_level);
        }
    }
}
