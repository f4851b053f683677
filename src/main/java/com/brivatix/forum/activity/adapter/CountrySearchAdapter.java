/*
 * Shows the countries of a search result from its own list, which setData replaces and clearData
 * empties, each followed by a full redraw. Each row shows the country name and dialling prefix. A
 * tap passes that country to the listener set by setOnCountryClickListener.
 */
package com.brivatix.forum.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.R;
import com.brivatix.forum.entity.login.CountryDetailEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The countries matching the search on the country picker: name and dialling code; a tap hands
 * the country to the listener.
 */
public class CountrySearchAdapter extends RecyclerView.Adapter<CountrySearchAdapter.CountryHolder> {

    public interface CountrySearchClickListener {
        void onCountryClick(CountryDetailEntity entity);
    }

    private final Context context;
    /**
     * The adapter's own list; the caller's entries are copied in, so later changes to the caller's
     * list don't show until setData is called again.
     */
    private final List<CountryDetailEntity> countries = new ArrayList<>();
    /**
     * May be null, and taps then do nothing.
     */
    private CountrySearchClickListener listener;

    public CountrySearchAdapter(Context context) {
        this.context = context;
    }

    public void setOnCountryClickListener(CountrySearchClickListener listener) {
        this.listener = listener;
    }

    /** Shows these countries in place of the ones shown. */
    public void setData(List<CountryDetailEntity> list) {
        countries.clear();
        // A null list leaves the adapter empty, the same as clearData.
        if (list != null) {
            countries.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        countries.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CountryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CountryHolder(LayoutInflater.from(context).inflate(R.layout.item_country_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CountryHolder holder, int position) {
        // Captured per bind, so the click handler reports the country this row showed when it was
        // bound.
        final CountryDetailEntity entity = countries.get(position);
        holder.name.setText(entity.getCountry());
        holder.code.setText(entity.getMobile_prefix());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after binding still gets the taps.
                if (listener != null) {
                    listener.onCountryClick(entity);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    public static class CountryHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView code;

        CountryHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_country_name);
            code = itemView.findViewById(R.id.tv_country_code);
        }
    }
}
