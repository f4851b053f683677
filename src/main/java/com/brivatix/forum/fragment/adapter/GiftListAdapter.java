/*
 * Shows a paged gift popularity list in a RecyclerView with a load status footer under the rows.
 * Callers append pages with addData, swap the whole list with replaceData, and drive the footer
 * with setFooterState; the footer sits at the last adapter position, one past the gift list.
 * onCreateViewHolder picks the row or footer layout from getItemViewType. onBindViewHolder then
 * fills either a gift row's rank, avatar, name and cost views or the footer's visibility for the
 * current state. Row taps open the sender's home page, throttled by one click time shared by every
 * row.
 */
package com.brivatix.forum.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.My.PersonHomeActivity;
import com.cyrofen.base.entity.gift.GiftHotListEntity;
import com.cyrofen.base.util.ImageLoader;
import com.wangjing.utilslibrary.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GiftListAdapter extends RecyclerView.Adapter {
    public static final int TYPE_ITEM = 0;//正常显示的item
    public static final int TYPE_FOOTER = 1;//底部item
    public Context context;
    public List<GiftHotListEntity> gifts;//礼物列表
    public LayoutInflater inflater;
    public OnRetryListener listener;
    /**
     * Read on each footer bind: 1 loading, 2 no more data, 3 failed with retry, 4 load more.
     * Starting at 1 makes the footer show the progress bar before any data arrives.
     */
    public int footerState = 1;//加载状态
    /**
     * Millisecond time of the last tap on any row of this adapter. Starting at 0 means the first
     * tap is never counted as a double click.
     */
    public long lastClickTime = 0;

    public GiftListAdapter(Context context) {
        this.context = context;
        gifts = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends a page and redraws the whole list; a null list is ignored and sends no notification.
     */
    public void addData(List<GiftHotListEntity> list) {
        if (list != null) {
            gifts.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // The extra position holds the footer, so an empty list still gives a count of 1 with the
        // footer at position 0.
        return gifts.size() + 1;

    }

    //这个函数主要判断当前item是属于普通item还是底部提示item
    @Override
    public int getItemViewType(int position) {
        // With 5 gifts the count is 6, so position 5 is the footer and positions 0 to 4 are gift
        // rows.
        if (position + 1 == getItemCount()) {//如果是底部
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    /**
     * Unlike addData, this drops the old gifts first; a null list leaves the current gifts in
     * place.
     */
    public void replaceData(List<GiftHotListEntity> list) {
        if (list != null) {
            gifts.clear();
            gifts.addAll(list);
            notifyDataSetChanged();
        }
    }

    //定义监听接口
    public interface OnRetryListener {
        void onRetry();
    }

    public void setListener(OnRetryListener listener) {
        this.listener = listener;
    }

    /**
     * Returns true when this call comes within 1000 ms of the previous one, and records this
     * call's time either way, so each tap restarts the window. Taps at 5000 and 5800 give 800 and
     * return true; a third at 7000 gives 1200 and returns false.
     */
    public boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        lastClickTime = currentTime;
        return timeD <= 1000;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) { //底部
            // A state outside 1 to 4 matches no case and leaves the four footer views as the last
            // binding set them.
            switch (footerState) {
                case 1://正在加载中
                    ((FooterViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                    ((FooterViewHolder) holder).againText.setVisibility(View.GONE);
                    ((FooterViewHolder) holder).noMoreText.setVisibility(View.GONE);
                    ((FooterViewHolder) holder).loadMoreText.setVisibility(View.GONE);
                    break;
                case 3://加载失败，请重试
                    ((FooterViewHolder) holder).progressBar.setVisibility(View.GONE);
                    ((FooterViewHolder) holder).againText.setVisibility(View.VISIBLE);
                    ((FooterViewHolder) holder).noMoreText.setVisibility(View.GONE);
                    ((FooterViewHolder) holder).loadMoreText.setVisibility(View.GONE);
                    break;
                case 2://没有更多数据啦
                    ((FooterViewHolder) holder).progressBar.setVisibility(View.GONE);
                    ((FooterViewHolder) holder).againText.setVisibility(View.GONE);
                    ((FooterViewHolder) holder).noMoreText.setVisibility(View.VISIBLE);
                    ((FooterViewHolder) holder).loadMoreText.setVisibility(View.GONE);
                    break;
                case 4://加载更多
                    ((FooterViewHolder) holder).loadMoreText.setVisibility(View.VISIBLE);
                    ((FooterViewHolder) holder).progressBar.setVisibility(View.GONE);
                    ((FooterViewHolder) holder).againText.setVisibility(View.GONE);
                    ((FooterViewHolder) holder).noMoreText.setVisibility(View.GONE);
                    break;
            }
            ((FooterViewHolder) holder).againText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRetry();
                    }
                }
            });
            return;
        } else { //普通item
            final ViewHolder viewHolder = (ViewHolder) holder;
            // Position maps straight to the gift index because the footer is the only extra item
            // and it comes last.
            final GiftHotListEntity entity = gifts.get(position);

            // The first three positions get a medal image whatever rank value they carry. From
            // position 3 on, the entity's rank number is shown as text instead. Both views are set
            // in each branch because holders are reused across positions.
            if (position < 3) {
                viewHolder.iv_icon_num.setVisibility(View.VISIBLE);
                viewHolder.tv_text_num.setVisibility(View.GONE);
                if (position == 0) {
                    viewHolder.iv_icon_num.setImageResource(R.mipmap.icon_gift_no1);
                } else if (position == 1) {
                    viewHolder.iv_icon_num.setImageResource(R.mipmap.icon_gift_no2);
                } else if (position == 2) {
                    viewHolder.iv_icon_num.setImageResource(R.mipmap.icon_gift_no3);
                }
            } else {
                viewHolder.iv_icon_num.setVisibility(View.GONE);
                viewHolder.tv_text_num.setVisibility(View.VISIBLE);
                viewHolder.tv_text_num.setText(entity.getRank() + "");
            }

            if (entity.getIs_vip() == 1) {//是否vip 1是0否
                viewHolder.imv_vip.setVisibility(View.VISIBLE);
            } else {
                viewHolder.imv_vip.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(entity.getAvatar())) {
                ImageLoader.ImageLoader.loadImage(viewHolder.img_head, Uri.parse(entity.getAvatar()));
            }
            viewHolder.tv_name.setText(entity.getSender_name());
            viewHolder.tv_value.setText(entity.getHot());
            viewHolder.tv_money_num.setText(entity.getCash_cost());
            viewHolder.tv_gold_num.setText(entity.getGold_cost());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap within one second of the last tap on any row is dropped.
                    if (isDoubleClick()) {
                        return;
                    }
                    int user_id = entity.getSender_id();
                    Intent intent = new Intent(context, PersonHomeActivity.class);
                    intent.putExtra("uid", user_id + "");
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Footer and gift rows are inflated from different layouts, so each holder type is bound
        // only with its own kind of data.
        if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.item_footer, parent, false);
            return new FooterViewHolder(view);
        }
        return new ViewHolder(inflater.inflate(R.layout.item_gift_list, parent, false));
    }

    /**
     * Only the footer position is refreshed, so gift rows are not rebound when the load status
     * changes.
     */
    public void setFooterState(int state) {
        this.footerState = state;
        notifyItemChanged(getItemCount() - 1);
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public TextView noMoreText;
        public TextView againText;
        public TextView loadMoreText;
        public ProgressBar progressBar;
        public LinearLayout footerLayout;

        public FooterViewHolder(View itemView) {
            super(itemView);
            noMoreText = (TextView) itemView.findViewById(R.id.tv_footer_nomore);
            againText = (TextView) itemView.findViewById(R.id.tv_footer_again);
            loadMoreText = (TextView) itemView.findViewById(R.id.tv_footer_loadmore);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pro_footer);
            footerLayout = (LinearLayout) itemView.findViewById(R.id.ll_footer);
        }
    }

    /**
     * ButterKnife.bind in the constructor sets each annotated field to the view with the matching
     * id in the row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon_num)
        ImageView iv_icon_num;
        @BindView(R.id.tv_text_num)
        TextView tv_text_num;
        @BindView(R.id.img_head)
        ImageView img_head;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_value)
        TextView tv_value;
        @BindView(R.id.tv_money_num)
        TextView tv_money_num;
        @BindView(R.id.tv_gold_num)
        TextView tv_gold_num;
        @BindView(R.id.imv_vip)
        ImageView imv_vip;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
