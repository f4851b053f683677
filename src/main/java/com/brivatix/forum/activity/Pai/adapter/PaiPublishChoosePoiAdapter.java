/*
 * Lists nearby places from a list owned by the caller, which clear and addData change in place and
 * announce with matching notifications. Binding shows a place's name and address, and a mark when
 * its selected flag is set. A tap moves that flag to the tapped place alone and builds a
 * MapAddressResultData from it. It then passes that result to the listener, if one was given, and
 * finishes the activity.
 */
package com.brivatix.forum.activity.Pai.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.R;
import com.cyrofen.base.business.newforum.GetDataListener;
import com.cyrofen.base.entity.MapAddressResultData;
import com.cyrofen.base.entity.PoisEntity;

import java.util.List;

/**
 * The places around the user on the location pickers: name and address, the chosen one marked.
 * A tap hands the place (name, address, latitude y, longitude x) to the caller's listener and
 * closes the picker.
 */
public class PaiPublishChoosePoiAdapter extends RecyclerView.Adapter<PaiPublishChoosePoiAdapter.PoiViewHolder> {

    /**
     * Kept as given, so clear and addData change the caller's list too.
     */
    private final List<PoisEntity> pois;
    private final Context context;
    private final Activity activity;
    private final GetDataListener<MapAddressResultData> dataListener;

    public PaiPublishChoosePoiAdapter(List<PoisEntity> pois, Context context, Activity activity, GetDataListener<MapAddressResultData> dataListener) {
        this.pois = pois;
        this.context = context;
        this.activity = activity;
        this.dataListener = dataListener;
    }

    /** Empties the list. */
    public void clear() {
        pois.clear();
        notifyDataSetChanged();
    }

    /** Inserts the places at position. */
    public void addData(List<PoisEntity> list, int position) {
        // position must lie in 0..size and list must not be null; the new places are announced as
        // one inserted range starting at position.
        pois.addAll(position, list);
        notifyItemRangeInserted(position, list.size());
    }

    @NonNull
    @Override
    public PoiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PoiViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pai_publish_choose_poi, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PoiViewHolder holder, int position) {
        final PoisEntity poi = pois.get(position);
        holder.tvName.setText(poi.getName());
        holder.tvAddr.setText(poi.getAddr());
        // The mark follows the place's own selected flag, which the click handler keeps to at most
        // one place.
        holder.ivSelected.setVisibility(poi.isHasSelected() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comparison is by identity: exactly the tapped entry ends up selected and
                // every other is cleared, then the whole list is redrawn.
                for (PoisEntity p : pois) {
                    p.setHasSelected(p == poi);
                }
                notifyDataSetChanged();
                MapAddressResultData data = new MapAddressResultData();
                data.setPoi_name(poi.getName());
                data.setAddress(poi.getAddr());
                // A place without a point leaves latitude and longitude unset in the result.
                if (poi.getPoint() != null) {
                    data.setLatitude(String.valueOf(poi.getPoint().getY()));
                    data.setLontitude(String.valueOf(poi.getPoint().getX()));
                }
                if (dataListener != null) {
                    dataListener.getData(data);
                }
                // The picker closes whether or not a listener was given.
                activity.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty here, though clear and addData need it to be non-null.
        return pois == null ? 0 : pois.size();
    }

    public static class PoiViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvAddr;
        final ImageView ivSelected;

        PoiViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name_choose_poi);
            tvAddr = itemView.findViewById(R.id.tv_addr_choose_poi);
            ivSelected = itemView.findViewById(R.id.iv_selected_choose_poi);
        }
    }
}
