/*
 * Shows red-packet entries in a RecyclerView, followed by one footer row. The entries live in
 * redPacketList: setData replaces them and addData appends to them, and both notify the view. The
 * footer always sits at index redPacketList.size(). Its look follows footerState, which
 * setFooterState changes, and a tap on its retry text sends 1103 to the handler given in the
 * constructor. updateStatus and replaceEntity find an entry by user envelope id and redraw only
 * that row. Entry rows are created and bound by RedPacketListViewHolder.
 */
package com.brivatix.forum.activity.My.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.R;
import com.cyrofen.base.entity.my.RedPacketListEntity;
import com.cyrofen.qfui.recycleview.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RedPacketListAdapter extends RecyclerView.Adapter {

    /**
     * Starts at 1104, so the footer shows its load-more text until setFooterState is called.
     */
    public int footerState = 1104;
    public static int TYPE_ITEM = 1;
    public static int TYPE_FOOTER = 2;
    /**
     * The adapter's own list: setData and addData copy the caller's entries into it instead of
     * keeping the caller's list.
     */
    public List<RedPacketListEntity.RedPacketEntity> redPacketList = new ArrayList<>();
    public Context context;
    public Handler handler;

    public RedPacketListAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void setData(List<RedPacketListEntity.RedPacketEntity> redPacketList) {
        this.redPacketList.clear();
        this.redPacketList.addAll(redPacketList);
        notifyDataSetChanged();
    }

    /**
     * Entries are inserted before the footer. For example, with 3 entries the footer is at 3;
     * adding 2 inserts positions 3 and 4, and the footer moves to 5.
     */
    public void addData(List<RedPacketListEntity.RedPacketEntity> redPacketList) {
        int oldSize = this.redPacketList.size();
        this.redPacketList.addAll(redPacketList);
        notifyItemRangeInserted(oldSize, redPacketList.size());
    }

    public int getFooterState() {
        return footerState;
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the footer row, so an empty list still shows the footer at position 0.
        return redPacketList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer, which keeps it below every entry.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    public void setFooterState(int footerState) {
        this.footerState = footerState;
        // Redraws only the footer row, which picks up the new state in bindFooter.
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * 底部加载更多
     */
    public void bindFooter(BaseViewHolder holder, int footerState, Handler handler) {
        ProgressBar proFooter = holder.getView(R.id.pro_footer);
        TextView tvFooterNoMore = holder.getView(R.id.tv_footer_nomore);
        TextView tvFooterAgain = holder.getView(R.id.tv_footer_again);
        TextView tvFooterLoadMore = holder.getView(R.id.tv_footer_loadmore);
        LinearLayout llFooter = holder.getView(R.id.ll_footer);
        llFooter.setBackgroundColor(Color.WHITE);
        // Each known state sets all four footer views explicitly, because footer holders are
        // reused. A state outside 1103 to 1107 changes nothing and leaves the previous visibility.
        switch (footerState) {
            case 1103:
                proFooter.setVisibility(View.VISIBLE);
                tvFooterLoadMore.setVisibility(View.GONE);
                tvFooterNoMore.setVisibility(View.GONE);
                tvFooterAgain.setVisibility(View.GONE);
                break;
            case 1104:
                // 上拉显示查看更多
                proFooter.setVisibility(View.GONE);
                tvFooterLoadMore.setVisibility(View.VISIBLE);
                tvFooterNoMore.setVisibility(View.GONE);
                tvFooterAgain.setVisibility(View.GONE);
                break;
            case 1105:
                tvFooterLoadMore.setVisibility(View.GONE);
                proFooter.setVisibility(View.GONE);
                // 上拉显示没有更多
                tvFooterNoMore.setVisibility(View.VISIBLE);
                tvFooterAgain.setVisibility(View.GONE);
                break;
            case 1106:
                tvFooterLoadMore.setVisibility(View.GONE);
                proFooter.setVisibility(View.GONE);
                tvFooterNoMore.setVisibility(View.GONE);
                // 加载失败
                tvFooterAgain.setVisibility(View.VISIBLE);
                tvFooterAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry asks the owner of the handler to load again with message 1103, the
                        // same value that shows the progress bar here.
                        handler.sendEmptyMessage(1103);
                    }
                });
                break;
            case 1107:
                tvFooterLoadMore.setVisibility(View.GONE);
                proFooter.setVisibility(View.GONE);
                tvFooterNoMore.setVisibility(View.GONE);
                tvFooterAgain.setVisibility(View.GONE);
                break;
        }
    }

    public void updateStatus(int id, int status) {
        // Linear search that stops at the first entry with this id. If no entry matches, nothing
        // changes and no row is redrawn.
        for (int i = 0; i < redPacketList.size(); i++) {
            RedPacketListEntity.RedPacketEntity redPacketEntity = redPacketList.get(i);
            if (redPacketEntity.getUser_envelope_id() == id) {
                redPacketEntity.setStatus(status);
                this.notifyItemChanged(i);
                return;
            }
        }
    }

    public void replaceEntity(RedPacketListEntity.RedPacketEntity data) {
        for (int i = 0; i < redPacketList.size(); i++) {
            RedPacketListEntity.RedPacketEntity redPacketEntity = redPacketList.get(i);
            if (redPacketEntity.getUser_envelope_id() == data.getUser_envelope_id()) {
                // Swaps in the new object at the same position, so the row keeps its place and
                // only that item is rebound.
                redPacketList.set(i, data);
                this.notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches by view type so that the cast below matches the holder built in
        // onCreateViewHolder.
        if (getItemViewType(position) == TYPE_ITEM) {
            RedPacketListViewHolder itemHolder = (RedPacketListViewHolder) holder;
            itemHolder.bindData(context, redPacketList.get(position));
        } else {
            BaseViewHolder footerHolder = (BaseViewHolder) holder;
            bindFooter(footerHolder, footerState, handler);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_ITEM gets the footer layout wrapped in a plain
        // BaseViewHolder.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_red_packet, parent, false);
            return new RedPacketListViewHolder(view, context);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_footer, parent, false);
            return new BaseViewHolder(view);
        }
    }
}
