/*
 * Lists points of interest in a RecyclerView, showing each one's name and address and a check icon
 * on the selected entry. The pois list is the shared state behind every row. addLocations appends
 * to it and notifies only the inserted range, and clearLocations empties it. A row tap first calls
 * selectPosition, which marks only that entry as selected, and then forwards the position to the
 * listener.
 */
package com.brivatix.forum.activity.Chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivatix.forum.R;
import com.cyrofen.base.entity.PoisEntity;
import com.wangjing.utilslibrary.LogUtils;

import java.util.List;

public class BaiduMapAdapter extends RecyclerView.Adapter<BaiduMapAdapter.BaiduMapViewHolder> {

    /**
     * The constructor keeps the caller's list reference, so addLocations, clearLocations and
     * selectPosition change the caller's list too.
     */
    public List<PoisEntity> pois;
    public LayoutInflater inflater;
    public Context        context;
    public OnItemClickListener2 onItemClickListener;

    /**
     * Leaves pois null, so getItemCount and addLocations throw NullPointerException on an adapter
     * built this way.
     */
    public BaiduMapAdapter(Context context) {
        this.context = context;

        this.inflater = LayoutInflater.from(context);
    }

    public BaiduMapAdapter(Context context, List<PoisEntity> pois) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        this.pois = pois;

    }

    @Override
    public int getItemCount() {
        return pois.size();
    }

    //追加加载数据
    public void addLocations(List<PoisEntity> locationList) {
        // The old size is read before addAll so it is the first inserted index; with 20 items plus
        // 10 new ones, positions 20 to 29 are notified.
        final int locListSize = pois.size();
        pois.addAll(locationList);
        notifyItemRangeInserted(locListSize, locationList.size());
        LogUtils.e("baiduMapAdapter","addLocationData; DataSize ===>"+pois.size()+"; locationListSize===>"+locationList.size());

    }

    public void setOnItemClickListener(OnItemClickListener2 listener){
        onItemClickListener = listener;
    }


    public void clearLocations() {
        pois.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaiduMapViewHolder holder, final int position) {
        try {
            // Any exception during binding is swallowed, so the row keeps whatever the recycled
            // holder last showed.
            PoisEntity model = pois.get(position);

            // String concatenation shows a null name or address as "null" instead of throwing.
            holder.location_name.setText(""+model.getName());
            holder.location_detail.setText(""+model.getAddr());

            if(model.isHasSelected()){
                holder.ic_choose.setVisibility(View.VISIBLE);
            }else{
                // INVISIBLE keeps the icon's space, so rows don't shift when the selection moves.
                holder.ic_choose.setVisibility(View.INVISIBLE);
            }

            // The captured position stays valid because selection changes rebind every row and
            // insertions only append after existing rows. Selection runs before the listener, so
            // the listener sees the updated flags.
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectPosition(position);
                    if(onItemClickListener!=null){
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    public BaiduMapViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_baidumap_address_detail, parent, false);

        return new BaiduMapViewHolder(view);
    }

    /**
     * ButterKnife.bind fills the annotated fields through
     * BaiduMapAdapter$BaiduMapViewHolder_ViewBinding, and rootView is the whole row that receives
     * the click listener.
     */
    public static class BaiduMapViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.poi_info) TextView location_name;
        @BindView(R.id.poi_location) TextView location_detail;
        @BindView(R.id.ic_choose) ImageView ic_choose;
        public View rootView;
        public BaiduMapViewHolder(View view) {
            super(view);
            rootView =view;
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener2{
        void onItemClick(int position);
    }

    /**
     * Clears every flag, then sets the one at position, so at most one entry is selected. An
     * out-of-range position throws after the flags have been cleared, leaving none selected and
     * the display not refreshed.
     */
    public final synchronized void selectPosition(int position){
        try {
            for(PoisEntity poisEntity:pois){
                poisEntity.setHasSelected(false);
            }

            pois.get(position).setHasSelected(true);
            notifyDataSetChanged();
        }catch (Exception e){

        }

    }
}
