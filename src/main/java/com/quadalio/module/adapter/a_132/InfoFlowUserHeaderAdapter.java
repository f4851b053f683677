package com.quadalio.module.adapter.a_132;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.cyrofen.base.entity.infoflowmodule.InfoFlowUserHeaderEntity;
import com.cyrofen.base.module.base.QfModuleAdapter;
import com.wangjing.utilslibrary.DensityUtils;

import router.Router;

/**
 * Module 132: the signed-in user's header on the "my" page: avatar, name, and a line of text
 * (the signature, or the text set with updateText). A tap opens the header's link.
 */
public class InfoFlowUserHeaderAdapter extends QfModuleAdapter<InfoFlowUserHeaderEntity, InfoFlowUserHeaderAdapter.HeaderViewHolder> {

    private final Context context;
    private InfoFlowUserHeaderEntity entity;
    private String text;

    public InfoFlowUserHeaderAdapter(Context context, InfoFlowUserHeaderEntity entity) {
        this.context = context;
        this.entity = entity;
    }

    /** Shows new header data. */
    public void updateData(InfoFlowUserHeaderEntity entity) {
        if (entity != null) {
            this.entity = entity;
            notifyDataSetChanged();
        }
    }

    /** Shows this text under the name instead of the signature. */
    public void updateText(String text) {
        this.text = text;
        notifyDataSetChanged();
    }

    /** The same, under the name the channel page calls. */
    public void setHeaderText(String text) {
        updateText(text);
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
        return 1032;
    }

    @Override
    public HeaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        int pad = DensityUtils.dp2px(context, 15);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView avatar = new ImageView(context);
        int size = DensityUtils.dp2px(context, 60);
        avatar.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        avatar.setBackgroundColor(Color.parseColor("#E5E5E5"));
        root.addView(avatar);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        lp.leftMargin = pad;
        texts.setLayoutParams(lp);
        TextView name = new TextView(context);
        name.setTextSize(18);
        name.setTextColor(Color.parseColor("#222222"));
        TextView sub = new TextView(context);
        sub.setTextSize(13);
        sub.setTextColor(Color.parseColor("#999999"));
        texts.addView(name);
        texts.addView(sub);
        root.addView(texts);
        return new HeaderViewHolder(root, avatar, name, sub);
    }

    @Override
    public void onQfBindViewHolder(@NonNull HeaderViewHolder holder, int position, int offsetTotal) {
        if (entity == null) {
            return;
        }
        holder.name.setText(entity.getUsername());
        holder.sub.setText(!TextUtils.isEmpty(text) ? text : entity.getSign());
        if (!TextUtils.isEmpty(entity.getAvatar())) {
            Glide.with(context).load(entity.getAvatar()).into(holder.avatar);
        }
        holder.itemView.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(entity.getDirect())) {
                Router.jump(context, entity.getDirect(), 0);
            }
        });
    }

    @Override
    public InfoFlowUserHeaderEntity getModuleData() {
        return entity;
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;
        final TextView sub;

        HeaderViewHolder(View itemView, ImageView avatar, TextView name, TextView sub) {
            super(itemView);
            this.avatar = avatar;
            this.name = name;
            this.sub = sub;
        }
    }
}
