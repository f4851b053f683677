/*
 * Shows a grid of dating profile cards with one footer row after them. The footer's look follows a
 * load-state code. setData replaces the entries and addData appends them, both converted from feed
 * module items. The footer always sits at the last position, so the row count is the list size
 * plus one. A card's greeting button stores that card's avatar, name and VIP flag in adapter
 * fields, then starts a greeting load whose callback reads those fields to build the dialog.
 * setFooterState redraws only the footer, through a payload handled by the three-argument
 * onBindViewHolder.
 */
package com.brivatix.forum.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.DatingHomeActivity;
import com.brivatix.forum.entity.home.DatingHomeHeaderEntity;
import com.brivatix.forum.entity.pai.PaiHiEntity;
import com.brivatix.forum.util.IntentHelper;
import com.brivatix.forum.wedgit.dialog.PaiGreetDialog;
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter;
import com.cyrofen.base.BaseView;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.wangjing.utilslibrary.ClickUtils;

import app.forum.support.PaiHiHelper;
import user.UserManager;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import image.ImageLoader;
import image.ImageOptions;

public class JiaoyouFragmentAdapter extends RecyclerView.Adapter<BaseView> {

    /**
     * Written by the greeting button's click just before showTopJiaoyou runs, and read later
     * inside its asynchronous callback; they always hold the values of the most recently tapped
     * card.
     */
    private String avatar;
    private String username;
    private boolean isVip;
    /**
     * Card data in display order; adapter position i maps to items.get(i) for every position
     * except the footer.
     */
    private List<DatingHomeHeaderEntity> items;
    private Context context;
    /**
     * Called from the footer's retry view; a null listener makes retry taps do nothing.
     */
    private OnTryAgainListener onTryAgainListener;
    // footer hidden by default
    private int footerState = 1107;

    /**
     * View types returned by getItemViewType; the footer type is also used as the payload value
     * that marks a footer-only refresh.
     */
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FOOTER = 2;

    public JiaoyouFragmentAdapter(Context context) {
        this.items = new ArrayList<>();
        this.context = context;
    }

    /**
     * Remembers the old size so only the new rows are announced, e.g. 10 cards plus a 5-item feed
     * inserts positions 10 to 14 and pushes the footer to 15.
     */
    public void addData(ModuleDataEntity.DataEntity entity) {
        int start = items.size();
        for (ModuleItemEntity itemEntity : entity.getFeed()) {
            DatingHomeHeaderEntity item = BaseQfDelegateAdapter.getInfoFlowEntity(itemEntity.getData(), DatingHomeHeaderEntity.class);
            items.add(item);
        }
        notifyItemRangeInserted(start, entity.getFeed().size());
    }

    public int getFooterState() {
        return footerState;
    }

    @Override
    public int getItemCount() {
        // One extra row is always counted for the footer, so even an empty list yields a count of
        // 1.
        if (items == null) {
            return 1;
        } else {
            return items.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer, e.g. with 4 cards the count is 5 and position 4
        // is the footer.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    /**
     * 修改recycleView布局管理
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets a span lookup; other layout managers are left unchanged.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            // With a span count of 2, the footer returns 2 and fills the row, while each card
            // returns 1 and takes half a row.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {

                    //如果当前是footer的位置，那么该item占据整行，正常情况下占据1个单元格
                    return TYPE_FOOTER == getItemViewType(position) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    public void setOnTryAgainListener(OnTryAgainListener onTryAgainListener) {
        this.onTryAgainListener = onTryAgainListener;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseView basehodler, int i) {
        if (getItemViewType(i) == TYPE_ITEM) {
            JiaoyouViewHolder holder = (JiaoyouViewHolder) basehodler;
            final DatingHomeHeaderEntity homeEntity = items.get(i);
            // Avatar loads with 8-corner rounding plus circle set, and the same corner background
            // resource is used both while loading and on error.
            ImageOptions.Builder optionsBuilder = ImageOptions.INSTANCE.roundedCorners(8);
            optionsBuilder.loadingResId = R.drawable.bg_corner_8_dddddd;
            optionsBuilder.loadingDrawable = null;
            optionsBuilder.errorResId = R.drawable.bg_corner_8_dddddd;
            optionsBuilder.errorDrawable = null;
            optionsBuilder.circle = true;
            ImageLoader.INSTANCE.display(holder.avatarView, homeEntity.getAvatar(), optionsBuilder.build());
            holder.nameView.setText(homeEntity.getUsername());
            // Builds the info line from age, height and job; a dot goes before height only when
            // age was non-empty, and before job only when height was added, e.g. "25", "170cm",
            // "Teacher" gives "25·170cm·Teacher".
            boolean isage=false;
            StringBuilder stringBuilder=new StringBuilder(homeEntity.getAge());
            if(homeEntity.getAge().isEmpty()){
                isage=true;
            }
            boolean isheigh=false;
            if(!homeEntity.getHeight().isEmpty()){
                if(!isage){
                    stringBuilder.append("·");
                }
                stringBuilder.append(homeEntity.getHeight());
                isheigh=true;
            }
            if(!homeEntity.getJob().isEmpty()){
                if(isheigh){
                    stringBuilder.append("·");
                }
                stringBuilder.append(homeEntity.getJob());
            }
            holder.infoView.setText(stringBuilder);
            // Every branch sets both icons' visibility, because recycled holders still carry the
            // previous card's state; VIP wins over hot_tag, and hot_tag 1 or 2 picks the badge
            // image.
            if (homeEntity.is_vip() == 1) {
                holder.payVipIcon.setVisibility(View.VISIBLE);
                holder.payVipIcon.setImageResource(R.mipmap.ic_pay_memb);
                holder.vipIcon.setVisibility(View.VISIBLE);
            } else {
                if (homeEntity.getHot_tag() == 1) {
                    holder.payVipIcon.setVisibility(View.VISIBLE);
                    holder.payVipIcon.setImageResource(R.mipmap.ic_pop_boy);
                } else if (homeEntity.getHot_tag() == 2) {
                    holder.payVipIcon.setVisibility(View.VISIBLE);
                    holder.payVipIcon.setImageResource(R.mipmap.ic_pop_gril);
                }else{
                    holder.payVipIcon.setVisibility(View.GONE);
                }
                holder.vipIcon.setVisibility(View.GONE);
            }
            // Shows the online indicator only when is_online is exactly 1.
            if (homeEntity.is_online() == 1) {
                holder.lineLayout.setVisibility(View.VISIBLE);
            } else {
                holder.lineLayout.setVisibility(View.GONE);
            }
            // Fast repeat taps are ignored, and a logged-out user is sent to login. Otherwise the
            // card's fields are copied into the adapter first, because showTopJiaoyou's callback
            // reads them rather than its own arguments.
            holder.hiButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickUtils.isFastClick())
                        return;
                    if (!UserManager.getInstance().isLogin()) {
                        IntentHelper.startLoginActivity();
                        return;
                    }
                    int userid = Integer.valueOf(homeEntity.getUser_id());
                    avatar = homeEntity.getAvatar();
                    username = homeEntity.getUsername();
                    isVip = (homeEntity.is_vip() == 1 ? true : false);
                    showTopJiaoyou(userid);
                }
            });
            // Opens the profile screen with user_id passed as a string extra.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(ClickUtils.isFastClick())
                        return;
                    Intent intent = new Intent(context, DatingHomeActivity.class);
                    intent.putExtra("user_id", homeEntity.getUser_id() + "");
                    context.startActivity(intent);
                }
            });
        } else if (getItemViewType(i) == TYPE_FOOTER) {
            FooterViewHolder holder = (FooterViewHolder) basehodler;
            holder.setState(footerState);
            holder.againView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick())
                        return;
                    if (JiaoyouFragmentAdapter.this.onTryAgainListener != null) {
                        JiaoyouFragmentAdapter.this.onTryAgainListener.OnTryAgain();
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseView baseView, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(baseView, position);
            return;
        } else {
            int type = (int) payloads.get(0);
            if (type == TYPE_FOOTER) {
                if (baseView instanceof FooterViewHolder) {
                    FooterViewHolder holder = (FooterViewHolder) baseView;
                    holder.setState(footerState);
                    holder.againView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickUtils.isFastClick())
                                return;
                            if (JiaoyouFragmentAdapter.this.onTryAgainListener != null) {
                                JiaoyouFragmentAdapter.this.onTryAgainListener.OnTryAgain();
                            }
                        }
                    });
                }
            }
        }
    }

    @NonNull
    @Override
    public BaseView onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        if (type == TYPE_ITEM) {
            return new JiaoyouViewHolder(LayoutInflater.from(context).inflate(R.layout.item_jiaoyoucon, viewGroup, false));
        } else {
            return new FooterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_footer, viewGroup, false));
        }
    }

    /**
     * Clears and rebuilds the list, then refreshes every row, including the footer.
     */
    public void setData(ModuleDataEntity.DataEntity entity) {
        this.items.clear();
        for (ModuleItemEntity itemEntity : entity.getFeed()) {
            DatingHomeHeaderEntity item = BaseQfDelegateAdapter.getInfoFlowEntity(itemEntity.getData(), DatingHomeHeaderEntity.class);
            items.add(item);
        }
        notifyDataSetChanged();
    }

    /**
     * The footer is at getItemCount() - 1, and the TYPE_FOOTER payload sends the update to the
     * partial bind instead of a full rebind.
     */
    public void setFooterState(int state) {
        this.footerState = state;
        //指定 只刷新footer
        notifyItemChanged(getItemCount() - 1, TYPE_FOOTER);
    }

    /**
     * 热门交友
     */
    private void showTopJiaoyou(int user_id) {
        PaiHiHelper.INSTANCE.loadPaiHi(user_id, new Function2<BaseEntity<List<PaiHiEntity.PaiHiData>>, Integer, Unit>() {
            @Override
            public Unit invoke(BaseEntity<List<PaiHiEntity.PaiHiData>> response, Integer code) {
                if (code == 0) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        PaiGreetDialog dialog = new PaiGreetDialog(context, "TopJiaoYouFragment");
                        dialog.showGreeting(user_id, response.getData(), avatar, username, isVip);
                    } else {
                        Toast.makeText(context, response.getText() + "", Toast.LENGTH_SHORT).show();
                    }
                }
                return null;
            }
        });
    }

    /**
     * Looks up all card views once, when the holder is created, so binding only sets values.
     */
    public static class JiaoyouViewHolder extends BaseView {
        ImageView avatarView, payVipIcon, hiButton, vipIcon;
        TextView nameView, infoView;
        LinearLayout lineLayout;

        public JiaoyouViewHolder(View view) {
            super(view);
            avatarView = getView(R.id.iv_item_jiaoyou);
            payVipIcon = getView(R.id.iv_payvip_item_jiaoyou);
            lineLayout = getView(R.id.ll_line_item_jiaoyou);
            hiButton = getView(R.id.iv_hi_item_jiaoyou);
            nameView = getView(R.id.tv_name_item_jiaoyou);
            vipIcon = getView(R.id.iv_vip_item_jiaoyou);
            infoView = getView(R.id.tv_info_item_jiaoyou);
        }
    }

    /**
     * footerview
     */
    public static class FooterViewHolder extends BaseView {
        private TextView moreView;
        private TextView againView;
        private ProgressBar progressBar;
        private LinearLayout footerLayout;
        private TextView loadMoreView;

        public FooterViewHolder(View view) {
            super(view);
            moreView = getView(R.id.tv_footer_nomore);
            againView = getView(R.id.tv_footer_again);
            progressBar = getView(R.id.pro_footer);
            footerLayout = getView(R.id.ll_footer);
            loadMoreView = getView(R.id.tv_footer_loadmore);
        }

        /**
         * Each known state shows at most one of spinner, retry, no-more and load-more, and 1107
         * hides all of them. An unlisted code leaves the views as they were.
         */
        public void setState(int state) {
            switch (state) {
                // loading
                case 1103:
                    progressBar.setVisibility(View.VISIBLE);
                    againView.setVisibility(View.GONE);
                    moreView.setVisibility(View.GONE);
                    loadMoreView.setVisibility(View.GONE);
                    break;
                // failed, offer retry
                case 1106:
                    progressBar.setVisibility(View.GONE);
                    againView.setVisibility(View.VISIBLE);
                    moreView.setVisibility(View.GONE);
                    loadMoreView.setVisibility(View.GONE);
                    break;
                // no more data
                case 1105:
                    progressBar.setVisibility(View.GONE);
                    againView.setVisibility(View.GONE);
                    moreView.setVisibility(View.VISIBLE);
                    loadMoreView.setVisibility(View.GONE);
                    break;
                // pull up to load more
                case 1104:
                    progressBar.setVisibility(View.GONE);
                    againView.setVisibility(View.GONE);
                    moreView.setVisibility(View.GONE);
                    loadMoreView.setVisibility(View.VISIBLE);
                    break;
                // hidden
                case 1107:
                    progressBar.setVisibility(View.GONE);
                    againView.setVisibility(View.GONE);
                    moreView.setVisibility(View.GONE);
                    loadMoreView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Implemented by the host to reload after a failed page when the footer's retry view is
     * tapped.
     */
    public interface OnTryAgainListener {
        void OnTryAgain();
    }
}
