/*
 * Lists gift records, received or sent depending on the type passed in, in a RecyclerView ending
 * in a load status footer. Pages arrive through addData or replaceData, and setFooterState redraws
 * only the last position. onBindViewHolder fills either the footer or a record row with avatar,
 * name, HTML gift text, source name, cost and VIP badge. A row tap passes the record's type,
 * target id and user to UrlRouter.jumpByType, throttled by a click time shared by every row.
 * Outside list type 1, a separate give view opens the user's home page.
 */
package com.brivatix.forum.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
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
import com.brivatix.forum.util.UrlRouter;
import com.cyrofen.base.entity.gift.GiftRecordEntity;
import com.cyrofen.base.util.ImageLoader;
import com.wangjing.utilslibrary.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GiftReceivedAndSendAdapter extends RecyclerView.Adapter {
    public static final int TYPE_ITEM = 0;//正常显示的item
    public static final int TYPE_FOOTER = 1;//底部item
    public Context context;
    public List<GiftRecordEntity> records;//礼物列表
    public LayoutInflater inflater;
    public OnRetryListener listener;
    public int type;// 列表类型，为1时不显示tv_give
    /**
     * Starts at 1, the loading state, so a fresh footer shows the progress bar; 2, 3 and 4 switch
     * it to no more data, retry and load more.
     */
    public int footerState = 1;//加载状态
    /**
     * Shared by every row, so a tap on one row can suppress a tap on another within a second.
     */
    public long lastClickTime = 0;

    public GiftReceivedAndSendAdapter(Context context, int type) {
        this.type = type;
        this.context = context;
        records = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends a page; a null list is ignored and triggers no refresh.
     */
    public void addData(List<GiftRecordEntity> list) {
        if (list != null) {
            records.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // The +1 reserves the last position for the footer, which stays even when records is
        // empty.
        return records.size() + 1;

    }

    //这个函数主要判断当前item是属于普通item还是底部提示item
    @Override
    public int getItemViewType(int position) {
        // With 3 records the count is 4, so position 3 is the footer.
        if (position + 1 == getItemCount()) {//如果是底部
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    /**
     * Clears and refills; a null list keeps the current records.
     */
    public void replaceData(List<GiftRecordEntity> list) {
        if (list != null) {
            records.clear();
            records.addAll(list);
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
     * Compares the current time with the previous call and stores the current time every time.
     * Calls at 2000 and 2900 give a gap of 900, so the second returns true; a call at 4000 then
     * sees 1100 and returns false.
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
            // Values outside 1 to 4 match no case and leave the footer views as last set.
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
            // Position indexes records directly because the footer is the only extra item and
            // comes last.
            final GiftRecordEntity record = records.get(position);
            // Visibility is set in both branches because holders are reused between positions.
            if (type == 1) {
                ((ViewHolder) holder).tv_give.setVisibility(View.GONE);
            } else {
                ((ViewHolder) holder).tv_give.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).tv_give.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PersonHomeActivity.class);
                        intent.putExtra("uid", record.getUser_id() + "");
                        // The give view adds from_type true alongside the uid string.
                        intent.putExtra("from_type", true);
                        context.startActivity(intent);
                    }
                });
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The double-click check and the routing call both sit inside the try. Any
                    // exception they throw is caught and ignored, so a routing failure does not
                    // propagate out of the click handler.
                    try {
                        if (isDoubleClick()) {
                            return;
                        }
                        UrlRouter.jumpByType(context, record.getType(), record.getTarget_id(), record.getUser_id(), record.getUser_name(), record.getAvatar());
                    } catch (Exception e) {

                    }
                }
            });
            if (!StringUtils.isEmpty(record.getAvatar())) {
                ImageLoader.ImageLoader.loadImage(viewHolder.img_head, Uri.parse(record.getAvatar()));
            }
            String gift_info = record.getGift_info();
            Spanned spanned;
            // On API 24 and above the overload taking a mode flag is used with legacy mode; older
            // releases only have the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spanned = Html.fromHtml(gift_info, Html.FROM_HTML_MODE_LEGACY);
            } else {
                spanned = Html.fromHtml(gift_info);
            }
            viewHolder.tv_content.setText(spanned);
            viewHolder.tv_name.setText(record.getUser_name());
            viewHolder.tv_from.setText(record.getType_name());
            viewHolder.tv_num.setText(record.getCost());

            // A VIP flag of 1 shows the badge; any other value hides it.
            if (record.getIs_vip() == 1) {//是否vip 1是0否
                viewHolder.imv_vip.setVisibility(View.VISIBLE);
            } else {
                viewHolder.imv_vip.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.item_footer, parent, false);
            return new FooterViewHolder(view);
        }
        // Record rows and the footer use separate layouts, chosen by getItemViewType.
        View view = inflater.inflate(R.layout.item_my_received_gift, parent, false);
        return new ViewHolder(view);
    }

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
     * ButterKnife.bind in the constructor fills each annotated field with the view of the matching
     * id in the row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_give)
        TextView tv_give;
        @BindView(R.id.img_head)
        ImageView img_head;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_from)
        TextView tv_from;
        @BindView(R.id.imv_vip)
        ImageView imv_vip;
        @BindView(R.id.tv_num)
        TextView tv_num;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }
}
