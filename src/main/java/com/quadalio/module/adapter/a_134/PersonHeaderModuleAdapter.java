package com.quadalio.module.adapter.a_134;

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
import com.cyrofen.base.entity.common.CommonUserEntity;
import com.cyrofen.base.module.base.QfModuleAdapter;
import com.cyrofen.qfui.recycleview.adapter.BaseViewHolder;
import com.wangjing.utilslibrary.DensityUtils;

import com.cyrofen.base.entity.my.PersonHeadItemEntity;

/**
 * Module 134: a person's header: avatar, name and signature of the item's user.
 */
public class PersonHeaderModuleAdapter extends QfModuleAdapter<PersonHeadItemEntity, BaseViewHolder> {

    private final Context context;
    private final PersonHeadItemEntity itemEntity;

    public PersonHeaderModuleAdapter(Context context, PersonHeadItemEntity itemEntity) {
        this.context = context;
        this.itemEntity = itemEntity;
    }

    public PersonHeadItemEntity getItemEntity() {
        return itemEntity;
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
        return 1034;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int pad = DensityUtils.dp2px(context, 15);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView avatar = new ImageView(context);
        int size = DensityUtils.dp2px(context, 64);
        avatar.setBackgroundColor(Color.parseColor("#E5E5E5"));
        root.addView(avatar, new LinearLayout.LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        lp.leftMargin = pad;
        root.addView(texts, lp);
        TextView name = new TextView(context);
        name.setTextSize(18);
        name.setTextColor(Color.parseColor("#222222"));
        texts.addView(name);
        TextView sign = new TextView(context);
        sign.setTextSize(13);
        sign.setTextColor(Color.parseColor("#999999"));
        texts.addView(sign);
        BaseViewHolder holder = new BaseViewHolder(root);
        holder.itemView.setTag(new Object[]{avatar, name, sign});
        return holder;
    }

    @Override
    public void onQfBindViewHolder(@NonNull BaseViewHolder holder, int position, int offsetTotal) {
        CommonUserEntity user = itemEntity.getUser();
        if (user == null) {
            return;
        }
        Object[] views = (Object[]) holder.itemView.getTag();
        ((TextView) views[1]).setText(user.getUsername());
        ((TextView) views[2]).setText(user.getSignature());
        if (!TextUtils.isEmpty(user.getAvatar())) {
            Glide.with(context).load(user.getAvatar()).into((ImageView) views[0]);
        }
    }

    @Override
    public PersonHeadItemEntity getModuleData() {
        return itemEntity;
    }
}
