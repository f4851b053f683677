/*
 * Lists chat groups with a cover, name, description and a relate button, and reports button taps
 * to a listener the host sets. updateData either appends a page or replaces the whole list, and
 * clear empties it; both rebind every row. Each bind sets the button's label, colour and outline
 * from the relate flag. The click handler ignores fast repeated taps and groups whose flag is not
 * 0, then passes the row position and group id to OnRelateClickListener.
 */
package com.brivatix.forum.activity.Chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.R;
import com.brivatix.forum.entity.chat.ChatGroupConnectedHomePageEntity;
import com.cyrofen.base.util.ImageLoader;
import com.wangjing.utilslibrary.ClickUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatGroupConnectedHomePageAdapter extends RecyclerView.Adapter<ChatGroupConnectedHomePageAdapter.ChatGroupViewHolder> {
    public Context context;
    public List<ChatGroupConnectedHomePageEntity.DataEntity.GroupChatDataList> groups;

    public OnRelateClickListener listener;

    public ChatGroupConnectedHomePageAdapter(Context context) {
        this.context = context;
        // The field has no initializer, so this check always creates the list here.
        if (groups == null) {
            groups = new ArrayList<>();
        }
    }

    public void clear() {
        groups.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    /**
     * isLoadMore true appends a page and false replaces the contents. A null list appends nothing,
     * and on refresh leaves the list empty. For example, 10 rows plus a page of 10 gives 20 rows,
     * and a refresh with 5 gives 5.
     */
    public void updateData(List<ChatGroupConnectedHomePageEntity.DataEntity.GroupChatDataList> groups, boolean isLoadMore) {
        if (isLoadMore) {
            if (groups != null)
                this.groups.addAll(groups);
        } else {
            this.groups.clear();
            if (groups != null)
                this.groups.addAll(groups);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so changes made through it do not notify the adapter.
     */
    public List<ChatGroupConnectedHomePageEntity.DataEntity.GroupChatDataList> getGroups() {
        return groups;
    }

    @Override
    public void onBindViewHolder(@NonNull ChatGroupViewHolder holder, final int position) {
        final ChatGroupConnectedHomePageEntity.DataEntity.GroupChatDataList data = groups.get(position);
        // A null entry skips binding entirely, so the row keeps whatever a recycled view last
        // showed.
        if (data != null) {
            ImageLoader.INSTANCE.load(holder.coverView, data.getCover());
            holder.nameView.setText(data.getName());
            holder.descView.setText(data.getDesc());
            final int relate = data.getRelate();
            // Only relate 1 shows the related label in grey with a grey outline. Every other value
            // shows the relate label in blue.
            if (relate == 1) {
                holder.relateButton.setText("已关联");
                ChatAdapterUtils.setTextColor(context, R.color.color_cccccc, holder.relateButton);
                holder.relateButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.corner_cccccc_hollow));
            } else {
                holder.relateButton.setText("关联");
                ChatAdapterUtils.setTextColor(context, R.color.color_4c9ee8, holder.relateButton);
                holder.relateButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.corner_4c9ee8_hollow));
            }

            final int groupId = data.getGid();

            holder.relateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickUtils.isFastDoubleClick()) {
                        return;
                    }

                    // Only a relate value of 0 is passed on, so taps on already related groups are
                    // ignored.
                    if (relate != 0) {
                        return;
                    }

                    if (listener != null) {
                        // Passes the position captured at bind time together with the group's gid.
                        listener.onRelateClick(position, groupId);
                    }

                }
            });


        }
    }


    @NonNull
    @Override
    public ChatGroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_company_relate_chat, parent, false);
        return new ChatGroupViewHolder(view);
    }

    /**
     * Setting a listener is optional. Without one, taps on the relate button are dropped.
     */
    public void setListener(OnRelateClickListener listener) {
        this.listener = listener;
    }

    public class ChatGroupViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverView;
        public TextView nameView;
        public TextView descView;
        public TextView relateButton;

        public ChatGroupViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = (ImageView) itemView.findViewById(R.id.iv_avatar);
            nameView = (TextView) itemView.findViewById(R.id.tv_group_name);
            descView = (TextView) itemView.findViewById(R.id.tv_desc);
            relateButton = (TextView) itemView.findViewById(R.id.btn_add_group);
        }
    }

    public interface OnRelateClickListener {
        void onRelateClick(int position, int groupId);
    }
}
