package com.quadalio.module.adapter.a_510;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.cyrofen.base.entity.cloudad.SmartCloudAdEntity;
import com.cyrofen.base.module.base.QfModuleAdapter;

/**
 * Module 510: a cloud ad row (SmartCloudAdEntity). The ad's view goes into the row's container;
 * closing the ad (the close listeners of adapter.closead call removeAd) takes the row away.
 */
public class SmartCloudAdapter extends QfModuleAdapter<SmartCloudAdEntity, SmartCloudAdapter.SmartCloudHolder> {

    private final Context context;
    private final SmartCloudAdEntity entity;
    private boolean closed;

    public SmartCloudAdapter(Context context, SmartCloudAdEntity entity) {
        this.context = context;
        this.entity = entity;
    }

    /** The ad of this row was closed: the row goes away. */
    public void removeAd(SmartCloudHolder holder) {
        closed = true;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        return closed || entity == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 510;
    }

    @Override
    public SmartCloudHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout container = new FrameLayout(context);
        container.setBackgroundColor(Color.WHITE);
        container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SmartCloudHolder(container);
    }

    @Override
    public void onQfBindViewHolder(@NonNull SmartCloudHolder holder, int position, int offsetTotal) {
    }

    @Override
    public SmartCloudAdEntity getModuleData() {
        return entity;
    }

    public static class SmartCloudHolder extends RecyclerView.ViewHolder {
        public final FrameLayout container;

        public SmartCloudHolder(FrameLayout itemView) {
            super(itemView);
            this.container = itemView;
        }
    }
}
