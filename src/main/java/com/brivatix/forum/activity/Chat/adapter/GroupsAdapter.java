/*
 * Shows chat groups in a RecyclerView, followed by one footer row whose look follows footerState.
 * Callers fill the list with setData or addData and move the footer with setFooterState. The
 * footer's retry text posts a message to the handler given at construction. Each item row tints a
 * shared join icon blue or gray from the group's is_max flag. Join taps go to a JoinClickListener,
 * which may call back through GroupFullCallback. A tap on the row itself opens
 * JoinGroupConfirmActivity with the group id.
 */
package com.brivatix.forum.activity.Chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.JoinGroupConfirmActivity;
import com.brivatix.forum.entity.chat.GroupsEntity;
import com.cyrofen.base.util.ImageLoader;
import com.cyrofen.base.util.DrawableUtils;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = GroupsAdapter.class.getSimpleName();
    /**
     * The view type codes only need to differ from each other and match between getItemViewType
     * and onCreateViewHolder.
     */
    public static final int TYPE_FOOTER = 1203;
    public static final int TYPE_ITEM = 1204;
    public Context context;
    public Handler handler;
    /**
     * Positions 0 to size-1 are group rows and position size is the footer; every mutator below
     * keeps that layout.
     */
    public List<GroupsEntity.GroupsList.GroupsData> dataList;
    public LayoutInflater inflater;
    // 1103 loading, 1104 load more, 1105 no more, 1106 retry, 1107 hidden
    public int footerState = 1103;
    /**
     * mainColor tints the icon of a joinable group; grayColor tints it for a full group and is
     * also read by GroupFullCallback.
     */
    public int mainColor = Color.parseColor("#15BFFF");
    public int grayColor = Color.parseColor("#FFDCD7D7");
    /**
     * Set by showJoinDialog so its button listeners can dismiss the dialog they belong to.
     */
    public Custom2btnDialog dialog;
    /**
     * Loaded once, and every tint in this adapter and in GroupFullCallback starts from this
     * drawable.
     */
    public Drawable joinIcon;

    public GroupsAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        dataList = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        joinIcon = ContextCompat.getDrawable(context, R.mipmap.icon_join_group);
    }

    /**
     * Appends a page of groups and does nothing for null. The full refresh also rebinds the
     * footer.
     */
    public void addData(List<GroupsEntity.GroupsList.GroupsData> data) {
        if (data != null) {
            dataList.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Leaves only the footer row, so the list shows just the footer in its current state.
     */
    public void clear() {
        if (dataList != null) {
            dataList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // The extra one is the footer, so an empty list still has exactly one row.
        return dataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 groups the count is 4, so positions 0–2 are items and position 3 is the footer.
        if (position < getItemCount() - 1) {
            return TYPE_ITEM;
        } else {
            return TYPE_FOOTER;
        }
    }

    /**
     * Rebinds only the last row, which bindFooter draws from the new state.
     */
    public void setFooterState(int footerState) {
        this.footerState = footerState;
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Confirm dismisses the dialog and disables and grays the given image; cancel only dismisses
     * it.
     */
    public final void showJoinDialog(final ImageView imageView) {
        dialog = new Custom2btnDialog(context);
        dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                imageView.setEnabled(false);
                imageView.setImageDrawable(DrawableUtils.tintDrawable(joinIcon, grayColor));
            }
        });
        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.showDialog("啊哦~你来晚了一步，看看别的群吧！", "知道了", "看看别的");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            // Only positions below dataList.size() are TYPE_ITEM and get a MyViewHolder, so this
            // get stays in range.
            GroupsEntity.GroupsList.GroupsData data = dataList.get(position);
            myViewHolder.nameText.setText(data.getName());
            myViewHolder.descText.setText(data.getDesc());
            // An is_max of 1 marks a full group, which shows the tag and disables joining. Any
            // other value shows the blue icon and re-enables the button, which also resets a
            // recycled holder that an earlier row disabled.
            if (data.getIs_max() == 1) {
                myViewHolder.fullTag.setVisibility(View.VISIBLE);
                myViewHolder.joinImage.setImageDrawable(DrawableUtils.tintDrawable(joinIcon, grayColor));
                myViewHolder.joinImage.setEnabled(false);
            } else {
                myViewHolder.fullTag.setVisibility(View.GONE);
                myViewHolder.joinImage.setImageDrawable(DrawableUtils.tintDrawable(joinIcon, mainColor));
                myViewHolder.joinImage.setEnabled(true);
            }
            // A new listener on each bind captures this row's data and holder; GroupFullCallback
            // later writes to that holder.
            myViewHolder.joinImage.setOnClickListener(new JoinClickListener( this, data, myViewHolder));
            myViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,JoinGroupConfirmActivity.class);
                    // data is captured at bind time, so the tap opens the group currently shown in
                    // this row.
                    intent.putExtra("gid",data.getGid());
                    context.startActivity(intent);
                }
            });
            ImageLoader.INSTANCE.loadImage((myViewHolder.coverImage), Uri.parse(data.getCover()));
        } else if (holder instanceof FooterViewHolder) {
            bindFooter(holder);
        }
    }

    private void bindFooter(RecyclerView.ViewHolder holder) {
        FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
        footerViewHolder.footerLayout.setBackgroundColor(Color.WHITE);
        // A footerState outside 1103–1107 matches no case and leaves the footer views as they
        // were.
        switch (footerState) {
            case 1103:
                footerViewHolder.progressBar.setVisibility(View.VISIBLE);
                footerViewHolder.loadMoreText.setVisibility(View.GONE);
                footerViewHolder.noMoreText.setVisibility(View.GONE);
                footerViewHolder.retryText.setVisibility(View.GONE);
                break;
            case 1104:
                footerViewHolder.progressBar.setVisibility(View.GONE);
                footerViewHolder.loadMoreText.setVisibility(View.VISIBLE);
                footerViewHolder.noMoreText.setVisibility(View.GONE);
                footerViewHolder.retryText.setVisibility(View.GONE);
                break;
            case 1105:
                footerViewHolder.loadMoreText.setVisibility(View.GONE);
                footerViewHolder.progressBar.setVisibility(View.GONE);
                footerViewHolder.noMoreText.setVisibility(View.VISIBLE);
                footerViewHolder.retryText.setVisibility(View.GONE);
                break;
            case 1106:
                footerViewHolder.loadMoreText.setVisibility(View.GONE);
                footerViewHolder.progressBar.setVisibility(View.GONE);
                footerViewHolder.noMoreText.setVisibility(View.GONE);
                footerViewHolder.retryText.setVisibility(View.VISIBLE);
                footerViewHolder.retryText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends what-code 1103 to the handler passed at construction; the
                        // adapter's own state is not changed here.
                        handler.sendEmptyMessage(1103);
                    }
                });
                break;
            // Hides all four children, but the footer row itself still takes its place in the
            // list.
            case 1107:
                footerViewHolder.loadMoreText.setVisibility(View.GONE);
                footerViewHolder.progressBar.setVisibility(View.GONE);
                footerViewHolder.noMoreText.setVisibility(View.GONE);
                footerViewHolder.retryText.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // For a view type other than the two above, an error is logged and null is returned.
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case TYPE_ITEM:
                holder = new MyViewHolder(inflater.inflate(R.layout.item_row_group, parent, false));
                break;
            case TYPE_FOOTER:
                holder = new FooterViewHolder(inflater.inflate(R.layout.item_footer, parent, false));
                break;
            default:
                LogUtils.e(TAG, "onCreateViewHolder,no such type");
                break;
        }

        return holder;
    }

    /**
     * Replaces the whole list; null leaves the current rows and footer untouched.
     */
    public void setData(List<GroupsEntity.GroupsList.GroupsData> onlines) {
        if (onlines != null) {
            dataList.clear();
            dataList.addAll(onlines);
            notifyDataSetChanged();
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView coverImage;
        public TextView fullTag;
        public TextView descText;
        public ImageView joinImage;
        public View rootView;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused across binds.
            nameText = itemView.findViewById(R.id.tv_name);
            coverImage = itemView.findViewById(R.id.sdv_avatar);
            fullTag = itemView.findViewById(R.id.tv_fill);
            descText = itemView.findViewById(R.id.tv_desc);
            joinImage = itemView.findViewById(R.id.imv_join_group);
            rootView = itemView;
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public TextView noMoreText;
        public TextView retryText;
        public TextView loadMoreText;
        public LinearLayout footerLayout;

        public FooterViewHolder(View itemView) {
            super(itemView);
            // These are the four children bindFooter toggles, plus the layout it paints white.
            progressBar = itemView.findViewById(R.id.pro_footer);
            noMoreText = itemView.findViewById(R.id.tv_footer_nomore);
            retryText = itemView.findViewById(R.id.tv_footer_again);
            loadMoreText = itemView.findViewById(R.id.tv_footer_loadmore);
            footerLayout = itemView.findViewById(R.id.ll_footer);
        }
    }


}
