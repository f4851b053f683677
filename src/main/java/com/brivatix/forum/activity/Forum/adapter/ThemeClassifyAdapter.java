/*
 * Shows a list of TypesBean entries as label chips, styling each as selected or unselected from
 * its isSelect flag. A tap on a label is passed, with the bound position, to the listener given to
 * setOnItemClickListener. The adapter holds the caller's list itself, not a copy, and never
 * changes selection on its own, so the caller updates the beans and notifies the adapter.
 */
package com.brivatix.forum.activity.Forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.labelLayout.SingleLabelTextView;
import com.cyrofen.skinlibrary.helper.ConfigHelper;
import com.wangjing.dbhelper.model.TypesBean;

import java.util.List;

public class ThemeClassifyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Backing list read directly by getItemCount and onBindViewHolder; its size is the item count.
     */
    public List<TypesBean> types;
    /**
     * Called directly by each label's click handler, so it is expected to be set before labels can
     * be tapped.
     */
    public OnItemClickListener2 onItemClickListener;
    public LayoutInflater inflater;

    public ThemeClassifyAdapter(Context ctx, List<TypesBean> list) {
        context = ctx;
        types = list;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener2 {
        void onItemClick(View view, int position);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Cast holds because onCreateViewHolder only ever creates ThemeViewHolder.
        ThemeViewHolder viewHolder = (ThemeViewHolder) holder;
        TypesBean item = types.get(position);
        // Both branches set both text colour and background, so a recycled holder never keeps the
        // previous item's look. Selected labels take the main colour from ConfigHelper; unselected
        // ones use fixed resources.
        if (item.isSelect()) {
            viewHolder.label.setTextColor(ConfigHelper.getColorMainInt(context));
            viewHolder.label.setBackgroundResource(R.drawable.label_selected_themecolor);
        } else {
            viewHolder.label.setTextColor(context.getResources().getColor(R.color.label_unselected));
            viewHolder.label.setBackgroundResource(R.drawable.label_unselected);
        }
        viewHolder.label.setText(item.getTypename());
        viewHolder.label.setTextSize(15);
        viewHolder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured at bind time, together with the clicked label
                // view.
                onItemClickListener.onItemClick(view, position);

            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        return new ThemeViewHolder(inflater.inflate(R.layout.item_theme, parent, false));
    }

    public static class ThemeViewHolder extends RecyclerView.ViewHolder {
        public SingleLabelTextView label;

        public ThemeViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.ltv_theme);
        }
    }

}
