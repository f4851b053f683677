/*
 * Shows a paged list of friend records followed by one footer row that shows the loading state.
 * getItemCount adds one slot to the list size, and getItemViewType marks only that last slot as
 * the footer type. onCreateViewHolder and onBindViewHolder branch on that type to inflate and fill
 * either a friend row or the footer. The host changes footerState through setFooterState, which
 * rebinds only the footer. In the retry state, the footer sends a message through the Handler the
 * host supplied. Tapping a friend opens a profile screen or the login screen, depending on login
 * state and a settings switch.
 */
package com.brivatix.forum.activity.Chat.adapter;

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

import androidx.recyclerview.widget.RecyclerView;

import user.UserManager;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.DatingHomeActivity;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.activity.My.PersonHomeActivity;
import com.brivatix.forum.entity.chat.ChatFriendEntity;
import com.cyrofen.base.util.ImageLoader;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.wangjing.utilslibrary.LogUtils;

import java.util.List;

public class ChatFriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = ChatFriendAdapter.class.getSimpleName();
    /**
     * Footer state codes: 1103 loading, 1104 load more, 1105 no more, 1106 retry, as handled in
     * updateFooter. The adapter starts in the loading state. Any other value leaves the footer
     * views as they were.
     */
    public int footerState = 1103;
    /**
     * Shared with the caller, not copied. Changes the caller makes to this list appear once the
     * adapter is notified.
     */
    public List<ChatFriendEntity.ChatFriendData> friends;
    public Context context;
    public final LayoutInflater inflater;
    public Handler handler;

    public ChatFriendAdapter(Context context, List<ChatFriendEntity.ChatFriendData> friends, Handler handler) {
        this.context = context;
        this.friends = friends;
        this.handler = handler;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Casts without a check, so it must only receive a footer holder; onBindViewHolder ensures
     * this with its instanceof test. Each known state shows exactly one of the four footer views
     * and hides the other three, which a recycled footer needs.
     */
    public final void updateFooter(RecyclerView.ViewHolder holder) {
        ChatFooterViewHolder viewHolder = (ChatFooterViewHolder) holder;
        switch (footerState) {
            case 1103://正在加载
                viewHolder.progressBar.setVisibility(View.VISIBLE);
                viewHolder.loadMoreView.setVisibility(View.GONE);
                viewHolder.noMoreView.setVisibility(View.GONE);
                viewHolder.retryView.setVisibility(View.GONE);
                break;
            case 1104://加载更多
                viewHolder.progressBar.setVisibility(View.GONE);
                viewHolder.loadMoreView.setVisibility(View.VISIBLE);
                viewHolder.noMoreView.setVisibility(View.GONE);
                viewHolder.retryView.setVisibility(View.GONE);
                break;
            case 1105://没有更多了
                viewHolder.loadMoreView.setVisibility(View.GONE);
                viewHolder.progressBar.setVisibility(View.GONE);
                viewHolder.noMoreView.setVisibility(View.VISIBLE);
                viewHolder.retryView.setVisibility(View.GONE);
                break;
            case 1106://重试
                viewHolder.loadMoreView.setVisibility(View.GONE);
                viewHolder.progressBar.setVisibility(View.GONE);
                viewHolder.noMoreView.setVisibility(View.GONE);
                viewHolder.retryView.setVisibility(View.VISIBLE);
                // The retry listener is attached only in state 1106 and is never removed;
                // retryView is hidden in the other states. The message sent, 1103, matches the
                // loading state code.
                viewHolder.retryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //要想继续加载，需要用handler去通知activity发送需要加载数据的指令。
                        handler.sendEmptyMessage(1103);
                    }
                });
                break;
            default:
                break;
        }
    }



    @Override
    public int getItemCount() {
        // Adds one slot for the footer, so an empty friend list still shows a single footer row.
        // With 0 friends the count is 1; with 3 friends it is 4.
        return friends.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        //如果是倒数第一个条目，则表明为加载更多
        if (position < getItemCount() - 1) {
            return 1204;
        }
        return 1203;
    }

    public void setFooterState(int state) {
        this.footerState = state;
        // Only the footer position is rebound, so friend rows are not redrawn when the state
        // changes.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChatFriendItemViewHolder) {
            final ChatFriendItemViewHolder itemViewHolder = (ChatFriendItemViewHolder) holder;
            final ChatFriendEntity.ChatFriendData data = friends.get(position);
            ImageLoader.INSTANCE.load(itemViewHolder.avatar, "" + data.getUser_icon());
            itemViewHolder.nameView.setText(data.getUser_name());
            itemViewHolder.contentView.setText(data.getContent());
            itemViewHolder.timeView.setText(data.getCreated_at());
            itemViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (UserManager.getInstance().isLogin()) {
                            // A switch value of 1 sends the user id as user_id to
                            // DatingHomeActivity. Any other value opens PersonHomeActivity with
                            // uid and a fixed enter_type extra.
                            if (BaseSettingUtils.getInstance().getDatingHomeSwitch() ==1){
                                Intent intent = new Intent(context, DatingHomeActivity.class);
                                intent.putExtra("user_id", "" + data.getUser_id());
                                context.startActivity(intent);

                            } else {
                                Intent intent = new Intent(context, PersonHomeActivity.class);
                                intent.putExtra("uid",String.valueOf(data.getUser_id()));
                                intent.putExtra("enter_type","enter_jiayou");
                                context.startActivity(intent);
                            }
                        } else {
                            // Without a login, the tap opens LoginActivity and carries none of the
                            // friend's data.
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } else if (holder instanceof ChatFooterViewHolder) {
            updateFooter(holder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1204://普通item
                View friendView = inflater.inflate(R.layout.item_chat_friend, parent, false);
                return new ChatFriendItemViewHolder(friendView);
            case 1203://底部加载更多
                View view = inflater.inflate(R.layout.item_footer, parent, false);
                return new ChatFooterViewHolder(view);
            default:
                LogUtils.e(TAG, "onCreateViewHolder,no such type");
                break;
        }
        return null;
    }

    public class ChatFriendItemViewHolder extends RecyclerView.ViewHolder{
        public View rootView;
        public ImageView avatar;
        public TextView nameView;
        public TextView contentView;
        public TextView timeView;

        public ChatFriendItemViewHolder(View view) {
            super(view);
            rootView = view;
            avatar = (ImageView) view.findViewById(R.id.iv_header);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            contentView = (TextView) view.findViewById(R.id.tv_content);
            timeView = (TextView) view.findViewById(R.id.tv_time);
        }
    }

    public class ChatFooterViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout footerLayout;
        public TextView noMoreView;
        public ProgressBar progressBar;
        public TextView retryView;
        public TextView loadMoreView;

        public ChatFooterViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.pro_footer);
            noMoreView = (TextView) view.findViewById(R.id.tv_footer_nomore);
            retryView = (TextView) view.findViewById(R.id.tv_footer_again);
            loadMoreView = (TextView) view.findViewById(R.id.tv_footer_loadmore);
            footerLayout = (LinearLayout) view.findViewById(R.id.ll_footer);
        }
    }
}
