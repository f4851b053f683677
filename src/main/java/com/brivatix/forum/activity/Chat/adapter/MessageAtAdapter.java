/*
 * Shows a paged list of chat @-messages in a RecyclerView, always followed by one footer row.
 * addData appends a page; an empty page switches the footer to its no-more state. setFooterState
 * records a state and redraws only the footer. getItemViewType marks every position except the
 * last as a message and the last as the footer, and onCreateViewHolder and onBindViewHolder branch
 * on that split. A tap on the footer's retry text sends STATE_LOADING as an empty message to the
 * Handler given by the owner.
 */
package com.brivatix.forum.activity.Chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import user.UserManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.activity.My.PersonHomeActivity;
import com.brivatix.forum.entity.chat.ChatMessageEntity;
import com.brivatix.forum.util.UrlRouter;
import com.cyrofen.base.util.SpanLinkUtil;
import com.cyrofen.base.wedgit.LayerIconsAvatar;
import com.wangjing.utilslibrary.LogUtils;

import image.ImageLoader;
import image.ImageOptions;

import java.util.List;

public class MessageAtAdapter extends RecyclerView.Adapter {

    /**
     * Static, so each constructor call overwrites it with the runtime class name used in log
     * calls.
     */
    public static String TAG;
    public Context context;
    /**
     * Stores the caller's list reference, so addData and clearData change the caller's list in
     * place.
     */
    public List<ChatMessageEntity.ChatMessageData> dataList;
    /**
     * Starts as STATE_LOADING, so the footer shows the spinner before any page arrives.
     */
    public int footerState = STATE_LOADING;
    public Handler handler;
    public static final int ITEM_TYPE_FOOTER = 1203;
    public static final int ITEM_TYPE_MESSAGE = 1204;
    public static final int STATE_LOADING = 1103;
    public static final int STATE_LOAD_MORE = 1104;
    public static final int STATE_NO_MORE = 1105;
    public static final int STATE_ERROR = 1106;

    public MessageAtAdapter(Context context, List<ChatMessageEntity.ChatMessageData> dataList, Handler handler) {
        this.context = context;
        this.dataList = dataList;
        this.handler = handler;
        TAG = this.getClass().getName();
    }

    /**
     * Passing null throws at size(). A non-empty page is appended after the existing messages.
     */
    public void addData(List<ChatMessageEntity.ChatMessageData> data) {
        if (data.size() > 0) {
            int pos = dataList.size();
            // On the first page the whole list is refreshed. Later pages are announced as a range:
            // with 20 messages, 10 new ones take positions 20–29, and the footer moves from 20 to
            // 30.
            if (pos == 0) {
                dataList.addAll(data);
                notifyDataSetChanged();
            }else {
                dataList.addAll(pos,data);
                notifyItemRangeInserted(pos, data.size());
            }
        } else {
            // An empty page marks the end of the data and leaves dataList untouched.
            setFooterState(STATE_NO_MORE);
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ca_avatar)
        LayerIconsAvatar customAvatar;
        @BindView(R.id.message_at_name)
        TextView name;
        @BindView(R.id.message_at_replay)
        TextView replay;
        @BindView(R.id.message_like_time)
        TextView time;
        @BindView(R.id.message_like_txt)
        TextView txt;
        @BindView(R.id.message_like_img)
        ImageView img;
        @BindView(R.id.container)
        RelativeLayout container;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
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


        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // getItemViewType returns only the two types handled here.
        switch (viewType) {
            case ITEM_TYPE_MESSAGE:
                view = LayoutInflater.from(context).inflate(R.layout.item_chat_message_at, parent, false);
                return new MyViewHolder(view);
            case ITEM_TYPE_FOOTER:
                view = LayoutInflater.from(context).inflate(R.layout.item_footer, parent, false);
                return new FooterViewHolder(view);
            default:
                LogUtils.e(TAG, "onCreateViewHolder,no such type");
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Branches on the holder's class rather than the view type. Both lead to the same split,
        // because each type creates its own holder class.
        if (holder instanceof MessageAtAdapter.MyViewHolder) {
            bindMessage((MyViewHolder) holder, position);
        } else if (holder instanceof FooterViewHolder) {
            bindFooter((FooterViewHolder) holder);
        }
    }

    public final void bindFooter(FooterViewHolder holder) {
        // Each known state shows exactly one of the four footer views. Any other value leaves the
        // visibilities as they were, and llFooter itself is never changed.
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
                break;
            case STATE_NO_MORE:
                holder.tvFooterLoadmore.setVisibility(View.GONE);
                holder.proFooter.setVisibility(View.GONE);
                holder.tvFooterNomore.setVisibility(View.VISIBLE);
                holder.tvFooterAgain.setVisibility(View.GONE);
                break;
            case STATE_ERROR:
                holder.tvFooterLoadmore.setVisibility(View.GONE);
                holder.proFooter.setVisibility(View.GONE);
                holder.tvFooterNomore.setVisibility(View.GONE);
                holder.tvFooterAgain.setVisibility(View.VISIBLE);
                // The listener is attached each time an error footer is bound. The click only
                // notifies the handler and does not change footerState.
                holder.tvFooterAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handler.sendEmptyMessage(STATE_LOADING);
                    }
                });
                break;
        }
    }

    public final void bindMessage(MyViewHolder holder, final int position) {
        // The listeners below read dataList at the position captured when the row was bound.
        holder.customAvatar.loadAvatar(dataList.get(position).getUser_icon(),dataList.get(position).getUser_badges());
        holder.customAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from the login check or the activity start is caught and ignored.
                try {
                    if (UserManager.getInstance().isLogin()) {
                        Intent intent = new Intent(context, PersonHomeActivity.class);
                        // The user id is sent as a String by appending it to an empty string.
                        intent.putExtra("uid", dataList.get(position).getUser_id() + "");
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                }
            }
        });

        // An empty name, and likewise an empty time below, is only logged, and the TextView is not
        // set in that case.
        if (!dataList.get(position).getUser_name().equals("")) {
            holder.name.setText(dataList.get(position).getUser_name());
        } else {
            LogUtils.e(TAG, "没有获取到昵称");
        }
        if (!dataList.get(position).getCreated_at().equals("")) {
            holder.time.setText(dataList.get(position).getCreated_at());
        } else {
            LogUtils.e(TAG, "没有获取到创建时间");
        }
        if (!dataList.get(position).getContent().equals("")) {
            // The message content is passed both as the text and as a string copy.
            SpannableStringBuilder spannable = SpanLinkUtil.buildContentSpan(context, holder.replay, dataList.get(position).getContent(), "" + dataList.get(position).getContent(), false, null, 0x00000000, 0x00000000, false);
            holder.replay.setText(spannable);

        } else {
            holder.replay.setText("回复内容为空");
            LogUtils.e(TAG, "没有获取到回复内容");
        }
        // An image URL takes priority over img_text. When an image is set, txt is hidden; when
        // only img_text is set, img is hidden; when both are empty, both views are hidden.
        if (!dataList.get(position).getImg().equals("")) {
            holder.img.setVisibility(View.VISIBLE);
            holder.txt.setVisibility(View.GONE);
            ImageLoader imageLoader = ImageLoader.INSTANCE;
            ImageOptions.Builder options = ImageOptions.Companion.newBuilder();
            // Placeholder and error use the same color resource, and the loaded image fades in
            // over 500 ms.
            options.placeholderColor = R.color.color_c3c3c3;
            options.placeholderDrawable = null;
            options.errorColor = R.color.color_c3c3c3;
            options.errorDrawable = null;
            options.crossFadeDuration = 500;
            imageLoader.loadImage(holder.img, "" + dataList.get(position).getImg(), options.build());
        } else if (!dataList.get(position).getImg_text().equals("")) {
            holder.img.setVisibility(View.GONE);
            holder.txt.setVisibility(View.VISIBLE);
            holder.txt.setText(dataList.get(position).getImg_text());
        } else {
            LogUtils.e(TAG, "没有获取到图片和文字");
            holder.img.setVisibility(View.GONE);
            holder.txt.setVisibility(View.GONE);
        }
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item's direct value is handed to UrlRouter, which decides where the tap
                // leads.
                UrlRouter.route(context,dataList.get(position).getDirect(),false);
            }
        });

    }


    @Override
    public int getItemViewType(int position) {
        // With 3 messages the count is 4, so positions 0–2 are messages and position 3 is the
        // footer. An empty list has only position 0, which is the footer.
        if (position < getItemCount() - 1) {
            return ITEM_TYPE_MESSAGE;
        } else {
            return ITEM_TYPE_FOOTER;
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, which is present even with no messages.
        return dataList.size() + 1;
    }

    /**
     * footerState is left as it was, so the footer keeps its last state after clearing.
     */
    public void clearData() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public int getSecondItemId() {
        // Returns the id of the last message. The list must be non-empty, since get(-1) throws
        // IndexOutOfBoundsException.
        return dataList.get(dataList.size() - 1).getId();
    }

    /**
     * 改变FooterView的状态
     */
    public void setFooterState(int state) {
        // getItemCount() - 1 is the footer's position. For example, with 5 messages, position 5 is
        // rebound with the new state.
        footerState = state;
        notifyItemChanged(getItemCount() - 1);
    }
}
