/*
 * Shows authentications already held, in the same layout of entities.size() + 2 rows: a header at
 * 0, entities at 1 to n, and an empty-state footer at n + 1. Each entity row shows the avatar with
 * the entity's badge, optional tag groups, a VIP mark, and a show/hide action. The action's label
 * follows is_show and its visibility follows allow_change. Tapping the action passes the entity
 * index (position - 1) to the registered OnAuthItemClickListener; the adapter only reports the tap
 * and changes no data itself. The header and footer behave as in the plain list adapter, except
 * that only the footer's visibility changes.
 */
package com.brivatix.forum.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import account.UserDataManager;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.adapter.ChatAdapterUtils;
import com.cyrofen.base.entity.my.AuthListEntity;
import com.cyrofen.base.entity.my.UserTagEntity;
import com.cyrofen.base.wedgit.LayerIconsAvatar;
import com.cyrofen.base.wedgit.UserLevelLayout;
import com.cyrofen.base.util.SpanLinkUtil;
import com.wangjing.utilslibrary.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AuthenticatedAdapter extends RecyclerView.Adapter {

    public LayoutInflater inflater;
    public List<AuthListEntity> entities;
    public Context context;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_EMPTY = 2;
    public String headerText;
    /**
     * Set through setListener. It must be set before the action is tapped, because the click
     * handler calls it with no null check.
     */
    public OnAuthItemClickListener listener;

    public interface OnAuthItemClickListener {
        void onItemClick(int position);
    }

    public AuthenticatedAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.entities = new ArrayList<>();
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // 2 entities give 4 rows: the header at 0, the entities at 1 and 2, and the footer at 3.
        return entities.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else if (position == entities.size() + 1) {
            return TYPE_EMPTY;
        } else {
            return TYPE_ITEM;
        }
    }

    public List<AuthListEntity> getData() {
        // Returns the live list, not a copy, so changes made through it show after the next
        // notify.
        return entities;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
        notifyDataSetChanged();
    }

    public void setListener(OnAuthItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            // Adapter position 1 is entities index 0.
            AuthListEntity authListEntity = entities.get(position - 1);

            ((ViewHolder) holder).avatarView.setAvatarAndBadges(UserDataManager.getInstance().getUserInfo(), Collections.singletonList(authListEntity.getBadge()));

            ((ViewHolder) holder).nameView.setText(authListEntity.getName());

            List<UserTagEntity.GroupsBean> tags = authListEntity.getTag();
            if (tags != null && tags.size() > 0) {
                ((ViewHolder) holder).tagLayout.setVisibility(View.VISIBLE);
                // The tag layout takes a whole UserTagEntity, so the groups are wrapped in a new
                // one.
                UserTagEntity userTagEntity = new UserTagEntity();
                userTagEntity.setGroups(tags);
                ((ViewHolder) holder).tagLayout.setUserTag(userTagEntity);
            } else {
                ((ViewHolder) holder).tagLayout.setVisibility(View.GONE);
            }


            // When is_show is 1, the action offers to hide the entry in grey. Any other value
            // offers to show it in blue.
            if (authListEntity.getIs_show() == 1) {
                ((ViewHolder) holder).goAuthView.setText("去隐藏");
                ChatAdapterUtils.setTextColorRes(context, R.color.color_999999, ((ViewHolder) holder).goAuthView);
            } else {
                ((ViewHolder) holder).goAuthView.setText("去展示");
                ChatAdapterUtils.setTextColorRes(context, R.color.color_4c9ee8, ((ViewHolder) holder).goAuthView);
            }

            // The action can only be seen when allow_change is 1; otherwise it is gone, and its
            // click listener cannot be reached.
            if (authListEntity.getAllow_change() == 1) {
                ((ViewHolder) holder).goAuthView.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder) holder).goAuthView.setVisibility(View.GONE);
            }

            // vip logo
            if (authListEntity.getIs_vip() == 1) {
                ((ViewHolder) holder).vipView.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder) holder).vipView.setVisibility(View.GONE);
            }

            // The last entity gets the full-width divider and all the others get the short one.
            if (position - 1 == entities.size() - 1) {
                ((ViewHolder) holder).longLine.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).shortLine.setVisibility(View.GONE);
            } else {
                ((ViewHolder) holder).longLine.setVisibility(View.GONE);
                ((ViewHolder) holder).shortLine.setVisibility(View.VISIBLE);
            }
            ((ViewHolder) holder).goAuthView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the entities index, not the adapter position, using the position
                    // captured at bind time.
                    listener.onItemClick(position - 1);
                }
            });
        } else if (holder instanceof HeaderHolder) {
            if (!StringUtils.isEmpty(headerText)) {
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ((HeaderHolder) holder).container.setLayoutParams(layoutParams);
                TextView textView = ((HeaderHolder) holder).contentView;
                textView.setText(SpanLinkUtil.buildLinkText(context, textView, headerText));
            } else {
                // Empty header text collapses the header to 1 pixel but keeps the row.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                ((HeaderHolder) holder).container.setLayoutParams(layoutParams);
            }
        } else if (holder instanceof EmptyHolder) {
            // Only visibility changes here, and the footer keeps the height it was inflated with.
            if (entities.size() == 0 && !StringUtils.isEmpty(headerText)) {
                ((EmptyHolder) holder).container.setVisibility(View.VISIBLE);
            } else {
                ((EmptyHolder) holder).container.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder stays null only for a view type outside the three constants, and
        // getItemViewType never returns one.
        RecyclerView.ViewHolder view = null;
        if (viewType == TYPE_ITEM) {
            view = new ViewHolder(inflater.inflate(R.layout.item_authenticated, parent, false));
        } else if (viewType == TYPE_HEADER) {
            view = new HeaderHolder(inflater.inflate(R.layout.item_auth_tips, parent, false));
        } else if (viewType == TYPE_EMPTY) {
            view = new EmptyHolder(inflater.inflate(R.layout.item_auth_empty, parent, false));
        }
        return view;
    }

    /**
     * Replaces all entries and rebinds every row, so the footer checks again whether to show.
     */
    public void setData(List<AuthListEntity> data) {
        entities.clear();
        entities.addAll(data);
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public LayerIconsAvatar avatarView;
        public View longLine;
        public View shortLine;
        public TextView nameView;
        public TextView goAuthView;
        public UserLevelLayout tagLayout;
        public ImageView vipView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            goAuthView = itemView.findViewById(R.id.tv_go_auth);
            nameView = itemView.findViewById(R.id.tv_auth_name);
            longLine = itemView.findViewById(R.id.long_line);
            shortLine = itemView.findViewById(R.id.short_line);
            tagLayout = itemView.findViewById(R.id.ull_tag);
            vipView = itemView.findViewById(R.id.iv_vip);
            avatarView = itemView.findViewById(R.id.ca_avatar);
        }
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {

        public LinearLayout container;
        public TextView contentView;

        public HeaderHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_content);
            container = itemView.findViewById(R.id.rl_item);
        }
    }

    public static class EmptyHolder extends RecyclerView.ViewHolder {
        public TextView emptyText;
        public LinearLayout container;

        public EmptyHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_empty);
            emptyText = itemView.findViewById(R.id.text_loadingview_empty);
            // The empty message is fixed once, when the holder is created, rather than at each
            // bind.
            emptyText.setText("空空如也");
        }
    }
}
