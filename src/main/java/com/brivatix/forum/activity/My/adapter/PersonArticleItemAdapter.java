package com.brivatix.forum.activity.My.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.brivatix.forum.R;
import com.brivatix.forum.util.UrlRouter;
import com.cyrofen.base.entity.infoflowmodule.InfoFlowListEntity;
import com.cyrofen.base.module.base.QfModuleAdapter;

import image.ImageLoader;
import image.ImageOptions;

/**
 * One article of a user's paid-content list: its title, time and first picture; a tap opens the
 * article's link.
 */
public class PersonArticleItemAdapter extends QfModuleAdapter<InfoFlowListEntity, PersonArticleItemAdapter.ItemHolder> {
    public Context context;
    public InfoFlowListEntity entity;

    public PersonArticleItemAdapter(Context context, InfoFlowListEntity entity) {
        this.context = context;
        this.entity = entity;
    }

    @Override
    public InfoFlowListEntity getItemData() {
        return entity;
    }

    @Override
    @NonNull
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_person_article, parent, false));
    }

    @Override
    public void onQfBindViewHolder(@NonNull ItemHolder holder, int position, int offsetTotal) {
        holder.titleTv.setText(entity.getTitle());
        holder.timeTv.setText(entity.getTime());
        if (entity.getAttaches() != null && !entity.getAttaches().isEmpty() && entity.getAttaches().get(0) != null) {
            holder.coverIv.setVisibility(View.VISIBLE);
            ImageOptions.Builder builder = ImageOptions.Companion.builder();
            builder.placeholderRes = R.color.color_c3c3c3;
            builder.errorRes = R.color.color_c3c3c3;
            ImageLoader.INSTANCE.load(holder.coverIv, entity.getAttaches().get(0).getUrl(), builder.build());
        } else {
            holder.coverIv.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlRouter.open(context, entity.getDirect(), false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 108;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView titleTv;
        final TextView timeTv;
        final ImageView coverIv;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.tv_title_person_article);
            timeTv = itemView.findViewById(R.id.tv_time_person_article);
            coverIv = itemView.findViewById(R.id.iv_cover_person_article);
        }
    }
}
