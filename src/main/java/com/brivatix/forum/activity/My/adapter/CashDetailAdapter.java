/*
 * Lists cash detail records followed by one footer row whose look comes from an integer state set
 * by the host. Records arrive through addData, which appends, or replaceData, which swaps the
 * whole list; either one redraws everything. The footer is always the last position and is rebound
 * alone by setFooterState. Record rows use ViewHolder, and the footer uses FooterViewHolder.
 */
package com.brivatix.forum.activity.My.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivatix.forum.R;
import com.cyrofen.base.entity.gift.GiftCashDetailEntity;

import java.util.ArrayList;
import java.util.List;

public class CashDetailAdapter extends RecyclerView.Adapter {

    public static final int TYPE_ITEM = 0;
    public static final int TYPE_FOOTER = 1;
    /**
     * Starts at 1, the loading state; this class reads the codes 1 to 4 only in onBindViewHolder's
     * switch.
     */
    public int footerState = 1;
    public LayoutInflater inflater;
    public Context context;
    public List<GiftCashDetailEntity.DataEntity.CashDetailData> items;

    public CashDetailAdapter(Context ctx) {
        this.context = ctx;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * A null list is ignored. The new records go to the end, and every row is redrawn rather than
     * only the inserted range.
     */
    public void addData(List<GiftCashDetailEntity.DataEntity.CashDetailData> moreItems) {
        if (moreItems != null) {
            items.addAll(moreItems);
            notifyDataSetChanged();
        }
    }

    /**
     * The parameter shadows the field, so this.items is the adapter's own list; copying into it
     * keeps the same list object. A null argument leaves the old records in place.
     */
    public void replaceData(List<GiftCashDetailEntity.DataEntity.CashDetailData> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Footer slot: with 2 records the count is 3, and position 2 is the footer.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // Any code outside 1 to 4 matches no case and leaves the footer views as they were
            // last set.
            switch (footerState) {
                case 2: // no more data
                    footerViewHolder.proFooter.setVisibility(View.GONE);
                    footerViewHolder.tvFooterAgain.setVisibility(View.GONE);
                    footerViewHolder.tvFooterNomore.setVisibility(View.VISIBLE);
                    footerViewHolder.tvFooterLoadMore.setVisibility(View.GONE);
                    break;
                case 4: // more data available
                    footerViewHolder.tvFooterLoadMore.setVisibility(View.VISIBLE);
                    footerViewHolder.proFooter.setVisibility(View.GONE);
                    footerViewHolder.tvFooterAgain.setVisibility(View.GONE);
                    footerViewHolder.tvFooterNomore.setVisibility(View.GONE);
                    break;
                case 1: // loading
                    footerViewHolder.proFooter.setVisibility(View.VISIBLE);
                    footerViewHolder.tvFooterAgain.setVisibility(View.GONE);
                    footerViewHolder.tvFooterNomore.setVisibility(View.GONE);
                    footerViewHolder.tvFooterLoadMore.setVisibility(View.GONE);
                    break;
                case 3: // load failed, offer retry
                    footerViewHolder.proFooter.setVisibility(View.GONE);
                    footerViewHolder.tvFooterAgain.setVisibility(View.VISIBLE);
                    footerViewHolder.tvFooterNomore.setVisibility(View.GONE);
                    footerViewHolder.tvFooterLoadMore.setVisibility(View.GONE);
                    break;
            }
        } else {
            // Every non-footer holder is a ViewHolder, because onCreateViewHolder makes only these
            // two kinds.
            ViewHolder mviewHolder = (ViewHolder) holder;
            GiftCashDetailEntity.DataEntity.CashDetailData data = items.get(position);
            mviewHolder.tv_num.setText(data.getNum());
            mviewHolder.tv_time.setText(data.getTime());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.item_footer, parent, false);
            return new FooterViewHolder(view);
        } else {
            return new ViewHolder(inflater.inflate(R.layout.item_cash_detail, parent, false));
        }
    }

    /**
     * notifyItemChanged on the last position rebinds only the footer.
     */
    public void setFooterState(int status) {
        this.footerState = status;
        this.notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Non-static, with package-private fields, so the matching _ViewBinding class can fill them
     * through ButterKnife.bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_num)
        TextView tv_num;
        @BindView(R.id.tv_time)
        TextView tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Looks up its views directly with findViewById, so it needs no binding class. A missing id
     * leaves its field null instead of throwing.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public TextView tvFooterNomore;
        public TextView tvFooterAgain;
        public TextView tvFooterLoadMore;
        public ProgressBar proFooter;
        public LinearLayout llFooter;

        public FooterViewHolder(View itemView) {
            super(itemView);
            tvFooterNomore = (TextView) itemView.findViewById(R.id.tv_footer_nomore);
            tvFooterAgain = (TextView) itemView.findViewById(R.id.tv_footer_again);
            tvFooterLoadMore = (TextView) itemView.findViewById(R.id.tv_footer_loadmore);
            proFooter = (ProgressBar) itemView.findViewById(R.id.pro_footer);
            llFooter = (LinearLayout) itemView.findViewById(R.id.ll_footer);

        }
    }

}
