/*
 * Feeds a RecyclerView with earnings records followed by one footer row. The owner replaces the
 * records with setItems, appends pages with addData and sets the footer state with setFooterState.
 * Tapping retry in a failed footer posts message 1103 to the owner's Handler. Each record row
 * shows the user's avatar, name and VIP mark with the date, description and amount. A tap opens a
 * post, a Pai detail screen or a web link, depending on the record's source type.
 */
package com.brivatix.forum.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.Forum.SystemPostActivity;
import com.brivatix.forum.activity.Pai.PaiDetailActivity;
import com.brivatix.forum.entity.my.MyRewardBalanceEntity;
import com.brivatix.forum.util.IntentHelper;
import com.cyrofen.base.util.ImageLoadUtil;
import com.wangjing.utilslibrary.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe:收益适配器
 */
public class MyRewardBalanceAdapter extends RecyclerView.Adapter {
    private static final String TAG = MyRewardBalanceAdapter.class.getSimpleName();
    private Context context;
    private List<MyRewardBalanceEntity.MyRewardBalanceData> items;
    private Handler handler;
    /**
     * Uses the same codes as the footer comments below, and starts at 1103, loading.
     */
    private int footerState = 1103;
    private final LayoutInflater inflater;
    private final int mode;

    /**
     * View type of the trailing footer; these two types decide which holder onCreateViewHolder
     * inflates.
     */
    private final static int FOOTER_VIEW_TYPE = 1203;
    private final static int ITEM_VIEW_TYPE = 1204;


    public MyRewardBalanceAdapter(Context _context, Handler _handler, int _type) {
        context = _context;
        items = new ArrayList<>();
        handler = _handler;
        mode = _type;
        inflater = LayoutInflater.from(context);
    }


    /**
     * Appends a page and redraws everything. The list must not be null, because addAll throws
     * NullPointerException on null.
     */
    public void addData(List<MyRewardBalanceEntity.MyRewardBalanceData> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Always one more than the number of records, the extra slot being the footer; with no
        // records only the footer is shown.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 records the count is 3, so positions 0 and 1 are records and 2 is the footer.
        return position < getItemCount() - 1 ? ITEM_VIEW_TYPE : FOOTER_VIEW_TYPE;
    }

    /**
     * Replaces the current records. clear runs before addAll, so a null list throws after the old
     * records are already gone.
     */
    public void setItems(List<MyRewardBalanceEntity.MyRewardBalanceData> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Stores the state and rebinds only the last position, which is the footer.
     */
    public void setFooterState(int state) {
        footerState = state;
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RewardViewHolder) {
            // The footer is always last, so any RewardViewHolder position indexes items directly.
            MyRewardBalanceEntity.MyRewardBalanceData item = items.get(position);
            ImageLoadUtil.INSTANCE.loadAvatar(((RewardViewHolder) holder).avatarView, item.getUser().getAvatar());
            ((RewardViewHolder) holder).nameText.setText(item.getUser().getUsername());
            ((RewardViewHolder) holder).timeText.setText(item.getDate());
            ((RewardViewHolder) holder).contentText.setText(item.getDesc());
            ((RewardViewHolder) holder).moneyText.setText(item.getAmount());

            // VIP icon visibility is set in both branches because holders are reused for other
            // records.
            if(item.getUser().getIs_vip() == 1){
                ((RewardViewHolder) holder).vipIcon.setVisibility(View.VISIBLE);
            }else{
                ((RewardViewHolder) holder).vipIcon.setVisibility(View.GONE);
            }

            ((RewardViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The listener reads the item captured at bind time. Source types 1 and 2 pass
                    // the source id as a string under different extra keys, and type 3 opens
                    // sourcelink in a web view with no extra bundle.
                    switch (item.getSourcetype()){
                        case 1://跳转帖子

                            Intent intent = new Intent(context, SystemPostActivity.class);
                            intent.putExtra("tid", String.valueOf(item.getSourceid()));
                            context.startActivity(intent);

                            break;
                        case 2://跳转动态

                            Intent paiIntent = new Intent(context, PaiDetailActivity.class);
                            paiIntent.putExtra("id", String.valueOf(item.getSourceid()));
                            context.startActivity(paiIntent);

                            break;
                        case 3://跳转链接
                            IntentHelper.openWebviewWithBundle(context,item.getSourcelink(),null);

                            break;
                        default:
                            // Any other source type shows a toast with the unrecognised type
                            // number appended.
                            Toast.makeText(context, "跳转类型错误"+ item.getSourcetype(), Toast.LENGTH_SHORT).show();
                            break;
                    }

                }
            });

        } else if (holder instanceof RewardFooterViewHolder) {
            updateFooter(holder);
        }
    }

    /**
     * Shows one of the four footer views for footerState, setting all four each time because the
     * footer holder is reused; an unknown state changes nothing.
     */
    private void updateFooter(RecyclerView.ViewHolder holder) {
        RewardFooterViewHolder viewHolder = (RewardFooterViewHolder) holder;
        switch (footerState) {
            case 1103://加载中
                viewHolder.progress.setVisibility(View.VISIBLE);
                viewHolder.loadMoreText.setVisibility(View.GONE);
                viewHolder.noMoreText.setVisibility(View.GONE);
                viewHolder.againText.setVisibility(View.GONE);
                break;
            case 1104://加载更多
                viewHolder.progress.setVisibility(View.GONE);
                viewHolder.loadMoreText.setVisibility(View.VISIBLE);
                viewHolder.noMoreText.setVisibility(View.GONE);
                viewHolder.againText.setVisibility(View.GONE);
                break;
            case 1105://没有更多
                viewHolder.loadMoreText.setVisibility(View.GONE);
                viewHolder.progress.setVisibility(View.GONE);
                viewHolder.noMoreText.setVisibility(View.VISIBLE);
                viewHolder.againText.setVisibility(View.GONE);
                break;
            case 1106://加载失败
                viewHolder.loadMoreText.setVisibility(View.GONE);
                viewHolder.progress.setVisibility(View.GONE);
                viewHolder.noMoreText.setVisibility(View.GONE);
                viewHolder.againText.setVisibility(View.VISIBLE);
                viewHolder.againText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry posts 1103 to the owner's Handler; the footer state itself is not
                        // changed here.
                        handler.sendEmptyMessage(1103);
                    }
                });
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        switch (viewType) {
            case FOOTER_VIEW_TYPE:
                holder = new RewardFooterViewHolder(inflater.inflate(R.layout.item_footer, parent, false));
                break;
            case ITEM_VIEW_TYPE:
                holder = new RewardViewHolder(inflater.inflate(R.layout.item_reward_balance, parent, false));
                break;
            default:
                // Unknown view types are logged and yield null; getItemViewType returns only the
                // two known types.
                holder = null;
                LogUtils.e(TAG, "onCreateViewHolder,no such type");
                break;
        }
        return holder;
    }

    /**
     * Caches the record row views from item_reward_balance so binding does not look them up again.
     */
    class RewardViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        private ImageView avatarView;
        private TextView nameText;
        private TextView timeText;
        private TextView contentText;
        private ImageView vipIcon;
        private TextView moneyText;

        public RewardViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            avatarView = itemView.findViewById(R.id.iv_header);
            vipIcon = (ImageView) itemView.findViewById(R.id.imv_vip);
            nameText = itemView.findViewById(R.id.tv_name);
            timeText = itemView.findViewById(R.id.tv_time);
            contentText = itemView.findViewById(R.id.tv_content);
            moneyText = itemView.findViewById(R.id.tv_money);
        }
    }


    /**
     * Holds the footer views from item_footer; updateFooter switches which of the four is visible.
     */
    class RewardFooterViewHolder extends RecyclerView.ViewHolder {

        /**
         * loading布局，进度条
         */
        ProgressBar progress;
        /**
         * 没有更多了，就是没有更多数据了
         */
        TextView noMoreText;

        /**
         * 重试，重新请求
         */
        TextView againText;
        /**
         * 加载更多，上拉或者点击重新加载更多数据，并没有执行请求数据操作
         */
        TextView loadMoreText;


        LinearLayout footerLayout;

        public RewardFooterViewHolder(View itemView) {
            super(itemView);
            progress = itemView.findViewById(R.id.pro_footer);
            noMoreText = itemView.findViewById(R.id.tv_footer_nomore);
            againText = itemView.findViewById(R.id.tv_footer_again);
            loadMoreText = itemView.findViewById(R.id.tv_footer_loadmore);
            footerLayout = itemView.findViewById(R.id.ll_footer);
        }
    }


}
