/*
 * Shows a list of authentication entries between a fixed header row and a fixed empty-state row.
 * There are always entities.size() + 2 rows: a tips header at position 0, one row per entity at
 * positions 1 to n, and an empty-state footer at n + 1, so every entity read uses position - 1.
 * The header shows headerText with links or collapses to 1 pixel. The footer fills the list only
 * when there are no entities and header text exists. Tapping an entity row opens its direct link
 * in a web view.
 */
package com.brivatix.forum.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import account.UserDataManager;

import com.brivatix.forum.R;
import com.brivatix.forum.util.IntentHelper;
import com.cyrofen.base.entity.my.AuthListEntity;
import com.cyrofen.base.wedgit.LayerIconsAvatar;
import com.cyrofen.base.util.SpanLinkUtil;
import com.wangjing.utilslibrary.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AuthListAdapter extends RecyclerView.Adapter {

    public LayoutInflater inflater;
    public List<AuthListEntity> entities;
    public Context context;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_EMPTY = 2;
    public String headerText;

    public AuthListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.entities = new ArrayList<>();
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // With 3 entities the rows are header 0, items 1 to 3 and footer 4, a count of 5. With no
        // entities, only the header and the footer remain.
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

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            // A null entry binds nothing and leaves the holder as it was.
            if (entities.get(position - 1) != null) {
                ((ViewHolder) holder).avatarView.setAvatarAndBadges(UserDataManager.getInstance().getUserInfo(), Collections.singletonList(entities.get(position - 1).getBadge()));
                ((ViewHolder) holder).nameView.setText(entities.get(position - 1).getName());
                // Captured here for the click listener below.
                final String direct = entities.get(position - 1).getDirect();
                // The label text and colour are only set when the entity provides them; when
                // empty, the view keeps the values it already shows.
                if (!StringUtils.isEmpty(entities.get(position - 1).getText())) {
                    ((ViewHolder) holder).goAuthView.setText(entities.get(position - 1).getText());
                }
                // The colour arrives without '#', so "4c9ee8" becomes "#4c9ee8". Color.parseColor
                // throws IllegalArgumentException on a malformed value.
                if (!StringUtils.isEmpty(entities.get(position - 1).getColor())) {
                    ((ViewHolder) holder).goAuthView.setTextColor(Color.parseColor("#" + entities.get(position - 1).getColor()));
                }
                // The last entity, at position n, gets the full-width divider and all the others
                // get the short one.
                if (position - 1 == entities.size() - 1) {
                    ((ViewHolder) holder).longLine.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).shortLine.setVisibility(View.GONE);
                } else {
                    ((ViewHolder) holder).longLine.setVisibility(View.GONE);
                    ((ViewHolder) holder).shortLine.setVisibility(View.VISIBLE);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the entity's direct link in a web view, with no extra bundle.
                        IntentHelper.openWebviewWithBundle(context, direct, null);
                    }
                });
            }
        } else if (holder instanceof HeaderHolder) {
            if (!StringUtils.isEmpty(headerText)) {
                // When there is text, the header wraps its content, and the text is built with
                // clickable link spans.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ((HeaderHolder) holder).container.setLayoutParams(layoutParams);
                TextView textView = ((HeaderHolder) holder).contentView;
                textView.setText(SpanLinkUtil.buildLinkText(context, textView, headerText));
            } else {
                // With no text, the header is collapsed to 1 pixel high rather than removed, so
                // the row count stays fixed.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                ((HeaderHolder) holder).container.setLayoutParams(layoutParams);
            }
        } else if (holder instanceof EmptyHolder) {
            LinearLayout container = ((EmptyHolder) holder).container;
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            // The footer fills the list only when there are no entities and header text exists;
            // otherwise it wraps its content and is hidden.
            if (entities.size() == 0 && !StringUtils.isEmpty(headerText)) {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                ((EmptyHolder) holder).container.setLayoutParams(layoutParams);
                ((EmptyHolder) holder).container.setVisibility(View.VISIBLE);
            } else {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                ((EmptyHolder) holder).container.setLayoutParams(layoutParams);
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
            view = new AuthListAdapter.ViewHolder(inflater.inflate(R.layout.item_auth_list, parent, false));
        } else if (viewType == TYPE_HEADER) {
            view = new AuthListAdapter.HeaderHolder(inflater.inflate(R.layout.item_auth_tips, parent, false));
        } else if (viewType == TYPE_EMPTY) {
            view = new AuthListAdapter.EmptyHolder(inflater.inflate(R.layout.item_auth_empty, parent, false));
        }
        return view;
    }

    public void setData(List<AuthListEntity> data) {
        // Copies the entries into the adapter's own list and rebinds every row, including the
        // footer, whose visibility depends on the count.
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

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            goAuthView = itemView.findViewById(R.id.tv_go_auth);
            nameView = itemView.findViewById(R.id.tv_auth_name);
            longLine = itemView.findViewById(R.id.long_line);
            shortLine = itemView.findViewById(R.id.short_line);
            avatarView = itemView.findViewById(R.id.ca_avatar);
        }
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {

        public LinearLayout container;
        public TextView contentView;

        public HeaderHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.rl_item);
            contentView = itemView.findViewById(R.id.tv_content);
        }
    }

    public static class EmptyHolder extends RecyclerView.ViewHolder {

        public LinearLayout container;

        public EmptyHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_empty);
        }
    }
}
