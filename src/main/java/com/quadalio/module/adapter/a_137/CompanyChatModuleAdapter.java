package com.quadalio.module.adapter.a_137;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.JoinGroupConfirmActivity;
import com.cyrofen.base.entity.my.CompanyGroupChatItemEntity;
import com.cyrofen.base.module.base.QfModuleAdapter;
import com.wangjing.utilslibrary.DensityUtils;

import image.ImageLoader;

/**
 * Module 137: the organisation's group chats under the module's title, one row each (cover, name,
 * description and a join button); a row opens the group's join page.
 */
public class CompanyChatModuleAdapter extends QfModuleAdapter<CompanyGroupChatItemEntity, CompanyChatModuleAdapter.ChatViewHolder> {

    private final Context context;
    private final CompanyGroupChatItemEntity entity;
    private final RecyclerView.RecycledViewPool pool;

    public CompanyChatModuleAdapter(Context context, CompanyGroupChatItemEntity entity, RecyclerView.RecycledViewPool pool) {
        this.context = context;
        this.entity = entity;
        this.pool = pool;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 1022;
    }

    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ChatViewHolder(box);
    }

    @Override
    public void onQfBindViewHolder(@NonNull ChatViewHolder holder, int position, int offsetTotal) {
        LinearLayout box = (LinearLayout) holder.itemView;
        box.removeAllViews();
        if (!TextUtils.isEmpty(entity.getTitle())) {
            TextView title = new TextView(context);
            int pad = DensityUtils.dp2px(context, 12);
            title.setPadding(pad, pad, pad, 0);
            title.setTextSize(16);
            title.setTextColor(Color.parseColor("#222222"));
            title.setText(entity.getTitle());
            box.addView(title);
        }
        if (entity.getList() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        for (final CompanyGroupChatItemEntity.GroupItem group : entity.getList()) {
            View row = inflater.inflate(R.layout.item_company_relate_chat, box, false);
            ImageLoader.loadImage((ImageView) row.findViewById(R.id.iv_avatar), group.getCover());
            ((TextView) row.findViewById(R.id.tv_group_name)).setText(group.getName());
            ((TextView) row.findViewById(R.id.tv_desc)).setText(group.getDesc());
            View.OnClickListener join = v -> {
                Intent intent = new Intent(context, JoinGroupConfirmActivity.class);
                intent.putExtra("gid", group.getGid());
                context.startActivity(intent);
            };
            row.setOnClickListener(join);
            row.findViewById(R.id.btn_add_group).setOnClickListener(join);
            box.addView(row);
        }
    }

    @Override
    public CompanyGroupChatItemEntity getModuleData() {
        return entity;
    }

    static class ChatViewHolder extends RecyclerView.ViewHolder {
        ChatViewHolder(View itemView) {
            super(itemView);
        }
    }
}
