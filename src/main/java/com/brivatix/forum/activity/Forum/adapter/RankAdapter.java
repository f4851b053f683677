/*
 * Feeds a RecyclerView with one row per ranking entry followed by exactly one footer row. The
 * footer slot always exists, even when the list is empty, and sits after all entries, so positions
 * below ranks.size() map straight onto ranks. setData and addData change the entries and redraw
 * every row. setFooterState redraws only the footer, whose look is read from footerState each time
 * it is bound.
 */
package com.brivatix.forum.activity.Forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.R;
import com.brivatix.forum.entity.forum.RankDetailEntity;
import com.cyrofen.base.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The reward ranking below its top three: a row per giver (rank from 4 on, avatar, name, amount),
 * then a footer row. Footer state: 1 loading more, 2 no more.
 */
public class RankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for a rank row; any position except the last gets it.
     */
    private static final int TYPE_ITEM = 0;
    /**
     * View type for the trailing footer; only the last position gets it.
     */
    private static final int TYPE_FOOTER = 1;

    private final Context context;
    private final List<RankDetailEntity> ranks = new ArrayList<>();
    /**
     * Starts at 1, so a new list shows the spinner before any page arrives; any value other than 1
     * or 2 hides both the spinner and the no-more text.
     */
    private int footerState = 1;

    public RankAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the rows. */
    public void setData(List<RankDetailEntity> list) {
        // Cleared before adding, so a null list leaves no rows but the footer still shows.
        ranks.clear();
        if (list != null) {
            ranks.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Appends one page. */
    public void addData(List<RankDetailEntity> list) {
        // A null page appends nothing and skips the redraw.
        if (list != null) {
            ranks.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setFooterState(int footerState) {
        this.footerState = footerState;
        // The footer is always the last position: with 5 ranks the count is 6, so position 5 is
        // redrawn.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, so an empty list still has a count of 1.
        return ranks.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With a count of 6, position 5 gives 5 + 1 == 6 and becomes the footer, while positions 0
        // to 4 are rank rows.
        return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterHolder(LayoutInflater.from(context).inflate(R.layout.item_footer, parent, false));
        }
        return new RankHolder(LayoutInflater.from(context).inflate(R.layout.item_rank_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterHolder) {
            FooterHolder footer = (FooterHolder) holder;
            // State 1 shows only the spinner, state 2 shows only the no-more text, and anything
            // else shows neither.
            footer.progressBar.setVisibility(footerState == 1 ? View.VISIBLE : View.GONE);
            footer.noMoreText.setVisibility(footerState == 2 ? View.VISIBLE : View.GONE);
            return;
        }
        RankHolder rankHolder = (RankHolder) holder;
        // Only positions below ranks.size() reach this point, because the footer is last, so the
        // index is always in range.
        RankDetailEntity entity = ranks.get(position);
        // the first three are shown above the list
        rankHolder.num.setText(String.valueOf(position + 4));
        rankHolder.amount.setText(entity.getAmount());
        // The amount is always set, but the name and avatar are only set when the entry carries a
        // user.
        if (entity.getUser() != null) {
            rankHolder.name.setText(entity.getUser().getUsername());
            ImageLoader.loadImage(rankHolder.avatar, entity.getUser().getAvatar());
        }
    }

    /**
     * Looks up the four row views once, when the row is created, so binding does no searching.
     */
    static class RankHolder extends RecyclerView.ViewHolder {
        final TextView num;
        final ImageView avatar;
        final TextView name;
        final TextView amount;

        RankHolder(View itemView) {
            super(itemView);
            num = itemView.findViewById(R.id.tv_num_rank);
            avatar = itemView.findViewById(R.id.iv_avatar_rank);
            name = itemView.findViewById(R.id.tv_name_rank);
            amount = itemView.findViewById(R.id.tv_amount_rank);
        }
    }

    /**
     * Holds the footer's spinner and no-more text, which are toggled by footerState.
     */
    static class FooterHolder extends RecyclerView.ViewHolder {
        final ProgressBar progressBar;
        final TextView noMoreText;

        FooterHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.pro_footer);
            noMoreText = itemView.findViewById(R.id.tv_footer_nomore);
        }
    }
}
