/*
 * Lists keyword reply entries as text rows. The first row has no number and no click handler.
 * Later rows are prefixed with their position and, once a listener is set, report their title when
 * tapped. Each row's text color comes from the entry's color string, with or without a leading
 * "#", or falls back to a fixed color resource.
 */
package com.brivatix.forum.activity.Chat.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.R;
import com.cyrofen.base.BaseView;
import com.cyrofen.base.entity.chat.KeyWordReplyEntity;

import java.util.ArrayList;
import java.util.List;

public class KeyWordReplyAdapter extends RecyclerView.Adapter {

    public List<KeyWordReplyEntity> keyWords = new ArrayList<>();
    public Context context;
    public OnKeywordClickListener listener;

    public KeyWordReplyAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // setKeyWords may store null, so the count treats null as an empty list.
        return keyWords == null ? 0 : keyWords.size();
    }

    public void setKeyWords(List<KeyWordReplyEntity> keyWords) {
        // Keeps the caller's list itself, so later changes to it appear only after another notify.
        this.keyWords = keyWords;
        notifyDataSetChanged();
    }

    public void setOnKeywordClickListener(OnKeywordClickListener listener) {
        this.listener = listener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        KeyWordViewHolder viewHolder = (KeyWordViewHolder) holder;
        KeyWordReplyEntity entity = keyWords.get(position);
        // position 0 gets no number and no click listener
        if (position != 0) {
            // Position 2 with title "Hours" shows "2.Hours".
            viewHolder.textView.setText(position + "." + entity.getTitle());
        } else {
            viewHolder.textView.setText("" + entity.getTitle());
        }
        String color = entity.getColor();
        // "FF0000" gets "#" added in front, while "#FF0000" is passed as is; Color.parseColor
        // throws IllegalArgumentException for text it cannot parse.
        if (color != null && !TextUtils.isEmpty(color)) {
            if (color.contains("#")) {
                viewHolder.textView.setTextColor(Color.parseColor("" + color));
            } else {
                viewHolder.textView.setTextColor(Color.parseColor("#" + color));
            }
        } else {
            ChatAdapterUtils.setTextColor(context, R.color.color_222222, viewHolder.textView);
        }
        // The listener is read at bind time, so rows bound before setOnKeywordClickListener get no
        // click handler until they are bound again.
        if (listener != null) {
            if (position != 0) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onKeywordClick(entity.getTitle());
                    }
                });
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new KeyWordViewHolder(LayoutInflater.from(context).inflate(R.layout.item_normal_textview, parent, false));
    }


    public static class KeyWordViewHolder extends BaseView {
        public TextView textView;

        public KeyWordViewHolder(View view) {
            super(view);
            // getView comes from BaseView and supplies the single text view this row uses.
            textView = getView(R.id.textview);
        }
    }


    public interface OnKeywordClickListener {
        void onKeywordClick(String content);
    }
}
