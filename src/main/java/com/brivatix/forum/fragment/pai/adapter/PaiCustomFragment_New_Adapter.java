/*
 * Fills a RecyclerView with a fixed set of thirty text rows that all use a single layout. Each
 * row's text comes from ChatTimeFormatter, given the row position and the suffix "+Fragment"; the
 * adapter holds no data, so the rows never change.
 */
package com.brivatix.forum.fragment.pai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.adapter.ChatTimeFormatter;

public class PaiCustomFragment_New_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public Context context;
    public PaiCustomFragment_New_Adapter(Context context){
        this.context = context;
    }
    @Override
    public int getItemCount() {
        // The count is constant, so positions 0 to 29 are bound regardless of any data.
        return 30;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatTimeFormatter.setTextWithSuffix(position, "+Fragment", ((PaiCustomItemViewHolder)holder).textView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PaiCustomItemViewHolder paiCustomItemViewHolder = new PaiCustomItemViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_pai_custom_fragment_new_adapter,parent,false));
        return paiCustomItemViewHolder;
    }

    public static class PaiCustomItemViewHolder extends RecyclerView.ViewHolder{

        public TextView textView;
        public PaiCustomItemViewHolder(View itemView) {
            super(itemView);
            // Looks up the text view once per holder, so binding only sets text on the cached
            // view.
            textView = itemView.findViewById(R.id.tv);
        }
    }
}
