package com.quadalio.module.adapter.a_501;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.cyrofen.base.entity.gdt.GdtAdEntity;
import com.cyrofen.base.module.base.QfModuleAdapter;
import com.cyrofen.base.util.GDTUtils;

/**
 * Module 501: a GDT native ad in a list. The ad's view is put in the row's container; the holder
 * keeps that container (viewGroup) so that the page can release the ad view when it stops.
 */
public class InfoFlowGdtAdapter extends QfModuleAdapter<GdtAdEntity, InfoFlowGdtAdapter.GdtViewHolder> {

    private final Context context;
    private final GdtAdEntity entity;
    private GdtViewHolder holder;

    public InfoFlowGdtAdapter(Context context, GdtAdEntity entity) {
        this.context = context;
        this.entity = entity;
    }

    /** The row of the ad once bound: its container view (viewGroup), null when released. */
    public static class GdtViewHolder extends RecyclerView.ViewHolder {
        private ViewGroup viewGroup;

        GdtViewHolder(FrameLayout itemView) {
            super(itemView);
            viewGroup = itemView;
        }

        public ViewGroup getViewGroup() {
            return viewGroup;
        }

        public void setViewGroup(ViewGroup viewGroup) {
            this.viewGroup = viewGroup;
        }
    }

    public GdtViewHolder getHolder() {
        return holder;
    }

    /** The ad as shown: the holder with the ad's container; null before the row is bound. */
    public GdtViewHolder getAdData() {
        return holder;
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
        return 501;
    }

    @Override
    public GdtViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout container = new FrameLayout(context);
        container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new GdtViewHolder(container);
    }

    @Override
    public void onQfBindViewHolder(@NonNull GdtViewHolder holder, int position, int offsetTotal) {
        this.holder = holder;
        holder.setViewGroup((ViewGroup) holder.itemView);
        if (context instanceof Activity) {
            GDTUtils.loadTopAd((Activity) context, entity, (ViewGroup) holder.itemView, "501");
        }
    }

    @Override
    public GdtAdEntity getModuleData() {
        return entity;
    }
}
