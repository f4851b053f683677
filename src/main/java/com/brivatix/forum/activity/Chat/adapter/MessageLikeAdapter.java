/*
 * Feeds a RecyclerView with liked-message rows followed by one footer row that shows load-more,
 * loading, no-more or retry. The caller owns the data list and a Handler: footer taps post a
 * message code to that Handler, new pages come back through addData, and setFooterState redraws
 * the footer. Each row can thank its sender, and GoChatClickListener chooses between a
 * confirmation dialog, a direct sendThank call or opening a chat. A successful thank flips the
 * row's status and rebinds it, and the MMKV flag already_chat_dialog records that the dialog was
 * confirmed once.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import user.UserManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.activity.My.PersonHomeActivity;
import com.brivatix.forum.entity.chat.ChatMessageEntity;
import com.brivatix.forum.util.IntentHelper;
import com.brivatix.forum.util.UrlRouter;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.util.SpanLinkUtil;
import com.cyrofen.base.wedgit.LayerIconsAvatar;
import com.cyrofen.base.wedgit.dialog.CustomGoThankDialog;
import com.tencent.mmkv.MMKV;
import com.wangjing.utilslibrary.ClickUtils;
import com.wangjing.utilslibrary.LogUtils;

import app.http2.EntityCallback;
import app.http.ApiClient;
import api.FriendApi;
import image.ImageLoader;
import image.ImageOptions;

import retrofit2.Call;

import java.util.List;

public class MessageLikeAdapter extends RecyclerView.Adapter {
    /**
     * Static, so all instances share it; each constructor sets it to the runtime class name for
     * use as the log tag.
     */
    public static String logTag;
    public Context context;
    public static final int TYPE_ITEM = 1204;//正常的数据类型
    // 加载更多
    public static final int STATE_LOAD_MORE = 1104;//加载更多

    public static final int TYPE_FOOTER = 1203;//最后一条数据类型

    /**
     * Returns the same list the adapter renders, not a copy.
     */
    public List<ChatMessageEntity.ChatMessageData> getData() {
        return data;
    }

    /**
     * Holds the caller's list by reference, so clear and addData change that list too.
     */
    public List<ChatMessageEntity.ChatMessageData> data;
    /**
     * Starts at 0, which matches no STATE_ constant, so updateFooter leaves the footer views
     * unchanged until setFooterState is called.
     */
    public int footerState;

    // 正在加载,不可点击
    public static final int STATE_LOADING = 1103;
    // 没有数据了,不可点击
    public static final int STATE_NO_MORE = 1105;
    // 加载失败了,可点击,重新加载数据
    public static final int STATE_RETRY = 1106;

    /**
     * Receives STATE_LOAD_MORE from a load-more tap and STATE_LOADING from a retry tap; its owner
     * decides what each one triggers.
     */
    public Handler handler;

    public MessageLikeAdapter(Context context, List<ChatMessageEntity.ChatMessageData> data, Handler handler) {
        this.context = context;
        this.data = data;
        this.handler = handler;
        logTag = getClass().getName();
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, so an empty list still shows one row.
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position but the last is a message. Example: 3 messages give 4 items, positions 0
        // to 2 are TYPE_ITEM and position 3 is TYPE_FOOTER.
        if (position < getItemCount() - 1) {
            return TYPE_ITEM;
        }

        return TYPE_FOOTER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;

        switch (viewType) {
            case TYPE_FOOTER:
                view = LayoutInflater.from(context).inflate(R.layout.item_footer, parent, false);
                viewHolder = new FooterViewHolder(view);
                break;
            case TYPE_ITEM:
                view = LayoutInflater.from(context).inflate(R.layout.item_chat_message_like, parent, false);
                viewHolder = new MyViewHolder(view);
                break;
            default:
                LogUtils.error(logTag, "onCreateViewHolder,no such type");
                viewHolder = null;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches by holder class; footer binding depends only on footerState, not on position.
        if (holder instanceof MyViewHolder) {
            bindMessage((MyViewHolder) holder, position);
        } else if (holder instanceof FooterViewHolder) {
            updateFooter((FooterViewHolder) holder);
        }
    }

    public void clear() {
        // notifyDataSetChanged rebinds everything, which leaves only the footer row.
        data.clear();
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ca_avatar)
        LayerIconsAvatar customAvatar;
        @BindView(R.id.message_like_name)
        TextView name;
        @BindView(R.id.message_like_time)
        TextView time;
        @BindView(R.id.message_like_from)
        TextView from;
        @BindView(R.id.message_like_txt)
        TextView txt;
        @BindView(R.id.message_like_img)
        ImageView img;
        @BindView(R.id.container)
        RelativeLayout container;
        @BindView(R.id.message_like_con)
        TextView conTv;
        @BindView(R.id.ll_go_chat_zan)
        LinearLayout goChatLl;
        @BindView(R.id.iv_go_chat_zan)
        ImageView goChatIv;
        @BindView(R.id.tv_go_chat_zan)
        TextView goChatTv;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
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
        TextView tvFooterLoadmore;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Sets the load-more caption once per footer holder, replacing whatever text the
            // layout holds.
            tvFooterLoadmore.setText("查看历史信息");
        }
    }

    public void addData(List<ChatMessageEntity.ChatMessageData> list) {
        // An empty page is taken as the end of the list and switches the footer to STATE_NO_MORE
        // without touching data.
        if (list.size() > 0) {
            int lastIndex = data.size();
            // From an empty list everything is refreshed; otherwise only the new range is
            // announced. Example: with 5 existing messages, 3 new ones are inserted at positions 5
            // to 7 and the footer moves from 5 to 8.
            if (lastIndex == 0) {
                data.addAll(list);
                notifyDataSetChanged();
            } else {
                data.addAll(lastIndex, list);
                notifyItemRangeInserted(lastIndex, list.size());
            }
        } else {
            setFooterState(STATE_NO_MORE);
        }
    }

    public final void bindMessage(MyViewHolder holder, final int position) {
        // Empty content empties the text view. With an empty name or time the view is not touched,
        // so it keeps the text from the holder's previous binding.
        if (!data.get(position).getContent().isEmpty()) {
            holder.conTv.setText(data.get(position).getContent());
        } else {
            holder.conTv.setText("");
        }

        holder.customAvatar.loadAvatar(data.get(position).getUser_icon(), data.get(position).getUser_badges());
        // Logged-in users open the sender's home page, with the id passed as the string extra uid;
        // everyone else is sent to the login screen.
        holder.customAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (UserManager.getInstance().isLogin()) {
                        Intent intent = new Intent(context, PersonHomeActivity.class);
                        intent.putExtra("uid", "" + data.get(position).getUser_id());
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }
                } catch (Exception e) {

                }
            }
        });

        if (!data.get(position).getUser_name().equals("")) {
            holder.name.setText(data.get(position).getUser_name());
        } else {
            LogUtils.error(logTag, "没有获取到昵称");
        }

        if (!data.get(position).getCreated_at().equals("")) {
            holder.time.setText(data.get(position).getCreated_at());
        } else {
            LogUtils.error(logTag, "没有获取到创建时间");
        }

        // An image wins over img_text when both are present; with neither, both views are hidden.
        if (!data.get(position).getImg().equals("")) {
            holder.img.setVisibility(View.VISIBLE);
            holder.txt.setVisibility(View.GONE);
            ImageOptions.Builder builder = ImageOptions.Companion.builder();
            builder.placeholderResId = R.color.color_c3c3c3;
            builder.placeholderDrawable = null;
            builder.failureResId = R.color.color_c3c3c3;
            builder.failureDrawable = null;
            builder.roundingRadius = 500;
            ImageLoader.INSTANCE.display(holder.img, "" + data.get(position).getImg(), builder.build());
        } else if (!data.get(position).getImg_text().equals("")) {
            holder.img.setVisibility(View.GONE);
            holder.txt.setVisibility(View.VISIBLE);
            holder.txt.setText(SpanLinkUtil.linkify(context, holder.txt, data.get(position).getImg_text()));
        } else {
            LogUtils.error(logTag, "没有获取到图片和文字");
            holder.img.setVisibility(View.GONE);
            holder.txt.setVisibility(View.GONE);
        }

        // Status 0 means not yet thanked, so the row offers the thank action; any other value
        // shows the go-to-chat action. sendThank sets the status to 1 after success.
        if (data.get(position).getThx_status() == 0) {
            holder.goChatIv.setImageResource(R.mipmap.ic_thank);
            holder.goChatTv.setText(R.string.chat_thank);
        } else {
            holder.goChatIv.setImageResource(R.mipmap.ic_go_chat);
            holder.goChatTv.setText(R.string.go_chat);
        }

        // A new listener is created on each bind and carries the adapter and this bind's position.
        holder.goChatLl.setOnClickListener(new GoChatClickListener(this, position));
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row body opens the item's direct target through UrlRouter.
                UrlRouter.open(context, data.get(position).getDirect(), false);
            }
        });
    }

    public final void updateFooter(FooterViewHolder holder) {
        // Each case shows exactly one of the four footer views. Only load-more and retry install
        // click listeners, so taps on the loading and no-more rows do nothing.
        switch (footerState) {
            case STATE_LOADING:
                holder.proFooter.setVisibility(View.VISIBLE);
                holder.tvFooterLoadmore.setVisibility(View.GONE);
                holder.tvFooterNomore.setVisibility(View.GONE);
                holder.tvFooterAgain.setVisibility(View.GONE);
                break;
            case STATE_LOAD_MORE:
                holder.proFooter.setVisibility(View.GONE);
                holder.tvFooterLoadmore.setVisibility(View.VISIBLE);
                holder.tvFooterNomore.setVisibility(View.GONE);
                holder.tvFooterAgain.setVisibility(View.GONE);
                holder.tvFooterLoadmore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handler.sendEmptyMessage(STATE_LOAD_MORE);
                    }
                });
                break;
            case STATE_NO_MORE:
                holder.tvFooterLoadmore.setVisibility(View.GONE);
                holder.proFooter.setVisibility(View.GONE);
                holder.tvFooterNomore.setVisibility(View.VISIBLE);
                holder.tvFooterAgain.setVisibility(View.GONE);
                break;
            case STATE_RETRY:
                holder.tvFooterLoadmore.setVisibility(View.GONE);
                holder.proFooter.setVisibility(View.GONE);
                holder.tvFooterNomore.setVisibility(View.GONE);
                holder.tvFooterAgain.setVisibility(View.VISIBLE);
                holder.tvFooterAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A retry tap posts STATE_LOADING, a different code from the one a
                        // load-more tap posts.
                        handler.sendEmptyMessage(STATE_LOADING);
                    }
                });
                break;

        }
    }

    public void setFooterState(int state) {
        this.footerState = state;
        // The footer is always the last item, so only that row is rebound, and the rebind runs
        // updateFooter with the new state.
        notifyItemChanged(getItemCount() - 1);
    }

    public final void sendThank(ChatMessageEntity.ChatMessageData datum, final int position) {
        // Builds the FriendApi service on every call and sends the thank for the message id
        // asynchronously.
        final FriendApi apiService = ApiClient.getClient().createService(FriendApi.class);
        Call<BaseEntity<String>> call = apiService.sendThank(datum.getId());

        call.enqueue(new EntityCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> result) {
                Toast.makeText(context, "私信感谢成功", Toast.LENGTH_SHORT).show();
                // Marking the entity as thanked and rebinding its row swaps the thank icon and
                // label for the go-chat ones.
                datum.setThx_status(1);
                notifyItemChanged(position);
            }

            // Failures and other result codes leave the row as it was, so the thank action stays
            // available.
            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int code) {

            }

            @Override
            public void onOtherRet(BaseEntity<String> response, int code) {
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Static and holding the adapter explicitly; the dialog listeners reach the adapter and the
     * position through this object.
     */
    public static class GoChatClickListener implements View.OnClickListener {
        public final MessageLikeAdapter messageAdapter;
        public final int position;

        public GoChatClickListener(MessageLikeAdapter messageAdapter, int position) {
            this.messageAdapter = messageAdapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (ClickUtils.isFastClick()) {
                return;
            }
            // An unthanked row sends the thank at once if the dialog has been confirmed before,
            // and otherwise asks first. A thanked row opens a chat with the sender's id, name and
            // icon.
            if (messageAdapter.data.get(position).getThx_status() == 0) {
                if (MMKV.defaultMMKV().getBoolean("already_chat_dialog", false)) {
                    messageAdapter.sendThank(messageAdapter.data.get(position), position);
                } else {
                    // 弹框提示
                    final CustomGoThankDialog dialog = new CustomGoThankDialog(messageAdapter.context);
                    dialog.cancelButton.setOnClickListener(new CancelThankClickListener(this, dialog));
                    dialog.confirmButton.setOnClickListener(new ConfirmThankClickListener(this, dialog));
                    dialog.show();
                }
            } else {
                IntentHelper.startChatActivity(messageAdapter.context, messageAdapter.data.get(position).getUser_id(), messageAdapter.data.get(position).getUser_name(), messageAdapter.data.get(position).getUser_icon());
            }
        }
    }

    /**
     * Cancel only closes the dialog; the flag stays unset, so the next thank tap shows the dialog
     * again.
     */
    public static class CancelThankClickListener implements View.OnClickListener {
        public final GoChatClickListener listener;
        public final CustomGoThankDialog dialog;

        public CancelThankClickListener(GoChatClickListener listener, CustomGoThankDialog dialog) {
            this.listener = listener;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }

    public static class ConfirmThankClickListener implements View.OnClickListener {
        public final GoChatClickListener listener;
        public final CustomGoThankDialog dialog;

        public ConfirmThankClickListener(GoChatClickListener listener, CustomGoThankDialog dialog) {
            this.listener = listener;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // Sends the thank, closes the dialog, then stores the flag so later thank taps on any
            // row skip the dialog.
            listener.messageAdapter.sendThank(listener.messageAdapter.data.get(listener.position), listener.position);
            dialog.dismiss();
            MMKV.defaultMMKV().putBoolean("already_chat_dialog", true);
        }
    }

}
