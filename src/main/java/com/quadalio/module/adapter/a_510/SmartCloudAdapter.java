package com.quadalio.module.adapter.a_510;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.brivatix.forum.R;
import com.brivatix.forum.util.UrlRouter;
import com.cyrofen.base.entity.cloudad.AdContentEntity;
import com.cyrofen.base.entity.cloudad.SmartCloudAdEntity;
import com.cyrofen.base.module.base.QfModuleAdapter;
import com.cyrofen.base.util.CloudAdUtils;

import adapter.closead.SmartCloseAdListener1;
import image.ImageLoader;

/**
 * Module 510: a cloud ad row (SmartCloudAdEntity). The ad of its place (position_type) comes from
 * the ad cloud (CloudAdUtils.fetchAdContent, page 1 as the start ad's); its view goes into the row's
 * container. A tap opens the ad's link and reports the click; closing the ad (the close listeners of
 * adapter.closead call removeAd) takes the row away.
 */
public class SmartCloudAdapter extends QfModuleAdapter<SmartCloudAdEntity, SmartCloudAdapter.SmartCloudHolder> {

    private final Context context;
    private final SmartCloudAdEntity entity;
    private boolean closed;
    private boolean requested;
    private AdContentEntity content;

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
        holder.container.removeAllViews();
        if (content == null) {
            if (!requested) {
                requested = true;
                CloudAdUtils.INSTANCE.fetchAdContent(entity.getPosition_type(), 1, new CloudAdUtils.CloudDataObserver() {
                    @Override
                    public void update(AdContentEntity contentEntity) {
                        content = contentEntity;
                        notifyDataSetChanged();
                    }

                    @Override
                    public void loadEmpty() {
                    }

                    @Override
                    public void loadFail() {
                    }
                });
            }
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_pai_recommend_ad_img, holder.container, false);
        TextView title = view.findViewById(R.id.tv_ad_title);
        title.setText(content.getTitle());
        title.setVisibility(View.VISIBLE);
        if (content.getAttach() != null && !content.getAttach().isEmpty()) {
            ImageLoader.instance.display((ImageView) view.findViewById(R.id.ad_image), content.getAttach().get(0).getUrl());
        }
        view.findViewById(R.id.imv_ad).setVisibility(content.getShow_tag() == 1 ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.image_close_ad).setOnClickListener(new SmartCloseAdListener1(this, holder)::closeAd);
        view.setOnClickListener(v -> {
            CloudAdUtils.INSTANCE.reportAdStatistics(content.getAd_id(), content.getAd_type(), 1);
            if (!TextUtils.isEmpty(content.getLink_url())) {
                UrlRouter.openUrl(context, content.getLink_url(), false);
            }
        });
        holder.container.addView(view);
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
