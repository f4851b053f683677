/*
 * A one-row module adapter that shows which collection folder an item is in. It builds a plain
 * TextView in code, binds "收藏于 " followed by the favorite name from the entity, and returns that
 * same entity as its module data.
 */
package com.cyrofen.base.wedgit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.cyrofen.base.entity.infoflowmodule.InfoFlowListEntity;
import com.cyrofen.base.module.base.QfModuleAdapter;
import com.cyrofen.qfui.recycleview.adapter.BaseViewHolder;
import com.wangjing.utilslibrary.DensityUtils;

/**
 * The header row above a collected item in a collection list: the folder it is in ("收藏于 name").
 */
public class CollectTopAdapter extends QfModuleAdapter<InfoFlowListEntity, BaseViewHolder> {

    private final Context context;
    /**
     * Public and final: the entity handed in at construction, read on each bind.
     */
    public final InfoFlowListEntity entity;

    public CollectTopAdapter(Context context, InfoFlowListEntity entity) {
        this.context = context;
        this.entity = entity;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, whatever the entity holds.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // One fixed view type for every position and instance.
        return 1901;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        int pad = DensityUtils.dp2px(context, 14);
        // Horizontal padding is 14 dp and vertical padding is half of that in integer pixels, e.g.
        // 42 px and 21 px at density 3.
        row.setPadding(pad, pad / 2, pad, pad / 2);
        row.setTextSize(13);
        row.setTextColor(Color.parseColor("#999999"));
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BaseViewHolder(row);
    }

    @Override
    public void onQfBindViewHolder(@NonNull BaseViewHolder holder, int position, int offsetTotal) {
        InfoFlowListEntity.FavoriteEntity favorite = entity.getFavorite();
        // A missing favorite or a null name binds an empty name, which shows the prefix alone.
        String name = favorite == null || favorite.getFavorite_name() == null ? "" : favorite.getFavorite_name();
        ((TextView) holder.convertView).setText("收藏于 " + name);
    }

    @Override
    public InfoFlowListEntity getModuleData() {
        return entity;
    }
}
