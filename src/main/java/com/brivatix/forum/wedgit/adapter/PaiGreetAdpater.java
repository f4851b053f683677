/*
 * A RecyclerView adapter over PaiHiData that builds each row in code as a padded TextView showing
 * its message. setData both installs the click listener and replaces the list's contents in place,
 * then redraws every row. A click reports the holder's position at tap time.
 */
package com.brivatix.forum.wedgit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.entity.pai.PaiHiEntity;
import com.wangjing.utilslibrary.DensityUtils;

import java.util.List;

/**
 * The greetings one can send, one per row; a tap on a row goes to the GreetItemClickListener
 * with its position.
 */
public class PaiGreetAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface GreetItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final List<PaiHiEntity.PaiHiData> dataList;
    private GreetItemClickListener listener;

    /** The list is kept by reference; setData refills it. */
    public PaiGreetAdpater(Context context, List<PaiHiEntity.PaiHiData> dataList) {
        this.context = context;
        // Must be a mutable list, since setData clears and refills this same object.
        this.dataList = dataList;
    }

    public void setData(GreetItemClickListener listener, List<PaiHiEntity.PaiHiData> list) {
        this.listener = listener;
        dataList.clear();
        // A null list leaves the adapter empty.
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        // 14 dp on every side; setTextSize(15) without a unit is in sp.
        int pad = DensityUtils.dp2px(context, 14);
        row.setPadding(pad, pad, pad, pad);
        row.setTextSize(15);
        row.setTextColor(Color.parseColor("#222222"));
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String message = dataList.get(position).getMessage();
        ((TextView) holder.itemView).setText(message == null ? "" : message);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // Read when tapped, so it follows moves since binding; it is NO_POSITION (-1) when
                // the item was removed but the layout not yet updated.
                listener.onItemClick(holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
