package com.quadalio.module.adapter.a_209;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.brivatix.forum.R;
import com.bumptech.glide.Glide;
import com.cyrofen.base.entity.infoflowmodule.InfoFlowIconEntranceEntity;
import com.cyrofen.base.module.base.QfModuleAdapter;
import com.cyrofen.base.wedgit.CustomSubscript;
import com.wangjing.utilslibrary.DensityUtils;

import java.util.List;

import router.Router;

/**
 * Module 209: the "my" page's entrances, icons with titles in pages of row_num rows of
 * item_per_row cells (one page when row_num is 0), swiped in a ViewPager (id viewpager). Each page
 * is a RecyclerView grid; each cell holds a CustomSubscript (id cs_subscript1) for its badge.
 */
public class InfoFlowUserEntranceAdapter extends QfModuleAdapter<InfoFlowIconEntranceEntity, InfoFlowUserEntranceAdapter.EntranceViewHolder> {

    private static final int CELL_HEIGHT_DP = 80;

    private final Context context;
    private final InfoFlowIconEntranceEntity entity;

    public InfoFlowUserEntranceAdapter(Context context, InfoFlowIconEntranceEntity entity, RecyclerView.RecycledViewPool pool) {
        this.context = context;
        this.entity = entity;
    }

    private int perRow() {
        return entity.getItem_per_row() > 0 ? entity.getItem_per_row() : 4;
    }

    private int items() {
        return entity.getItems() == null ? 0 : entity.getItems().size();
    }

    private int pageSize() {
        return entity.getRow_num() > 0 ? entity.getRow_num() * perRow() : Math.max(items(), 1);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        return items() > 0 ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return 1000;
    }

    @Override
    public EntranceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewPager pager = new ViewPager(context);
        pager.setId(R.id.viewpager);
        pager.setBackgroundColor(Color.WHITE);
        pager.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new EntranceViewHolder(pager);
    }

    @Override
    public void onQfBindViewHolder(@NonNull EntranceViewHolder holder, int position, int offsetTotal) {
        ViewPager pager = (ViewPager) holder.itemView;
        int rows = (Math.min(pageSize(), items()) + perRow() - 1) / perRow();
        pager.getLayoutParams().height = DensityUtils.dp2px(context, CELL_HEIGHT_DP) * Math.max(rows, 1);
        pager.setAdapter(new PagesAdapter());
    }

    @Override
    public InfoFlowIconEntranceEntity getModuleData() {
        return entity;
    }

    static class EntranceViewHolder extends RecyclerView.ViewHolder {
        EntranceViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** One grid per page; the page's view is its RecyclerView. */
    private class PagesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return (items() + pageSize() - 1) / pageSize();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int page) {
            RecyclerView grid = new RecyclerView(context);
            grid.setLayoutManager(new GridLayoutManager(context, perRow()));
            int from = page * pageSize();
            int to = Math.min(from + pageSize(), items());
            grid.setAdapter(new CellsAdapter(entity.getItems().subList(from, to)));
            container.addView(grid);
            return grid;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    private class CellsAdapter extends RecyclerView.Adapter<CellsAdapter.CellHolder> {

        private final List<InfoFlowIconEntranceEntity.Item> cells;

        CellsAdapter(List<InfoFlowIconEntranceEntity.Item> cells) {
            this.cells = cells;
        }

        class CellHolder extends RecyclerView.ViewHolder {
            final ImageView icon;
            final TextView title;
            final CustomSubscript subscript;

            CellHolder(View itemView, ImageView icon, TextView title, CustomSubscript subscript) {
                super(itemView);
                this.icon = icon;
                this.title = title;
                this.subscript = subscript;
            }
        }

        @NonNull
        @Override
        public CellHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout cell = new FrameLayout(context);
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, CELL_HEIGHT_DP)));
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(context);
            int size = DensityUtils.dp2px(context, 30);
            column.addView(icon, new LinearLayout.LayoutParams(size, size));
            TextView title = new TextView(context);
            title.setTextSize(12);
            title.setTextColor(Color.parseColor("#333333"));
            title.setGravity(Gravity.CENTER);
            column.addView(title);
            cell.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            CustomSubscript subscript = new CustomSubscript(context);
            subscript.setId(R.id.cs_subscript1);
            subscript.setVisibility(View.INVISIBLE);
            cell.addView(subscript, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            return new CellHolder(cell, icon, title, subscript);
        }

        @Override
        public void onBindViewHolder(@NonNull CellHolder holder, int position) {
            final InfoFlowIconEntranceEntity.Item item = cells.get(position);
            holder.title.setText(item.getTitle());
            if (!TextUtils.isEmpty(item.getIcon())) {
                Glide.with(context).load(item.getIcon()).into(holder.icon);
            }
            holder.itemView.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(item.getDirect())) {
                    Router.jump(context, item.getDirect(), 0);
                }
            });
        }

        @Override
        public int getItemCount() {
            return cells.size();
        }
    }
}
