/*
 * Copies the titles and keeps a single selected index, where -1 means none. A tap only reports its
 * position to the listener. The highlight moves only when the caller passes an index to
 * setSelectedIndex.
 */
package com.brivatix.forum.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.databinding.ItemSelectCityMenuBinding;
import com.cyrofen.skinlibrary.helper.ConfigHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The section menu of the city picker (hot cities, then letters): a row per section title, the
 * selected one in the main colour with its indicator; a tap tells the listener the index.
 */
public class SectionMenuAdapter extends RecyclerView.Adapter<SectionMenuAdapter.MenuHolder> {

    public interface OnSectionSelectedListener {
        void onSectionSelected(int index);
    }

    private final Context context;
    private final OnSectionSelectedListener listener;
    private final List<String> labels = new ArrayList<>();
    /**
     * -1 matches no position, so no row is highlighted until setSelectedIndex is called.
     */
    private int selectedIndex = -1;

    public SectionMenuAdapter(Context context, OnSectionSelectedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Shows these section titles; none is selected. */
    public void setLabels(List<String> list) {
        labels.clear();
        if (list != null) {
            labels.addAll(list);
        }
        // Reset because the old index would point at a different title in the new list.
        selectedIndex = -1;
        notifyDataSetChanged();
    }

    /**
     * Any value is accepted; one outside 0 to size-1 highlights nothing. A full refresh redraws
     * both the old and the new row.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MenuHolder(ItemSelectCityMenuBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MenuHolder holder, int position) {
        boolean selected = position == selectedIndex;
        holder.binding.title.setText(labels.get(position));
        // The selected row takes the main colour from ConfigHelper; others use a fixed dark grey.
        holder.binding.title.setTextColor(selected ? ConfigHelper.getColorMainInt(context) : 0xFF333333);
        // INVISIBLE rather than GONE keeps the indicator's space, so titles do not shift when the
        // selection moves.
        holder.binding.viewIndicator.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time so the reported index matches the current list; NO_POSITION
                // drops the tap.
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && listener != null) {
                    listener.onSectionSelected(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    public static class MenuHolder extends RecyclerView.ViewHolder {
        final ItemSelectCityMenuBinding binding;

        /**
         * The binding's root becomes itemView, and the binding is kept for the title and indicator
         * views.
         */
        MenuHolder(ItemSelectCityMenuBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
