package com.quadalio.module.adapter.a_131;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.cyrofen.base.entity.infoflowmodule.InfoFlowSearchEntity;
import com.cyrofen.base.module.base.QfModuleAdapter;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.ViewShapeUtil;

import router.Router;

/**
 * Module 131: a search box row showing the hint; a tap opens the search page (the module's link).
 */
public class InfoFlowSearchAdapter extends QfModuleAdapter<InfoFlowSearchEntity, InfoFlowSearchAdapter.SearchViewHolder> {

    private final Context context;
    private final InfoFlowSearchEntity entity;

    public InfoFlowSearchAdapter(Context context, InfoFlowSearchEntity entity) {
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
        return 1031;
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout root = new FrameLayout(context);
        int pad = DensityUtils.dp2px(context, 10);
        root.setPadding(pad * 3 / 2, pad, pad * 3 / 2, pad);
        root.setBackgroundColor(Color.WHITE);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView box = new TextView(context);
        box.setTextSize(14);
        box.setTextColor(Color.parseColor("#999999"));
        box.setGravity(Gravity.CENTER_VERTICAL);
        box.setPadding(pad * 3 / 2, 0, pad, 0);
        ViewShapeUtil.setRoundBackground(box, Color.parseColor("#F2F2F2"), DensityUtils.dp2px(context, 17));
        root.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 34)));
        return new SearchViewHolder(root, box);
    }

    @Override
    public void onQfBindViewHolder(@NonNull SearchViewHolder holder, int position, int offsetTotal) {
        holder.box.setText(TextUtils.isEmpty(entity.getHint()) ? "搜索" : entity.getHint());
        holder.itemView.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(entity.getDirect())) {
                Router.jump(context, entity.getDirect(), 0);
            }
        });
    }

    @Override
    public InfoFlowSearchEntity getModuleData() {
        return entity;
    }

    static class SearchViewHolder extends RecyclerView.ViewHolder {
        final TextView box;

        SearchViewHolder(View itemView, TextView box) {
            super(itemView);
            this.box = box;
        }
    }
}
