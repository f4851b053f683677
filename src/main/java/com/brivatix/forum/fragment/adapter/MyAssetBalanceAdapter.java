/*
 * Lists balance records with a footer row after them. The footer shows the state held in
 * footerState, which starts at loading. setData replaces the records and addData appends them, and
 * both redraw every row. setFooterState redraws only the last row. In the failed state, the
 * footer's retry sends message 1103 to the handler supplied by the host, which is expected to
 * start another load. Records with a positive id show an arrow and open a detail screen when
 * tapped.
 */
package com.brivatix.forum.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.adapter.ChatAdapterUtils;
import com.brivatix.forum.activity.My.wallet.MyAssetBalanceDetailActivity;
import com.brivatix.forum.entity.my.MyAssetBalanceEntity;
import com.wangjing.utilslibrary.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class MyAssetBalanceAdapter extends RecyclerView.Adapter {
    private static final String TAG = MyAssetBalanceAdapter.class.getSimpleName();
    private Context context;
    /**
     * Receives message 1103 when the footer's retry view is tapped.
     */
    private Handler handler;

    /**
     * 表示当前foot view状态
     */
    private int footerState = 1103;
    private LayoutInflater inflater;
    private List<MyAssetBalanceEntity.MyAssetBalanceData> items;

    public MyAssetBalanceAdapter(Context context, Handler handler) {
        this.context = context;
        this.items = new ArrayList<>();
        this.handler = handler;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // One row is always added for the footer, so an empty list still shows it.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Record rows use 1204 and the last row uses 1203, e.g. 3 records give 4 rows, with
        // positions 0 to 2 as records and 3 as the footer.
        if (position < getItemCount() - 1) {
            return 1204;
        } else {
            return 1203;
        }
    }

    public void addData(List<MyAssetBalanceEntity.MyAssetBalanceData> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setData(List<MyAssetBalanceEntity.MyAssetBalanceData> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Redraws the last position, which is always the footer, so onBindViewHolder routes to
     * updateFooter with the new state.
     */
    public void setFooterState(int state) {
        footerState = state;
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holder class, not position, decides the binding, matching the types chosen in
        // onCreateViewHolder.
        if (holder instanceof BountyViewHolder) {
            MyAssetBalanceEntity.MyAssetBalanceData data = items.get(position);
            BountyViewHolder bountyViewHolder = (BountyViewHolder) holder;
            bountyViewHolder.titleView.setText(data.getTitle());
            bountyViewHolder.priceView.setText(data.getAmount());
            bountyViewHolder.dateView.setText(data.getDate());
            bountyViewHolder.balanceView.setText(data.getBalance());
            // Any amount containing a minus sign, such as "-5.00", gets the dark color; any other
            // amount, such as "+5.00", gets the highlight color.
            if (data.getAmount().contains("-")){
                ChatAdapterUtils.setTextColor(context, R.color.color_222222, bountyViewHolder.priceView);
            }else {
                ChatAdapterUtils.setTextColor(context, R.color.color_FFB648, bountyViewHolder.priceView);
            }
            // The arrow and the tap action share the id > 0 test, so only records that show an
            // arrow open the detail screen.
            if (data.getId()>0){
                bountyViewHolder.arrowView.setVisibility(View.VISIBLE);
            }else {
                bountyViewHolder.arrowView.setVisibility(View.GONE);
            }
            // Tips text is shown only when non-empty; otherwise its view is hidden so a recycled
            // row does not keep old text.
            if (!TextUtils.isEmpty(data.getTips())){
                bountyViewHolder.tipsView.setVisibility(View.VISIBLE);
                bountyViewHolder.tipsView.setText(data.getTips());
            }else {
                bountyViewHolder.tipsView.setVisibility(View.GONE);
            }
            bountyViewHolder.balanceView.setText(data.getBalance());
            bountyViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (data.getId() > 0) {
                        Intent intent = new Intent(context, MyAssetBalanceDetailActivity.class);
                        intent.putExtra("asset_detail_id", data.getId());
                        context.startActivity(intent);
                    }

                }
            });
        } else if (holder instanceof AssetFooterViewHolder) {
            updateFooter(holder);
        }
    }

    /**
     * Shows exactly one footer view per listed state; an unlisted state leaves the views
     * unchanged. The retry listener is set only in 1106, but the other states hide the retry view.
     */
    private void updateFooter(RecyclerView.ViewHolder holder) {
        AssetFooterViewHolder viewHolder = (AssetFooterViewHolder) holder;
        switch (footerState) {
            // loading
            case 1103:
                viewHolder.progressBar.setVisibility(View.VISIBLE);
                viewHolder.loadMoreView.setVisibility(View.GONE);
                viewHolder.moreView.setVisibility(View.GONE);
                viewHolder.againView.setVisibility(View.GONE);
                break;
            // pull up to load more
            case 1104:
                viewHolder.progressBar.setVisibility(View.GONE);
                viewHolder.loadMoreView.setVisibility(View.VISIBLE);
                viewHolder.moreView.setVisibility(View.GONE);
                viewHolder.againView.setVisibility(View.GONE);
                break;
            // no more data
            case 1105:
                viewHolder.loadMoreView.setVisibility(View.GONE);
                viewHolder.progressBar.setVisibility(View.GONE);
                viewHolder.moreView.setVisibility(View.VISIBLE);
                viewHolder.againView.setVisibility(View.GONE);
                break;
            // failed, retry asks the handler to load again
            case 1106:
                viewHolder.loadMoreView.setVisibility(View.GONE);
                viewHolder.progressBar.setVisibility(View.GONE);
                viewHolder.moreView.setVisibility(View.GONE);
                viewHolder.againView.setVisibility(View.VISIBLE);
                viewHolder.againView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handler.sendEmptyMessage(1103);
                    }
                });
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // An unknown view type is logged and null is returned.
        if (type == 1204) {
            return new BountyViewHolder(inflater.inflate(R.layout.item_bounty_item, viewGroup, false));
        } else if (type == 1203) {
            return new AssetFooterViewHolder(inflater.inflate(R.layout.item_footer, viewGroup, false));
        } else {
            LogUtils.e(TAG, "onCreateViewHolder,no such type");
        }
        return null;
    }

    /**
     * Looks up the record row's views once, when the holder is created.
     */
    public class BountyViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView arrowView;
        TextView priceView;
        TextView dateView;
        TextView balanceView;
        TextView tipsView;
        View itemView;


        public BountyViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            arrowView = itemView.findViewById(R.id.iv_arrow);
            priceView = itemView.findViewById(R.id.tv_price);
            dateView = itemView.findViewById(R.id.tv_date);
            balanceView = itemView.findViewById(R.id.tv_balance);
            tipsView = itemView.findViewById(R.id.tv_tips);
            this.itemView = itemView;
        }
    }


    /**
     * Uses the same item_footer ids as the dating grid's footer; the four visible views are
     * switched by updateFooter.
     */
    public class AssetFooterViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;
        private LinearLayout footerLayout;
        private TextView moreView;
        private TextView againView;
        private TextView loadMoreView;

        public AssetFooterViewHolder(View itemView) {

            super(itemView);

            progressBar = itemView.findViewById(R.id.pro_footer);
            moreView = itemView.findViewById(R.id.tv_footer_nomore);
            againView = itemView.findViewById(R.id.tv_footer_again);
            loadMoreView = itemView.findViewById(R.id.tv_footer_loadmore);
            footerLayout = itemView.findViewById(R.id.ll_footer);

        }
    }
}
