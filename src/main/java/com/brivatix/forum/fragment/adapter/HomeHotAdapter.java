/*
 * Feeds a RecyclerView whose last row is always a footer, so getItemCount, getItemViewType and
 * setFooterState all treat items.size() as the footer's position. Ranked rows are bound straight
 * from the list the fragment passed in, and addData and clear change that list in place.
 * footerState is shared between the bind step and the footer's click listener, and a retry moves
 * it back to loading before the fragment's handler is asked for the page.
 */
package com.brivatix.forum.fragment.adapter;

import android.content.Context;
import android.os.Handler;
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
import com.brivatix.forum.entity.home.HomeHotEntity;

import java.util.List;

import image.ImageLoader;
import router.Router;

/**
 * The daily hot list (HomeHotFragment): ranked rows (rank, title, heat, cover; a tap opens the
 * entry's link), then a footer: 1 loading, 2 no more, 3 failed (a tap asks the fragment's handler
 * for the page again, MSG_LOAD_PAGE = 1). The list is the fragment's own.
 */
public class HomeHotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int MSG_LOAD_PAGE = 1;

    private final Context context;
    private final List<HomeHotEntity> items;
    private final Handler handler;
    /**
     * Starts at 1, so a fresh list shows the loading footer until the fragment sets another state.
     */
    private int footerState = 1;

    public HomeHotAdapter(Context context, List<HomeHotEntity> items, Handler handler) {
        this.context = context;
        this.items = items;
        this.handler = handler;
    }

    /**
     * The footer is always the last row, because getItemCount adds one, so only that row is
     * rebound; for example, with 20 entries it is position 20.
     */
    public void setFooterState(int footerState) {
        this.footerState = footerState;
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Empties the list shared with the fragment, not a copy, so the fragment sees it empty too.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /** Adds the entries at position (the footer moves below them). */
    public void addData(List<HomeHotEntity> data, int position) {
        if (data == null || data.isEmpty()) {
            return;
        }
        // Clamps the position into 0..size so entries never land past the footer or before the
        // first row; for example, position 50 with 20 entries inserts at 20, just above the
        // footer, and -3 inserts at 0.
        int at = Math.max(0, Math.min(position, items.size()));
        items.addAll(at, data);
        notifyItemRangeInserted(at, data.size());
    }

    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < items.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_FOOTER) {
            return new FooterHolder(inflater.inflate(R.layout.item_footer, parent, false));
        }
        return new HotHolder(inflater.inflate(R.layout.item_home_hot, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HotHolder) {
            final HomeHotEntity entity = items.get(position);
            HotHolder hot = (HotHolder) holder;
            // The rank comes from the row's position, so it counts from 1 in list order, whatever
            // the entry holds.
            hot.rank.setText(String.valueOf(position + 1));
            hot.title.setText(entity.getTitle());
            hot.hotNum.setText(entity.getHot_num());
            // The cover is hidden when the entry has none, so a title without an image takes its
            // room.
            hot.cover.setVisibility(TextUtils.isEmpty(entity.getCover()) ? View.GONE : View.VISIBLE);
            ImageLoader.loadImage(hot.cover, entity.getCover());
            hot.itemView.setOnClickListener(v -> {
                // An entry without a link does nothing on tap.
                if (!TextUtils.isEmpty(entity.getDirect())) {
                    Router.jump(context, entity.getDirect(), 0);
                }
            });
        } else {
            FooterHolder footer = (FooterHolder) holder;
            footer.progress.setVisibility(footerState == 1 ? View.VISIBLE : View.GONE);
            footer.noMore.setVisibility(footerState == 2 ? View.VISIBLE : View.GONE);
            footer.again.setVisibility(footerState == 3 ? View.VISIBLE : View.GONE);
            footer.itemView.setOnClickListener(v -> {
                // Only the failed state reacts to a tap. The footer goes back to loading first,
                // which hides the retry text and stops a second tap from sending another request
                // before the page comes back.
                if (footerState == 3) {
                    setFooterState(1);
                    handler.sendEmptyMessage(MSG_LOAD_PAGE);
                }
            });
        }
    }

    static class HotHolder extends RecyclerView.ViewHolder {
        final TextView rank;
        final TextView title;
        final TextView hotNum;
        final ImageView cover;

        HotHolder(View itemView) {
            super(itemView);
            rank = itemView.findViewById(R.id.tv_rank);
            title = itemView.findViewById(R.id.tv_title);
            hotNum = itemView.findViewById(R.id.tv_hot_num);
            cover = itemView.findViewById(R.id.iv_cover);
        }
    }

    static class FooterHolder extends RecyclerView.ViewHolder {
        final ProgressBar progress;
        final TextView noMore;
        final TextView again;

        FooterHolder(View itemView) {
            super(itemView);
            progress = itemView.findViewById(R.id.pro_footer);
            noMore = itemView.findViewById(R.id.tv_footer_nomore);
            again = itemView.findViewById(R.id.tv_footer_again);
        }
    }
}
