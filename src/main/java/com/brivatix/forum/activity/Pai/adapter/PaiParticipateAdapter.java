/*
 * Shows a list of users, each with avatar, name, level tags and signature, followed by one footer
 * row whose look follows loadState. The owner appends pages with addData. An empty or null page
 * switches the footer to the no-more state, and setLoadState redraws only the footer. A tap on a
 * user opens their home page, and a tap on the footer's retry text goes to the owner's Handler.
 * followUser sends a follow request under a shared progress dialog and marks the entity as
 * followed on success. Item positions equal indexes into items, because the footer always sits
 * after the last item.
 */
package com.brivatix.forum.activity.Pai.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.DialogRequestUtil;
import com.brivatix.forum.activity.My.PersonHomeActivity;
import com.cyrofen.base.apiservice.UserService;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.pai.PaiParticipateActivityEntity;
import com.cyrofen.base.util.SettingAlertUtils;
import com.cyrofen.base.wedgit.LayerIconsAvatar;
import com.cyrofen.base.wedgit.UserLevelLayout;

import app.share.DialogFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.http2.EntityCallback;
import retrofit2.Call;

public class PaiParticipateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing rows, where index i is adapter position i; the footer is not stored here.
     */
    public List<PaiParticipateActivityEntity> items;
    public Context context;
    public Handler handler;
    public ProgressDialog progressDialog;
    public static final int REQUEST_CODE_FIRST = 20;
    public static final int REQUEST_CODE_SECOND = 21;
    public Random random;
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int STATE_LOADING = 5;//默认正在加载
    public static final int STATE_LOAD_MORE = 6;//加载更多
    public static final int STATE_NO_MORE = 7;//没有更多
    public static final int STATE_ERROR = 8;//加载出错
    /**
     * Starts at loading so the footer shows a spinner before the first page arrives.
     */
    public int loadState = STATE_LOADING;
    public int source;

    public PaiParticipateAdapter(Context context, Handler handler, int source) {
        this.context = context;
        this.handler = handler;
        this.source = source;
        random = new Random();
        items = new ArrayList<>();
        // One dialog is built up front and reused by every followUser call, with a spinner and the
        // follow-in-progress string.
        progressDialog = DialogFactory.createProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(context.getString(R.string.pai_user_following));
    }

    /**
     * Appends a page of rows. With items empty the whole list is refreshed; otherwise only the new
     * range is announced. For example, 5 existing rows plus 3 new ones gives
     * notifyItemRangeInserted(5, 3), and the footer moves from position 5 to 8.
     */
    public void addData(List<PaiParticipateActivityEntity> models) {
        if (models != null && models.size() > 0) {
            int startPosition = items.size();
            if(startPosition==0){
                items.addAll(models);
                this.notifyDataSetChanged();
                return;
            }
            items.addAll(items.size(), models);
            this.notifyItemRangeInserted(startPosition, models.size());
        } else {
            // A null or empty page means there is nothing more to load, so the footer switches to
            // the no-more text.
            setLoadState(STATE_NO_MORE);
        }
    }


    /**
     * Only the rows are cleared; loadState keeps its value, so the footer shows the same state as
     * before.
     */
    public void clear() {
        items.clear();
        this.notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // One extra slot holds the footer, so an empty list still has a count of 1.
        return 1 + items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer: with 3 rows the count is 4, and position 3 returns
        // TYPE_FOOTER.
        if ((position + 1) == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, which onCreateViewHolder chose from getItemViewType.
        if (holder instanceof ItemViewHolder) {
            bindItem(holder, position);
        } else {
            bindFooter(holder);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pai_participate, parent, false));
        } else {
            return new FooterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_footer, parent, false));
        }
    }

    /**
     * Fills a row from the entity at the same index and sets a new click listener on each bind.
     */
    public final void bindItem(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        final PaiParticipateActivityEntity entity = items.get(position);
        itemHolder.name.setText(entity.getUser_name());
        itemHolder.customAvatar.setAvatar(entity.getUser_icon(), entity.getUser_badges());
        itemHolder.userLevelLayout.setTags(entity.getTags());
        // A null or empty signature shows a fixed placeholder line instead.
        if (TextUtils.isEmpty(entity.getUser_sign_message())) {
            itemHolder.number.setText("这人很懒，什么都没有留下...");
        } else {
            itemHolder.number.setText(entity.getUser_sign_message());
        }
        itemHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PersonHomeActivity.class);
                // The user id is passed as a string. The row position captured at bind time goes
                // along as active_position, together with a flag that marks this entry point.
                intent.putExtra("uid", "" + entity.getUser_id());
                intent.putExtra("active_position", position);
                intent.putExtra("enter_from_zan_active", true);
                context.startActivity(intent);
            }
        });

    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ca_avatar)
        LayerIconsAvatar customAvatar;//头像
        @BindView(R.id.sex_nearby)
        UserLevelLayout userLevelLayout;//用户等级标志
        @BindView(R.id.name_nearby)
        TextView name;//用户名
        @BindView(R.id.sign_message)
        TextView number;

        public View rootView;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
            rootView = view;
        }
    }

    /**
     * Sends a follow request for the entity's user. The service comes from DialogRequestUtil, tied
     * to the shared progressDialog, and onAfter dismisses that dialog.
     */
    public final void followUser(final int position, final PaiParticipateActivityEntity entity) {
        UserService userService = DialogRequestUtil.requestService(progressDialog, UserService.class);
        Call<BaseEntity<String>> call = userService.followUser("" + entity.getUser_id(), 1);
        call.enqueue(new EntityCallback<BaseEntity<String>>() {
            @Override
            public void onAfter() {
                progressDialog.dismiss();
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int id) {

            }

            @Override
            public void onOtherRet(BaseEntity<String> entity, int ret) {

            }

            @Override
            public void onSuc(BaseEntity<String> result) {
                // Only ret 0 counts as success. The entity is then marked followed and the row at
                // the given position is redrawn, so position must still point to that entity when
                // the reply arrives.
                if (result.getRet() == 0) {
                    entity.setIs_followed(1);
                    notifyItemChanged(position);
                    Toast.makeText(context, "关注成功", Toast.LENGTH_SHORT).show();
                    SettingAlertUtils.INSTANCE.checkAndShowAlert(context,2);
                }
            }
        });

    }

    /**
     * Shows exactly one of the spinner, load-more, no-more and retry views according to loadState.
     * A value outside the four states matches no case and leaves the views as they were.
     */
    private void bindFooter(RecyclerView.ViewHolder holder) {
        FooterViewHolder footerHolder = (FooterViewHolder) holder;
        switch (loadState) {
            case STATE_LOADING:
                //正在加载
                footerHolder.proFooter.setVisibility(View.VISIBLE);
                footerHolder.tvFooterLoadMore.setVisibility(View.GONE);
                footerHolder.tvFooterNomore.setVisibility(View.GONE);
                footerHolder.tvFooterAgain.setVisibility(View.GONE);
                break;
            case STATE_LOAD_MORE:
                footerHolder.proFooter.setVisibility(View.GONE);
                footerHolder.tvFooterLoadMore.setVisibility(View.VISIBLE);
                footerHolder.tvFooterNomore.setVisibility(View.GONE);
                footerHolder.tvFooterAgain.setVisibility(View.GONE);
                break;
            case STATE_NO_MORE:
                footerHolder.proFooter.setVisibility(View.GONE);
                footerHolder.tvFooterLoadMore.setVisibility(View.GONE);
                footerHolder.tvFooterNomore.setVisibility(View.VISIBLE);
                footerHolder.tvFooterAgain.setVisibility(View.GONE);
                break;
            case STATE_ERROR:
                footerHolder.proFooter.setVisibility(View.GONE);
                footerHolder.tvFooterLoadMore.setVisibility(View.GONE);
                footerHolder.tvFooterNomore.setVisibility(View.GONE);
                footerHolder.tvFooterAgain.setVisibility(View.VISIBLE);
                // The retry tap does not reload here; it posts the empty message 1204 to the
                // handler given in the constructor, leaving any reload to whoever handles that
                // message.
                footerHolder.tvFooterAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handler.sendEmptyMessage(1204);
                    }
                });
                break;
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pro_footer)
        ProgressBar proFooter;
        @BindView(R.id.tv_footer_nomore)
        TextView tvFooterNomore;
        @BindView(R.id.tv_footer_again)
        TextView tvFooterAgain;
        @BindView(R.id.ll_footer)
        LinearLayout llFooter;
        @BindView(R.id.tv_footer_loadmore)
        TextView tvFooterLoadMore;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public int getLoadState() {
        return loadState;
    }

    /**
     * index is both the list index and the adapter position, valid from 0 to items.size() - 1; the
     * footer's index lies outside items and would throw.
     */
    public void setFollowState(int index, int is_follow) {
        PaiParticipateActivityEntity entity = items.get(index);
        entity.setIs_followed(is_follow);
        notifyItemChanged(index);
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
        // getItemCount() - 1 is always the footer, so only that row rebinds and picks up the new
        // state.
        notifyItemChanged(getItemCount() - 1);
    }
}
