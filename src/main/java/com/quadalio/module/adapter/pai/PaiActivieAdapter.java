package com.quadalio.module.adapter.pai;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.cyrofen.base.entity.pai.PaiActiveEntity;
import com.cyrofen.base.module.base.QfModuleAdapter;
import com.cyrofen.qfui.recycleview.adapter.BaseViewHolder;
import com.wangjing.utilslibrary.DensityUtils;

/**
 * An active user of the feed: avatar, name and activity count (num_str).
 */
public class PaiActivieAdapter extends QfModuleAdapter<PaiActiveEntity, BaseViewHolder> {

    private final Context context;
    private final PaiActiveEntity entity;

    public PaiActivieAdapter(Context context, PaiActiveEntity entity) {
        this.context = context;
        this.entity = entity;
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
        return 1250;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int pad = DensityUtils.dp2px(context, 12);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        row.setBackgroundColor(Color.WHITE);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView avatar = new ImageView(context);
        int size = DensityUtils.dp2px(context, 40);
        avatar.setBackgroundColor(Color.parseColor("#E5E5E5"));
        row.addView(avatar, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(context);
        name.setTextSize(15);
        name.setTextColor(Color.parseColor("#222222"));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        lp.leftMargin = pad;
        row.addView(name, lp);
        TextView num = new TextView(context);
        num.setTextSize(13);
        num.setTextColor(Color.parseColor("#999999"));
        row.addView(num);
        BaseViewHolder holder = new BaseViewHolder(row);
        holder.itemView.setTag(new Object[]{avatar, name, num});
        return holder;
    }

    @Override
    public void onQfBindViewHolder(@NonNull BaseViewHolder holder, int position, int offsetTotal) {
        Object[] views = (Object[]) holder.itemView.getTag();
        ((TextView) views[1]).setText(entity.getUser_name());
        ((TextView) views[2]).setText(entity.getNum_str());
        if (!TextUtils.isEmpty(entity.getUser_icon())) {
            Glide.with(context).load(entity.getUser_icon()).into((ImageView) views[0]);
        }
    }

    @Override
    public PaiActiveEntity getModuleData() {
        return entity;
    }
}
