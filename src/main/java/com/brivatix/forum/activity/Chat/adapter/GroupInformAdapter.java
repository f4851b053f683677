/*
 * Shows the notices followed by one footer row that is always there, so the list has one row more
 * than there are notices, even when it is empty. setData replaces the notices and resets hasMore,
 * and addData appends a page. setHasMore redraws only the footer, switching it between the spinner
 * and the no-more text. getData returns the adapter's own list, not a copy.
 */
package com.brivatix.forum.activity.Chat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.R;
import com.brivatix.forum.entity.chat.GroupInformData;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

/**
 * The group notices (GroupInformActivity): each notice's group (cover, name) and its state text in
 * its colour (bottom, bottom_color); a tap hands the notice to OnItemClickListener2. The last row
 * shows whether more notices may follow.
 */
public class GroupInformAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows below data.size() are notices; the single row at data.size() is the footer.
     */
    private static final int TYPE_INFORM = 0;
    private static final int TYPE_FOOTER = 1;

    public interface OnItemClickListener2 {
        void onItemClick(GroupInformData data);
    }

    private final Context context;
    private final List<GroupInformData> data = new ArrayList<>();
    /**
     * Starts true, so the footer shows the spinner until the loader reports there is nothing more.
     */
    private boolean hasMore = true;
    private OnItemClickListener2 onItemClickListener;

    public GroupInformAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the notices and sets hasMore back to true, because a fresh first page may be
     * followed by more.
     */
    public void setData(List<GroupInformData> list) {
        data.clear();
        data.addAll(list);
        hasMore = true;
        notifyDataSetChanged();
    }

    public void addData(List<GroupInformData> list) {
        // Appends without touching hasMore; the footer moves down with the list, because its
        // position is always data.size().
        data.addAll(list);
        notifyDataSetChanged();
    }

    public List<GroupInformData> getData() {
        return data;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        // The footer is the last row, getItemCount() - 1, which equals data.size(): with 3 notices
        // that is row 3.
        notifyItemChanged(getItemCount() - 1);
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer.
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < data.size() ? TYPE_INFORM : TYPE_FOOTER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_FOOTER) {
            return new FooterHolder(inflater.inflate(R.layout.item_footer, parent, false));
        }
        return new InformHolder(inflater.inflate(R.layout.item_group_inform, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterHolder) {
            FooterHolder footer = (FooterHolder) holder;
            // The spinner and the no-more text are each visible exactly when the other is hidden.
            footer.progress.setVisibility(hasMore ? View.VISIBLE : View.GONE);
            footer.noMore.setVisibility(hasMore ? View.GONE : View.VISIBLE);
            return;
        }
        final GroupInformData inform = data.get(position);
        InformHolder row = (InformHolder) holder;
        // A notice without a group clears the name and cover, so a recycled row doesn't keep
        // another group's.
        if (inform.getGroup() != null) {
            row.name.setText(inform.getGroup().getName());
            ImageLoader.loadImage(row.cover, inform.getGroup().getCover());
        } else {
            row.name.setText("");
            row.cover.setImageDrawable(null);
        }
        row.bottom.setText(inform.getBottom());
        // The default grey is used when bottom_color is null or empty.
        int color = Color.parseColor("#999999");
        if (!TextUtils.isEmpty(inform.getBottom_color())) {
            try {
                color = Color.parseColor(inform.getBottom_color());
            } catch (IllegalArgumentException ignored) {
                // a colour the app can't read keeps the grey
            }
        }
        row.bottom.setTextColor(color);
        // The listener is read at tap time, so it may be set after the rows are drawn.
        row.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(inform);
            }
        });
    }

    static class InformHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;
        final TextView bottom;

        InformHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover);
            name = itemView.findViewById(R.id.tv_group_name);
            bottom = itemView.findViewById(R.id.tv_bottom);
        }
    }

    static class FooterHolder extends RecyclerView.ViewHolder {
        final ProgressBar progress;
        final TextView noMore;

        FooterHolder(View itemView) {
            super(itemView);
            progress = itemView.findViewById(R.id.pro_footer);
            noMore = itemView.findViewById(R.id.tv_footer_nomore);
        }
    }
}
