package com.brivatix.forum.activity.My.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrofen.base.entity.wallet.AddressAreaEntity;
import com.brivatix.forum.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One level of the address picker (provinces, then a province's cities, then a city's areas): a
 * row per place; a tap hands the place to the listener. Each level's list replaces the one shown.
 */
public class AddressProvinceAdapter extends RecyclerView.Adapter<AddressProvinceAdapter.AreaHolder> {

    public interface OnAreaClickListener {
        void onAreaClick(AddressAreaEntity.AddressAreaData item);
    }

    private final Context context;
    private final List<AddressAreaEntity.AddressAreaData> data = new ArrayList<>();
    private OnAreaClickListener onAreaClickListener;

    public AddressProvinceAdapter(Context context) {
        this.context = context;
    }

    public void setOnAreaClickListener(OnAreaClickListener listener) {
        this.onAreaClickListener = listener;
    }

    /** Shows these places in place of the level shown before. */
    public void addData(List<AddressAreaEntity.AddressAreaData> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AreaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AreaHolder(LayoutInflater.from(context).inflate(R.layout.item_address_province, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AreaHolder holder, int position) {
        final AddressAreaEntity.AddressAreaData item = data.get(position);
        holder.tvName.setText(item.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAreaClickListener != null) {
                    onAreaClickListener.onAreaClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class AreaHolder extends RecyclerView.ViewHolder {
        final TextView tvName;

        AreaHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name_address_province);
        }
    }
}
