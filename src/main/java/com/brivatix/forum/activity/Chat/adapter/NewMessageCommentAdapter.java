/*
 * Feeds a RecyclerView with comment notifications followed by one footer row whose look follows a
 * load state. getItemCount adds one slot for the footer, and getItemViewType sends the last
 * position to the footer and every earlier one to a comment row. onCreateViewHolder and
 * onBindViewHolder then split the work between bindItem and bindFooter. Callers append pages
 * through addData and move the footer between loading, load-more, no-more and error through
 * setFooterState. Taps on the footer are passed back as Handler messages whose what is a state
 * constant, and the loading itself is left to the handler's owner.
 */
package com.brivatix.forum.activity.Chat.adapter;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.CommentListReplyView;
import com.brivatix.forum.activity.My.PersonHomeActivity;
import com.brivatix.forum.entity.chat.ChatCommentMessageEntity;
import com.brivatix.forum.util.UrlRouter;
import com.cyrofen.base.util.SpanLinkUtil;
import com.cyrofen.base.wedgit.LayerIconsAvatar;
import com.cyrofen.qfui.rlayout.RImageView;
import com.cyrofen.qfui.rlayout.RRelativeLayout;
import com.cyrofen.qfui.rlayout.RTextView;
import com.wangjing.utilslibrary.ActivityUtils;

import java.util.List;

import image.ImageLoader;
import image.ImageOptions;
import listener.NoDoubleClickListener;

public class NewMessageCommentAdapter extends RecyclerView.Adapter {
    /**
     * The two codes must differ so onCreateViewHolder can pick a layout, and both are distinct
     * from the footer state codes below.
     */
    public static final int TYPE_FOOTER = 1203;
    public static final int TYPE_ITEM = 1204;
    //加载中
    public static final int STATE_LOADING = 1103;
    //上拉加载更多
    public static final int STATE_LOAD_MORE = 1104;
    //数据加载完毕，已经加载全部数据
    public static final int STATE_NO_MORE = 1105;
    //加载失败，点击重试
    public static final int STATE_ERROR = 1106;
    /**
     * The constructor stores the caller's list reference, so appending and clearing here change
     * the caller's list too.
     */
    public List<ChatCommentMessageEntity.ChatCommentMessageData> data;
    public Context context;
    /**
     * Starts at 0, which matches none of the state constants, so until setFooterState is called
     * bindFooter leaves the footer views as the layout inflates them.
     */
    public int footerState;

    /**
     * Receives footer taps as empty messages. bindFooter sends to it without a null check, so it
     * must be set whenever a load-more or error footer can be tapped.
     */
    public Handler handler = null;


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.container_msg_comment)
        RelativeLayout root;
        @BindView(R.id.avatar_msg_comment)
        LayerIconsAvatar avatar;
        @BindView(R.id.title_msg_comment)
        TextView title;
        @BindView(R.id.img_msg_comment)
        RImageView img;
        @BindView(R.id.isvideo_msg_comment)
        ImageView isvideo;
        @BindView(R.id.username_msg_comment)
        TextView username;
        @BindView(R.id.des_msg_comment)
        TextView des;
        @BindView(R.id.content_msg_comment)
        TextView content;
        @BindView(R.id.reply_msg_comment)
        RTextView replyTv;
        @BindView(R.id.ll_reply_msg_comment)
        LinearLayout ll_reply_msg_comment;
        @BindView(R.id.date_msg_comment)
        TextView date;
        @BindView(R.id.iv_ismaster)
        ImageView iv_ismaster;
        @BindView(R.id.rl_reply)
        RRelativeLayout rl_reply;

        public ItemViewHolder(@NonNull View itemView) {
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

        public FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The load-more label is replaced on every footer creation, and bindFooter never
            // changes it, so the layout's own text is never what is shown.
            tvFooterLoadmore.setText("查看历史信息");

        }
    }

    public NewMessageCommentAdapter(Context context, List<ChatCommentMessageEntity.ChatCommentMessageData> data, Handler handler) {
        this.context = context;
        this.data = data;
        this.handler = handler;
    }

    /**
     * Appends a page. An empty page ends paging by switching the footer to the no-more state. If
     * the list is empty, the whole list is refreshed. Otherwise the new rows are reported as a
     * range: 10 rows plus 5 new gives an insert at positions 10 to 14, and the footer moves from
     * 10 to 15.
     */
    public void addData(List<ChatCommentMessageEntity.ChatCommentMessageData> data) {
        if (data.size() > 0) {
            int position = this.data.size();
            if (position == 0) {
                this.data.addAll(data);
                notifyDataSetChanged();
            } else {
                this.data.addAll(position, data);
                notifyItemRangeInserted(position, data.size());
            }
        } else {
            setFooterState(STATE_NO_MORE);
        }
    }

    /**
     * Shows exactly one of the four footer views for each state. Any other value changes nothing,
     * so a recycled footer keeps whatever it showed before.
     */
    public final void bindFooter(FooterViewHolder holder) {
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
                // A tap posts STATE_LOAD_MORE as the message what. Fetching data and updating the
                // footer are left to whoever handles the message.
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
            case STATE_ERROR:
                holder.tvFooterLoadmore.setVisibility(View.GONE);
                holder.proFooter.setVisibility(View.GONE);
                holder.tvFooterNomore.setVisibility(View.GONE);
                holder.tvFooterAgain.setVisibility(View.VISIBLE);
                holder.tvFooterAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry posts STATE_LOADING, not STATE_LOAD_MORE, so a handler receives
                        // the two taps as different message codes.
                        handler.sendEmptyMessage(STATE_LOADING);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * One extra slot for the footer, which exists even with no list, so the view always has at
     * least one row.
     */
    @Override
    public int getItemCount() {
        if (data == null) {
            return 1;
        } else {
            return data.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer. With 3 comments the count is 4: positions 0 to 2
        // are items and 3 is the footer.
        if (position < getItemCount() - 1) {
            return TYPE_ITEM;
        }
        return TYPE_FOOTER;
    }

    /**
     * Rebinds every view and listener from the comment at this position. Holders are recycled, so
     * each visibility is set in every branch and each listener is set again here, and a reused
     * holder shows only this comment's state.
     */
    public final void bindItem(ItemViewHolder holder, final int position) {
        final ChatCommentMessageEntity.ChatCommentMessageData comment = data.get(position);
        holder.avatar.loadAvatar(comment.getUser().getAvatar(), comment.getUser().getBadges());
        holder.username.setText(comment.getUser().getUsername());
        if (comment.getIs_master() == 1) {
            holder.iv_ismaster.setVisibility(View.VISIBLE);
        } else {
            holder.iv_ismaster.setVisibility(View.GONE);
        }
        holder.rl_reply.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CommentListReplyView commentListReplyView = new CommentListReplyView();
                // The reply sheet is shown on whichever activity is currently on top, and that
                // activity must be a FragmentActivity for the cast to hold.
                commentListReplyView.showForComment(((FragmentActivity) ActivityUtils.getTopActivity()).getSupportFragmentManager(), comment);
            }
        });
        holder.des.setText(comment.getDesc());
        holder.content.setText(SpanLinkUtil.buildContentSpan(context, holder.content, "" + comment.getContent(), false, true));

        if (!TextUtils.isEmpty(comment.getQuote_content())) {
            holder.replyTv.setVisibility(View.VISIBLE);
            holder.ll_reply_msg_comment.setVisibility(View.VISIBLE);
            holder.replyTv.setText(SpanLinkUtil.buildQuoteSpan(context, holder.replyTv, "" + comment.getQuote_content(), null, false, true));
        } else {
            holder.replyTv.setVisibility(View.GONE);
            holder.ll_reply_msg_comment.setVisibility(View.GONE);
        }

        holder.date.setText(comment.getCreated_at());
        // show_type picks the post preview. 0 shows the post title. 1 with an attachment shows its
        // image, with a video badge when the attachment type is 2. Anything else hides both title
        // and image.
        if (comment.getShow_type() == 0) {
            holder.img.setVisibility(View.GONE);
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(SpanLinkUtil.buildTitleSpan(context, holder.title, comment.getPost_title()));

        } else {
            if (comment.getShow_type() == 1 && comment.getPost_attach() != null) {
                if (comment.getPost_attach().getType() == 2) {
                    holder.isvideo.setVisibility(View.VISIBLE);
                } else {
                    holder.isvideo.setVisibility(View.GONE);
                }
                holder.img.setVisibility(View.VISIBLE);
                holder.title.setVisibility(View.GONE);
                ImageLoader imageLoader = ImageLoader.INSTANCE;
                String url = "" + comment.getPost_attach().getOrigin_url();
                ImageOptions.Builder builder = ImageOptions.Companion.builder();
                // A grey colour shows while loading and on failure, and the image cross-fades in
                // over 500 ms once it arrives.
                builder.errorResId = R.color.color_c3c3c3;
                builder.errorDrawable = null;
                builder.placeholderResId = R.color.color_c3c3c3;
                builder.placeholderDrawable = null;
                builder.crossFade = true;
                builder.crossFadeDuration = 500;
                imageLoader.display(holder.img, url, builder.build());
            } else {
                holder.img.setVisibility(View.GONE);
                holder.title.setVisibility(View.GONE);
            }
        }
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a direct link, the avatar opens the user's profile page, passing the uid
                // as a string extra. With a link, the link is routed instead.
                if (TextUtils.isEmpty(comment.getUser().getDirect())) {
                    Intent intent = new Intent(context, PersonHomeActivity.class);
                    intent.putExtra("uid", comment.getUser().getUid() + "");
                    context.startActivity(intent);
                } else {
                    UrlRouter.openUrl(context, comment.getUser().getDirect(), false);
                }
            }
        });
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlRouter.openUrl(context, comment.getDirect(), false);
            }
        });
    }

    public void clearData() {
        // 清空数据
        data.clear();
        notifyDataSetChanged();
    }

    public List<ChatCommentMessageEntity.ChatCommentMessageData> getData() {
        return this.data;
    }

    /**
     * Reads the id of the last row in the list, so the list must hold at least one comment.
     */
    public int getSecondItemId() {
        return data.get(data.size() - 1).getId();
    }


    /**
     * The footer's index equals the list size, so only that row is rebound to apply the new state.
     */
    public void setFooterState(int footerState) {
        this.footerState = footerState;
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // 内容
            bindItem((ItemViewHolder) holder, position);
        } else if (holder instanceof FooterViewHolder) {
            // 底部
            bindFooter((FooterViewHolder) holder);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_FOOTER:
                view = LayoutInflater.from(context).inflate(R.layout.item_footer, parent, false);
                return new FooterViewHolder(view);


            case TYPE_ITEM:
                view = LayoutInflater.from(context).inflate(R.layout.item_chat_message_comment_new, parent, false);
                return new ItemViewHolder(view);

        }
        return null;
    }


}
